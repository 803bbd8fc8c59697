/*
 * Static helpers for activities. They turn HTML into styled text and copy text plus an app link to
 * the clipboard. They also return a fixed four-color gradient palette and map a theme name to its
 * style resource. copyToClipboard builds on toSpanned, so HTML markup is stripped to plain text
 * before copying.
 */
package com.evdenia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.widget.Toast;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.happygurupurnima.R;

public class AppUtils {

    public static Spanned toSpanned(String stringHtml) {
        // A null input gives an empty span rather than an exception, so copyToClipboard with null
        // html copies only the link line, if there is one.
        if (stringHtml == null) {
            return new SpannedString("");
        }
        // The flags overload exists from API 24; COMPACT mode separates block elements with single
        // line breaks, while older devices use the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(stringHtml, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(stringHtml);
        }
    }

    public static void copyToClipboard(BaseActivity activity, String html) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the text survives, because toString drops the spans, so "<b>Hi</b>" copies as "Hi".
        String toCopy = toSpanned(html).toString();

        String tinyUrl = AppComponents.getInstance().getNavigator().getApp(activity).getTinyUrl();
        // A null or empty link leaves the text alone; otherwise it is added on a new line, e.g.
        // "Hi" becomes "Hi", CR LF, "To more " and then the link.
        if (tinyUrl != null && tinyUrl.length() > 0) {
            toCopy = toCopy + "\r\n" + "To more " + tinyUrl;
        }

        // The clip label is only metadata; paste targets read the text.
        ClipData clip = ClipData.newPlainText("label", toCopy);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Text copied! Ready to paste anywhere...", Toast.LENGTH_SHORT).show();
    }

    public static int[] getGradientColors(Context context) {
        // Colors are returned in a fixed order, gred_col_2, 3, 4 and then 6.
        return new int[]{
                context.getResources().getColor(R.color.gred_col_2),
                context.getResources().getColor(R.color.gred_col_3),
                context.getResources().getColor(R.color.gred_col_4),
                context.getResources().getColor(R.color.gred_col_6)
        };
    }

    /**
     * Matching is by prefix, tested in the order written, so "AppTheme_Blue_1_Dark" maps to
     * AppTheme_Blue_1, and so would "AppTheme_Blue_12" since that test comes first. A null theme
     * throws NullPointerException.
     */
    public static int getThemeResId(String theme) {
        if (theme.startsWith("AppTheme_Blue_1")) {
            return R.style.AppTheme_Blue_1;
        } else if (theme.startsWith("AppTheme_Blue_2")) {
            return R.style.AppTheme_Blue_2;
        } else if (theme.startsWith("AppTheme_Blue_3")) {
            return R.style.AppTheme_Blue_3;

        } else if (theme.startsWith("AppTheme_Blue_4")) {
            return R.style.AppTheme_Blue_4;

        } else if (theme.startsWith("AppTheme_Blue_5")) {
            return R.style.AppTheme_Blue_5;
        } else if (theme.startsWith("AppTheme_Blue_6")) {
            return R.style.AppTheme_Blue_6;
        } else if (theme.startsWith("AppTheme_Purple_1")) {
            return R.style.AppTheme_Purple_1;
        } else if (theme.startsWith("AppTheme_Purple_2")) {
            return R.style.AppTheme_Purple_2;
        } else if (theme.startsWith("AppTheme_Purple_3")) {
            return R.style.AppTheme_Purple_3;
        } else if (theme.startsWith("AppTheme_Red_1")) {
            return R.style.AppTheme_Red_1;
        } else if (theme.startsWith("AppTheme_Red_2")) {
            return R.style.AppTheme_Red_2;
        } else if (theme.startsWith("AppTheme_Red_3")) {
            return R.style.AppTheme_Red_3;
        } else if (theme.startsWith("AppTheme_Orange_1")) {
            return R.style.AppTheme_Orange_1;
        } else if (theme.startsWith("AppTheme_Orange_2")) {
            return R.style.AppTheme_Orange_2;
        } else if (theme.startsWith("AppTheme_Orange_3")) {
            return R.style.AppTheme_Orange_3;
        } else if (theme.startsWith("AppTheme_Orange_4")) {
            return R.style.AppTheme_Orange_4;
        } else if (theme.startsWith("AppTheme_Orange_5")) {
            return R.style.AppTheme_Orange_5;
        } else if (theme.startsWith("AppTheme_Orange_6")) {
            return R.style.AppTheme_Orange_6;
        } else if (theme.startsWith("AppTheme_Green_1")) {
            return R.style.AppTheme_Green_1;
        } else if (theme.startsWith("AppTheme_Green_2")) {
            return R.style.AppTheme_Green_2;
        } else if (theme.startsWith("AppTheme_Green_3")) {
            return R.style.AppTheme_Green_3;
        } else if (theme.startsWith("AppTheme_Green_4")) {
            return R.style.AppTheme_Green_4;
        } else if (theme.startsWith("AppTheme_Green_5")) {
            return R.style.AppTheme_Green_5;
        } else if (theme.startsWith("AppTheme_Green_6")) {
            return R.style.AppTheme_Green_6;
        } else if (theme.startsWith("AppTheme_Chroma_1")) {
            return R.style.AppTheme_Chroma_1;
        } else if (theme.startsWith("AppTheme_Chroma_2")) {
            return R.style.AppTheme_Chroma_2;
        } else if (theme.startsWith("AppTheme_Chroma_3")) {
            return R.style.AppTheme_Chroma_3;
        } else if (theme.startsWith("AppTheme_Chroma_4")) {
            return R.style.AppTheme_Chroma_4;
        } else if (theme.startsWith("AppTheme_Chroma_5")) {
            return R.style.AppTheme_Chroma_5;
        } else if (theme.startsWith("AppTheme_Chroma_6")) {
            return R.style.AppTheme_Chroma_6;
        }
        // No prefix matched; -1 is not a valid style id, so callers need to test for it before
        // applying it.
        return -1;
    }
}
