/*
 * Builds the room screen from its launch intent and then passes room events on to whichever
 * fragment it created. init reads the type extra, remembers the signed-in user, and adds a
 * PublishMixFragment (type 2) or a PlayerMixFragment to fl_container only when none is there yet.
 * Every event method checks the fragment's class with instanceof and calls the matching method, so
 * an event that does not fit the current fragment is dropped. All ways out end in
 * finishRoomActivity, and the anchor's way out always passes through the one summary dialog first.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomFinishDialog;

/**
 * Hosts a multi-guest room: type 1 watches it (PlayerMixFragment), type 2 is the anchor's live
 * (PublishMixFragment). The fragment handles the IM room events itself; the events that end the room or move a
 * guest on and off the mic come here and are passed on to it.
 */
public class MixRoomActivity extends BaseActivity {

    /**
     * Extra keys written by the two createIntent overloads and read back in init; a renamed key
     * must change in both places.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ROOM_NUM = "roomNum";
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_ARGS = "args";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_ROOM_TAG = "roomTag";
    private static final String EXTRA_CAMERA = "camera";
    private static final String EXTRA_STREAM = "stream";

    /**
     * Read from EXTRA_TYPE with default 1, so any value other than 2 takes the viewer path in
     * init, KickoutLiveRoom and onBackPressed.
     */
    private int mType;
    /** Who opened the room; an anchor's room sums up her live with her name and room, whoever signs in later. */
    private LoginInfo mOpener;
    /**
     * Set in init either from the container or from a new instance; while it is null every
     * instanceof check fails, so the exit methods fall through to finishing.
     */
    private Fragment mFragment;
    /**
     * Created on the first showRoomEndInfoDialog call and kept, so repeated end events reuse one
     * dialog.
     */
    private RoomFinishDialog mFinishDialog;

    /** The room fragment's chat input, shown and hidden by the activity's parts. */
    public interface HasInputLayout {
        void showInputLayout(boolean isShow);

        ViewGroup getInputLayout();
    }

