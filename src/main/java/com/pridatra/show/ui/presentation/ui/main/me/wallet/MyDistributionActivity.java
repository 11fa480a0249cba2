/*
 * Shows the invitation reward summary: init asks DistributionPresenter for the agent info, and the
 * answer arrives through the IDistribution callback showDistribution, which fills the four text
 * views. onDestroy cancels the presenter's pending requests.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.DistributionBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 邀请奖励: how many users I invited, the reward they earned me, and my invitation link.
 */
public class MyDistributionActivity extends BaseActivity implements IDistribution {

    private DistributionPresenter presenter;
    private TextView tvCount, tvCash, tvLink, tvMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_distribution;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvCount = $(R.id.distribution_count);
        tvCash = $(R.id.distribution_cash);
        tvLink = $(R.id.distribution_link);
        tvMessage = $(R.id.distribution_message);
    }

    @Override
    protected void init() {
        // The presenter answers this activity through showDistribution.
        presenter = new DistributionPresenter(this);
        presenter.getAgentInfo();
    }

    @Override
    public void showDistribution(DistributionBean bean) {
        // String.valueOf yields text whatever type the fields have, so the CharSequence overload
        // of setText is the one called.
        tvCount.setText(String.valueOf(bean.count));
        tvCash.setText(String.valueOf(bean.cash));
        tvLink.setText(bean.link);
        tvMessage.setText(bean.message);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before the activity is destroyed.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
