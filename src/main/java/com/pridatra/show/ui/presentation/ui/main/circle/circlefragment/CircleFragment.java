/*
 * Hosts the circle screen: a tab strip over a pager of circle pages, the go-live flow, the comment
 * dialog and the red-dot badges. A CircleFragmentPresenter does the requests and calls back into
 * this fragment. initViews registers for EventBus, adds the three base titles and click handlers,
 * and only then builds the pager, because the adapter's count comes from titles. The titles list
 * is state shared by the tab strip and PagerAdapter: publishComment with type 2 edits it, and
 * after each edit both must be notified. Going live runs through the permission grant, the
 * authentication check, stream generation and finally RoomActivity.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.flyco.tablayout.widget.MsgView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ResultCode;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.pridatra.show.ui.presentation.ui.main.search.SearchActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.publish.PublishFragment;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.pridatra.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.pridatra.show.ui.util.BitmapPhotoUtils;
import com.pridatra.show.ui.util.Event.EventRoom;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Hosts the circle tabs: titles always start as follow, hot and guild, and a yuelao tab (always at
 * index 2) and a PK tab (always last) are added or removed at runtime from the flags in publishComment
 * type 2.
 */
public class CircleFragment extends BaseFragment implements CircleFragmentInterface {
    private ArrayList<String> tmepList = new ArrayList<String>();
    private ImageView iv_circle_live;
    private ImageButton iv_search;
    /**
     * Badges for the follow, yuelao and PK tabs. Each stays null until it is first shown; after
     * that, showing it only sets it visible.
     */
    private MsgView msgView;
    private MsgView msgView2;
    private MsgView msgView3;
    private LocalSlidingTabLayout customTabLayout;
    private ViewPager mViewPager;
    private CirclePkFragment mCirclePkFragment;
    private CircleYuelaoFragment mCircleYuelaoFragment;
    /**
     * Set while publishComment edits titles and cleared before notifying, so the pager and tab
     * strip are rebuilt only when a tab was added or removed.
     */
    private boolean isUpdateViewPager;

    private CircleFragmentPresenter presenter;
    private LoginInfo loginInfo;
    /**
     * Last Reply sent from the comment dialog; publishComment with type 1 rewrites it in place
     * from the server result.
     */
    private Reply mReply;
    private CommentDialog commentDialog;
    private PagerAdapter mPagerAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Page fragments are created lazily by PagerAdapter.getItem and kept here for reuse, so
     * refresh, zan updates and onHiddenChanged reach a page only after it has been built.
     */
    private CirclefollowFragment mCirclefollowFragment;
    private CircleLiveFragment mCircleLiveFragment;
    private GuildFragment mGuildFragment;

    /**
     * Tab titles in display order; getCount, getPageTitle and getItem all read this list.
     */
    private List<String> titles = new ArrayList<String>();


    public static CircleFragment newInstance() {
        return new CircleFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.circle_activity_test;
    }