    /** Watches the multi-guest room roomNum of the anchor uid. */
    public static Intent createIntent(Context context, int type, String roomNum, String uid, Bundle args) {
        Intent intent = new Intent(context, MixRoomActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ROOM_NUM, roomNum);
        intent.putExtra(EXTRA_UID, uid);
        // args may be null here; init then gives the fragment an empty Bundle instead.
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    /** Goes live in a multi-guest room; roomTag is the room's kind (3 or 4), camera true for the front camera. */
    public static Intent createIntent(Context context, int type, String title, String position, int roomTag, boolean camera, String streamId) {
        Intent intent = new Intent(context, MixRoomActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_ROOM_TAG, roomTag);
        intent.putExtra(EXTRA_CAMERA, camera);
        intent.putExtra(EXTRA_STREAM, streamId);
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
        Intent intent = getIntent();
        // A missing type extra gives 1, the viewer path.
        mType = intent.getIntExtra(EXTRA_TYPE, 1);
        // Read once here; showRoomEndInfoDialog uses it without a null check, so init must run
        // first and getLoginInfo must return a value.
        mOpener = LocalDataManager.getInstance().getLoginInfo();
        // After the activity is recreated, the FragmentManager has already restored the old
        // fragment, so looking it up first avoids adding a second one on top.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (mFragment == null) {
            if (mType == 2) {
                // Missing extras default to room tag 3 and the front camera (true).
                mFragment = PublishMixFragment.newInstance(2, intent.getStringExtra(EXTRA_STREAM), intent.getIntExtra(EXTRA_ROOM_TAG, 3),
                        intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_POSITION), intent.getBooleanExtra(EXTRA_CAMERA, true));
            } else {
                Bundle args = intent.getBundleExtra(EXTRA_ARGS);
                mFragment = PlayerMixFragment.newInstance(intent.getStringExtra(EXTRA_ROOM_NUM), intent.getStringExtra(EXTRA_UID),
                        args == null ? new Bundle() : args);
            }
            // commit runs later, but mFragment is set at once, so the forwarding methods can reach
            // it even before it is attached.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mFragment).commit();
        }
    }

    /**
     * kind 1: the user is out of the room (kicked, blacklisted, the live closed): message, then leave.
     * kind 2: a message only. kind 3: kicked from the chat room: leave.
     */
    public void KickoutLiveRoom(int kind, String msg) {
        // The toast shows for every kind, including kind 2, which stops right after.
        if (!TextUtils.isEmpty(msg)) {
            toastShort(msg);
        }
        if (kind == 2) {
            return;
        }
        // Example: a viewer with kind 3 and an empty msg gets no toast and the activity finishes.
        // The anchor goes through exitLiveRoom(false), so the fragment prepares its exit and the
        // summary shows.
        if (mType == 2) {
            exitLiveRoom(false);
        } else {
            finishRoomActivity();
        }
    }

    /** The account was stopped: an audience member leaves the room, the anchor ends the live. */
    public void UserExitAction(boolean isAudience) {
        if (isAudience) {
            // Reuses kind 1, so the viewer sees the exit message and then leaves.
            KickoutLiveRoom(1, getString(R.string.room_live_exit));
        } else {
            exitLiveRoom(false);
        }
    }

    /**
     * Leaves the room. The anchor's live ends with its summary; a viewer asked (ask) is reminded of the follow
     * first by the fragment.
     */
    public void exitLiveRoom(boolean ask) {
        // The anchor path ignores ask. prepareExit runs before the dialog, so the fragment winds
        // down before the summary appears.
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).prepareExit();
            showRoomEndInfoDialog();
        } else if (ask && mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).exitLiveRoom();
        } else {
            // Reached by a viewer with ask false, or when the fragment is neither kind; the
            // activity closes at once.
            finishRoomActivity();
        }
    }

    /** A viewer's close button: a guest on the mic is asked first to go down. */
    public void exitLiveRoomMix() {
        // The player fragment decides whether to ask first and leaves closing to it; any other
        // fragment closes the activity directly.
        if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).exitIsMix();
        } else {
            finishRoomActivity();
        }
    }

    /**
     * Every way out of the room, the summary dialog included, ends here.
     */
    public void finishRoomActivity() {
        finish();
    }

    /** The viewer is in the IM room: the mic settings are fetched. */
    public void joinChatRoomSuccess() {
        if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).joinChatRoomSuccess();
        }
    }

    /** The anchor's waiting list: 1 join, 2 a user applies, 3 withdraws, 4 refuses, 5 leaves the room. */
    public void updatePublishInfo(int position, SystemWelcome systemWelcome) {
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).updatePublishInfo(position, systemWelcome);
        }
    }

    /** A viewer's events: 1 the anchor invites a user on the mic. */
    public void updatePlayerInfo(int position, SystemWelcome systemWelcome) {
        // Only event 1 is passed on; other positions, and any event while the anchor fragment is
        // shown, are dropped.
        if (position == 1 && mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).inviteMix(systemWelcome);
        }
    }

    /** A guest went on the mic. */
    public void mikeMix(SystemWelcome systemWelcome) {
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).mikeMix(systemWelcome);
        } else if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).mikeMix(systemWelcome);
        }
    }

    /** A guest went off the mic (by itself or taken down by the anchor). */
    public void mikeDown(SystemWelcome systemWelcome) {
        // The same event takes different names on each side: mikeDown for the anchor, mikeKick for
        // the viewer.
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).mikeDown(systemWelcome);
        } else if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).mikeKick(systemWelcome);
        }
    }

    /** The coin balance after a purchase in the room. */
    public void updatePlayerCoin(String coin) {
        if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).getCoinbalance(coin);
        } else if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).getCoinbalance(coin);
        }
    }

    /** The anchor's live is over: its summary (audience, coins), then the room closes. */
    public void showRoomEndInfoDialog() {
        if (mFinishDialog == null) {
            LoginInfo me = mOpener;
            // Built from mOpener, so the summary names the room and user captured in init.
            mFinishDialog = new RoomFinishDialog(this, me.getCurrentRoomNum(), 2, me.getNickname(), me.getAvatar());
            mFinishDialog.setListener(new RoomFinishDialog.FinishDialogListener() {
                @Override
                public void onFinish() {
                    mFinishDialog.dismiss();
                    finishRoomActivity();
                }

                @Override
                public void onFinishToOther() {
                    // Both listener paths end the same way: the dialog is dismissed, then the
                    // activity finishes.
                    onFinish();
                }
            });
        }
        // Skips show() when the dialog is already up or the activity is finishing, which avoids a
        // second show or a window on a closing activity.
        if (!mFinishDialog.isShowing() && !isFinishing()) {
            mFinishDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // For the anchor, exitLiveRoom(true) still shows the summary because ask is ignored for a
        // PublishMixFragment. A viewer goes through the mic check in exitLiveRoomMix.
        if (mType == 2) {
            exitLiveRoom(true);
        } else {
            exitLiveRoomMix();
        }
    }
}
