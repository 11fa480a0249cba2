/*
 * Holds a test for blank or "null" text, and a helper that turns part of a TextView's text into a
 * coloured, non-underlined link to a web page.
 */
package com.pridatra.show.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * String helpers.
 */
public class StringUtils {

    /** True for null, "", blank text and the text "null". */
    public static boolean isNull(String s) {
        // Both checks run on the trimmed text and the word test ignores case, so "  NULL " counts
        // as null.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * Shows text in textView with characters start to end in colorRes, as a link that opens url
     * in the web view.
     */
    public static void setCenterTextColor(final Context context, TextView textView, String text, final int colorRes,
                                          final String url, int start, int end) {
        // start and end index into text; a range outside it makes setSpan throw
        // IndexOutOfBoundsException.
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityJumper.JumpToWebView(context, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // colorRes is a colour resource id, resolved each time the link is drawn; the
                // underline is switched off because ClickableSpan underlines by default.
                ds.setColor(ContextCompat.getColor(context, colorRes));
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the background highlight a link gets while it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
