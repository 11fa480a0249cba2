/*
 * Reuses the main ranking screen with two boards, changing only the titles and fragments that the
 * parent's init builds the tabs and pager from.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Service-provider rankings: income and sales boards, each with day / week / month tabs.
 */
public class RankingYoi_Activity extends RankingMain_Activity {

    public static Intent createIntent(Context context) {
        return new Intent(context, RankingYoi_Activity.class);
    }

    @Override
    protected String[] titles() {
        // Order must match boards(): the first title labels Fragment_BigmanIncome, the second
        // Fragment_BigmanSales.
        return new String[]{"收入榜", "销量榜"};
    }

    @Override
    protected Fragment[] boards() {
        return new Fragment[]{new Fragment_BigmanIncome(), new Fragment_BigmanSales()};
    }
}
