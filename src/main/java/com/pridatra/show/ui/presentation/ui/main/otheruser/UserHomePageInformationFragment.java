/*
 * Shows the profile-information tab for the user whose uid is passed to newInstance. init reads
 * that uid, builds a UserInformationPresenter around this fragment and requests the profile;
 * getUserInformationCallBack hands the result to setHttpCallBackData, which fills the text,
 * contributor avatars, hobby list, tag layouts, badges and level icon. A tap on the fan-club row
 * asks the presenter for fan-club info, and getAnchorFansInfo opens PublishFansPopup when mUid is
 * the logged-in user or PlayerFansPopup otherwise. Fan lists arriving in getFansList are routed to
 * the same popups by that same check, and onSuccess handles result codes 3 and 4.
 * getScrollableView exposes the scroll view to ScrollableHelper.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.FavorableBean;
import com.pridatra.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.main.otheruser.adapter.InformationHobbyAdapter;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.UserInformationInterface;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.UserInformationPresenter;
import com.pridatra.show.ui.presentation.ui.widget.HobbyListView;
import com.pridatra.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PlayerFansPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.PublishFansPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomFansListPopup;
import com.pridatra.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DividerLine;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class UserHomePageInformationFragment extends BaseFragment implements UserInformationInterface, ScrollableHelper.ScrollableContainer {

    /**
     * Key under which newInstance stores the uid in the arguments bundle and init reads it back.
     */
    private static final String ARG_UID = "uid";
    /**
     *   @desc tv_sugar 赠糖   rl_fans 粉丝团  tvIncome 主播收益
     */
    private TextView tvSugar, tv_fans, tvIncome, tv_userid, tv_summary, tv_fans_title;
    private RelativeLayout rl_fans, rlIncome, rlWatchList,rl_authentication;
    private ImageView img_icon_compay,img_icon_anchor,img_icon_person,img_icon_level,img_icon_vip;
    private RecyclerView recycler;
    private InformationHobbyAdapter interestAdapter;
    private ScrollView scrollView;
    private TagFlowLayout flow_layout, me_layout;//标签、我
    private HobbyListView llhobby;
    private SimpleDraweeView sdv_zan1, sdv_zan2, sdv_zan3;
    /**
     * mUid is compared with the logged-in user id to choose between own-page and other-user
     * behaviour; fansTitle is built in getAnchorFansInfo and read when RoomFansListPopup is first
     * created.
     */
    private String mUid, fansTitle;//当前用户uid
    private LoginInfo loginInfo;
    private UserInformationPresenter userInfor_Presenter;//网络请求
    /**
     * The four popups start null, are created on first need and are reused after that, so their
     * listeners are bound once.
     */
    private PublishFansPopup mPublishFansPopup;
    private PlayerFansPopup mPlayerFansPopup;
    private RoomFansListPopup mRoomFansListPopup;
    private RoomGuizePopup mRoomGuizePopup;
    /**
     * Last profile received, kept so the authentication click can pass its approve list on.
     */
    private UserInforBean mInfoBean;

    /**
     * Keeping the uid in the arguments bundle, not a field, lets it survive when the system
     * recreates the fragment.
     */
    public static UserHomePageInformationFragment newInstance(String uid) {

        UserHomePageInformationFragment fragmentOne = new UserHomePageInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UID, uid);
        fragmentOne.setArguments(bundle);
        return fragmentOne;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_information;
    }

    @Override
    protected void initViews(View view) {
        tvSugar = $(view, R.id.tv_sugar);
        rl_fans = $(view, R.id.rl_fans);
        tvIncome = $(view, R.id.tv_income);
        rlIncome = $(view, R.id.rl_income);
        rlWatchList = $(view, R.id.rl_watchList);
        scrollView = $(view, R.id.scrollView);
        recycler = $(view, R.id.recycler);
        tv_userid = $(view, R.id.tv_userid);
        tv_summary = $(view, R.id.tv_summary);
        flow_layout = $(view, R.id.tagflow_fragment);
        me_layout = $(view, R.id.tagme_fragment);
        tv_fans = $(view, R.id.tv_fans);
        tv_fans_title = $(view, R.id.tv_fans_title);
        rl_authentication = $(view, R.id.rl_authentication);
        img_icon_compay = $(view, R.id.img_icon_compay);
        img_icon_anchor = $(view, R.id.img_icon_anchor);
        img_icon_person = $(view, R.id.img_icon_person);
        img_icon_level = $(view, R.id.img_icon_level);
        img_icon_vip = $(view, R.id.img_icon_vip);
        llhobby = $(view, R.id.ll_hobby);
        sdv_zan1 = $(view, R.id.sdv_zan1);
        sdv_zan2 = $(view, R.id.sdv_zan2);
        sdv_zan3 = $(view, R.id.sdv_zan3);
        init();
        initListener();
    }

    private void init() {
        // Needs the bundle set by newInstance; a fragment built another way has no arguments here.
        mUid = getArguments().getString(ARG_UID);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        userInfor_Presenter = new UserInformationPresenter(this);
        // The request is sent before the list is configured; the presenter gets this fragment as
        // its UserInformationInterface, so its answers come back through the callback methods
        // below.
        userInfor_Presenter.getUserInformationData(mUid);
        // Created only when absent, so rebuilding the view reuses one adapter; setHttpCallBackData
        // has the same guard.
        if (interestAdapter == null) {
            interestAdapter = new InformationHobbyAdapter();
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Draws a divider of size 1 in the view_d3 colour between hobby rows.
        DividerLine line = new DividerLine();
        line.setColor(getResources().getColor(R.color.view_d3));
        line.setSize(1);
        recycler.addItemDecoration(line);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(interestAdapter);
    }


    private void initListener() {
        // throttleFirst lets only the first tap in each 50 ms window through, so a quick double
        // tap does not open the screen twice.
        RxView.clicks(rl_authentication).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The approve list is cast to ArrayList for the intent; any exception, including a
                // tap before the profile has arrived and mInfoBean is still null, is printed and
                // the tap is ignored.
                try {
                    startActivity(PersonalAuthenticationActivity.createIntent(getActivity(), (ArrayList<UserInforBean.ApproveInfoBean>) mInfoBean.getApproveInfoList()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //观看榜点击
        RxView.clicks(rlWatchList).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "user_page_fans_contritube");
                // Opens the watch ranking for the profile's uid, not for the logged-in user.
                ActivityJumper.jumpToWatch(getActivity(), mUid);
            }
        });
        //粉丝团
        RxView.clicks(rl_fans).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only starts the request; the popup opens later in getAnchorFansInfo.
                userInfor_Presenter.anchorFansInfo(mUid);
            }
        });

    }


    /**
     * @desc approveInfoList里面包含个人认证authtype=3、主播authtype=1、公会认证authtype=2
     */
    public void setHttpCallBackData(UserInforBean mInfoBean) {
        // The answer can arrive after the fragment has left its activity; getResources and the
        // view updates below need one, so the data is dropped then.
        if (getActivity() == null) {
            return;
        }
        this.mInfoBean = mInfoBean;
        // Each text field is set only when non-empty, so empty values leave whatever text the view
        // already had.
        if (!TextUtils.isEmpty(mInfoBean.getId())) {
            tv_userid.setText(mInfoBean.getId());
        }
        if (!TextUtils.isEmpty(mInfoBean.getIntro())) {
            // Line breaks are removed so the intro shows as one run of text.
            tv_summary.setText(mInfoBean.getIntro().replace("\n", ""));
        }
        if (!TextUtils.isEmpty(mInfoBean.getTotal_contribution())) {//赠糖
            // The amount is joined directly to the currency string, e.g. "120" followed by
            // app_currencyearn.
            tvSugar.setText(mInfoBean.getTotal_contribution() + getResources().getString(R.string.app_currencyearn));
        }
        if (!TextUtils.isEmpty(mInfoBean.getAnchorBalance())) {//主播收益
            tvIncome.setText(mInfoBean.getAnchorBalance() + getResources().getString(R.string.sugar_ticket));
        }
        //粉丝团
        if (!TextUtils.isEmpty(mInfoBean.getFans_admin_status()) && mInfoBean.getFans_admin_status().equals("1")) {
            //后台是否允许显示
            if (!TextUtils.isEmpty(mInfoBean.getFans_status()) && mInfoBean.getFans_status().equals("1")) {
                //主播是否开通
                rl_fans.setVisibility(View.VISIBLE);
                // Reached only when fans_admin_status and fans_status both equal "1"; any other
                // value, null or empty hides the row. A fans_number of 12 shows as "12人 ".
                tv_fans.setText(mInfoBean.getFans_number() + "人 ");
                // Chooses between "my fan club" and "his fan club" by comparing the profile uid
                // with the logged-in user.
                if (mUid.equals(loginInfo.getUserId())) {
                    tv_fans_title.setText("我的粉丝团");
                } else {
                    tv_fans_title.setText("他的粉丝团");
                }
            } else {
                //主播不开通
                rl_fans.setVisibility(View.GONE);
            }
        } else {
            //不显示
            rl_fans.setVisibility(View.GONE);
        }

        //贡献头像的加载
        if (!mInfoBean.getContribute().isEmpty()) {
            // Stops at index 3, so only the first three contributors fill sdv_zan1 to sdv_zan3 in
            // order; with fewer contributors the later avatar views keep their previous image.
            for (int i = 0; i < mInfoBean.getContribute().size(); i++) {
                if (i == 3) {
                    break;
                }
                UserInforBean.Contribute contribute = mInfoBean.getContribute().get(i);
                switch (i) {
                    case 0:
                        sdv_zan1.setImageURI(SourceFactory.wrapPathToUri(contribute.getAli_contribute_avatar()));

                        break;
                    case 1:
                        sdv_zan2.setImageURI(SourceFactory.wrapPathToUri(contribute.getAli_contribute_avatar()));

                        break;
                    case 2:
                        sdv_zan3.setImageURI(SourceFactory.wrapPathToUri(contribute.getAli_contribute_avatar()));

                        break;
                }

            }

        }

        //喜好活动列表
        if (interestAdapter == null) {
            interestAdapter = new InformationHobbyAdapter();
        }
        // The adapter always receives the full hobby list, while the HobbyListView below is filled
        // only when that list is non-empty.
        interestAdapter.upData(mInfoBean.getHobbyList());
        List<HobbyListBean> mHobbyList = mInfoBean.getHobbyList();
        if (!mHobbyList.isEmpty() && mHobbyList.size() > 0) {
            llhobby.setHobbyListData(mHobbyList);

        }

        //标签和我的布局加载数据
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        //标签布局加载
        flow_layout.setAdapter(new TagAdapter<FavorableBean>(mInfoBean.getFavorable()) {

            @Override
            public View getView(FlowLayout parent, int position, FavorableBean asd) {
                // is_same 0 gives an outlined tag whose border and text use the tag colour; 1
                // gives a tag filled with that colour and white text; any other value keeps the
                // layout's default style.
                TextView tv = (TextView) mInflater.inflate(R.layout.widget_text, flow_layout, false);
                if (asd.getIs_same() == 0) {
                    //标签颜色的边框和字体
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                    // The border is 3 pixels wide and uses the colour string sent with the tag.
                    myGrad.setStroke(3, Color.parseColor(asd.getColour()));
                    tv.setTextColor(Color.parseColor(asd.getColour()));
                } else if (asd.getIs_same() == 1) {
                    //白色字体 标签颜色背景
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                    myGrad.setColor(Color.parseColor(asd.getColour()));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                tv.setText(asd.getName());
                return tv;
            }
        });
        // The "me" layout uses the usermy list with exactly the same styling rules as the tag
        // layout above.
        final LayoutInflater mInflater2 = LayoutInflater.from(getActivity());
        //我布局加载
        me_layout.setAdapter(new TagAdapter<FavorableBean>(mInfoBean.getUsermy()) {

            @Override
            public View getView(FlowLayout parent, int position, FavorableBean asd) {
                TextView tv = (TextView) mInflater2.inflate(R.layout.widget_text, me_layout, false);
                if (asd.getIs_same() == 0) {
                    //标签颜色的边框和字体
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                    myGrad.setStroke(3, Color.parseColor(asd.getColour()));
                    tv.setTextColor(Color.parseColor(asd.getColour()));
                } else if (asd.getIs_same() == 1) {
                    //白色字体 标签颜色背景
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                    myGrad.setColor(Color.parseColor(asd.getColour()));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                tv.setText(asd.getName());
                return tv;
            }
        });

        //认证处理
        if (mInfoBean.getApproveInfoList() != null) {
            // With one entry, only the person badge can show, when its authtype is "3", and the
            // anchor and company badges are hidden. With two or more, entry 0 decides the person
            // badge and entry 1 picks anchor ("1") or company ("2"); any other type at entry 1
            // leaves both as they were, and entries past index 1 are not read. A null or empty
            // list changes no badge.
            if (mInfoBean.getApproveInfoList().size() == 1) {
                //个人、主播、公会三者只有一个，
                if ("3".equals(mInfoBean.getApproveInfoList().get(0).getAuthtype())) {
                    img_icon_person.setVisibility(View.VISIBLE);
                } else {
                    img_icon_person.setVisibility(View.GONE);
                }
                img_icon_anchor.setVisibility(View.GONE);
                img_icon_compay.setVisibility(View.GONE);
            } else if (mInfoBean.getApproveInfoList().size() > 1) {
                //主播、公会两者选一个
                if ("3".equals(mInfoBean.getApproveInfoList().get(0).getAuthtype())) {
                    img_icon_person.setVisibility(View.VISIBLE);
                } else {
                    img_icon_person.setVisibility(View.GONE);
                }
                UserInforBean.ApproveInfoBean approveInfoBean = mInfoBean.getApproveInfoList().get(1);
                if ("1".equals(approveInfoBean.getAuthtype())) {
                    img_icon_anchor.setVisibility(View.VISIBLE);
                    img_icon_compay.setVisibility(View.GONE);
                } else if ("2".equals(approveInfoBean.getAuthtype())) {
                    img_icon_compay.setVisibility(View.VISIBLE);
                    img_icon_anchor.setVisibility(View.GONE);
                }

            }
        }

        //VIP处理
        if (mInfoBean.getIs_vip() != null) {
            // is_vip "0" hides the icon, "1" shows the light icon and "2" the dark one; null or
            // any other value leaves the icon as it was.
            if ("0".equals(mInfoBean.getIs_vip())) {
                img_icon_vip.setVisibility(View.GONE);
            } else if ("1".equals(mInfoBean.getIs_vip())) {
                img_icon_vip.setVisibility(View.VISIBLE);
                img_icon_vip.setBackground(getResources().getDrawable(R.drawable.icon_vip_normal_light));
            } else if ("2".equals(mInfoBean.getIs_vip())) {
                img_icon_vip.setVisibility(View.VISIBLE);
                img_icon_vip.setBackground(getResources().getDrawable(R.drawable.icon_vip_normal_dark));
            }
        }

        //  emceelevel=主播等级
        if (!TextUtils.isEmpty(mInfoBean.getEmceelevel())) {
            // The level must be a decimal integer string; it picks the level image and sets the
            // icon size.
            int levelint = Integer.parseInt(mInfoBean.getEmceelevel());
            img_icon_level.setImageResource(PicUtil.getLevelImageId(getActivity(), levelint));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_icon_level.getLayoutParams();
            // Levels below 10 get a 26 dp square and the rest 30 dp, e.g. level 9 gives 26 dp and
            // level 10 gives 30 dp.
            if (levelint < 10) {
                //小于10  26dp
                params.width = PixelUtil.dp2px(getActivity(), 26f);
                params.height = PixelUtil.dp2px(getActivity(), 26f);

            } else {
                //30  大于等于10
                params.width = PixelUtil.dp2px(getActivity(), 30f);
                params.height = PixelUtil.dp2px(getActivity(), 30f);
            }
            img_icon_level.setLayoutParams(params);

        } else {
            // An empty or null level hides the icon.
            img_icon_level.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base class; the popups are not closed here.
        super.onDestroy();
    }

    @Override
    public View getScrollableView() {
        // ScrollableHelper uses this view to decide scrolling inside the enclosing scrollable
        // container.
        return scrollView;
    }

    @Override
    public void onSuccess(int number, String message, String idols) {
        // Code 3 creates the explanation popup from the returned message; it is the only place
        // mRoomGuizePopup is assigned. Code 4 confirms joining and asks for fan-club info again so
        // the popup shows the new state. Other codes do nothing.
        if (number == 3) {
            mRoomGuizePopup = new RoomGuizePopup(getContext(), 2, message);
            mRoomGuizePopup.show();
        } else if (number == 4) {
            toastShort("已加入该粉丝团");
            userInfor_Presenter.anchorFansInfo(mUid);
        }
    }

    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo data) {
        // Viewing one's own profile opens the publisher popup; anyone else's opens the player
        // popup.
        if (mUid.equals(loginInfo.getUserId())) {//是本人查看粉丝的话
            if (mPublishFansPopup == null) {
                // Built once; its callbacks read mUid and the presenter each time they run.
                mPublishFansPopup = new PublishFansPopup(getActivity(), false, new PublishFansPopup.setOnCliceListener() {
                    @Override
                    public void isOpenFansSelected() {
                        // mRoomGuizePopup exists only after onSuccess has received code 3, so
                        // until then the explanation text is requested first; after that the same
                        // popup is shown again if not already visible.
                        if (mRoomGuizePopup == null) {
                            userInfor_Presenter.getExplainStr();
                        } else {
                            if (!mRoomGuizePopup.isShowing()) {
                                mRoomGuizePopup.show();
                            }
                        }
                    }

                    @Override
                    public void LoadMoreBeginSelected(int page) {
                        // Asks for the given page, which is expected back in getFansList with type
                        // 2 and appended.
                        userInfor_Presenter.appFansList(mUid, page);
                    }

                    @Override
                    public void onRefreshBeginSelected() {
                        userInfor_Presenter.loadFansList(mUid);
                    }
                });
            }
            // Asks for a fresh list each time the popup opens; getFansList with type 1 then
            // replaces the popup's rows.
            userInfor_Presenter.loadFansList(mUid);//加载粉丝列表
            // Fan-club info is pushed before show, so a reused popup shows current data.
            mPublishFansPopup.updateInfo(data);
            if (!mPublishFansPopup.isShowing()) {
                mPublishFansPopup.show();
            }
        } else {
            if (mPlayerFansPopup == null) {
                mPlayerFansPopup = new PlayerFansPopup(getContext(), false, new PlayerFansPopup.setOnCliceListener() {
                    @Override
                    public void isOpenFansSelected(int type) {
                        // Type 1 asks for the fan list, type 2 shows or fetches the explanation,
                        // type 3 joins the fan club, which reports back through onSuccess code 4.
                        if (type == 1) {
                            //粉丝列表
                            userInfor_Presenter.loadFansList(mUid);
                        } else if (type == 2) {
                            if (mRoomGuizePopup == null) {
                                userInfor_Presenter.getExplainStr();
                            } else {
                                mRoomGuizePopup.show();
                            }
                        } else if (type == 3) {
                            //加入粉丝团
                            userInfor_Presenter.userAddFans(mUid);
                        }
                    }
                });

            }
            // For example a nickname X with number 5 gives "X的粉丝团（5人）". It must be set before the
            // first getFansList call on another user's page, because that call builds
            // RoomFansListPopup with this title.
            fansTitle = data.getNickname() + "的粉丝团（" + data.getNumber() + "人）";
            mPlayerFansPopup.updateInfo(data);
            if (!mPlayerFansPopup.isShowing()) {
                mPlayerFansPopup.show();
            }
        }

    }

    /**
     * @desc 用户信息返回
     */
    @Override
    public void getUserInformationCallBack(UserInforBean data) {
        // A null profile is ignored and the views keep their current content.
        if (data != null) {
            setHttpCallBackData(data);
        }

    }

    /**
     * @param type 1 刷新，2 加载更多
     * @param data 粉丝列表
     */
    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> data) {
        // Lists for one's own page go to the publisher popup built in getAnchorFansInfo; other
        // users' lists go to the separate list popup.
        if (mUid.equals(loginInfo.getUserId())) {
            if (type == 1) {//更新
                mPublishFansPopup.updateDate(data);
            } else if (type == 2) {
                mPublishFansPopup.appDate(data);
            }
        } else {
            if (mRoomFansListPopup == null) {
                // The title is read once when the popup is created, so later changes to fansTitle
                // do not reach it.
                mRoomFansListPopup = new RoomFansListPopup(getActivity(), fansTitle, new RoomFansListPopup.setOnCliceListener() {
                    @Override
                    public void LoadMoreBeginSelected(int page) {
                        userInfor_Presenter.appFansList(mUid, page);
                    }

                    @Override
                    public void onRefreshBeginSelected() {
                        userInfor_Presenter.loadFansList(mUid);
                    }
                });
            }
            // The popup is shown before its rows are changed, for both refresh and load-more
            // results.
            if (!mRoomFansListPopup.isShowing()) {
                mRoomFansListPopup.show();
            }
            // Type 1 replaces the rows and type 2 appends a page; any other type only shows the
            // popup.
            if (type == 1) {//更新
                mRoomFansListPopup.updateDate(data);
            } else if (type == 2) {
                mRoomFansListPopup.appDate(data);
            }
        }
    }


}
