/*
 * Runs the screen where a host sets up a live room: it binds its child views, restores the
 * preferred room type and subscribes click handlers that change local state (room type, mix type,
 * city toggle, share channel, fan-group status) or hand off to the host's Callback. After the
 * first layout a Handler message builds a share tip popup shown above a preselected share button.
 * Start asks the Callback for a push address until onPushStreamReady stores one, then requests
 * permission and either shares and reports the title or enters the room. setCreateRoomCallback and
 * CreateRoomInit must run before any click, as handlers use mCallabck and mActivity.
 */
package com.pridatra.show.ui.presentation.ui.room.create;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.SharedPreferencesUtils;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 开始直播View
 */
public class CreateRoomView extends RelativeLayout {

    /**
     * Kept from the constructor for strings, inflation and dialogs; the activity-specific work
     * (analytics, finish, permissions) uses mActivity instead.
     */
    private Context mContext;
    /**
     * Read once in onFinishInflate from LocalDataManager; supplies the fallback avatar and the
     * current room number used in the share link.
     */
    private LoginInfo loginInfo;
    public static final int REQUSET = 10;
    public static final int RESULT_OK = 20;
    @Bind(R.id.smv_host_photo) SimpleDraweeView mUserPhoto;
    public boolean isEnterLive;
    @Bind(R.id.room_create_btn_close) ImageView imgbtnClose;
    @Bind(R.id.room_create_btn_start_live) Button btnStartLive;
    @Bind(R.id.room_edt_title) EditText edtLiveTitle;
    @Bind(R.id.room_create_imgbtn_share_wechat_circle) ImageButton imgbtnWechatCircle;
    @Bind(R.id.room_create_imgbtn_share_qq) ImageButton imgbtnQQ;
    @Bind(R.id.room_create_imgbtn_share_qzone) ImageButton imgbtnQzone;
    @Bind(R.id.room_create_imgbtn_share_wechat) ImageButton imgbtnWeChat;
    @Bind(R.id.room_create_imgbtn_share_sina_weibo) ImageButton imgbtnWeibo;
    @Bind(R.id.view_linear_city_on)    LinearLayout linear_city_on;
    @Bind(R.id.uodata_city)    TextView updataCaty;
    @Bind(R.id.view_linear_city_off)    LinearLayout linear_city_off;
    @Bind(R.id.sm_host_photo)    RelativeLayout updataPhoto;
    @Bind(R.id.tv_video_live)    TextView tv_video_live;
    @Bind(R.id.tv_friend_live)    TextView tv_friend_live;
    @Bind(R.id.view_video_live)    View view_video_live;
    @Bind(R.id.view_friend_live)    View view_friend_live;
    @Bind(R.id.image_camera)    ImageView image_camera;
    @Bind(R.id.ll_friend_type)    LinearLayout ll_friend_type;
    @Bind(R.id.image_create_xq)    ImageView image_create_xq;
    @Bind(R.id.image_create_jy)    ImageView image_create_jy;
    @Bind(R.id.image_create_meiyan)    ImageView image_create_meiyan;
    @Bind(R.id.tv_zongze)    TextView tv_zongze;
    /**
     * 是否开启 粉丝团
     */
    @Bind(R.id.ll_open_close_fans) ImageView ll_open_close_fans;
    /**
     * Built on the first close request and then reused, so its confirm callback is attached only
     * once; the opening dialog is instead created fresh on each tap.
     */
    private ClearChatDialog fansCloseDialog;
    /**
     * Share buttons in index order imgbtnQQ 0, imgbtnQzone 1, imgbtnWeChat 2, imgbtnWechatCircle
     * 3, imgbtnWeibo 4; mInitShareIndex indexes into this list.
     */
    private List<ImageButton> listInitShare;
    private PopupWindow popupWindowInitShare;
    private TextView tvInitShareTips;
    private Platform mPlatform;
    /**
     * Selected share index, -1 for none; checkAndStartPublish turns 0 to 4 into a share on that
     * platform and -1 into entering the room directly.
     */
    private int mInitShareIndex = -1;
    /**
     * Replaced from preferences in onFinishInflate; after permission is granted, type 1 goes to
     * checkAndStartPublish and any other value to isMixLive.
     */
    public int liveType = 1; //直播类型 1视频直播 2网络直播
    /**
     * 3 or 4, chosen by image_create_xq and image_create_jy; passed as text to sharing and as an
     * int to enterLiveRoomClick.
     */
    public int mixType = 3;
    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String roomname;
    private String shareAvatar;
    /**
     * Null until onPushStreamReady stores one; the start button and checkAndStartPublish make no
     * move toward publishing while it is empty.
     */
    private String mPushAddress;
    public Callback mCallabck;
    private Activity mActivity;
    /**
     * Holds "1" or "0", set by getRoomPic when fans_enabled is "1" and by the fan dialogs' confirm
     * callbacks.
     */
    private String fansStatus;//是否启用粉丝团
    /**
     * Starts false and is flipped by every isShowCity call; the start button logs location_off
     * when it is true and location_on otherwise.
     */
    public boolean isShowCity;
    /**
     * Request code 0 is the only code this class passes to requestPermission, so only that case is
     * handled.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 0:
                    if (liveType == 1) {
                        checkAndStartPublish();
                    }else
                        mCallabck.isMixLive();
                    break;
            }
        }
    };

    public CreateRoomView(Context context) {
        this(context, null);
    }

    public CreateRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; bound fields stay null until onFinishInflate runs.
     */
    public CreateRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }
    public void setCreateRoomCallback(Callback callback){
        mCallabck = callback;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come first, because everything after it dereferences the bound fields.
        ButterKnife.bind(this);


        // The order of addAll fixes each button's index, which must match the index passed to
        // subscribeInitShare below.
        listInitShare = new ArrayList<ImageButton>(5) ;
        Collections.addAll(listInitShare, imgbtnQQ, imgbtnQzone, imgbtnWeChat, imgbtnWechatCircle, imgbtnWeibo);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        // Only values 1 and 2 change visibility; any other stored value leaves the layout's
        // defaults while liveType keeps that value.
        liveType = PrefsHelper.getPreferredRoomType();

        if (liveType == 1){
            ll_friend_type.setVisibility(GONE);
            view_video_live.setVisibility(VISIBLE);
            view_friend_live.setVisibility(GONE);
        }else if (liveType == 2){
            ll_friend_type.setVisibility(VISIBLE);
            view_video_live.setVisibility(GONE);
            view_friend_live.setVisibility(VISIBLE);
        }

        // Waits for the first layout so the share buttons have screen positions when the popup is
        // placed. The listener removes itself so this fires once, using the older removal method
        // before API 16.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The popup is built from a Handler message 10 ms later rather than here;
                // enterLiveRoom clears pending messages so a late one cannot show it.
                showPopWindowHandler.sendEmptyMessageDelayed(0,10);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        subscribeInitShare(imgbtnQQ, 0, new QQ(), mContext.getString(R.string.share_channel_qq));
        subscribeInitShare(imgbtnQzone, 1, new QZone(), mContext.getString(R.string.share_channel_qzone));
        subscribeInitShare(imgbtnWeChat, 2, new Wechat(), mContext.getString(R.string.share_channel_wechat));
        subscribeInitShare(imgbtnWechatCircle, 3, new WechatMoments(), mContext.getString(R.string.share_channel_wechat_friend_circle));
        subscribeInitShare(imgbtnWeibo, 4, new SinaWeibo(), mContext.getString(R.string.share_channel_sina_weibo));
        RxView.clicks(updataPhoto).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity,"createroomview_modify_cover");
                hideInputKeyBoard();
                mCallabck.onPhotoClick();
            }
        });
        RxView.clicks(image_create_meiyan).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mCallabck.onMeiyanClick();
            }
        });
        RxView.clicks(linear_city_on).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both city rows pass the current flag to isShowCity, so each tap swaps which row
                // is visible; e.g. from false, a tap on linear_city_on leaves linear_city_off
                // showing and the flag true.
                isShowCity(isShowCity);


            }
        });
        RxView.clicks(linear_city_off).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                isShowCity(isShowCity);
            }
        });
        RxView.clicks(imgbtnClose).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity,"createroomview_finish");
                // Dismisses the share popup before finishing mActivity, so the popup is not left
                // showing on a finishing activity.
                hindPopupWindow();
                mActivity.finish();
            }
        });

        //视频直播
        RxView.clicks(tv_video_live).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity,"createroomview_video_live");
                // Only local state and visibility change; the choice is not written back to
                // preferences here.
                liveType = 1;
                ll_friend_type.setVisibility(GONE);
                view_video_live.setVisibility(VISIBLE);
                view_friend_live.setVisibility(GONE);
            }
        });
        //网络直播
        RxView.clicks(tv_friend_live).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity,"createroomview_friend_live");
                liveType = 2;
                ll_friend_type.setVisibility(VISIBLE);
                view_video_live.setVisibility(GONE);
                view_friend_live.setVisibility(VISIBLE);
            }
        });
        //前后摄像头切换
        RxView.clicks(image_camera).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity,"createroomview_camera");
                mCallabck.callCameraClick();

            }
        });
        //混播房间相亲类型
        RxView.clicks(image_create_xq).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both backgrounds are swapped so exactly one of the two mix buttons appears
                // selected.
                mixType = 3;
                image_create_xq.setBackgroundResource(R.drawable.icon_mix_create_xq_sel);
                image_create_jy.setBackgroundResource(R.drawable.icon_mix_create_jy_nul);
            }
        });
        //混播房间景仰类型
        RxView.clicks(image_create_jy).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mixType = 4;
                image_create_xq.setBackgroundResource(R.drawable.icon_mix_create_xq_nul);
                image_create_jy.setBackgroundResource(R.drawable.icon_mix_create_jy_sel);

            }
        });
        // throttleFirst passes the first tap and drops others within 50 ms, so a quick double tap
        // does not run this twice.
        RxView.clicks(btnStartLive).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isShowCity){
                    MobclickAgent.onEvent(mActivity,"createroomview_location_off");
                }else {
                    MobclickAgent.onEvent(mActivity,"createroomview_location_on");
                }
                // onPushStreamReady only stores the address, so publishing waits for a later press
                // or a direct call to checkAndStartPublish.
                if (TextUtils.isEmpty(mPushAddress)) {
                    mCallabck.getPushAddressClick();
                } else {
                    // Request code 0 is the case mPermissionGrant switches on.
                    PermissionUtils.requestPermission(mActivity, 0, mPermissionGrant);
                }
            }
        });
        //直播宗旨
        RxView.clicks(tv_zongze).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ActivityJumper.JumpToWebView(mActivity, "about/liverule");
            }
        });
        //开启/关闭 粉丝团
        RxView.clicks(ll_open_close_fans).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A "1" status means the group is on, so the warning dialog confirms closing;
                // otherwise the info dialog confirms opening. State, Callback and icon change only
                // in the dialog's onClick. The icon shows the next action: status "1" gets the
                // close icon, "0" the open icon.
                if (fansStatus.equals("1")) {
                    if (fansCloseDialog == null) {
                        fansCloseDialog = new ClearChatDialog(mContext, "关闭后，您的粉丝团数据将被清零，无法恢复，请谨慎操作！",20);
                        fansCloseDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                // 关闭粉丝团
                                fansStatus = "0";
                                mCallabck.isOpenCloseFans(fansStatus);
                                ll_open_close_fans.setBackgroundResource(R.drawable.ic_create_room_fans_open);
                            }
                        });
                    }
                    fansCloseDialog.show();
                } else {
                    ClearChatDialog dialog1 = new ClearChatDialog(mContext, "粉丝团开启后，用户可以申请加入您的粉丝团为您助力了！",1);
                    dialog1.setiCallBack(new ClearChatDialog.ICallBack() {
                        @Override
                        public void onClick() {
                            //开启粉丝团
                            fansStatus = "1";
                            mCallabck.isOpenCloseFans(fansStatus);
                            ll_open_close_fans.setBackgroundResource(R.drawable.ic_create_room_fans_close);
                        }
                    });
                    dialog1.show();
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public  void hideInputKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtLiveTitle.getWindowToken(), 0);
        edtLiveTitle.clearFocus();
    }

    /**
     * Stores the activity that handlers use for analytics, finish and permission requests, and
     * logs the screen-open event.
     */
    public void CreateRoomInit(Activity activity) {
        mActivity = activity;
        MobclickAgent.onEvent(mActivity,"createroomview");
    }
    /**
     * Created with the no-argument Handler, so it runs on the thread that builds this view. Only
     * message 0 is handled, and it builds and shows the share popup through crrangement.
     */
    private Handler showPopWindowHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    crrangement();
                    break;
            }
        }
    };
    /**
     * Shows the given path as the cover and keeps it as the share image, so a later crrangement
     * does not fall back to the login avatar.
     */
    public void updateView(String bitmap) {
        mUserPhoto.setImageURI(SourceFactory.wrapPathToUri(bitmap));
        shareAvatar = bitmap;
    }

    /**
     * Only stores the address; it does not start publishing.
     */
    public void onPushStreamReady(String pushAddress) {
        mPushAddress = pushAddress;
    }
    /**
     * An empty url shows the login avatar but still stores the empty url, so crrangement later
     * fills the share image from that avatar. The fan button appears only when fans_enabled is
     * "1", and fansState then sets both its icon and fansStatus.
     */
    public void getRoomPic(String url,String fans_enabled,String fansState) {
        shareAvatar = url;
        if (!TextUtils.isEmpty(url)) {
            mUserPhoto.setImageURI(SourceFactory.wrapPathToUri(url));
        } else {
            mUserPhoto.setImageURI(SourceFactory.wrapPathToUri(loginInfo.getAvatar()));
        }
        //判断是否显示粉丝团
        if (fans_enabled.equals("1")) {
            ll_open_close_fans.setVisibility(VISIBLE);
            //判断是否开启粉丝团
            if (fansState.equals("1")) {
                ll_open_close_fans.setBackgroundResource(R.drawable.ic_create_room_fans_close);
                fansStatus = "1";
            } else {
                ll_open_close_fans.setBackgroundResource(R.drawable.ic_create_room_fans_open);
                fansStatus = "0";
            }
        } else {
            ll_open_close_fans.setVisibility(GONE);
        }

    }


    /**
     * Builds shareUrl from a string resource with the current room number, falls back to the login
     * avatar for the share image, then creates and shows the popup.
     */
    private void crrangement() {
        shareUrl = mContext.getString(R.string.share_room_url, "https://live.example/", loginInfo.getCurrentRoomNum());
        //获取头像
        if (TextUtils.isEmpty(shareAvatar))
           shareAvatar = SourceFactory.wrapUcloudPath(loginInfo.getAvatar());

        initPopupWindow();
    }

    /**
     * Does nothing without a push address. The title is wrapped in 【】 only when it is non-blank
     * after trimming, and the untrimmed text goes inside, e.g. " Hi" gives 【 Hi】.
     */
    public void checkAndStartPublish() {
        if (!TextUtils.isEmpty(mPushAddress)) {
            roomname = "";
            if (!TextUtils.isEmpty(edtLiveTitle.getText().toString().trim())) {
                roomname = "【" + edtLiveTitle.getText().toString() + "】";
            } else {
                roomname = "";
            }
            shareTitle = "我正在熊悦直播" + roomname + ",风里雨里直播间等你！";
            shareText = "男神直播，颜艺俱佳，速来围观哦~";
            // Indices 0 to 4 log the open-share event; -1, the only other value subscribeInitShare
            // sets, logs cancel.
            if (mInitShareIndex == 3 || mInitShareIndex == 0 || mInitShareIndex == 1 || mInitShareIndex == 2 || mInitShareIndex ==4) {
                MobclickAgent.onEvent(mActivity,"createroomview_open_share");
            }else {
                MobclickAgent.onEvent(mActivity,"createroomview_cancel_share");
            }
            // Each share index reports the title first, then shares through its platform; indices
            // 3 and 4 use shareTitle as the text too, and the others use shareText. With no
            // channel, the Callback enters the room with the title, liveType and mixType.
            if (mInitShareIndex == 3) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, WechatMoments.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 5, liveType + "", mixType + "");
            } else if (mInitShareIndex == 0) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, QQ.NAME,  3, shareTitle, shareText, shareAvatar, shareUrl, 5, liveType + "", mixType + "");
            } else if (mInitShareIndex == 1) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, QZone.NAME, 3, shareTitle, shareText, shareAvatar, shareUrl, 5, liveType + "", mixType + "");
            } else if (mInitShareIndex == 2) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, Wechat.NAME, 3, shareTitle, shareText, shareAvatar, shareUrl, 5, liveType + "", mixType + "");
            } else if (mInitShareIndex == 4) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, SinaWeibo.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 5, liveType + "", mixType + "");
            } else {
                mCallabck.enterLiveRoomClick(edtLiveTitle.getText().toString(),liveType,mixType);
            }
        }
    }

    /**
     * Marks entry, dismisses the popup and removes queued Handler messages, so a pending delayed
     * message cannot rebuild the popup afterwards.
     */
    public void enterLiveRoom() {
        isEnterLive = true;
        hindPopupWindow();
        showPopWindowHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Actions the host performs for this view; isOpenCloseFans receives "1" or "0", and
     * enterLiveRoomClick is the path taken when no share channel is selected.
     */
    public interface Callback {
        public void onPhotoClick();
        public void onMeiyanClick();

        public void isMixLive();
        public void getPushAddressClick();
        public void callBackTitle(String title);
        public void enterLiveRoomClick(String title,int liveType,int mixType);
        public void callCameraClick();
        public void isOpenCloseFans(String mark);
    }


    /**
     * Tapping the selected button deselects it and leaves the popup hidden. Tapping another moves
     * the selection, rewrites the tip with shareChannel and shows the popup over it. E.g. with 3
     * selected, tapping index 0 unselects button 3, sets the index to 0 and moves the popup above
     * imgbtnQQ.
     */
    private void subscribeInitShare(View button, final int index, final Platform platform, final String shareChannel) {
        RxView.clicks(button).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The popup is hidden first in every case, so it reappears only in the else branch
                // below.
                hindPopupWindow();
                boolean deselect = false;
                if (mInitShareIndex != -1) {
                    listInitShare.get(mInitShareIndex).setSelected(false);

                    deselect = mInitShareIndex == index;
                }
                if (deselect) {
                    mInitShareIndex = -1;
                } else {
                    mInitShareIndex = index;
                    mPlatform = platform;
                    listInitShare.get(mInitShareIndex).setSelected(true);
                    tvInitShareTips.setText(mContext.getString(R.string.room_live_create_share_tips, shareChannel));
                    showPopupWindowAboveButton(popupWindowInitShare, listInitShare.get(mInitShareIndex));
                }
            }
        });
    }

    /**
     * Each call inflates a new popup and preselects index 3 with its tip text, so a share channel
     * is chosen by default and publishing shares unless the user deselects it.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_room_create_share, null);
        tvInitShareTips = (TextView) contentView.findViewById(R.id.room_create_tv_share_tip);
        popupWindowInitShare = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowInitShare.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

            //设置默认绑定朋友圈
            mInitShareIndex = 3;
            mPlatform = new Wechat();
            listInitShare.get(mInitShareIndex).setSelected(true);
            tvInitShareTips.setText(mContext.getString(R.string.room_live_create_share_tips,
                    mContext.getString(R.string.share_channel_wechat_friend_circle)));

        showPopupWindowAboveButton(popupWindowInitShare, listInitShare.get(mInitShareIndex));
    }

    /**
     * Measures the content unconstrained, then centres it on the reference and puts its bottom at
     * the reference's top. E.g. button at x 100, width 80, top 900, and content 200 by 60: popup
     * at x 100 + 40 - 100 = 40, y 900 - 60 = 840.
     */
    protected final void showPopupWindowAboveButton(@NonNull PopupWindow popupWindow, @NonNull View referenceView) {
        View contentView = popupWindow.getContentView();
        contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        referenceView.getLocationOnScreen(location);
        popupWindow.showAtLocation(referenceView, Gravity.NO_GRAVITY, location[0] + referenceView.getWidth() / 2 - contentWidth / 2, location[1] - contentHeight);
    }
    /**
     * 修改地理位置
     * @param lication 地理位置
     */
    public void updateLication(String lication) {
        // Only sets the text; which row is visible is handled by isShowCity.
        updataCaty.setText(lication);
    }


    /**
     * 是否显示地理位置
     * @param isShowCity
     */
    public void isShowCity(boolean isShowCity) {
        // The argument is read as the current state and inverted: false shows linear_city_off and
        // stores true, and true shows linear_city_on and stores false.
        if (!isShowCity){
            linear_city_on.setVisibility(GONE);
            linear_city_off.setVisibility(VISIBLE);
            this.isShowCity = true;
        } else {
            linear_city_on.setVisibility(VISIBLE);
            linear_city_off.setVisibility(GONE);
            this.isShowCity = false;
        }

    }
    /**
     * Does nothing when the popup has not been built yet or is not showing.
     */
    public void hindPopupWindow(){
        if (popupWindowInitShare != null && popupWindowInitShare.isShowing())
            popupWindowInitShare.dismiss();
    }

    /**
     * Shows the popup again over the selected button; nothing happens with no selection or before
     * initPopupWindow has built it.
     */
    public void showPopupWindow(){

        if (mInitShareIndex != -1){
            if (popupWindowInitShare != null)
            showPopupWindowAboveButton(popupWindowInitShare, listInitShare.get(mInitShareIndex));
        }

    }

    /**
     *  粉丝团的引导界面
     */
    public void createGuideView() {
        // Shows the fan guide only while this preference key is empty; the first touch on the
        // image hides it and stores a non-empty value, so later calls skip it. Returning true
        // consumes the touch.
        String isShow = SharedPreferencesUtils.getString(mContext, "guide_room_create_fans");
        if (TextUtils.isEmpty(isShow)) {
            final View guideView = findViewById(R.id.rl_guide_page);
            ImageView imageView = (ImageView) guideView.findViewById(R.id.iv_guide_matching);
            guideView.setVisibility(VISIBLE);
            imageView.setBackgroundResource(R.drawable.guide_create_room_fans);
            imageView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    guideView.setVisibility(GONE);
                    SharedPreferencesUtils.putExtra(mContext, "guide_room_create_fans", "guide_room_create_fans");
                    return true;
                }
            });
        }
    }


}
