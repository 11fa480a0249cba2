/*
 * Shows the signed-in user's own profile page: a header with avatar, name, ID, level, VIP badge
 * and four counters, then rows that each open another screen. On resume it either asks MePresenter
 * for the profile and the counters when the network is up, or fills the header from locally stored
 * user or login data when it is not. Pull-to-refresh, refresh() and a saved profile edit repeat
 * the same pair of presenter calls. The presenter answers through the IMe callbacks showInfo,
 * getTopUserInfoCallBack, showGuildApproveStatus and showLoadingComplete. showInfo keeps the
 * latest UserInfo in mUserInfo, and many row handlers do nothing until that field is set. onResume
 * relies on the presenter and userId that initViews prepares.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.me.VipDesBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationStatusActivity;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileEditActivity;
import com.pridatra.show.ui.presentation.ui.main.me.sublist.SubListActivity;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VistitiongActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.MyDistributionActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruserV2.OtherUserV2Activity;
import com.pridatra.show.ui.presentation.ui.main.setting.SettingActivity;
import com.pridatra.show.ui.presentation.ui.main.vip.VipActivity;
import com.pridatra.show.ui.presentation.ui.main.vip.VipCenterActivity;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.pridatra.show.ui.presentation.ui.widget.AutoVerticalView;
import com.pridatra.show.ui.presentation.ui.widget.MyCustScrollView;
import com.pridatra.show.ui.presentation.ui.widget.guide.Guide;
import com.pridatra.show.ui.presentation.ui.widget.guide.GuideBuilder;
import com.pridatra.show.ui.presentation.ui.widget.guide.MePrivacyComponent;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.AutoVerticalScrollTextView.AutoVerticalScrollTextViewUtil;
import com.pridatra.show.ui.util.AutoVerticalScrollTextView.GradientColorTextViewForManagerName;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.L;
import com.pridatra.show.ui.util.LocaleFormats;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @desc 我的fragment
 */
public class MeFragment extends BaseFragment implements IMe {

    /**
     * Request codes that onActivityResult uses to tell the returning screens apart; the literal
     * 0x04b0 checked there has the same value as CODE_EDIT_AVATER.
     */
    private static final int CODE_EDIT_PROFILE = 0x1001;
    private static final int CODE_EDIT_AVATER = 0x04B0;//修改头像
    private static final int CODE_IDENTIFICATION = 0x1002;

    /**
     * Preference key that showGuideView2 writes, with itself as the value, when its guide overlay
     * is dismissed.
     */
    private static final String IS_FIRST_IN_ME = "is_first_in_me";

    private View mLine_info;
    private SimpleDraweeView mPhoto;
    private TextView mName;
    private TextView mId;
    private TextView mSign;
    private ImageView mDetails;
    private ImageView mVip;
    private ImageView me_vip_iamge;
    private ImageView mSex;
    private TextView mTv_RecentNews; //动态 统计
    private TextView mTv_Photo;      //相册 统计
    private TextView mTv_fans;       //粉丝 统计

    private LinearLayout mLl_recent_news;
    private LinearLayout mLl_photo;
    private LinearLayout mLl_fans;
    private TextView tvFocus;
    private LinearLayout ll_focus;


    /**
     * 钱包
     */
    private View mline_two;
    private TextView mTow_text;
    private TextView mTow_tip;
    /**
     * 开通VIP
     */
    private View mline_three;
    private TextView mThree_text;
    private TextView mThree_tip;
    //Vip
    private LinearLayout ll_openVip;
    //VipDes
    private AutoVerticalView vipDes;


    private View viewHelp;


    private TextView tvHelpText;
    private ImageView ivHelpImageView;
    /**
     * 主播认证
     */
    private View mline_four;
    private TextView mFour_text;
    private TextView mFour_tip;
    /**
     * 声音匹配
     */
    private View mline_five;
    private TextView mFive_text;
    /**
     * An image badge rather than a text tip; it stays visible until the "guide_me_voice"
     * preference is first written by a tap on the voice-matching row.
     */
    private ImageView mFive_tip;
    /**
     * 悄悄关注
     */
    private View mline_six;
    /**
     * Views of the quiet-follow row; initViews binds them from R.id.view_me_ten, so the numbered
     * field names do not follow the layout ids.
     */
    private TextView mSix_text;
    private TextView mSix_tip;

    /**
     * 我的订阅
     */
    private View mline_eight;
    private TextView mEight_text;
    private TextView mEight_tip;
    /**
     * 观看记录
     */
    private View mline_nine;
    private TextView mNine_text;
    private TextView mNine_tip;
    /**
     * 离线缓存
     */
    private View mline_ten;
    private TextView mTen_text;
    private TextView mTen_tip;
    /**
     * 设置
     */
    private View mline_eleven;
    private TextView mEleven_text;
    private TextView mEleven_tip;

