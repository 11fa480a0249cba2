/*
 * Home screen that shows a banner header, advanced by a timer, above a list of four anchor groups,
 * and a button that starts a live broadcast. The groups load one after another: setinBannerlist
 * clears mDatas, stores group 0 and asks the presenter for the next group. setHomelist1 and
 * setHomelist2 each add their group only when mDatas has the expected size, then request the next
 * group, and setHomelist3 hands all four groups to the adapter. The ranking button asks for a
 * permission, then the presenter gets a push URL, and onPushStreamReady opens the broadcast room
 * only for a user whose status is 0 or 1.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.app.Dialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.Gridbean;
import com.pridatra.show.ui.data.bean.HeaderBanner;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.Live.FollowedAnchorActivity;
import com.pridatra.show.ui.presentation.ui.main.Live.HotanchorActivity;
import com.pridatra.show.ui.presentation.ui.main.Live.RecommendedActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.publish.PublishFragment;
import com.pridatra.show.ui.presentation.ui.widget.dialog.AuthenticationDialog;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.View.HomeRecyclerView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class HomeFragment extends BaseFragment  implements HomeInterface{

    public static final int SCROLL_VIEWPAGER_HOME = 0;
    /**
     * Slots 0 to 3 are filled in load order, and the list size is the only record of how far the
     * chain has reached.
     */
    private LinkedList<List<HotAnchorSummary>> mDatas = new LinkedList<List<HotAnchorSummary>>();
    private LoginInfo loginInfo;
    private HomeRecyclerView mNewsRecyclerView;
    private HomeListAdapter mNewsAdapter;
    private HomeFragmentHandler handler;
    private BaseWrapAdapter<HomeListAdapter> mBaseWrapAdapter;
    private HeaderBannerView headerView;
    private HomePresenter presenter;
    private PtrFrameLayout ptrFrameLayout;
    private Dialog mLoadingDialog;
    private ImageView mRanking;
    private UserInfo mUserInfo;
    /**
     * Stays -1 until getUserInfo parses a status, so a broadcast request made before that always
     * shows the authentication dialog.
     */
    private int mStatus = -1;
    private AuthenticationDialog authenticationDialog;
    /**
     * Request code 4 matches the code passed to PermissionUtils.requestPermission by the ranking
     * button, so only that grant starts a push stream.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode){
                case 4:
                    presenter.generatePushStreaming();
                    break;
            }

        }
    };


    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_demo;
    }

    @Override
    protected void initViews(View view) {
        // The order matters: initializeViews adds headerView to the list, so the header must exist
        // first, and the presenter must exist before any load is started.
        initHeaderView();
        initData();
        initializeViews(view);
    }

    private void initHeaderView() {
        handler = new HomeFragmentHandler();
        handler.setHomeContext(this);
        headerView = new HeaderBannerView(getActivity());
    }

    private void initData() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter =new HomePresenter(this);

        presenter.loadBannerList("1");

    }

    /**
     * Clearing mDatas first empties the list so that the next setinBannerlist rebuilds the groups
     * from slot 0.
     */
    public void refresh(){
        mDatas.clear();
        presenter.loadLoveList(loginInfo.getUserId());
        presenter.loadBannerList("1");

    }

    private void initializeViews(View view) {
        mNewsRecyclerView = (HomeRecyclerView) $(view, R.id.news_rv);

        //刷新
        ptrFrameLayout = (PtrFrameLayout) $(view, R.id.base_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Passing the recycler view as the content view makes the default scroll check
                // test the list itself rather than the frame's child view.
                return super.checkCanDoLoadMore(frame, mNewsRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mNewsRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
                // The pull indicator closes after a fixed 200 ms, whether or not the reloads have
                // returned.
                frame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            frame.refreshComplete();
                        }
                    }, 200);
            }
        });

        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mNewsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mNewsAdapter = new HomeListAdapter(getActivity());
        mBaseWrapAdapter = new BaseWrapAdapter<HomeListAdapter>(mNewsAdapter);
        mBaseWrapAdapter.adjustSpanSize(mNewsRecyclerView);
        mNewsRecyclerView.setAdapter(mBaseWrapAdapter);

        // The banner sits in the wrapper adapter's header, so HomeListAdapter itself holds only
        // the anchor groups.
        mBaseWrapAdapter.addHeaderView(headerView);
        mNewsRecyclerView.setRefreshProgressStyle(22);
        mNewsRecyclerView.setLoadingMoreProgressStyle(7);
        mNewsRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Only pull-to-refresh is used, which is why the frame mode is REFRESH and onLoadMoreBegin
        // does nothing.
        mNewsRecyclerView.setLoadingMoreEnabled(false);

        mNewsAdapter.setOnItemClickLitener(new HomeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Positions 1, 2 and 3 open the followed, hot and recommended anchor screens; any
                // other position, including 0, opens nothing.
                switch (position){
                    case 1:
                        startActivity(FollowedAnchorActivity.createIntent(getContext()));
                        break;
                    case 2:
                        startActivity(HotanchorActivity.createIntent(getContext()));
                        break;
                    case 3:
                        startActivity(RecommendedActivity.createIntent(getContext()));
                        break;
                }
            }
        });
        mRanking = (ImageView)$(view, R.id.iv_ranking);

        // throttleFirst passes the first tap in each 50 ms window, so two taps 20 ms apart start a
        // single permission request.
        RxView.clicks(mRanking).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "item_begin");
                PermissionUtils.requestPermission(getActivity(), 4,
                        mPermissionGrant);
            }
        });
    }

    private void startcertification(String streamUrl) {
        MobclickAgent.onEvent(getActivity(),"index_live_creat");
        // Any status other than 0 or 1, including the initial -1, opens the authentication dialog
        // instead of a room.
        if(mStatus != 0 && mStatus != 1) {//未认证

            authenticationDialog =new AuthenticationDialog(getActivity(),mUserInfo,1);
            authenticationDialog.show();
        }else{
            // An empty push URL means the stream request gave nothing usable, so only a toast is
            // shown.
            if(TextUtils.isEmpty(streamUrl)){
                toastShort("数据加载失败，请重试！");
            }else{
                startActivity(RoomActivity.createIntent(getActivity(), 2,
                        loginInfo.getCurrentRoomNum(),loginInfo.getUserId(),
                        PublishFragment.createArgs(streamUrl)));
                getActivity().overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_right_out);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending message stops the handler's repost loop while the screen is hidden;
        // onResume starts it again.
        handler.removeMessages(SCROLL_VIEWPAGER_HOME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is reloaded on every resume, so mStatus reflects the latest verification state
        // before a broadcast is attempted.
        presenter.loadUserInfo(loginInfo.getUserId());
        presenter.loadLoveList(loginInfo.getUserId());
        // The first banner advance comes 3000 ms after resuming, and the handler then repeats it
        // every 3000 ms.
        handler.sendEmptyMessageDelayed(SCROLL_VIEWPAGER_HOME, 3000);
    }

    public void onPagerChange() {
        headerView.showNextPage();
    }

    @Override
    public void setinBannerlist(BaseResponse<List<HotAnchorSummary>> Listinfo) {
        mDatas.clear();
        // The list was just cleared, so addFirst puts this group in slot 0.
        mDatas.addFirst(Listinfo.getData());
        presenter.loadFocusPage(loginInfo.getUserId());

    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // The status arrives as a string; Integer.parseInt throws NumberFormatException if it is
        // not a whole number.
        mStatus = Integer.parseInt(mUserInfo.getStatus());
    }

    @Override
    public void onPushStreamReady(String streamUrl) {
        startcertification(streamUrl);

        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void setHomelist1(List<HotAnchorSummary> Listinfo) {
        // The group is taken only when slot 0 alone is filled. For example, after a refresh has
        // cleared the list, size is 0, nothing is added and the chain stops here.
        if(mDatas.size()==1){
            mDatas.add(1,Listinfo);
            presenter.loadlivePage();
        }

    }

    @Override
    public void setHomelist2(List<HotAnchorSummary> Listinfo) {
        if(mDatas.size()==2){
            // As with the previous group, the group is added only when exactly slots 0 and 1 are
            // filled.
            mDatas.add(2,Listinfo);
            presenter.loadRecommendAnchors();
        }
    }

    @Override
    public void setHomelist3(List<HotAnchorSummary> Listinfo) {
        // The group is appended whatever the size, but the adapter is updated only when the list
        // has exactly four groups.
        mDatas.addLast(Listinfo);
        if (mDatas.size() == 4) {
            mNewsAdapter.update(mDatas);
            mBaseWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setonBannerlist(List<HeaderBanner> Listinfo) {
        headerView.setData(Listinfo);// banner
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter work still running is cancelled, so its callbacks do not reach this fragment
        // after it is destroyed.
        presenter.unsubscribeTasks();
    }

    @Override
    public void showLoadingComplete() {
        // Ends the recycler view's own refresh animation, which is separate from the pull frame's
        // indicator.
        mNewsRecyclerView.refreshComplete();
    }

    @Override
    public void getGroominfo(List<Gridbean> Listinfo) {

    }

}
