/*
 * Rewrites the links in HTML text so they open in the app's own web screen.
 */
package com.qualezo.note.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.qualezo.note.activity.WebActivity;

public class Utils {

    /**
     * HTML 文本中的链接改为在应用内 WebActivity 打开，链接文字作标题
     */
    public static CharSequence getClickableHtml(Context context, String html) {
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // The spans are collected once before the loop, so replacing them does not disturb the
        // iteration.
        for (URLSpan span : builder.getSpans(0, spanned.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            String title = builder.subSequence(start, end).toString();
            // Removing the URLSpan stops its default handling, which would open the link outside
            // the app.
            builder.removeSpan(span);
            // A ClickableSpan only receives clicks when the TextView uses a movement method such
            // as LinkMovementMethod.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.startActivity(context, span.getURL(), title);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
