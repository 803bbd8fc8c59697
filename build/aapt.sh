#!/usr/bin/env bash
# Runs Debian's aapt (v1) against the API 29 framework: writes R.java for the app package and for
# every AAR package (--extra-packages), and the resource APK (.ap_) that Robolectric loads.
# Usage: aapt.sh <project dir> <unpacked AARs dir> <R output dir> <resource APK>
# The AARs' res folders are unpacked copies under target/; they are rewritten here where aapt v1
# cannot read aapt2-era syntax. The local Maven repository is never touched.
set -euo pipefail
base=$1 aars=$2 rout=$3 apk=$4
cd "$base"

libres=()
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
  [ -d "$d/res" ] || continue
  ls -A "$d/res" | grep -q . || continue
  # 1. <id name="x"/> -> <item type="id" name="x"/>
  # 2. no format on android: attrs inside declare-styleable (already defined by the framework)
  # 3. percent dimens -> fraction items
  find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
    s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<attr\s+name="android:[^"]*")\s+format="[^"]*"}{$1}g;
    s{<attr\s+format="[^"]*"\s+(name="android:[^"]*")}{<attr $1}g;
    s{<dimen\s+name="([^"]*)">\s*(-?[0-9.]+%p?)\s*</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  ' {} +
  # 4. forward @id references -> @+id (aapt v1 resolves ids in file order)
  find "$d/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' \
    -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  libres+=(-S "$d/res")
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.evdenia.happygurupurnima' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$rout"
mkdir -p "$rout" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${libres[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$rout" -F "$apk"
