/*
 * Chooses the room fragment from the intent's type, hosts it, keeps it when the activity is
 * recreated, and routes room-wide events to it by checking its class: PublishFragment for the
 * anchor and PlayerFragment for a viewer, while PlaybackFragment is skipped by most of them.
 * Leaving goes through exitLiveRoom, which does one of three things: it lets the viewer's fragment
 * ask first, shows the anchor's summary once the live has started, or finishes at once. The
 * mic-link handler is registered with SealAppContext in init and removed in onDestroy, so it only
 * hears events while the activity lives.
 */
package com.pridatra.show.ui.presentation.ui.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.room.RoomLianmai;
import com.pridatra.show.ui.data.bean.websocket.SystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemPkMsg;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.room.playback.PlaybackFragment;
import com.pridatra.show.ui.presentation.ui.room.player.PlayerFragment;
import com.pridatra.show.ui.presentation.ui.room.publish.PublishFragment;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

/**
 * Hosts one live room fragment: type 1 watches a live (PlayerFragment), 2 is the anchor's live
 * (PublishFragment), 3 plays back a past live (PlaybackFragment). The fragment handles the IM room events itself (it registers its handler with
 * SealAppContext); the events that end or change the whole room come here and are passed on to it, and the mic-link
 * events (21-25), which the fragments leave alone, are handled here.
 */
public class RoomActivity extends BaseActivity {

    /**
     * Keys shared by createIntent and init; changing a key on one side only would make init read
     * defaults.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ROOM_NUM = "roomNum";
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_ARGS = "args";

    /** Set by the anchor's fragment once the live has started. */
    public boolean isStartPlay;

    private int mType;
    /** Who opened the room; an anchor's room sums up her live with her name and room, whoever signs in later. */
    private LoginInfo mOpener;
    private Fragment mFragment;
    private RoomFinishDialog mFinishDialog;

