/*
 * The wallet screen: it first loads the current user's profile and builds its three tabs only
 * after the profile arrives, because the income tab's fragment needs it as arguments. init
 * subscribes to MeFragmentManager.getUserInfo on the io scheduler and takes the result on the main
 * thread; onSuccess hands the data to showTabs, which sets a FragmentPagerAdapter and links the
 * TabLayout to the pager. The subscription is kept so onDestroy can cancel a request that is still
 * running.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的钱包: three tabs, recharge (SugarFragment), income and withdrawal (CandyFragment) and coupons
 * (CouponFragment). The income tab needs my profile, so the tabs are set up once it has loaded.
 */
public class MeWalletActivity extends BaseActivity {

    /**
     * Tab titles in pager order; getCount and getPageTitle both read this array, so its length
     * fixes the number of tabs.
     */
    private static final String[] TITLES = {"充值", "收益", "优惠券"};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Held so onDestroy can cancel the profile request; it stays null only if init never ran.
     */
    private Subscription subscription;

    public static Intent createIntent(Context context) {
        return new Intent(context, MeWalletActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_wallet;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tabLayout = $(R.id.wallet_tabs);
        viewPager = $(R.id.wallet_pager);
    }

    @Override
    protected void init() {
        // The profile is looked up by the login's user id, not by F_id.
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        subscription = new MeFragmentManager().getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        showTabs(response.getData());
                    }
                });
    }

    private void showTabs(final UserInfo info) {
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment yet
        // for that position, so the income arguments are read once per fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new SugarFragment();
                } else if (position == 1) {
                    // The income fragment gets the whole UserInfo plus its mobile and avatar as
                    // separate strings under the keys "mobile" and "avater".
                    CandyFragment candy = new CandyFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("info", info);
                    args.putString("mobile", info.getMobile());
                    args.putString("avater", info.getAvatar());
                    candy.setArguments(args);
                    return candy;
                }
                // Every position other than 0 and 1 falls through here; with three titles that is
                // just position 2.
                return new CouponFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Takes tab labels from getPageTitle, so it has to follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before init created the subscription.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
