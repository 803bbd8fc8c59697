package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the native ad template's style holder; the placeholder template has no styles to
 * apply.
 */
public class NativeTemplateStyle {

    public static class Builder {

        /**
         * Builds an empty style, unlike the library's builder, which sets colors, typefaces and
         * text sizes.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