    @Override
    protected void initViews(View rootView) {
        // Needed for onEvent and onEventMainThread to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        customTabLayout = $(rootView, R.id.home_page_tabLayout);
        mViewPager = $(rootView, R.id.other_user_viewpager);
        iv_circle_live = $(rootView, R.id.iv_circle_live);
        iv_search = $(rootView, R.id.iv_search);
        presenter = new CircleFragmentPresenter(this);
        // Read once here; later used for the user id and room number, and updated and saved again
        // in getstate.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        // Must run before initFragment, since setting the adapter reads getCount from titles.
        setexternal();

        initFragment();
    }
    /**
     * Adds the three base titles and binds the two buttons; a second call would duplicate both the
     * titles and the click subscriptions.
     */
    public void setexternal(){
        titles.add("关注");
        titles.add("热门");
        titles.add("公会");
        //点击开播
        RxView.clicks(iv_circle_live)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(),"circle_live");
                        // throttleFirst above drops further taps within 50 ms of the first.
                        // Request code 4 reaches mPermissionGrant, which shows the progress dialog
                        // and asks for the authentication state that getstate then handles.
                        PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
                    }
                });

        // Same 50 ms throttle; the search screen is opened with the argument "0".
        RxView.clicks(iv_search)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "live_search");
                        startActivity(SearchActivity.createIntent(getActivity(), "0"));
                    }
                });
    }
    private void initFragment(){
        // Code 8 has no case in mPermissionGrant, so a grant for it starts nothing in this
        // fragment.
        PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);

        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        customTabLayout.setViewPager(mViewPager);
        // Keeps up to two pages on each side alive, so from the starting page 2 the follow and hot
        // pages are built too.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Positions are tab indexes, not fixed pages: index 2 holds yuelao when shown, else
                // the guild, so the yuelao and PK dots are hidden by their titles' indexes.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "live_item_attention");
                    iv_circle_live.setVisibility(View.VISIBLE);
                    //点击关注页隐藏小红点
                    if (msgView != null){
                        msgView.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "live_guild_fragment");
                    iv_circle_live.setVisibility(View.VISIBLE);
                }else if (position == 2){
                    iv_circle_live.setVisibility(View.VISIBLE);
                }
                // indexOf gives -1 for a missing title, and no position is -1, so an absent tab
                // never matches.
                if (position == titles.indexOf("月老")){
                    if (msgView2 != null){
                        msgView2.setVisibility(View.GONE);
                    }
                }else if (position == titles.indexOf("PK")){
                    if (msgView3 != null){
                        msgView3.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on page 2 at startup, the guild ranking.
        customTabLayout.onPageSelected(2);
        mViewPager.setCurrentItem(2);

        // The flags for the tabs and badges are handled in publishComment with type 2.
        presenter.getListCount();//获取小红点
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BitmapPhotoUtils.deleteImgTmp(tmepList);
    }
    /**
     * 转发的类型
     *
     * @param roomInfoMessage
     */
    public void onEvent(EventRoom roomInfoMessage) {
        // Only index "4" with message "1" shares to the circle; equals is called on the event's
        // own values, so both must be non-null.
        if (roomInfoMessage.getIndex().equals("4") && roomInfoMessage.getMessage().equals("1"))
            presenter.sharedCircle(roomInfoMessage.getP_id(),roomInfoMessage.getTouserID());
    }
    /**
      * 开播
      * @param s
      */
    private void startcertification(String s){
        // The progress dialog is closed on both branches. A null or empty string means no stream
        // data, so the room is not opened.
        hindProgressDialog();
        if (TextUtils.isEmpty(s)) {
            toastShort("数据加载失败，请重试！");
        } else {
            // Opens RoomActivity in mode 2 with the current room number and user id, passing the
            // string through PublishFragment.createArgs.
            startActivity(RoomActivity
                    .createIntent(getActivity(), 2, loginInfo.getCurrentRoomNum(), loginInfo.getUserId(), PublishFragment.createArgs(s)));
            getActivity().overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_right_out);
        }
    }
    /**
     * 开播的回调
     * @param s
     */
    @Override
    public void showDianzan(String s) {
        // Receives the result of the stream request from getstate's path and opens the room when
        // it is non-empty.
        startcertification(s);
    }


    /**
         * 得到用户信息的回调
     * @param userInfo
     */
    @Override
    public void getUserInfo(UserInfo userInfo) {
        // A null result is ignored, so the stored user info is kept.
        if (userInfo == null)
            return;
        LocalDataManager.getInstance().saveUserInfo(userInfo);
    }
    /**
      * 查询认证状态的回调
     * @param authenticationlnfo
     */
    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
        MobclickAgent.onEvent(getActivity(), "index_live_creat");
        // tx_beauty is stored and saved before any branch runs, so it is kept even when going live
        // is refused.
        loginInfo.setTx_beauty(authenticationlnfo.getTx_beauty());
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);

        // Checks run in this order, so a disabled account is refused whatever its status. Statuses
        // "0" and "1" leave the dialog showing while the stream request runs, and
        // startcertification closes it. Example: isDisable "0" and status "3" opens
        // IdentificationActivity in mode 1.
        if (authenticationlnfo.getIsDisable().equals("1")) {
            hindProgressDialog();
            toastShort(R.string.room_live_play_closed);
        }else if (authenticationlnfo.getStatus().equals("0") || authenticationlnfo.getStatus().equals("1")) {
            MobclickAgent.onEvent(getActivity(), "live_open_live");
            presenter.generatePushStreaming();
        } else if (authenticationlnfo.getStatus().equals("2") || authenticationlnfo.getStatus().equals("3")) {
            hindProgressDialog();
            startActivity(IdentificationActivity.createIntent(getActivity(), loginInfo.getUserId(), 1));
        } else if (authenticationlnfo.getStatus().equals("4")) {
            hindProgressDialog();
            startActivity(PhoneBindingActivity.createIntent(getActivity(), loginInfo.getUserId(), "3"));
        } else {
            hindProgressDialog();
            presenter.loadUserInfo(loginInfo.getUserId());
        }
    }
    public void refresh() {
        // Reloads the follow page only if it has been built.
        if(mCirclefollowFragment!= null){
            mCirclefollowFragment.getNetData();
        }
    }
       /**
         * 评论是否匿名的返回值
       * @param isAnonymous
           */
    @Override
    public void commentIsAnonymous(String isAnonymous) {
        // Creates the dialog if needed; the Reply to send was put in it by onReply or onComment
        // before the presenter was asked.
        initCommentDialog();
        commentDialog.setAnonymous(isAnonymous);
        commentDialog.show();
        commentDialog.initRely();
    }

    /**
     * Type 1 carries the result of a sent reply and type 2 carries the tab and badge flags; any
     * other type does nothing.
     */
    @Override
    public void publishComment(int type, Anonymous comment) {
        if(type == 1) {//更新数据，回复
            if(mReply != null) {
                commentDialog.hidden();
                // Swaps roles: the earlier author becomes the target (tonickname, touid) and this
                // user becomes the author, so the follow page can show the new reply.
                mReply.setTonickname(mReply.getNickname());//大昵称为被回复人昵称
                mReply.setNickname(comment.getP_nick());//主播昵称为自己的昵称
                mReply.setTouid(mReply.getUid());//大uid为被回复人uid
                mReply.setUid(loginInfo.getUserId());//自己的uid
                //更新需要的业务参数
                mReply.setTo_anonymous(comment.getTo_anonymous());
                mReply.setP_nick(comment.getP_nick());
                mReply.setC_id(comment.getC_id());//主播c_id为自己的id
                mReply.setTocid(comment.getTocid());//TOC id 为被回复人的主播c_id
                // The server's t_id becomes the reply's id.
                mReply.setId(String.valueOf(comment.getT_id()));
            }
            mCirclefollowFragment.updateItemComment(mReply);
        }else if(type == 2) {
            //月老显示隐藏
            if (comment.getIs_yl().equals("1")) {
                // Inserted at index 2, before the guild. Example: follow, hot, guild becomes
                // follow, hot, yuelao, guild, and an added PK then sits at index 4.
                if (!titles.contains("月老")) {
                    isUpdateViewPager = true;
                    titles.add(2, "月老");
                }
            } else {
                if (titles.contains("月老")) {
                    isUpdateViewPager = true;
                    titles.remove("月老");
                }
            }
            //PK显示隐藏
            if (comment.getIs_pk().equals("1")) {
                if (!titles.contains("PK")) {
                    isUpdateViewPager = true;
                    // Added at the end, so PK sits at index 3 after the guild, or at index 4 after yuelao.
                    titles.add("PK");
                }
            } else {
                if (titles.contains("PK")) {
                    isUpdateViewPager = true;
                    titles.remove("PK");
                }
            }
            // Cleared before notifying so the next type 2 call starts from false.
            if (isUpdateViewPager) {
                isUpdateViewPager = false;
                customTabLayout.notifyDataSetChanged();
                // getItemPosition returns POSITION_NONE, so this rebuilds every page; getItem
                // hands back the cached fragments.
                mPagerAdapter.notifyDataSetChanged();

                // The yuelao tab gets dot 2 and the PK tab dot 3, wherever the guild tab puts them.
                if (titles.contains("月老")) {
                    // The badge is made once, at the tab's current index, and styled as a 5 dp red
                    // dot 14 dp from the top.
                    if (msgView2 == null) {
                        customTabLayout.showDot(titles.indexOf("月老"));
                        msgView2 = customTabLayout.getMsgView(titles.indexOf("月老"));
                        ViewGroup.MarginLayoutParams lp =
                                (ViewGroup.MarginLayoutParams) msgView2.getLayoutParams();
                        lp.topMargin = PixelUtil.dp2px(getActivity(), 14);
                        lp.width = PixelUtil.dp2px(getActivity(), 5);
                        lp.height = PixelUtil.dp2px(getActivity(), 5);
                        msgView2.setLayoutParams(lp);
                        msgView2.setBackgroundColor(Color.RED);
                    } else {
                        msgView2.setVisibility(View.VISIBLE);
                    }
                }
                // onPageSelected hides the dots again.
                if (titles.contains("PK")) {
                    if (msgView3 == null) {
                        customTabLayout.showDot(titles.indexOf("PK"));
                        msgView3 = customTabLayout.getMsgView(titles.indexOf("PK"));
                        ViewGroup.MarginLayoutParams lp =
                                (ViewGroup.MarginLayoutParams) msgView3.getLayoutParams();
                        lp.topMargin = PixelUtil.dp2px(getActivity(), 14);
                        lp.width = PixelUtil.dp2px(getActivity(), 5);
                        lp.height = PixelUtil.dp2px(getActivity(), 5);
                        msgView3.setLayoutParams(lp);
                        msgView3.setBackgroundColor(Color.RED);
                    } else {
                        msgView3.setVisibility(View.VISIBLE);
                    }
                }
            }
            //关注小红点显示隐藏
            if (comment.getIs_atten().equals("1")) {
                if (msgView == null) {
                    customTabLayout.showDot(0);
                    msgView = customTabLayout.getMsgView(0);
                    ViewGroup.MarginLayoutParams lp =
                            (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
                    lp.topMargin = PixelUtil.dp2px(getActivity(), 14);
                    lp.width = PixelUtil.dp2px(getActivity(), 5);
                    lp.height = PixelUtil.dp2px(getActivity(), 5);
                    msgView.setLayoutParams(lp);
                    msgView.setBackgroundColor(Color.RED);
                } else {
                    msgView.setVisibility(View.VISIBLE);
                }
            }

        }
    }
    //设置回复请求参数的默认数据
    private void setDefaultInitComment(Reply reply){
        reply.setC_id("0");//自己评论 为0
        reply.setTocid("0");//自己回复别人 为0
        reply.setId("0");
        reply.setImage("");
        reply.setAnonymous("0");

        // Type "2" sends sendComment down its first branch, which passes "0" for both id
        // arguments.
        reply.setType("2");
    }
                    /**
          * 初始化评论对话框
          */
    private void initCommentDialog() {
        // The dialog is created once, but its listener is replaced on every call.
        if (commentDialog == null)
            commentDialog = new CommentDialog(getActivity());
        commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
            @Override
            //回复或者评论
            public void sendComment(Reply riply) {
                mReply = riply;
                // Type "2" is a new comment on the post. Otherwise a c_id other than "0" is sent
                // in both id slots (c_id "15" sends "15" twice), else the reply's own id is.
                if ("2".equals(mReply.getType())) {
                    //p_id===》prodoct_id,uid被回复人的uid 针对主播进行评论    an,image,desc评论的内容
                    presenter.publishComment(riply.getP_id(), riply.getUid(), "0",riply.getAnonymous(),riply.getImage(),riply.getContent(),"0");
                } else {
                    //表示自己评论别人
                    if(!"0".equals(riply.getC_id())) {
                        //p_id===》prodoct_id,uid被回复人的uid 针对主播进行评论    an,image,desc评论的内容
                        presenter.publishComment(riply.getP_id(), riply.getUid(), riply.getC_id(),riply.getAnonymous(),riply.getImage(),riply.getContent(),riply.getC_id());
                    }else{
                        //表示自己收到别人回复
                        presenter.publishComment(riply.getP_id(), riply.getUid(), riply.getId(),riply.getAnonymous(),riply.getImage(),riply.getContent(),riply.getId());
                    }
                }
            }
        });
    }

    //点赞成功
    public void onEventMainThread(ResultCode event) {
        int code = event.getCode();
        // Only the zan-count refresh is handled; its data is cast to ZanEntity and passed to the
        // follow page if it exists.
        if (code == ResultCode.REFRESH_COMMUNITY_DETIAL_ZANCOUNT) {
            ZanEntity zanEntity = (ZanEntity) event.getData();

            if (mCirclefollowFragment != null)
                mCirclefollowFragment.updateItemZan(zanEntity);
        }
    }


    @Override
    public void showRecommendUser(List<AnchorSummary> userList) {
    }

    @Override
    public void showData(List<PullAllCircleListBean> beanList) {
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> hotAnchorSummaryList) {

    }

    @Override
    public void showMore(List<PullAllCircleListBean> data) {
    }

    @Override
    public void showBanner(CircleBannerBean banner) {
    }
    @Override
    public void onHiddenChanged(boolean hidden){
        // While hidden, flipping on the live page and the follow page's player are stopped. On
        // show, flipping restarts and the badge counts are fetched again, but the player is not
        // restarted.
        if (hidden){
            //当前fragment不可见的时候
            if (mCircleLiveFragment != null){
                mCircleLiveFragment.stopAutoVerticalFlipping();
            }
            if (mCirclefollowFragment != null){
                mCirclefollowFragment.stopPlayer();
            }
        }else {
            if (mCircleLiveFragment != null){
                mCircleLiveFragment.startAutoVerticalFlipping();
            }
            presenter.getListCount();//获小红点数
        }
        super.onHiddenChanged(hidden);
    }

    private void showProgressDialog(String strMessage) {
        // One dialog is reused for every call; it is cancelable, so back closes it while the
        // request goes on.
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(getActivity());
        //样式:圆形或者水平.
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(strMessage);
        mProgressDialog.setIcon(android.R.drawable.btn_star);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void hindProgressDialog() {
        // Does nothing when the dialog was never created or is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
    /**
     * 权限管理管理，获取权限
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int permissionCode) {
            // Only code 4, from the go-live button, acts here.
            switch (permissionCode) {
                case 4:
                    showProgressDialog("开播准备中...");
                    presenter.getAuthentication(loginInfo.getUserId());
                    break;
            }
        }
    };
    /**
     * Maps each position to a page by the title at that position, so the pages follow any change
     * to titles.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // The guild is found by title first, because it sits at index 2 or 3 depending on
            // whether yuelao is shown.
            if ("公会".equals(titles.get(position))) {
                return mGuildFragment == null ? (mGuildFragment = new GuildFragment()) : mGuildFragment;
            }
            if (position == 0) {
                if (mCirclefollowFragment == null) {
                    mCirclefollowFragment = CirclefollowFragment.newInstance();
                    // Both callbacks put a Reply in the dialog and then ask whether comments are
                    // anonymous; commentIsAnonymous then shows the dialog.
                    mCirclefollowFragment.setOnItemClickLitener(new CirclefollowFragment.OnItemClickLitener() {
                        @Override
                        public void onReply(Reply riply, String p_tag) {//回复传进来的时候，默认评论返回的数据也是在，只是参数不同
                            initCommentDialog();
                            commentDialog.setReply(riply);//回复
                            presenter.commentIsAnonymous(p_tag, loginInfo.getUserId());
                        }

                        @Override
                        public void onComment( String p_id,String uid) {//评论
                            initCommentDialog();
                            // A local that hides the field; the field is set only when sendComment
                            // fires.
                            Reply mReply = new Reply();
                            mReply.setP_id(p_id);
                            mReply.setUid(uid);

                            setDefaultInitComment(mReply);//设置评论默认数据
                            commentDialog.setReply(mReply);
                            presenter.commentIsAnonymous(p_id, loginInfo.getUserId());
                        }
                    });
                }
                return mCirclefollowFragment;
            }else if (position == 1){
                if (mCircleLiveFragment == null){
                    mCircleLiveFragment = CircleLiveFragment.newInstance();
                    mCircleLiveFragment.OnItemClickLitener(new CircleLiveFragment.onRefreshBeginInterface() {
                        @Override
                        public void onRefreshBegin() {
                            //下拉刷新的时候，检测是否显示小红点
                            presenter.getListCount();
                        }
                    });
                }
                return mCircleLiveFragment;
            }else if (position == 2){
                // Index 2 is yuelao or, returned above, the guild; the tab title decides which page
                // to return.
                if (titles.get(2).equals("PK")){
                    if (mCirclePkFragment == null) {
                        mCirclePkFragment = CirclePkFragment.newInstance();
                    }
                    return mCirclePkFragment;
                }else {
                    if (mCircleYuelaoFragment == null) {
                        mCircleYuelaoFragment = CircleYuelaoFragment.newInstance();
                    }
                    return mCircleYuelaoFragment;
                }

            }else if (position >= 3){
                // Positions 3 and up resolve to PK, since a guild at 3 was returned above.
                if (mCirclePkFragment == null) {
                    mCirclePkFragment = CirclePkFragment.newInstance();
                }
                return mCirclePkFragment;
            }
            // Every position is one of the branches above.
            return null;
        }
        @Override
        public int getCount() {
            return titles.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
        @Override
        public int getItemPosition(Object object) {
            // Marks every page as moved, so inserting yuelao, which shifts the guild from 2 to 3,
            // rebuilds the pages at their new positions.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
