/*
 * Shows a live-room user's card and drives its four actions. onCreate reads the ids stored by
 * setUserId, so that call must come before the dialog is first shown. It wires the buttons and
 * then starts load, which fetches the user through MeFragmentManager and fills in the name,
 * avatar, follow state and service button. follow sends a follow or unfollow request depending on
 * the current state, flips that state only on a success code and then reports the change to the
 * listener. Both requests run on the schedulers from BasePresenter and store their Subscription in
 * one field, which onStop unsubscribes.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.util.ActivityJumper;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 直播间用户信息卡: a user's card in a live room, opened from a chat line or an avatar. It shows the
 * user and lets the viewer follow or unfollow them, open their home page, consult a talent, or
 * report (and, for the anchor, kick or mute) them through DealToolsDialog.
 */
public class UserInformationDialog extends Dialog {

    public interface Onlistener {
        /** The manage button: report, kick, mute. */
        void onDeal(String uid);

        /** The user's home page is opened over the room. */
        void clicStarUser();

        void unStarUser(String uid);

        void starUser(String uid);

        void onClickYoiService(String uid, String userName, String userPhoto);
    }

    private final Activity activity;
    private final MeFragmentManager meManager = new MeFragmentManager();
    private String uid;
    /**
     * Only picks the manage button's label: 2 shows 管理 and any other value shows 举报. The click
     * goes to onDeal either way.
     */
    private int roomType;
    private Onlistener listener;
    private UserInfo userInfo;
    /**
     * Starts from the server's attention flag in load and is flipped only after a follow request
     * succeeds, so the label matches the server.
     */
    private boolean following;
    /**
     * Each request overwrites this field, so onStop unsubscribes only the most recent request.
     */
    private Subscription subscription;

    private SimpleDraweeView avatar;
    private TextView tvName, tvId, tvFollow, tvService, tvDeal;

    public UserInformationDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setUserId(String roomUid, String uid, int roomType) {
        this.uid = uid;
        this.roomType = roomType;
    }

    public void setKickListener(Onlistener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_user_info);
        setCanceledOnTouchOutside(true);
        avatar = (SimpleDraweeView) findViewById(R.id.user_info_avatar);
        tvName = (TextView) findViewById(R.id.user_info_name);
        tvId = (TextView) findViewById(R.id.user_info_id);
        tvFollow = (TextView) findViewById(R.id.user_info_follow);
        tvService = (TextView) findViewById(R.id.user_info_service);
        tvDeal = (TextView) findViewById(R.id.user_info_deal);
        tvId.setText("ID:" + uid);
        // Hidden until load finds Is_Aman equal to "1"; a failed or unfinished load keeps it
        // hidden.
        tvService.setVisibility(View.GONE);
        // Nobody follows or reports himself.
        boolean me = uid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId());
        tvFollow.setVisibility(me ? View.GONE : View.VISIBLE);
        tvDeal.setVisibility(me ? View.GONE : View.VISIBLE);
        tvDeal.setText(roomType == 2 ? "管理" : "举报");
        tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card closes first, so it is not left behind whatever the listener opens
                // next.
                dismiss();
                listener.onDeal(uid);
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // userInfo is non-null here, because the button only becomes visible in load's
                // success branch, after userInfo is assigned.
                listener.onClickYoiService(uid, userInfo.getNickname(), userInfo.getAvatar());
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.clicStarUser();
                // The listener is told before the home page of uid is opened over the room.
                ActivityJumper.JumpToOtherUser(activity, uid);
            }
        });
        load();
    }

    private void load() {
        subscription = meManager.getUserInfo(uid)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new Action1<BaseResponse<UserInfo>>() {
                    @Override
                    public void call(BaseResponse<UserInfo> response) {
                        // A non-zero code or missing data shows the server's message and leaves
                        // the card showing only the ID; showFollow never runs in that case.
                        if (response.getCode() != 0 || response.getData() == null) {
                            toast(response.getMsg());
                            return;
                        }
                        userInfo = response.getData();
                        tvName.setText(userInfo.getNickname());
                        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                            avatar.setImageURI(SourceFactory.wrapPathToUri(userInfo.getAvatar()));
                        }
                        following = userInfo.getIsAttention() == UserInfo.IS_ATTENTION;
                        showFollow();
                        // Only the exact string "1" shows the service button; null or any other
                        // value hides it.
                        tvService.setVisibility("1".equals(userInfo.getIs_Aman()) ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        toast("网络异常，请检查你的网络");
                    }
                });
    }

    private void showFollow() {
        tvFollow.setText(following ? "已关注" : "关注");
        tvFollow.setBackgroundColor(following ? 0xFF9E9E9E : 0xFFE91E63);
    }

    private void follow() {
        // The state at the moment of the click is captured, so the callback knows which request it
        // is answering and sets the opposite state.
        final boolean unfollow = following;
        // uid must be numeric text, or Integer.valueOf throws NumberFormatException before any
        // request is sent.
        Observable<BaseResponse<String>> call = unfollow ? meManager.unStarUsr(Integer.valueOf(uid)) : meManager.starUsr(Integer.valueOf(uid));
        subscription = call.compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new Action1<BaseResponse<String>>() {
                    @Override
                    public void call(BaseResponse<String> response) {
                        if (response.getCode() != 0) {
                            toast(response.getMsg());
                            return;
                        }
                        // A failure returns above without touching following, so the button keeps
                        // showing the server's last known state.
                        following = !unfollow;
                        showFollow();
                        // The listener hears of the change after the button shows it: unStarUser
                        // after an unfollow, starUser after a follow.
                        if (unfollow) {
                            listener.unStarUser(uid);
                        } else {
                            listener.starUser(uid);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        toast("网络异常，请检查你的网络");
                    }
                });
    }

    private void toast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        // Stops a pending response from updating the views or showing toasts once the dialog has
        // stopped.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onStop();
    }
}
