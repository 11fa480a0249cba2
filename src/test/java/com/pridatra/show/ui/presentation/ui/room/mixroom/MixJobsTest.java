/*
 * Robolectric tests of the multi-guest room, each against a newly started local backend. In one
 * setup the anchor account goes live through MixRoomActivity; in the other, a second user enters
 * her room from the hot list. The other side's actions are sent as direct server calls with that
 * user's token. Each test then waits for the room's UI to answer (seat names, the application
 * badge, dialogs) and saves screens. watchMix puts the anchor live itself by a server call, so it
 * works after goLiveMix or on its own.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.pridatra.show.ui.presentation.ui.room.RoomTestSupport;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;

import com.pridatra.show.ui.data.bean.HotAnchorSummary;

import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;

import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomFinishDialog;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MixPlayerEndDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MixPlayerInviteDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MixPlayerJionRoomDialog;
import com.pridatra.show.ui.util.ActivityJumper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.call;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.handOverSocket;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.liveTitleOf;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.login;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.token;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.waitFor;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The multi-guest room, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MixJobsTest {
    /**
     * The anchor's user id, also passed as the room id in calls about her live.
     */
    private static final String LINA = "10001";

    /**
     * Runs before each test, so every test talks to a newly started server on its own port.
     */
    @Before
    public void startServer() throws Exception {
        RoomTestSupport.startServer();
    }

    @After
    public void stopServer() {
        RoomTestSupport.stopServer();
    }

    /** The anchor goes live in a multi-guest room as PublishFragment starts it. */
    private static MixRoomActivity goLiveMix() throws InterruptedException {
        // Asks the app's AnchorManager for a push stream; the stream id it returns goes into the
        // room's intent.
        String stream = new AnchorManager().generatePushStreaming(LINA).toBlocking().first().getData().getTx_stream_id();
        // A plain Activity only serves to start the room, so the started intent can be read back
        // from its shadow.
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        publish.startActivity(MixRoomActivity.createIntent(publish, 2, "mix", "", 3, true, stream));
        Intent intent = shadowOf(publish).getNextStartedActivity();
        handOverSocket();
        // Built only after handOverSocket, so the room's service bind finds the socket.
        MixRoomActivity room = Robolectric.buildActivity(MixRoomActivity.class, intent).setup().get();
        // The room is returned only once the server reports her live under the title "mix", the
        // title passed in the intent.
        waitFor("the live started", () -> "mix".equals(liveTitleOf(LINA)));
        return room;
    }

    /** The dialog of that type that room shows (rooms of earlier tests still hear the IM room's events), or null. */
    private static Dialog shown(Class<?> type, Activity room) {
        // ShadowDialog lists the dialogs shown across the whole process, so each one is traced
        // back to its activity. Its context is unwrapped through ContextWrapper layers until it is
        // the room or no longer a wrapper. The room is itself a ContextWrapper, which is why the
        // loop stops on reaching it. The first dialog of the type that is still showing is
        // returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != room) c = ((ContextWrapper) c).getBaseContext();
            if (type.isInstance(d) && d.isShowing() && c == room) return d;
        }
        return null;
    }

    /** The note line of a mic popup or dialog. */
    private static String note(View v) {
        // The view passed must contain tv_beizhu; both the mic popup and the invitation dialog
        // carry one.
        return ((TextView) v.findViewById(R.id.tv_beizhu)).getText().toString();
    }

    /** The viewer's mic popup, as a tap on the mic button opens it again: its note line. */
    private static String applyNote(MixRoomActivity room) {
        // The tap opens the popup and idling lets it show. The latest popup of the whole
        // application is read, then dismissed, so the next call reads a newly opened one.
        room.findViewById(R.id.image_lianmai_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String text = note(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        return text;
    }

    /** The viewer enters Lina's multi-guest room from the live list, as the list opens a room; the mic offer pops up. */
    private static MixRoomActivity watchMix() throws InterruptedException {
        // The anchor's live status is set directly on the server. The viewer's path therefore
        // works whether or not the anchor went live on this device.
        String lina = token("13800000001", "lina123");
        // Code 0 is the success answer every server call here is checked against.
        assertEquals(0, call(lina, "setLiveStatus", "userId", LINA, "anchorId", "3", "title", "mix", "cover", "").get("code").getAsInt());
        // Logging in as the viewer replaces the stored login, so the app's calls from here on act
        // as him.
        login("13900000004", "tom12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Stays null if the anchor is not on the first page of hot anchors. With several matches,
        // the last one is kept.
        HotAnchorSummary anchor = null;
        for (HotAnchorSummary a : new AnchorManager().loadHotAnchors(1).toBlocking().first().getData().getList()) {
            if (LINA.equals(a.getUid())) anchor = a;
        }
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens RoomActivity for the anchor, and that room goes on to start MixRoomActivity. The
        // wait below uses peek rather than get, so the intent is still there when the next line
        // takes it.
        ActivityJumper.JumpToLive(list, anchor);
        handOverSocket();
        RoomActivity player = Robolectric.buildActivity(RoomActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor("the mix room opened", () -> shadowOf(player).peekNextStartedActivity() != null);
        MixRoomActivity room = Robolectric.buildActivity(MixRoomActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        // The offer dialog appears without a tap, once the room has opened.
        waitFor("the mic offer", () -> shown(MixPlayerJionRoomDialog.class, room) != null);
        // the cover with the room's picture goes once the video starts
        waitFor("the video to start", () -> room.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        // The loading image must not be shown either once the cover has gone.
        assertFalse(room.findViewById(R.id.loadingiv).isShown());
        Screens.save(room, "mix-viewer");
        Screens.save(shown(MixPlayerJionRoomDialog.class, room), "mix-viewer-offer");
        // The apply button is identified by its content description.
        assertEquals("申请上麦", shown(MixPlayerJionRoomDialog.class, room).findViewById(R.id.image_apply).getContentDescription().toString());
        return room;
    }

    /** The host side: a viewer applies, the anchor sees him in the application list, takes him up, then down. */
    @Test
    public void hostSeesApplicationAndTakesGuestUp() throws Exception {
        // The anchor logs in first, so goLiveMix's app calls act as her.
        login("13800000001", "lina123");
        MixRoomActivity room = goLiveMix();
        // The applicant only ever exists as a server token; the app never logs in as him.
        String marco = token("13800000002", "marco123");
        assertEquals(0, call(marco, "mixAsk", "roomId", LINA).get("code").getAsInt());
        TextView head = room.findViewById(R.id.tv_lianmai_head);
        // After one mixAsk, the badge on the mic button must count exactly one application.
        waitFor("the application on the anchor's badge", () -> "1".equals(head.getText().toString()));
        room.findViewById(R.id.image_lianmai_head).performClick();
        // The tap opens the room's management panel, and its applications tab is chosen by its
        // label.
        withText(room.findViewById(R.id.tabLayout), "上麦申请").performClick();
        View pager = room.findViewById(R.id.viewpager);
        // The guest's row is found by his name. Its take-up button, tv_type_desc, is looked up
        // beside the name through the name's parent.
        waitFor("Marco's row in the application list", () -> withText(pager, "Marco") != null);
        ((View) withText(pager, "Marco").getParent()).findViewById(R.id.tv_type_desc).performClick();
        TextView guest = room.findViewById(R.id.tv_user_name_one);
        waitFor("the guest on seat one", () -> "Marco".contentEquals(guest.getText()));
        Screens.save(room, "mix-host-guest");
        // With a guest up, the mic button's description reads 连麦 and seat two still reads 空位.
        assertEquals("连麦", room.findViewById(R.id.image_lianmai_head).getContentDescription().toString());
        assertEquals("空位", room.findViewById(R.id.image_user_two).getContentDescription().toString());
        // The anchor takes him down from the mic list, as the list's button and its confirmation do.
        room.findViewById(R.id.image_lianmai_head).performClick();
        withText(room.findViewById(R.id.tabLayout), "麦序管理").performClick();
        // The kick button appears only after the mic-list tab has loaded the guest's row.
        waitFor("Marco's row in the mic list", () -> withText(pager, "踢麦") != null);
        com.pridatra.show.ui.Screens.save(room, "mix-apply-list");
        withText(pager, "踢麦").performClick();
        // Idling lets the confirmation dialog show before shown looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(shown(ClearChatDialog.class, room), "mix-host-confirm");
        shown(ClearChatDialog.class, room).findViewById(R.id.tv_sure).performClick();
        // The toast is the sign that the take-down went through.
        waitFor("the guest gone down", () -> ShadowToast.showedToast("Marco结束上麦"));
        Screens.save(room, "mix-host-guest-down");
        // Seat one's image stays visible after the guest goes down, while the name label above it
        // is no longer shown.
        assertEquals(View.VISIBLE, room.findViewById(R.id.image_user_one).getVisibility());
        assertFalse("the guest's name leaves with him", guest.isShown());
    }

    /** The anchor's first tap on the tools button opens her tools. */
    @Test
    public void hostOpensToolsAtTheFirstTap() throws Exception {
        // Only one tap is made, so the tools popup must open on the first tap and not on a later
        // one.
        login("13800000001", "lina123");
        MixRoomActivity room = goLiveMix();
        room.findViewById(R.id.room_imgbtn_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the tools show", tools != null && tools.isShowing());
        // The popup is identified as the tools by its reverse-camera entry's description.
        assertEquals("前置", tools.getContentView().findViewById(R.id.popup_menu_reverse_camera).getContentDescription().toString());
    }

    /**
     * Lina went live in a multi-guest room on this device, then Tom signed in here and watches her; she ends
     * the live: his room closes, and her room's summary names her and counts her room's viewers (it named Tom and
     * asked his room, which the server answered with 直播间不存在).
     */
    @Test
    public void theLiveEndsWhileAViewerWatches() throws Exception {
        // Both rooms run in one process. The host room is built while the anchor is logged in;
        // watchMix then replaces the stored login with the viewer's while the host room keeps
        // running.
        login("13800000001", "lina123");
        MixRoomActivity host = goLiveMix();
        MixRoomActivity room = watchMix();
        // The live is ended by a server call with the anchor's token, not by a tap in the host
        // room.
        call(token("13800000001", "lina123"), "destroyChatRoom");
        waitFor("the viewer's room closed", room::isFinishing);
        // Passing host makes sure the summary belongs to the anchor's room and not to the
        // viewer's.
        waitFor("her summary", () -> shown(RoomFinishDialog.class, host) != null);
        Dialog summary = shown(RoomFinishDialog.class, host);
        TextView audience = summary.findViewById(R.id.dialog_room_finish_users_num);
        // The audience count fills in later, so the wait is for any text before the dialog is
        // saved.
        waitFor("its audience", () -> audience.length() > 0);
        Screens.save(summary, "mix-live-summary");
        // The summary must name the anchor even though the stored login now belongs to the viewer.
        assertEquals("Lina", ((TextView) summary.findViewById(R.id.tv_name)).getText().toString());
        assertFalse(ShadowToast.showedToast("直播间不存在"));
    }

    /** The anchor invites a viewer on the mic; he agrees in the invitation and sits on seat one. */
    @Test
    public void viewerAcceptsInvitation() throws Exception {
        // Here watchMix runs alone: the anchor never opens a room on this device, and her side is
        // only server calls.
        MixRoomActivity room = watchMix();
        String lina = token("13800000001", "lina123");
        // The same mixAsk that a viewer sends to apply, sent with the anchor's token, reaches the
        // viewer as an invitation.
        assertEquals(0, call(lina, "mixAsk", "roomId", "10004").get("code").getAsInt());
        waitFor("the invitation", () -> shown(MixPlayerInviteDialog.class, room) != null);
        Screens.save(shown(MixPlayerInviteDialog.class, room), "mix-viewer-invite");
        // note takes a View, so the dialog's decor view is passed to it.
        assertEquals("The anchor invites you to share the video.", note(shown(MixPlayerInviteDialog.class, room).getWindow().getDecorView()));
        // tv_apply_mix is the invitation's agree button; tapping it puts the viewer on seat one.
        shown(MixPlayerInviteDialog.class, room).findViewById(R.id.tv_apply_mix).performClick();
        TextView seat = room.findViewById(R.id.tv_user_name_one);
        waitFor("the viewer on seat one", () -> "Tom".contentEquals(seat.getText()));
    }

    /** A viewer applies in the mic offer, the anchor takes him up, then takes him down: his mic's end shows. */
    @Test
    public void guestTakenDownSeesEnd() throws Exception {
        MixRoomActivity room = watchMix();
        // Applies from the offer dialog; the mic button's label turns to 等待中 once the application
        // is sent.
        shown(MixPlayerJionRoomDialog.class, room).findViewById(R.id.image_apply).performClick();
        TextView head = room.findViewById(R.id.tv_lianmai_head);
        waitFor("the application sent", () -> "等待中".contentEquals(head.getText()));
        // applyNote reopens the popup, so its note line reflects the current state.
        assertEquals("Waiting for the anchor to take you up; you may cancel the application.", applyNote(room));
        String lina = token("13800000001", "lina123");
        // mikeUp and mikeDown, sent with the anchor's token, take the viewer up and down; each
        // must answer code 0.
        assertEquals(0, call(lina, "mikeUp", "channelId", "10004").get("code").getAsInt());
        TextView seat = room.findViewById(R.id.tv_user_name_one);
        waitFor("the viewer on seat one", () -> "Tom".contentEquals(seat.getText()));
        assertEquals("You are on the mic; 退麦 leaves it.", applyNote(room));
        assertEquals(0, call(lina, "mikeDown", "channelId", "10004").get("code").getAsInt());
        // After the take-down, the end dialog shows and the mic button's label is 上麦 again.
        waitFor("the end of his mic", () -> shown(MixPlayerEndDialog.class, room) != null);
        Screens.save(shown(MixPlayerEndDialog.class, room), "mix-viewer-end");
        assertEquals("上麦", head.getText().toString());
    }
}
