/*
 * Hosts a three-tab discovery screen: a NoScrollViewPager fed by PagerAdapter with friend, dynamic
 * and matching child fragments, a sliding tab strip, header buttons and an overlay filter panel.
 * initViews looks up the views, then initFragment registers with EventBus and wires the pager,
 * tabs and click handlers; onDestroy ends the EventBus registration. Both adapter methods store
 * the child fragments in fields, so refresh, the event handler and the hidden-state callback can
 * call them directly. Page changes switch which header icon shows, and clicks and page changes log
 * analytics events through MobclickAgent.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ResultCode;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.create.CreateCircleActivity;
import com.pridatra.show.ui.presentation.ui.main.search.SearchActivity;
import com.pridatra.show.ui.presentation.ui.widget.FriendTopView;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.pridatra.show.ui.util.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FindFragment extends BaseFragment {
	private NoScrollViewPager mViewPager;
	private PagerAdapter mPagerAdapter;
	private LocalSlidingTabLayout customTabLayout;
	private ImageView ivScreen,ivRight ;
	private FriendTopView rl_screen_content;
	private FriendFragment friendFragment;
	private DynamicFragment dynamicFragment;
	private MatchingFragment matchingFragment;
	/**
	 * The order of titles sets the page order, and its length (3) is the page count, so the
	 * position branches in getItem and instantiateItem must match it.
	 */
	private String[] titles = {"交友","动态","匹配"};
	private ImageButton iv_search;


	public static FindFragment newInstance() {
		return new FindFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_find;
	}

	@Override
	protected void initViews(View rootView) {
		customTabLayout = $(rootView, R.id.tabLayout_find);
		mViewPager =$(rootView,R.id.home_pager);
		ivScreen = $(rootView,R.id.iv_find_screen);
		ivRight = $(rootView, R.id.iv_find_right);
		iv_search = $(rootView, R.id.iv_search);
		rl_screen_content = $(rootView,R.id.rl_screen_content);
		initFragment();
	}


	private void initFragment() {
		// From here until onDestroy, EventBus delivers posted ResultCode events to
		// onEventMainThread on the main thread.
		EventBus.getDefault().register(this);
		mPagerAdapter = new PagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		// A limit of 3 on each side covers all three pages, so no child fragment is torn down when
		// the user switches tabs.
		mViewPager.setOffscreenPageLimit(3);
		customTabLayout.setViewPager(mViewPager);
		// Syncs the tab highlight and page to the first tab before the change listener is
		// attached.
		customTabLayout.onPageSelected(0);
		mViewPager.setCurrentItem(0);
		mViewPager.setScroll(true);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Page 0 shows the filter icon and hides the create button. Any later page makes
				// the filter icon INVISIBLE and closes an open filter panel; the create button
				// shows only on page 1. For example, page 2 leaves ivScreen INVISIBLE and ivRight
				// GONE.
				if(position == 0){
					ivScreen.setVisibility(View.VISIBLE);
					ivRight.setVisibility(View.GONE);
					MobclickAgent.onEvent(getActivity(),"find_friend");
				}else if (position >= 1){
					ivScreen.setVisibility(View.INVISIBLE);
					ivRight.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
					if (rl_screen_content.getVisibility()==View.VISIBLE){
						rl_screen_content.setVisibility(View.GONE);
					}
					MobclickAgent.onEvent(getActivity(),"find_dynamic");
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		ivScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(),"find_friend_screen");
				// Toggles only between VISIBLE and GONE, so a panel that is INVISIBLE stays as it
				// is.
				if (rl_screen_content.getVisibility()==View.VISIBLE){
					rl_screen_content.setVisibility(View.GONE);
				}else if (rl_screen_content.getVisibility()==View.GONE){
					rl_screen_content.setVisibility(View.VISIBLE);
				}
			}
		});
		ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(),"circle_crieat");
				startActivity(CreateCircleActivity.createIntent(getActivity()));

			}
		});

		// throttleFirst drops further taps within 50 ms of the first, so a quick double tap opens
		// only one SearchActivity.
		RxView.clicks(iv_search)
				.throttleFirst(50, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void v) {
						startActivity(SearchActivity.createIntent(getActivity(), "0"));
					}
				});

		// A tap on the panel itself dismisses it.
		rl_screen_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_screen_content.setVisibility(View.GONE);
			}
		});
		rl_screen_content.friendTopView(new FriendTopView.FriendTopInterface() {
			@Override
			public void screenOnClick() {
				startActivity(FriendScreenActivity.createIntent(getActivity()));
				rl_screen_content.setVisibility(View.GONE);
			}

			@Override
			public void follewOnClick(int position) {
				// Passes the selected option to the cached friend page; the panel closes after
				// this action and after the screen action alike.
				friendFragment.updateModel(position);
				rl_screen_content.setVisibility(View.GONE);
			}
		});
	}

	public void refresh(){
		// The dynamic page may not be created yet, so the refresh is skipped until the adapter has
		// built it.
		if (dynamicFragment != null){
			dynamicFragment.refresh();
		}
	}

	/**
	 * A non-static inner class, so getItem and instantiateItem can write the host's fragment
	 * fields.
	 */
	public class PagerAdapter extends FragmentPagerAdapter {

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if(position == 0) {
				// The fragments are cached in fields so the host can call them directly; on a
				// rebuild the manager restores its own instances, which instantiateItem caches.
				if(friendFragment == null){
					friendFragment = FriendFragment.newInstance();
				}
				return friendFragment;
			}else if (position == 1) {
				if(dynamicFragment == null){
					dynamicFragment = DynamicFragment.newInstance();
				}
				return dynamicFragment;
			}else if (position == 2) {
				if(matchingFragment == null){
					matchingFragment = MatchingFragment.newInstance();
				}
				return matchingFragment;
			}
			// Positions outside 0–2 return null; getCount keeps the pager within that range.
			return null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super returns either the fragment the FragmentManager already holds for this
			// position or a new one from getItem, and the casts rely on the same position order as
			// getItem.
			Object item = super.instantiateItem(container, position);
			if (position == 0) {
				friendFragment = (FriendFragment) item;
			} else if (position == 1) {
				dynamicFragment = (DynamicFragment) item;
			} else if (position == 2) {
				matchingFragment = (MatchingFragment) item;
			}
			return item;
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
	 * Dispatches on the event code: a like-count update goes to the dynamic page and a friend
	 * refresh goes to the friend page. REFRESH_FIND_MATCHING and any other code cause no action.
	 */
	public void onEventMainThread(ResultCode event) {
		if (event.getCode() == ResultCode.REFRESH_COMMUNITY_DETIAL_ZANCOUNT) {
			dynamicFragment.updateItemZan(event);
		}else if(event.getCode()==ResultCode.REFRESH_FIND_MATCHING){
		}else if (event.getCode()==ResultCode.REFRESH_FIND_FRIEND){
			friendFragment.refreshDate();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (matchingFragment != null) {
			matchingFragment.HiddenChanged(hidden);
		}
		if (hidden){
			if (dynamicFragment!=null) {
				dynamicFragment.setUserVisibleHint(false);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
