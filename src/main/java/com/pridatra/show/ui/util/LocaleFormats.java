/*
 * Shortens money amounts into localized hundred-million or ten-thousand units.
 */
package com.pridatra.show.ui.util;

import android.content.Context;

import com.pridatra.show.ui.R;

public class LocaleFormats {
    public static String formatMoney(Context context, String money) {
        try {
            long value = Long.parseLong(money);
            return formatMoney(context, value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return money;
    }

    /**
     * 150000000 gives 1.5 hundred-million, 25000 gives 2.5 ten-thousand; 9999 and negatives stay
     * plain, and unparseable strings come back unchanged.
     */
    public static String formatMoney(Context context, long money) {
        if (money / 100000000 > 0) {
            return context.getString(R.string.currency_hundred_million, money / 100000000.0);
        } else if (money / 10000 > 0) {
            return context.getString(R.string.currency_ten_thousand, money / 10000.0);
        }
        return String.valueOf(money);
    }
}
