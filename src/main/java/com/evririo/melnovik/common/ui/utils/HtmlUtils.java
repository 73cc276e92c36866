/*
 * Helpers that load a string resource and parse it as legacy-mode HTML into styled text, either
 * returning the result or setting it on a TextView.
 */
package com.evririo.melnovik.common.ui.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class HtmlUtils {
    public static CharSequence fromHtmlResource(@StringRes int id, Context context) {
        Spanned spanned;
        String text = context.getString(id);
        spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        return spanned;
    }

    public static void setHtmlText(@StringRes int id, TextView textView) {
        Spanned spanned;
        // The string is resolved through the TextView's own context, so no separate Context is
        // needed.
        String text = textView.getContext().getString(id);
        spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        textView.setText(spanned);
    }
}
