/*
 * Shows a two-tab screen, messages and visits, in a ViewPager linked to a sliding tab layout.
 * initViews builds both child fragments, wires up the adapter and tabs, and then asks
 * ChatPresenter for the new-visit status. The presenter answers through showVisitUserStatus, which
 * puts a small red dot on the visits tab, and selecting that tab hides the dot again. The adapter
 * writes back whatever fragment instances the FragmentManager actually attaches, so refresh()
 * reaches the live message fragment.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.VisitUserStatus;
import com.pridatra.show.ui.data.bean.chat.FanInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表
 */
public class ChatListFragment extends BaseFragment implements ChatInterface {
    private ViewPager pager;
    private LocalSlidingTabLayout slidingTabLayout;
    /**
     * The order matches mFragments: index 0 is messages and index 1 is visits. getCount,
     * getPageTitle and the tab index checks all rely on this.
     */
    private String[] titles = {"消息", "来访"};

    /**
     * This list is filled in initViews, and its entries can be replaced in instantiateItem by
     * instances the FragmentManager already holds.
     */
    private List<Fragment> mFragments;
    private ChatFragment chatFragment;
    private MsgVisitFragment visitFragment;

    private LoginInfo info;
    private ChatPresenter chatPresenter;
    private MsgView msgView;

    public static ChatListFragment newInstance() {
        ChatListFragment chatListFragment = new ChatListFragment();
        return chatListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_chat;
    }

    @Override
    protected void initViews(View root) {
        chatPresenter = new ChatPresenter(this);

        // info.getUserId() is read without a null check, so login info must be stored before this
        // view is built.
        info = LocalDataManager.getInstance().getLoginInfo();
        mFragments = new ArrayList<>();

        // The expression "" + 1 passes the string "1" as the argument.
        chatFragment = ChatFragment.newInstance("" + 1);
        visitFragment = MsgVisitFragment.newInstance(info.getUserId());
        mFragments.add(chatFragment);
        mFragments.add(visitFragment);

        slidingTabLayout = $(root, R.id.ranking_tabLayout);
        pager = $(root, R.id.msg_viewpager);

        ChatListFragment.PagerAdapter pagerAdapter = new ChatListFragment.PagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The tab labels come from titles, and tab 0 is marked as selected to match the pager's
        // starting page.
        slidingTabLayout.setViewPager(pager, titles);
        slidingTabLayout.onPageSelected(0);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                // Index 1 is the visits tab. Opening it logs the "msg_visit_history" event and
                // clears the dot that showVisitUserStatus added.
                if (i == 1) {
                    MobclickAgent.onEvent(getActivity(), "msg_visit_history");
                    slidingTabLayout.hideMsg(1);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // This runs last because the callback it triggers uses slidingTabLayout, which must
        // already be bound.
        chatPresenter.selNewVisitUserStatus();
    }

    /**
     * 关注的主播
     * @param list
     */
    @Override
    public void showData(List<FanInfo> list) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Pages come from the prebuilt mFragments list instead of being created on demand.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may hand back a fragment it already holds instead of the one
            // from getItem. Storing that result keeps mFragments, chatFragment and visitFragment
            // pointing at the attached instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (position == 0) {
                chatFragment = (ChatFragment) fragment;
            } else if (position == 1) {
                visitFragment = (MsgVisitFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * This forwards to the fragment on the message tab.
     */
    public void refresh(){
        chatFragment.refresh();

    }

    public void refreshStatus(){
        // The presenter exists only after initViews, so a call made before the view is built does
        // nothing.
        if(chatPresenter != null){
            chatPresenter.selNewVisitUserStatus();
        }
    }

    /**
     * 用户的来访状态
     * @param visitUserStatus
     */
    @Override
    public void showVisitUserStatus(VisitUserStatus visitUserStatus) {
        // Only the value "1" shows the dot; empty or other values leave the tab unchanged. This
        // method never hides the dot, because hiding happens when the visits tab is selected.
        if(!TextUtils.isEmpty(visitUserStatus.getIs_visit())){
            if("1".equals(visitUserStatus.getIs_visit())){//有新的访问用户
                slidingTabLayout.showDot(1);
                msgView = slidingTabLayout.getMsgView(1);
                // The dot is resized to 5×5 dp, placed 14 dp from the top and coloured opaque red
                // (ARGB 0xFFFF0000). The cast assumes the MsgView's parent supplies margin layout
                // params.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
                params.topMargin = PixelUtil.dp2px(getActivity(),14);
                params.width = PixelUtil.dp2px(getActivity(),5);
                params.height = PixelUtil.dp2px(getActivity(),5);
                msgView.setLayoutParams(params);
                msgView.setBackgroundColor(0xFFFF0000);
            }

        }
    }
}
