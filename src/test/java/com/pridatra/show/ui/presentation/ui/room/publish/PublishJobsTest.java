/*
 * Robolectric tests of an anchor's own live in RoomActivity, each against a newly started local
 * backend. goLive logs the anchor in and grants the permissions. It then walks from the main
 * screen's circle tab to the go-live screen and starts a titled live, waiting until the server
 * reports it. Each test plays the other party through direct server calls with that user's token,
 * such as a viewer entering, another anchor sending a PK or a viewer asking for a mic-link. It
 * then checks how the room's chat, dialogs, popups and PK views respond. Dialogs and popups are
 * read as the latest ones Robolectric recorded, so each lookup comes right after the tap that
 * opens it.
 */
package com.pridatra.show.ui.presentation.ui.room.publish;

import android.app.Activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.pridatra.show.ui.presentation.ui.room.RoomTestSupport;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomFinishDialog;
import android.Manifest;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.pridatra.show.ui.presentation.ui.widget.dialog.PublishPkAskDialog;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ListView;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.presentation.ui.widget.dialog.DealToolsDialog;

import com.pridatra.show.ui.domain.LocalDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.call;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.handOverSocket;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.liveTitleOf;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.login;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.token;
import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Going live, a PK and a mic-link, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    /**
     * The anchor's user id, also passed as the room id in calls about her live.
     */
    private static final String LINA = "10001";

    /**
     * Runs before each test, so every test starts its own server on a new port.
     */
    @Before
    public void startServer() throws Exception {
        RoomTestSupport.startServer();
    }

    @After
    public void stopServer() {
        RoomTestSupport.stopServer();
    }

    /**
     * The anchor (certified, phone bound) taps the circle tab's go-live button; the app checks her certification,
     * asks for a stream and opens the go-live screen, where she names the live and starts it.
     */
    private static RoomActivity goLive(String title) throws InterruptedException {
        login("13800000001", "lina123");
        // All six permissions are granted before the main screen is built, so the app's permission
        // checks find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_circle);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(main, "circle-tab");
        main.findViewById(R.id.iv_circle_live).performClick();
        Intent[] intent = new Intent[1];
        // Started intents are taken one at a time until one targets RoomActivity. Any others the
        // main screen starts in the meantime are taken and dropped.
        waitFor("the go-live screen", () -> (intent[0] = shadowOf(main).getNextStartedActivity()) != null
                && RoomActivity.class.getName().equals(intent[0].getComponent().getClassName()));
        handOverSocket();
        // Built only after handOverSocket, so the room's service bind finds the socket.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) room.findViewById(R.id.room_edt_title)).setText(title);
        Screens.save(room, "room-anchor-create");
        assertEquals("相亲", room.findViewById(R.id.image_create_xq).getContentDescription().toString());
        // A tap before the screen has its push address only fetches it under 开播准备中...; once that closes she taps again
        // (after a moment: the button drops a second tap within 50 ms).
        View start = room.findViewById(R.id.room_create_btn_start_live);
        // The first tap happens before the check. While a tap leaves the preparing dialog up, the
        // loop waits for it to close, pauses 100 ms to clear the 50 ms window and taps again. If
        // the first tap already starts the live, the body never runs.
        for (start.performClick(); preparing(); start.performClick()) {
            waitFor("the push address", () -> !ShadowDialog.getLatestDialog().isShowing());
            Thread.sleep(100);
        }
        // The live counts as started only once the server reports the typed title.
        waitFor("the live with its title", () -> title.equals(liveTitleOf(LINA)));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(room, "room-anchor");
        // the anchor's controls are worded after the art the room gives them
        assertEquals("PK", room.findViewById(R.id.image_lianmai_head).getContentDescription().toString());
        assertEquals("工具", room.findViewById(R.id.room_imgbtn_flash).getContentDescription().toString());
        return room;
    }

    /** Whether the last tap left the go-live screen's 开播准备中... showing. */
    private static boolean preparing() {
        // Only the latest dialog is checked: if any other dialog was shown last, the result is
        // false.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof ProgressDialog && latest.isShowing()
                && "开播准备中...".contentEquals(shadowOf((ProgressDialog) latest).getMessage());
    }

    /** The anchor goes live, a viewer comes, she ends it: its summary counts this live's viewers. */
    @Test
    public void goLiveAndEnd() throws Exception {
        // Entering the room by server call with the viewer's token makes him the live's only
        // viewer.
        RoomActivity room = goLive("tea time");
        assertEquals(0, call(token("13900000004", "tom12345"), "selectChatRoom", "roomId", LINA).get("code").getAsInt());
        // The close button ends the live: the summary dialog appears and the server stops
        // reporting her live.
        room.findViewById(R.id.room_imgbtn_close).performClick();
        waitFor("the summary of the live", () -> ShadowDialog.getLatestDialog() instanceof RoomFinishDialog);
        Dialog summary = ShadowDialog.getLatestDialog();
        // The summary is taken first; the empty title then means the server no longer reports her
        // as live.
        waitFor("the live ended", () -> "".equals(liveTitleOf(LINA)));
        TextView audience = summary.findViewById(R.id.dialog_room_finish_users_num);
        waitFor("its audience", () -> audience.length() > 0);
        Screens.save(summary, "publish-live-summary");
        // One viewer entered, so the count must be "1".
        assertEquals("1", audience.getText().toString());
    }

    /** The anchor's side: a viewer's card → 管理 mutes him, and again → 踢出 puts him out of the room. */
    @Test
    public void theAnchorMutesAndKicksAViewerFromHisCard() throws Exception {
        RoomActivity room = goLive("house rules");
        String tom = token("13900000004", "tom12345");
        // The viewer enters by server call; his entry line in the chat is what manage taps.
        assertEquals(0, call(tom, "selectChatRoom", "roomId", LINA).get("code").getAsInt());

        // The first manage mutes him and saves the tools screen; the second kicks him without
        // saving one.
        manage(room, "禁言", "publish-viewer-manage");
        waitFor("the mute line", () -> chatLine(room, "被主播禁言") != null);
        // The mute line is shown as a notice that starts with 直播提示: .
        assertTrue(((TextView) chatLine(room, "被主播禁言").findViewById(R.id.item_public_chat_tv)).getText().toString().startsWith("直播提示: "));
        Screens.save(room, "publish-chat-mute-line");
        manage(room, "踢出", null);
        waitFor("the kick line", () -> chatLine(room, "被主播踢出了房间") != null);
        // After the kick, the server refuses his new entry with code 1 and that message.
        JsonObject again = call(tom, "selectChatRoom", "roomId", LINA);
        assertEquals(1, again.get("code").getAsInt());
        assertEquals("你已被踢出该直播间", again.get("msg").getAsString());
    }

    /** Taps Tom's entry line in the room's chat, his card's 管理, then the entry named action. */
    private static void manage(RoomActivity room, String action, String screen) throws InterruptedException {
        View[] line = new View[1];
        // chatLine searches from the newest row, so the latest line naming him is tapped.
        waitFor("Tom's entry line", () -> (line[0] = chatLine(room, "Tom")) != null);
        // The tap opens his card as the latest dialog; its name fills in later, hence the wait.
        line[0].findViewById(R.id.item_public_chat_tv).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        waitFor("Tom's card", () -> "Tom".contentEquals(((TextView) card.findViewById(R.id.user_info_name)).getText()));
        // user_info_deal opens DealToolsDialog, which must be the latest dialog right after the
        // tap.
        card.findViewById(R.id.user_info_deal).performClick();
        Dialog tools = ShadowDialog.getLatestDialog();
        assertTrue(tools instanceof DealToolsDialog);
        // Idling lays the tools dialog out before it is saved and searched for the action's text.
        shadowOf(Looper.getMainLooper()).idle();
        if (screen != null) Screens.save(tools, screen);
        // The action is found by its shown text inside the tools dialog.
        RoomTestSupport.withText(tools.getWindow().getDecorView(), action).performClick();
    }

    /** The row of the room's chat whose text holds the words, as the chat list makes it, or null. */
    private static View chatLine(RoomActivity room, String words) {
        // Rows are built from the adapter with getView(i, null, chat) instead of read from the
        // ListView's children, so lines not on screen are found too. Searching from the last index
        // returns the newest matching line.
        ListView chat = room.findViewById(R.id.chat_listview);
        for (int i = chat.getAdapter().getCount() - 1; i >= 0; i--) {
            View row = chat.getAdapter().getView(i, null, chat);
            if (((TextView) row.findViewById(R.id.item_public_chat_tv)).getText().toString().contains(words)) return row;
        }
        return null;
    }

    /** Another anchor invites the live anchor to a PK; she accepts and the PK video opens. */
    @Test
    public void acceptPkInvitation() throws Exception {
        RoomActivity room = goLive("pk night");
        // Before any PK, the PK bar must be gone from the layout.
        assertEquals("no PK, no PK bar", View.GONE, room.findViewById(R.id.rl_pk_congtent).getVisibility());
        String marco = token("13800000002", "marco123");
        // The PK is sent by a server call with the other anchor's token and names LINA as its url
        // field.
        assertEquals(0, call(marco, "sendPk", "channelId", "10002", "url", LINA).get("code").getAsInt());
        waitFor("the PK invitation", () -> ShadowDialog.getLatestDialog() instanceof PublishPkAskDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The invitation is checked by its accept button's label before that button is tapped.
        assertEquals("接受", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept)).getText().toString());
        Screens.save(ShadowDialog.getLatestDialog(), "pk-ask");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept).performClick();
        // The other anchor's video shows in the PK view once the rooms are linked, and the room lays out on.
        waitFor("the PK video", () -> ((ViewGroup) room.findViewById(R.id.textureview_pk)).getChildCount() > 0);
        // The PK view takes its place when the countdown ends (4 s), and the room is laid out again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // After the 5 s of idling, the PK view's container is visible.
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_textureview_pk).getVisibility());
        // The clock must read 04: or 05: followed by two second digits, and it must be shown.
        assertTrue("the PK clock", ((TextView) room.findViewById(R.id.tv_pk_time)).getText().toString().matches("0[45]:[0-5][0-9]") && room.findViewById(R.id.tv_pk_time).isShown());
        Screens.save(room, "room-pk");
        // The other anchor reads her live from the server, and its live_type must now be "2".
        JsonObject info = call(marco, "getLiveUserInfo", "roomId", LINA).getAsJsonObject("data");
        assertEquals("2", info.get("live_type").getAsString());
    }

    /** A viewer asks for a mic-link; the anchor sees the request, allows mic-links and sees the viewer's video. */
    @Test
    public void allowMicLink() throws Exception {
        RoomActivity room = goLive("mic night");
        // The viewer's request goes by server call; the anchor's room shows it only as a toast.
        assertEquals(0, call(token("13900000004", "tom12345"), "getUserApplicationConnectVideo", "anchorId", LINA).get("code").getAsInt());
        waitFor("the request", () -> "Tom申请连麦".equals(ShadowToast.getTextOfLatestToast()));
        // Opens the tools popup. Its popup_menu_lianmai entry allows mic-links, and the viewer's
        // video then fills textureview_pk, the same container the PK uses.
        room.findViewById(R.id.room_imgbtn_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("前置", tools.findViewById(R.id.popup_menu_reverse_camera).getContentDescription().toString());
        Screens.save(tools, "room-anchor-tools");
        tools.findViewById(R.id.popup_menu_lianmai).performClick();
        waitFor("Tom's video", () -> ((ViewGroup) room.findViewById(R.id.textureview_pk)).getChildCount() > 0);
        // The 5 s of idling lets the room settle before the screen is saved; no check follows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Screens.save(room, "room-anchor-miclink");
    }

    /** 一键PK: once a search has timed out, back in the next search's first seconds leaves the panel up. */
    @Test
    public void backDuringASecondPkSearchLeavesThePanel() throws Exception {
        RoomActivity room = goLive("pk search");
        // The mic button opens the PK popup, and ll_pk_all opens the one-tap PK panel as the
        // latest dialog.
        room.findViewById(R.id.image_lianmai_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pk_all).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        TextView send = panel.findViewById(R.id.tv_send_pk);
        send.performClick();
        // 16 s of virtual time let the first search run out; the send label then returns to 发起PK.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
        waitFor("the search to time out", () -> "发起PK".contentEquals(send.getText()));
        // Starts the second search; back is pressed at once, within its first seconds, and must
        // leave the panel showing.
        send.performClick();
        panel.onBackPressed();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.image_lianmai_back).performClick(); // her own back arrow stops the search and closes it
    }
}
