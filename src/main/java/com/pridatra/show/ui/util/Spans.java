/*
 * Builds one SpannableStringBuilder holding prefix followed by content, and attaches every given
 * span object to exactly the content's range.
 */
package com.pridatra.show.ui.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds styled text: prefix as plain text, then content carrying the given spans.
 */
public class Spans {

    public static CharSequence createSpan(String prefix, CharSequence content, Object... spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        int start = builder.length();
        builder.append(content);
        for (Object span : spans) {
            // start is the prefix length, so with prefix "Tom: " and content "hi" each span covers
            // 5 to 7; EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the
            // span.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