    /**
     * The mic-link events: the anchor hears of each request and shows the linked viewer's video (TRTC) until the
     * link ends; the viewer they are about hears of them and, once linked, sees its link as on entering a linked room.
     */
    private final Handler mLinkHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Codes outside the mic-link range are left alone and false is returned; the check
            // assumes the constants from PUBLIC_FAIL to CLOSE form one unbroken range.
            if (message.what < SealAppContext.STSTEM_LIANMAI_PUBLIC_FAIL || message.what > SealAppContext.STSTEM_LIANMAI_CLOSE) {
                return false;
            }
            SystemMsg msg = (SystemMsg) message.obj;
            // Only the success code counts as linked; every other code in the range counts as not
            // linked.
            boolean linked = message.what == SealAppContext.STSTEM_LIANMAI_PUBLIC_SUCCRSS;
            if (mFragment instanceof PublishFragment) {
                if (linked) {
                    TRTCCloud.sharedInstance(RoomActivity.this).startRemoteView(msg.getUid(), (TXCloudVideoView) findViewById(R.id.textureview_pk));
                } else if (message.what != SealAppContext.STSTEM_LIANMAI_USER_APPLY) {
                    TRTCCloud.sharedInstance(RoomActivity.this).stopRemoteView(msg.getUid());
                }
                toastShort(msg.getContent());
            } else if (mFragment instanceof PlayerFragment && msg.getUid().equals(LocalDataManager.getInstance().getLoginInfo().getUserId())) {
                if (linked) {
                    RoomLianmai link = new RoomLianmai();
                    link.setConnectVideoAuth("4");
                    link.setConnectVideoUid(msg.getUid());
                    ((PlayerFragment) mFragment).getAnchorConnectVideoAuth(1, link);
                }
                toastShort(msg.getContent());
            }
            // Any code in the range is reported as handled, even one that no branch acted on (a
            // replay, or another viewer's event).
            return true;
        }
    });

    /** The room fragment's chat input, shown and hidden by the activity's parts. */
    public interface HasInputLayout {
        void showInputLayout(boolean isShow);

        ViewGroup getInputLayout();
    }

    public static Intent createIntent(Context context, int type, String roomNum, String uid, Bundle args) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ROOM_NUM, roomNum);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        // A missing type defaults to 1, a viewer; any type other than 1 or 3 opens the anchor's
        // PublishFragment.
        mType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        mOpener = LocalDataManager.getInstance().getLoginInfo();
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
        // createIntent may be given a null Bundle; the fragments always get a non-null one.
        if (args == null) {
            args = new Bundle();
        }
        mFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // After recreation the fragment manager has already restored the fragment into
        // fl_container, so a new one is made and added only on first creation; adding it again
        // would stack two fragments.
        if (mFragment == null) {
            if (mType == 3) {
                mFragment = PlaybackFragment.newInstance(args);
            } else if (mType == 1) {
                mFragment = PlayerFragment.newInstance(args);
            } else {
                mFragment = PublishFragment.newInstance(this, this, args);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mFragment).commit();
        }
        // Registered after mFragment is set, since the handler branches on the fragment's class.
        SealAppContext.addEventHandler(mLinkHandler);
    }

    @Override
    protected void onDestroy() {
        SealAppContext.removeEventHandler(mLinkHandler);
        super.onDestroy();
    }

    /**
     * kind 1: the user is out of the room (kicked, blacklisted, the live closed): message, then leave.
     * kind 2: a message only. kind 3: kicked from the chat room: the player is told, then leave.
     */
    public void KickoutLiveRoom(int kind, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            toastShort(msg);
        }
        // Trace: kind 2 with a message shows only the toast; kind 2 with an empty message does
        // nothing at all.
        if (kind == 2) {
            return;
        }
        // The anchor never takes the viewer path: exitLiveRoom(false) either shows the summary, if
        // the live started, or finishes.
        if (mFragment instanceof PublishFragment) {
            exitLiveRoom(false);
            return;
        }
        if (kind == 3 && mFragment instanceof PlayerFragment) {
            ((PlayerFragment) mFragment).updateChatRoomKicked();
        }
        if (mFragment instanceof PlayerFragment) {
            ((PlayerFragment) mFragment).onPauseVideoView();
        }
        // A replay fragment skips both calls above and just finishes.
        finishRoomActivity();
    }

    /** The account was stopped: an audience member leaves the room, the anchor ends the live. */
    public void UserExitAction(boolean isAudience) {
        if (isAudience) {
            KickoutLiveRoom(1, getString(R.string.room_live_exit));
        } else {
            exitLiveRoom(false);
        }
    }

    /**
     * Leaves the room; ask = true lets the viewer's fragment remind of the follow first. The anchor's live, once
     * started, ends with its summary.
     */
    public void exitLiveRoom(boolean ask) {
        // An anchor whose live has not started leaves at once and ignores ask; a replay also
        // finishes at once, whatever ask is.
        if (mFragment instanceof PublishFragment && isStartPlay) {
            ((PublishFragment) mFragment).prepareExit();
            showFinishDialog();
        } else if (ask && mFragment instanceof PlayerFragment) {
            ((PlayerFragment) mFragment).exitLiveRoom();
        } else {
            finishRoomActivity();
        }
    }

    public void finishRoomActivity() {
        finish();
    }

    /** The anchor's summary of the live (audience, coins); closing it leaves the room. */
    private void showFinishDialog() {
        // The dialog is built once, from mOpener rather than the current login, and reused on
        // later calls.
        if (mFinishDialog == null) {
            LoginInfo me = mOpener;
            mFinishDialog = new RoomFinishDialog(this, me.getCurrentRoomNum(), 2, me.getNickname(), me.getAvatar());
            mFinishDialog.setListener(new RoomFinishDialog.FinishDialogListener() {
                @Override
                public void onFinish() {
                    mFinishDialog.dismiss();
                    finishRoomActivity();
                }

                @Override
                public void onFinishToOther() {
                    // Both buttons close the dialog and leave the room.
                    onFinish();
                }
            });
        }
        // The dialog is not shown twice, and not over an activity that is already finishing.
        if (!mFinishDialog.isShowing() && !isFinishing()) {
            mFinishDialog.show();
        }
    }

    /** The close button of a viewer (type 1) or a replay (type 3). */
    public void userClickCloseLive() {
        exitLiveRoom(true);
    }

    /**
     * PK events: 1 an invitation, 2 the start, 3 the end, 4 invitations withdrawn. The anchor handles them all;
     * the viewer's player shows the start and the end.
     */
    public void noticePkAnchor(int type, SystemPkMsg msg) {
        // A viewer ignores invitations (1) and withdrawals (4); a replay ignores every PK event.
        if (mFragment instanceof PublishFragment) {
            ((PublishFragment) mFragment).noticePkAnchor(type, msg);
        } else if (mFragment instanceof PlayerFragment && (type == 2 || type == 3)) {
            ((PlayerFragment) mFragment).noticePkUser(type, msg);
        }
    }

    /** The coin balance after a purchase in the room. */
    public void updatePlayerCoin(String coin) {
        // A replay fragment gets no update.
        if (mFragment instanceof PlayerFragment) {
            ((PlayerFragment) mFragment).getCoinbalance(coin);
        } else if (mFragment instanceof PublishFragment) {
            ((PublishFragment) mFragment).getCoinbalance(coin);
        }
    }

    /**
     * Another screen opens over the room from the user card: only the anchor's camera (PublishFragment,
     * type 2) has to know; a viewer's video goes on.
     */
    public void upadatePublishManagerPause() {
        if (mFragment instanceof PublishFragment) {
            ((PublishFragment) mFragment).isCameraManagerPause = true;
        }
    }

    /** The anchor's cover crop comes back here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an anchor room (type 2) forwards the result, to PublishFragment's static handler
        // rather than to mFragment; super runs first in every case.
        if (mType == 2) {
            PublishFragment.onPublishActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it takes the same path as the close button, so an anchor's
        // live that has started shows its summary first.
        exitLiveRoom(true);
    }
}