    private View mline_twelve;
    private TextView mTwelve_text;
    private TextView mTwelve_tip;

    /**
     * 访问记录
     */
    private View mline_thirteen;
    private TextView mThirteen_text;
    private TextView mThirteen_tip;
    /**
     * mThirteen_image is the row icon; mThirteen_image_tip is a badge that showInfo swaps with
     * ivVisitBack according to the visit flag.
     */
    private ImageView mThirteen_image;
    private ImageView mThirteen_image_tip;

    /**
     * 背包
     */
    private View viewBackpack;
    private TextView tvBackpack;
    private ImageView ivBackpack;
    private ImageView ivVisitBack;
    /*
   *悦玩卡 查看
   * */
    private View viewVideoCard;
    /**
     * Text inside the card entry; showInfo fills it from UserInfo content only when that value is
     * non-empty.
     */
    private TextView viewVideoCardDex;

    /**
     * 悦玩公会
     */
    private View ll_guild;
    private TextView tvGuildName;
    private ImageView ivGuild;

    /**
     * 邀请奖励
     */
    private TextView txtInviteReward;
    private ImageView imgInviteReward;

    private ImageView mEight_image;
    private ImageView mNine_image;
    private ImageView mSix_image;
    private ImageView mTen_image;
    private ImageView mEleven_image;
    private ImageView mFour_image;
    private ImageView mFive_image;

    /**
     * Blocks a second guide overlay while one is on screen; onDismiss clears it again.
     */
    private boolean isShowingGuidePrivacy = false;

    private PtrFrameLayout mPtr;
    //滚动scrollView
    private MyCustScrollView scrollView;

    private AutoVerticalScrollTextViewUtil aUtil;
    /**
     * Views handed to vipDes as its flipping items; showInfo clears and refills it on each profile
     * load that carries VIP descriptions.
     */
    private List<View> vipDesList = new ArrayList<>();

    /**
     * Null until the first showInfo call; most click handlers check it so they cannot open a user
     * screen without an ID.
     */
    private UserInfo mUserInfo;

    /**
     * Read once in initViews from the stored login info and passed to every presenter load.
     */
    private String userId;

    /**
     * Certification status parsed in showInfo. It starts at 0, but the 0 branch of the click
     * handler also needs mUserInfo, so a tap before any data arrives does nothing.
     */
    private int mStatus;//认证状态
    private MePresenter mePresenter;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_me;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Offline path: prefer the UserInfo saved by an earlier showInfo, else build a minimal one
        // from the login info.
        if(!DvAppUtil.isNetworkAvailable(getActivity())){//无网络时直接显示本地资料
            // This local shadows the field of the same name; showInfo then copies it into the
            // field.
            UserInfo mUserInfo= LocalDataManager.getInstance().getUserInfo();
            if(mUserInfo!=null){
                showInfo(mUserInfo);
            }else {
                // Only the fields below are copied. showInfo then saves this object as the stored
                // UserInfo, so the next offline resume takes the first branch.
                mUserInfo=new UserInfo();
                LoginInfo loginInfo=LocalDataManager.getInstance().getLoginInfo();
                mUserInfo.setId(loginInfo.getUserId());
                mUserInfo.setNickname(loginInfo.getNickname());
                mUserInfo.setAvatar(loginInfo.getAvatar());
                mUserInfo.setCity(loginInfo.getCity());
                mUserInfo.setCurrentRoomNum(loginInfo.getCurrentRoomNum());
                mUserInfo.setSex(loginInfo.getSex());
                mUserInfo.setLevel(loginInfo.getEmceelevel());
                mUserInfo.setIs_vip(loginInfo.getIs_vip());
                showInfo(mUserInfo);
            }
        }else {
            // Two independent requests: the profile answers in showInfo and the counters in
            // getTopUserInfoCallBack, in whatever order they finish.
            mePresenter.loadUserInfo(userId);
            mePresenter.getTopUserInfo(userId);
        }

