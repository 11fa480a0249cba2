/*
 * Builds the home screen's tabbed pager from a tab list that the server returns. On load, the
 * items are copied into loadItems and a new pager adapter is attached, so pages and titles follow
 * that list in order. The adapter picks a child fragment by position and id. A page listener keeps
 * the selected index, which the search button uses to choose its search mode. An EvenToMainTab
 * event switches to the tab with the matching id. refresh reloads the list and rebuilds the
 * adapter, and onDestroy unregisters from EventBus and cancels the request.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HomeTabItem;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.main.search.SearchActivity;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.pridatra.show.ui.util.Event.EvenToMainTab;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This is a fragment with its own click handling for the search icon.
 */
@NBSInstrumented
public class HomePageFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private LocalSlidingTabLayout customTabLayout;
    private ViewPagerAdapter adapter;
    private MovieFragment movieFragment;
    private HomeFragment homeFragment;
    private ImageView ivSerach;
    private HomeShortVideoFragment homeShortVideoFragment;
    /**
     * Tab items in pager order. The adapter, the event handler and onClick all index into this
     * list by position.
     */
    private List<HomeTabItem> loadItems=new ArrayList<>();
    /**
     * The index of the selected page. It starts at 0 and is updated only by the page listener.
     */
    private int mPosition;
    /**
     * Only the most recent tab-list request is kept, so refresh replaces this reference.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initViews(View view) {
        viewPager= (ViewPager) view.findViewById(R.id.home_pager);
        ivSerach= (ImageView) view.findViewById(R.id.iv_main_page_search);
        customTabLayout = (LocalSlidingTabLayout) view.findViewById(R.id.home_page_tabLayout);
        // Registering here lets EventBus call onEventMainThread on the main thread. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getHomeTabitemPresenter();
    }

    public void getHomeTabitemPresenter(){
        subscription = new AnchorManager().getHomeTabItem()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HomeTabItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeTabItem>> response) {
                        getHomeTabitem(response);
                    }
                });
    }

    public void getHomeTabitem(BaseResponse<List<HomeTabItem>> response){
        // The list is cleared and refilled in place, so a refresh replaces the contents of the
        // same list object.
        loadItems.clear();
        for(HomeTabItem item:response.getData()){
            loadItems.add(item);
        }
        // The search click is wired only once tabs have arrived, because onClick reads loadItems
        // at mPosition.
        ivSerach.setOnClickListener(this);
        // A new adapter is built on each load. Because getItemPosition returns POSITION_NONE,
        // existing pages are not reused as unchanged.
        adapter=new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Up to five pages on each side of the current one are kept alive.
        viewPager.setOffscreenPageLimit(5);
        customTabLayout.setViewPager(viewPager);
        // Both the tab strip and the pager are set to the first tab after every load.
        customTabLayout.onPageSelected(0);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                            }

            @Override
            public void onPageSelected(int position) {
                // The recording calls wrap the body; the only real work is storing the selected
                // position.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                mPosition=position;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                            }
        });

    }

    public void onEventMainThread(EvenToMainTab eventToMainTab) {
        // Every tab is checked, so if two tabs share an id the last match is selected. An unknown
        // id leaves the page unchanged.
        for(int i=0;i<loadItems.size();i++){
            if(eventToMainTab.getCid().equals(loadItems.get(i).getCid())){
                viewPager.setCurrentItem(i);
            }
        }

    }

    public void refresh() {
      getHomeTabitemPresenter();

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.iv_main_page_search) {
            // The selected tab's id picks the search mode: "3" opens search with "0", and any
            // other id opens it with "1".
            if(loadItems.get(mPosition).getCid().equals("3")){
                startActivity(SearchActivity.createIntent(getActivity(),"0"));
                MobclickAgent.onEvent(getActivity(),"index_live_search");
            }else{
                startActivity(SearchActivity.createIntent(getActivity(),"1"));
                MobclickAgent.onEvent(getActivity(),"item_search");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(subscription!=null)
            subscription.unsubscribe();
    }

    /**
     * Position 0 always gets a MovieFragment, whatever its id. Other positions are chosen by id.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if(position==0){
                MobclickAgent.onEvent(getActivity(),"home_navigation_bar");
                // The MovieFragment, HomeFragment and HomeShortVideoFragment are each created once
                // and cached in fields, then reused on later calls.
                if(movieFragment==null)
                    return movieFragment=MovieFragment.newInstance(loadItems.get(position).getCid());
                else
                    return movieFragment;
           }else{
                MobclickAgent.onEvent(getActivity(),"home_navigation_bar");
                if(loadItems.get(position).getCid().equals("3")){

                    if(homeFragment==null)
                        return homeFragment=HomeFragment.newInstance();
                    else
                        return homeFragment;
                }else if(loadItems.get(position).getCid().equals("10")){
                    MobclickAgent.onEvent(getActivity(),"home_navigation_short");
                    if(homeShortVideoFragment==null)
                        return homeShortVideoFragment=HomeShortVideoFragment.newInstance(loadItems.get(position).getCid());
                    else
                        return homeShortVideoFragment;
                }else{
                    MobclickAgent.onEvent(getActivity(),"home_navigation_bar");
                    // Any other id gets a new HomeOtherFragment every time the adapter asks for
                    // that page.
                    return HomeOtherFragment.newInstance(loadItems.get(position).getCid());
                }
            }
        }

        @Override
        public int getCount() {
            return loadItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return loadItems.get(position).getTypename();
        }



        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes the pager rebuild its pages when the adapter
            // is notified.
            return POSITION_NONE;
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden){
            // Hiding this fragment releases all video players.
            JZVideoPlayer.releaseAllVideos();
        }
    }


}
