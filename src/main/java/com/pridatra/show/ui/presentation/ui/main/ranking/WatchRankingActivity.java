/*
 * Reuses the main ranking screen with three FansContributionFragment boards for one user id.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.support.v4.app.Fragment;

/**
 * One anchor's fan-contribution ranking (extra "uid"), by day, week and month.
 */
public class WatchRankingActivity extends RankingMain_Activity {

    @Override
    protected String[] titles() {
        return new String[]{"日榜", "周榜", "月榜"};
    }

    @Override
    protected Fragment[] boards() {
        // A missing extra yields null, which goes to every board unchanged; the boards differ only
        // in their second argument, matched to the titles by position.
        String uid = getIntent().getStringExtra("uid");
        return new Fragment[]{FansContributionFragment.newInstance(uid, "1"),
                FansContributionFragment.newInstance(uid, "2"), FansContributionFragment.newInstance(uid, "3")};
    }
}