        // Restarts the VIP description flipping, which onHiddenChanged and onDestroy stop.
        startScrollTextUtils();
    }

    @Override
    protected void initViews(View v) {
        /*滚动ScrollView
        * */
        scrollView = (MyCustScrollView) $(v, R.id.scrollView);
        //下拉刷新
        mPtr = (PtrFrameLayout) v.findViewById(R.id.fragment_me_ptr);
        //用户信息栏------------------------------------------------------------------------------------
        mLine_info = $(v, R.id.view_me_info);
        // Header children are looked up inside the mLine_info container, not the whole fragment
        // view.
        mPhoto = (SimpleDraweeView) $(mLine_info, R.id.me_photo);
        mName = (TextView) $(mLine_info, R.id.me_name);
        mId = (TextView) $(mLine_info, R.id.me_id);
        mDetails = (ImageView) $(mLine_info, R.id.iv_edit);
        mVip = (ImageView) $(mLine_info, R.id.me_vip);
        me_vip_iamge = (ImageView) $(mLine_info, R.id.me_vip_iamge);
        mSex = (ImageView) $(mLine_info, R.id.me_sex);
        mTv_RecentNews = (TextView) $(mLine_info, R.id.tv_recent_news);//动态 统计
        mTv_Photo = (TextView) $(mLine_info, R.id.tv_photo);           //相册 统计
        mTv_fans = (TextView) $(mLine_info, R.id.tv_fans);             //粉丝 统计

        //点击响应区
        mLl_recent_news = (LinearLayout) $(mLine_info, R.id.ll_recent_news);
        mLl_photo = (LinearLayout) $(mLine_info, R.id.ll_photo);
        mLl_fans = (LinearLayout) $(mLine_info, R.id.ll_fans);
        tvFocus = (TextView) $(mLine_info, R.id.tv_focus);
        ll_focus = (LinearLayout) $(mLine_info, R.id.ll_focus);

        //钱包--------------------------------------------------------------------------------------------------------
        mline_two = $(v, R.id.view_me_two);
        // Every row reuses the same child ids (item_me_txt, item_tip, me_activity_image), so each
        // lookup is scoped to its row container; looking them up on the root would return the
        // first row's views.
        mTow_text = (TextView) $(mline_two, R.id.item_me_txt);
        mTow_tip = (TextView) $(mline_two, R.id.item_tip);

        //开通VIP-------------------------------------------------------------------------------------------------------
        mline_three = $(v, R.id.view_me_three);
        mThree_text = (TextView) $(mline_three, R.id.item_me_txt);
        mThree_tip = (TextView) $(mline_three, R.id.item_tip);
        //邀请奖励
        View viewInviteReward = $(v, R.id.view_me_invite_reward);
        imgInviteReward = (ImageView) $(viewInviteReward, R.id.me_activity_image);
        txtInviteReward = (TextView) $(viewInviteReward, R.id.item_me_txt);


        //主播认证------------------------------------------------------------------------------------------------------
        mline_four = $(v, R.id.view_me_four);
        mFour_text = (TextView) $(mline_four, R.id.item_me_txt);
        mFour_tip = (TextView) $(mline_four, R.id.item_tip);
        //声音匹配-----------------------------------------------------------------------------------------------------
        mline_five = $(v, R.id.view_me_five);
        mFive_text = (TextView) $(mline_five, R.id.item_me_txt);
        // The voice row's tip is the item_me_img image, not the item_tip text used by the other
        // rows.
        mFive_tip = (ImageView) $(mline_five, R.id.item_me_img);
        //我的订阅----------------------------------------------------------------------------------------------------
        mline_eight = $(v, R.id.view_me_eight);
        mEight_text = (TextView) $(mline_eight, R.id.item_me_txt);
        mEight_tip = (TextView) $(mline_eight, R.id.item_tip);
        //观看记录----------------------------------------------------------------------------------------------------
        mline_nine = $(v, R.id.view_me_nine);
        mNine_text = (TextView) $(mline_nine, R.id.item_me_txt);
        mNine_tip = (TextView) $(mline_nine, R.id.item_tip);
        //离线缓存-----------------------------------------------------------------------------------------------------
        mline_ten = $(v, R.id.view_me_offline_video);
        mTen_text = (TextView) $(mline_ten, R.id.item_me_txt);
        mTen_tip = (TextView) $(mline_ten, R.id.item_tip);
        //公会-----------------------------------------------------------------------------------------------------
        ll_guild = $(v, R.id.view_guild);
        ivGuild = (ImageView) $(ll_guild, R.id.me_activity_image);
        tvGuildName = (TextView) $(ll_guild, R.id.item_me_txt);
        //设置-----------------------------------------------------------------------------------------------------
        mline_eleven = $(v, R.id.view_me_eleven);
        mEleven_text = (TextView) $(mline_eleven, R.id.item_me_txt);
        mEleven_tip = (TextView) $(mline_eleven, R.id.item_tip);
        //我的服务-----------------------------------------------------------------------------------------------------
        mline_twelve = $(v, R.id.view_me_twelve);
        mTwelve_text = (TextView) $(mline_twelve, R.id.item_me_txt);
        mTwelve_tip = (TextView) $(mline_twelve, R.id.item_tip);
        //悄悄关注-----------------------------------------------------------------------------------------------------
        mline_six = $(v, R.id.view_me_ten);
        mSix_text = (TextView) $(mline_six, R.id.item_me_txt);
        mSix_tip = (TextView) $(mline_six, R.id.item_tip);
        //访问记录
        mline_thirteen = $(v, R.id.view_me_thirteen);
        mThirteen_text = (TextView) $(mline_thirteen, R.id.item_me_txt);
        mThirteen_tip = (TextView) $(mline_thirteen, R.id.item_tip);
        // The visit row uses both item_tip and item_me_img; the image is the badge that showInfo
        // toggles.
        mThirteen_image_tip = (ImageView) $(mline_thirteen, R.id.item_me_img);

        //整体初始化
        mEight_image = (ImageView) $(mline_eight, R.id.me_activity_image);
        mNine_image = (ImageView) $(mline_nine, R.id.me_activity_image);
        mSix_image = (ImageView) $(mline_six, R.id.me_activity_image);
        mTen_image = (ImageView) $(mline_ten, R.id.me_activity_image);
        mEleven_image = (ImageView) $(mline_eleven, R.id.me_activity_image);
        mFour_image = (ImageView) $(mline_four, R.id.me_activity_image);
        mFive_image = (ImageView) $(mline_five, R.id.me_activity_image);
        mThirteen_image = (ImageView) $(mline_thirteen, R.id.me_activity_image);
        ivVisitBack = (ImageView) $(mline_thirteen, R.id.item_visit_back);

        //背包
        viewBackpack = $(v, R.id.view_me_backpack);
        // The card entry is the ll_vip view, and its text is tv_vip.
        viewVideoCard = $(v, R.id.ll_vip);
        viewVideoCardDex = (TextView) $(viewVideoCard, R.id.tv_vip);
        tvBackpack = (TextView) $(viewBackpack, R.id.item_me_txt);
        ivBackpack = (ImageView) $(viewBackpack, R.id.me_activity_image);




        //VIp
        ll_openVip = (LinearLayout) $(v,R.id.ll_openVip);
        // vipDes sits inside ll_openVip, so hiding ll_openVip in getTopUserInfoCallBack hides the
        // flipping descriptions as well.
        vipDes = (AutoVerticalView) $(ll_openVip,R.id.tv_vip_des);

        //用户帮助
        viewHelp = $(v, R.id.view_me_help);
        tvHelpText = (TextView) $(viewHelp, R.id.item_me_txt);
        ivHelpImageView = (ImageView) $(viewHelp, R.id.me_activity_image);


        // Must follow all lookups above, since initData writes into those views and creates the
        // presenter used by every later load.
        initData();//初始化 text
        // Reads the user ID from login info; the pull-to-refresh handler set up in initData reads
        // this field only when a refresh starts, so the order is safe.
        userId = LocalDataManager.getInstance().getLoginInfo().getUserId();

        //设置
        RxView.clicks(mline_eleven)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        // throttleFirst lets through the first click in each 50 ms window and
                        // drops quick repeats; settings open only after a profile has loaded.
                        if (mUserInfo != null) {
                            MobclickAgent.onEvent(getActivity(), "item_setup");
                            startActivity(SettingActivity.createIntent(getActivity()));
                        }
                    }
                });

        //用户帮助
        RxView.clicks(viewHelp)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        // Logs an analytics event, then opens the fixed help page in the in-app
                        // web view, again only once a profile is present.
                        if (mUserInfo != null) {
                            MobclickAgent.onEvent(getActivity(), "user_help");
                            startActivity(SimpleWebViewActivity.createIntent(getActivity(), "https://app.example/About/userHelp"));
                        }
                    }
                });
        //访问记录
        RxView.clicks(mline_thirteen).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        // Unlike most header actions, no analytics event is logged here.
                        if (mUserInfo != null) {
                            startActivity(VistitiongActivity.createIntent(getActivity()));
                        }
                    }
                });

        //头像
        RxView.clicks(mLine_info)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        // The analytics event is logged even when no profile has loaded yet; only
                        // the navigation to the user's own page needs mUserInfo.
                        MobclickAgent.onEvent(getActivity(), "me_info");
                        if (null != mUserInfo) {
                            startActivity(OtherUserV2Activity.createIntent(getActivity(), mUserInfo.getId()));
                        }
                    }
                });
        //编辑资料: the profile editor answers RESULT_OK once saved, and onActivityResult reloads.
        subscribeClick(mDetails, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                startActivityForResult(ProfileEditActivity.createIntent(getActivity()), CODE_EDIT_PROFILE);
            }
        });
        //观看历史
        RxView.clicks(mline_nine)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        // History, quiet-follow, offline, services and subscription rows below
                        // need no profile and open at once.
                        ActivityJumper.JumpToHistory(getActivity());
                    }
                });
        //悄悄关注
        RxView.clicks(mline_six)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        startActivity(QiaoqiaoFollowActivity.createIntent(getActivity()));
                    }
                });

        // 离线缓存
        RxView.clicks(mline_ten)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        MobclickAgent.onEvent(getActivity(), "item_offline");
                        ActivityJumper.JumpToCache(getActivity());
                    }
                });
        //我的服务
        RxView.clicks(mline_twelve)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        ActivityJumper.JumpToMyService(getActivity());
                    }
                });
        //我的订阅
        RxView.clicks(mline_eight)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void Void) {
                        MobclickAgent.onEvent(getActivity(), "me_mysubscribe");
                        ActivityJumper.JumpToSubscribe(getActivity());
                    }
                });
        //VIP
        subscribeClick(ll_openVip, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                // The open-VIP row and every description item set up in showInfo lead to the same
                // VIP center screen.
                Intent intent = new Intent(getActivity(), VipCenterActivity.class);
                startActivity(intent);
            }
        });
        //悦玩卡
        subscribeClick(viewVideoCard, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                MobclickAgent.onEvent(getActivity(), "item_vip");
                startActivity(VipActivity.createIntent(getActivity()));
            }
        });
        //背包
        subscribeClick(viewBackpack, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                MobclickAgent.onEvent(getActivity(), "item_packer");
                startActivity(MyPackerActivity.createIntent(getActivity()));
            }
        });
        //钱包
        subscribeClick(mline_two, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                MobclickAgent.onEvent(getActivity(), "item_wallet");
                startActivity(MeWalletActivity.createIntent(getActivity()));
            }
        });
        //邀请奖励
        subscribeClick(viewInviteReward, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                // Opens the invite-reward screen with no analytics event and no profile check.
                startActivity(new Intent(getActivity(), MyDistributionActivity.class));
            }
        });
        //主播认证
        subscribeClick(mline_four, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                MobclickAgent.onEvent(getActivity(), "me__anchor_authentication");
                // Routes by certification status. For example, status 2 or 3 requests permission
                // with code 8, and mPermissionGrant then opens the application form; status 4
                // opens phone binding with the argument "2"; status 0 or 1 opens the status screen
                // with that status.
                switch (mStatus) {
                    case 0://审核中
                        if (mUserInfo != null) {
                            startActivity(IdentificationStatusActivity.createIntent(getActivity(), mUserInfo.getId(), 0));
                        }
                        break;
                    case 1://通过
                        if (mUserInfo != null) {
                            startActivity(IdentificationStatusActivity.createIntent(getActivity(), mUserInfo.getId(), 1));
                        }
                        break;
                    case 2://未通过
                        // Statuses 2 and 3 take the same path, so a rejected user reapplies
                        // through the same form as a new one.
                        PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);
                        break;
                    case 3://未认证
                        PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);
                        break;
                    case 4://未绑定
                        if (mUserInfo != null) {
                            startActivity(PhoneBindingActivity.createIntent(getActivity(), mUserInfo.getId(), "2"));
                        }
                        break;
                    default:
                        // Any status outside 0–4 only shows a maintenance toast.
                        toastShort("系统维护中，请稍后再试！");
                        break;

                }

            }
        });
        //声音匹配
        subscribeClick(mline_five, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                MobclickAgent.onEvent(getActivity(), "me_sound_matching");
                // The first tap stores a non-empty value under "guide_me_voice" and hides the
                // badge; later taps find the value and skip this block, and initData reads the
                // same key to decide the badge on the next launch.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "guide_me_voice"))) {
                    SharedPreferencesUtils.putExtra(getActivity(), "guide_me_voice", "guide_me_voice");
                    mFive_tip.setVisibility(View.GONE);
                }
                ActivityJumper.JumpToSoundMatching(getActivity());
            }
        });
        //近期动态
        subscribeClick(mLl_recent_news, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                if (mUserInfo != null) {
                    // Recent posts and albums open the same user screen with the user ID; they
                    // differ only in the numeric argument, 11 here and 10 below.
                    startActivity(OtherUserActivity.createIntent(getActivity(), mUserInfo.getId(), 11));
                }
            }
        });
        //相册
        subscribeClick(mLl_photo, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                if (mUserInfo != null) {
                    startActivity(OtherUserActivity.createIntent(getActivity(), mUserInfo.getId(), 10));
                }

            }
        });
        //粉丝
        subscribeClick(mLl_fans, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                if (mUserInfo != null) {
                    MobclickAgent.onEvent(getActivity(), "me_me_fans");
                    // Fans and followed users share SubListActivity and differ only in the list
                    // key passed.
                    startActivity(SubListActivity.createIntent(getActivity(), mUserInfo.getId(), SubListActivity.KEY_FANS));
                }
            }
        });
        //关注
        subscribeClick(ll_focus, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                if (mUserInfo != null) {
                    MobclickAgent.onEvent(getActivity(), "me_me_focus");
                    startActivity(SubListActivity.createIntent(getActivity(), mUserInfo.getId(), SubListActivity.KEY_STAR));
                }
            }
        });
        //我的公会
        subscribeClick(ll_guild, new Action1<Void>() {
            @Override
            public void call(Void Void) {
                if (mUserInfo != null) {
                    MobclickAgent.onEvent(getActivity(), "me_me_guild");
                    // Does not open a screen itself; the presenter's answer arrives in
                    // showGuildApproveStatus, which picks the destination.
                    mePresenter.getUserCreateGuildApprove(mUserInfo.getId());
                }
            }
        });
    }


    /**
     * Receives the grant for the permission request made by the certification row; only request
     * code 8 opens the form, whose result returns under CODE_IDENTIFICATION.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if (requestCode == 8) {
                startActivityForResult(IdentificationActivity.createIntent(getActivity(), mUserInfo.getId(), 0), CODE_IDENTIFICATION);
            }
        }
    };

    /**
     * 第一次进入显示引导
     */
    private void showGuideView2() {
        if (!isShowingGuidePrivacy) {
            isShowingGuidePrivacy = true;
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(mline_eleven).setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(10).setOverlayTarget(false).setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    isShowingGuidePrivacy = false;
                    // Storing the key as its own value leaves a non-empty string that marks the
                    // guide as seen; the scroll-to-end listener on scrollView is then removed.
                    SharedPreferencesUtils.putExtra(getActivity(), IS_FIRST_IN_ME, IS_FIRST_IN_ME);
                    scrollView.setOnScrollToEndListener(null);
                }
            });

            builder.addComponent(new MePrivacyComponent());
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show(getActivity());
        }
    }

    /**
     * Creates the presenter before anything else, so the refresh handler below and the loads in
     * onResume have it.
     */
    private void initData() {
        mePresenter = new MePresenter(this);
        mTow_text.setText("我的钱包");
        mThree_text.setText("开通VIP");
        txtInviteReward.setText("邀请奖励");

        mFive_text.setText("声音匹配");
        mSix_text.setText("悄悄关注");
        tvGuildName.setText("我的公会");
        mFour_text.setText("主播认证");
        mEight_text.setText("我的订阅");
        mNine_text.setText("观看历史");
        mTen_text.setText("离线视频");
        mEleven_text.setText("设置");
        mTwelve_text.setText("我的服务");
        tvHelpText.setText("用户帮助");
        mThirteen_text.setText("访问记录");
        tvBackpack.setText("我的背包");
        // Several rows reuse one another's drawables; the comments name the row each image belongs
        // to.
        ivBackpack.setBackgroundResource(R.drawable.me_activity_qiaoqiao);
        imgInviteReward.setBackgroundResource(R.drawable.me_activity_packsack);
        mEight_image.setBackgroundResource(R.drawable.me_activity_eight);//我的订阅
        mNine_image.setBackgroundResource(R.drawable.me_activity_nine);//观看记录
        mSix_image.setBackgroundResource(R.drawable.me_activity_four);//悄悄关注
        mTen_image.setBackgroundResource(R.drawable.me_activity_ten);//离线缓存
        mEleven_image.setBackgroundResource(R.drawable.me_activity_eleven);//设置
        mFour_image.setBackgroundResource(R.drawable.me_activity_six);//主播认证
        mFive_image.setBackgroundResource(R.drawable.me_activity_five);//声音匹配
        mThirteen_image.setBackgroundResource(R.drawable.me_activity_thirteen);//访问页
        ivHelpImageView.setBackgroundResource(R.drawable.icon_me_help);
        ivGuild.setBackgroundResource(R.drawable.me_activity_six);//公会图标
        //下拉
        BasePtr.setPagedPtrStyle(mPtr);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mePresenter.loadUserInfo(userId);
                mePresenter.getTopUserInfo(userId);
            }
        });
        //声音提示
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "guide_me_voice"))) {
            mFive_tip.setBackgroundResource(R.drawable.me_tab_sound);
            mFive_tip.setVisibility(View.VISIBLE);
        } else {
            mFive_tip.setVisibility(View.GONE);
        }
    }

    /**
     * 填充数据
     */
    @Override
    public void showInfo(UserInfo info) {
        // A null result is ignored, leaving the previous header and mUserInfo as they were.
        if (info == null) return;
        // Saved here so the offline branch of onResume can show it later.
        LocalDataManager.getInstance().saveUserInfo(info);
        mUserInfo = info;
        // is_visit "0" shows ivVisitBack and hides the badge; any other value, including null or
        // empty, shows the badge.
        if (!TextUtils.isEmpty(mUserInfo.getIs_visit()) && mUserInfo.getIs_visit().equals("0")){
            mThirteen_image_tip.setVisibility(View.INVISIBLE);
            ivVisitBack.setVisibility(View.VISIBLE);
        }else {
            ivVisitBack.setVisibility(View.INVISIBLE);
            mThirteen_image_tip.setVisibility(View.VISIBLE);
            mThirteen_image_tip.setBackgroundResource(R.drawable.rc_unread_count_bg);
        }

        // An empty status leaves mStatus unchanged; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException. Values outside 0–4 leave the tip text as it was, and a tap then
        // shows the maintenance toast.
        if (!TextUtils.isEmpty(mUserInfo.getStatus())){
            mStatus = Integer.parseInt(mUserInfo.getStatus());
            switch (mStatus){
                case 0:
                    mFour_tip.setText("审核中");
                    break;
                case 1:
                    mFour_tip.setText("已认证");
                    break;
                case 2:
                    mFour_tip.setText("未通过");
                    break;
                case 3:
                    mFour_tip.setText("未认证");
                    break;
                // Statuses 3 and 4 show the same label, but a tap on the row leads to different
                // screens.
                case 4:
                    mFour_tip.setText("未认证");
                    break;
            }
        }


        if (mUserInfo.getSnap() != null) {
            // The avatar comes from the snap field, not avatar, and is resized to a square of
            // getWidth on each side.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(mUserInfo.getSnap()), getWidth(getActivity()), getWidth(getActivity()), mPhoto);
        }
        if (mUserInfo.getNickname() != null) {
            mName.setText(mUserInfo.getNickname());
        }
        // is_vip "1" and "2" pick different badge drawables; any other value, null included, hides
        // the badge.
        if ("1".equals(mUserInfo.getIs_vip())) {
            me_vip_iamge.setVisibility(View.VISIBLE);
            me_vip_iamge.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(mUserInfo.getIs_vip())) {
            me_vip_iamge.setVisibility(View.VISIBLE);
            me_vip_iamge.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            me_vip_iamge.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mUserInfo.getId())) {
            mId.setText("ID号：" + mUserInfo.getId());
        }
        // The level must be an integer string; PicUtil maps it to the level icon. A non-numeric
        // value throws NumberFormatException.
        mVip.setImageResource(PicUtil.getLevelImageId(getActivity(), Integer.parseInt(mUserInfo.getLevel())));
        if (!TextUtils.isEmpty(mUserInfo.getCoinBalance())) {
            // An empty balance leaves the wallet tip showing its last value.
            mTow_tip.setText(LocaleFormats.formatMoney(getActivity(), mUserInfo.getCoinBalance()) + "盾");
        }
        //VIP 闪烁
        List<VipDesBean> vipDesBeans = mUserInfo.getPrivilege_vip_describe();
            // Flipping is stopped before the views are replaced and is restarted only by onResume
            // or onHiddenChanged. For example, three description beans yield three gradient
            // TextViews, in bean order.
            if (mUserInfo.getPrivilege_vip_describe() != null && mUserInfo.getPrivilege_vip_describe().size() > 0) {

                stopScrollTextUtils();
                if (mUserInfo.getPrivilege_vip_describe() != null && vipDesBeans.size() > 0) {

                    if (vipDesList == null) {
                        vipDesList = new ArrayList<>();
                    } else {
                        // Clearing instead of appending keeps descriptions from an earlier load
                        // from staying in the list.
                        vipDesList.clear();
                    }

                    for (int i = 0; i < vipDesBeans.size(); i++) {
                        TextView textView = getGradientTextView();
                        textView.setText(vipDesBeans.get(i).getName());
                        vipDesList.add(textView);
                    }

                    vipDes.setViews(vipDesList);

                    vipDes.setOnItemClickListener(new AutoVerticalView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            Intent intent = new Intent(getActivity(), VipCenterActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }

        if (!TextUtils.isEmpty(mUserInfo.getContent())) {
            viewVideoCardDex.setText(mUserInfo.getContent());
        }


        // Mirrors the profile into the stored login info as well.
        savaMeInfo(mUserInfo);

    }

    @NonNull
    private TextView getGradientTextView() {
        // Builds one flipping item: a single line that fills its parent, ends in an ellipsis when
        // too long, and uses size 14 with the fixed brown colour.
        TextView textView = new GradientColorTextViewForManagerName(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setLines(1);
        textView.setTextColor(getContext().getResources().getColor(R.color.color_9C8768));
        textView.setTextSize(14);
        return textView;
    }

    /**
     * 填充数据
     */
    @Override
    public void getTopUserInfoCallBack(UserInfo info) {

        // Each counter is hidden when its value is empty, instead of showing a blank number.
        if (!TextUtils.isEmpty(info.getDynamicsum())) {
            mTv_RecentNews.setText(info.getDynamicsum());
            mTv_RecentNews.setVisibility(View.VISIBLE);
        } else {
            mTv_RecentNews.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getAlbumsum())) {
            mTv_Photo.setText(info.getAlbumsum());
            mTv_Photo.setVisibility(View.VISIBLE);
        } else {
            mTv_Photo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getFanssum())) {
            mTv_fans.setText(info.getFanssum());
            mTv_fans.setVisibility(View.VISIBLE);
        } else {
            mTv_fans.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getConcernssum())) {
            tvFocus.setText(info.getConcernssum());
            tvFocus.setVisibility(View.VISIBLE);
        } else {
            tvFocus.setVisibility(View.GONE);
        }

        // The VIP entry is shown only when vip_auth is exactly "1"; any other value, or an empty
        // one, hides it.
        if (!TextUtils.isEmpty(info.getVip_auth()) && null != ll_openVip) {
            if (TextUtils.equals(info.getVip_auth(), "1")) {
                ll_openVip.setVisibility(View.VISIBLE);
            } else {
                ll_openVip.setVisibility(View.GONE);
            }
        } else {
            ll_openVip.setVisibility(View.GONE);
        }

    }

    private void stopScrollTextUtils() {
        // Null checks allow these calls before initViews has bound vipDes.
        if (null != vipDes) vipDes.stopFlipping();
    }

    private void startScrollTextUtils() {
        if (null != vipDes) vipDes.startFlipping();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a saved profile edit reloads; cancelling the editor returns another result code and
        // changes nothing.
        if (requestCode == CODE_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            if (null != mePresenter) {
                mePresenter.loadUserInfo(userId);
                mePresenter.getTopUserInfo(userId);
            } else {
                L.e(LOG_TAG, "What, presenter is already null?");
            }
        }

        // A submitted certification application answers OK: the row shows it under review.
        if (requestCode == CODE_IDENTIFICATION && resultCode == Activity.RESULT_OK) {
            updateIdentification();
        }

        // Shows the returned local image URI directly; nothing here uploads it or reloads the
        // profile.
        if (requestCode == 0x04b0 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            mPhoto.setImageURI(uri);//这里是设置上本地的图片，这里不做过多处理
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing a fragment through a transaction does not run onResume, so flipping is
        // toggled here to stop while the page is hidden.
        super.onHiddenChanged(hidden);

        if (vipDes == null) return;

        if (hidden) {
            stopScrollTextUtils();
        } else {
            startScrollTextUtils();
        }
    }

    /**
     * 保存最新的个人资料
     */
    private void savaMeInfo(UserInfo info) {
        // Copies the profile fields into the stored login info and saves it, so the offline path
        // and other screens see the latest name, avatar, level and VIP flag.
        LoginInfo localInfo = LocalDataManager.getInstance().getLoginInfo();
        localInfo.setAvatar(info.getAvatar());
        localInfo.setCurrentRoomNum(info.getCurrentRoomNum());
        localInfo.setNickname(info.getNickname());
        localInfo.setEmceelevel(info.getLevel());
        localInfo.setIs_vip(info.getIs_vip());
        // An empty balance keeps the previous total. The value must be a whole number, since
        // Long.parseLong throws NumberFormatException on input such as "12.5".
        if (!TextUtils.isEmpty(info.getCoinBalance())) {
            localInfo.setTotalBalance(Long.parseLong(info.getCoinBalance()));
        }
        LocalDataManager.getInstance().saveLoginInfo(localInfo);
    }

    /**
     * 更新数据完成
     */
    @Override
    public void showLoadingComplete() {
        // Ends the pull-to-refresh indicator after presenter loads.
        super.showLoadingComplete();
        mPtr.refreshComplete();
    }

    /**
     * Left empty: this page shows no anchor list, download info or playback data, though IMe
     * declares these callbacks.
     */
    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> result) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> response) {

    }

    @Override
    public void showplayback(PlayBackBean response) {
    }


    @Override
    public void onDestroy() {
        // Asks the presenter to drop its pending tasks, logs a leave event and stops the flipping.
        super.onDestroy();
        mePresenter.unsubscribeTasks();
        MobclickAgent.onEvent(getActivity(), "me_return");
        stopScrollTextUtils();
    }

    /**
     * 刷新界面
     */
    public void refresh() {
        // Entry point for the hosting screen; the null check covers calls made before initViews
        // has created the presenter.
        if (mePresenter != null) {
            mePresenter.loadUserInfo(userId);
            mePresenter.getTopUserInfo(userId);
        }
    }

    /**
     * 更新认证状态
     */
    public void updateIdentification() {
        // Sets the row to under review locally without reloading; the next showInfo replaces it
        // with the server's status.
        mStatus = 0;
        mFour_tip.setText("审核中");
    }

    public void scrollToBottom() {
        // Does nothing until initViews has bound the scroll view.
        if (scrollView != null) {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity entity) {
        // userStatus "1" opens the guild detail list with its ID and name, "2" opens the shared
        // guild view with its ID, and "3" opens guild creation; a null entity or any other status
        // does nothing.
        if (entity != null) {
            if ("1".equals(entity.getUserStatus())) {//进入公会列表
                ActivityJumper.jumpGuildDetailList(getActivity(), entity.getFamilyid(), entity.getFamilyname());
            } else if ("2".equals(entity.getUserStatus())) {//申请列表
                ActivityJumper.JumpToSharedGuild(getActivity(), entity.getFamilyid());
            } else if ("3".equals(entity.getUserStatus())) {//创建公会提示
                ActivityJumper.JumpToMyGuildCreate(getActivity());
            }
        }
    }

}
