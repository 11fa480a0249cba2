/*
 * Parses a numeric string and shortens large values to one truncated decimal, returning "0" for
 * empty input and the input itself when it is not a whole number.
 */
package com.pridatra.show.ui.util;

import android.text.TextUtils;

/**
 * Formats a count for display: below 10000 as is, then in 万 (ten thousands) and 亿 (hundred
 * millions) with one decimal, e.g. "12345" gives "1.2万" and "120000" gives "12万".
 */
public class StringToInter {

    public static String InterToString(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long n;
        try {
            n = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        // Negative numbers also take this branch and are shown unchanged.
        if (n < 10000) {
            return String.valueOf(n);
        }
        if (n < 100000000L) {
            // n / 1000 gives tenths of 万 by truncation, not rounding: 19999 gives 19 tenths, shown
            // as "1.9万".
            return oneDecimal(n / 1000) + "万";
        }
        // n / 10000000 gives tenths of 亿: 250000000 gives 25, shown as "2.5亿".
        return oneDecimal(n / 10000000L) + "亿";
    }

    /** tenths 123 gives "12.3", tenths 120 gives "12". */
    private static String oneDecimal(long tenths) {
        return tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
    }
}
