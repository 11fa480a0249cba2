/*
 * Runs the live room's viewer jobs as Robolectric tests against an in-process backend that is
 * started fresh before every test and stopped after it. Each test logs in through RoomTestSupport,
 * enters a RoomActivity (from the hot anchor list or from the main screen's Live tab), drives the
 * room's views, and then checks the result in up to three places: the room's own views and chat
 * list, the IM frames that a second account receives through Member, and the backend's data, read
 * back through API calls or StoreAccess. The static server field is shared by the setup, by
 * Member.call and by shares, so all of them rely on startServer having run first.
 */
package com.pridatra.show.ui.presentation.ui.room;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.server.StoreAccess;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.data.bean.websocket.RoomPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.SendGiftMsg;
import com.pridatra.show.ui.data.bean.websocket.ShareMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.websocket.WebSocketService;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.me.MeTestSupport;
import com.pridatra.show.ui.presentation.ui.main.me.MePlayBackActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruserV2.OtherUserV2Activity;
import com.pridatra.show.ui.presentation.ui.main.ranking.RankingMain_Activity;
import com.pridatra.show.ui.presentation.ui.main.ranking.WatchRankingActivity;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftLayoutView;
import com.pridatra.show.ui.presentation.ui.widget.room.gift.FragmentGiftThere;
import com.pridatra.show.ui.util.ActivityJumper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.pridatra.show.ui.presentation.ui.room.RoomTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room jobs, from the anchor list into the room, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    /**
     * Anchor uids used both as the anchors to look up in the hot list and as room ids for IM
     * joins, gift, horn and kick calls.
     */
    private static final String LINA = "10001", MARCO = "10002";
    /**
     * Static so that the static helpers and the nested Member can reach the current job's backend;
     * it is replaced before every test.
     */
    private static BackendServer server;

    /** A fresh backend for each job: the jobs change balances, follows and who is kicked. */
    @Before
    public void startServer() throws Exception {
        // Port 0 is passed, so the real port is always read back through server.port(), both for
        // the app's property and for the HTTP and IM URLs built below.
        server = BackendServer.start(0);
        // The app reads its backend address from this system property, which is why it is set
        // before any login or data source is used.
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        // Resets SourceFactory's private static source to null through reflection. Being static,
        // it would otherwise outlive the test and keep what an earlier job left in it while this
        // job's backend listens on a new port.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ------------------------------------------------------------------ the app's side

    /** Logs in as the app does (stored LoginInfo) and connects the IM client as MainActivity does. */
    private static LoginInfo login(String phone, String password) {
        // Must run before enterRoom or enterFromLiveTab, since both read the stored LoginInfo's
        // user id to recognise the viewer's own entry in the chat.
        return RoomTestSupport.login(phone, password);
    }

    /** Picks the anchor in the hot list and enters the room the way the list does (ActivityJumper). */
    private static RoomActivity enterRoom(String anchorId) throws InterruptedException {
        // Stays null when the anchor is not on page 1 of the hot list; if several entries share
        // the uid, the last one wins.
        HotAnchorSummary anchor = null;
        // Blocks on the first emission of the first hot-list page, so the lookup finishes before
        // the room is opened.
        for (HotAnchorSummary a : new AnchorManager().loadHotAnchors(1).toBlocking().first().getData().getList()) {
            if (anchorId.equals(a.getUid())) anchor = a;
        }
        // The room counts as entered only once the viewer's own SystemWelcome line shows in the
        // chat, so tests start acting only after the join is visible to everyone.
        RoomActivity room = open(anchor);
        // In the room once the room's chat shows one's own entry (join), as every member sees it.
        String me = LocalDataManager.getInstance().getLoginInfo().getUserId();
        // The closing quote after the id keeps the match exact: the text for uid 10004 does not
        // also match a longer id that merely starts with it.
        waitFor("the entry into the room", () -> chatHas(room, SystemWelcome.class, "\"id\":\"" + me + "\""));
        return room;
    }

    /** The same from the app's start: the main screen's Live page, the anchor's card. */
    private static RoomActivity enterFromLiveTab(String anchorName) throws InterruptedException {
        // Same entry check as enterRoom, but the room is reached through the main screen's Live
        // page by the anchor's shown name instead of by uid.
        RoomActivity room = RoomTestSupport.enterFromLiveTab(anchorName);
        String me = LocalDataManager.getInstance().getLoginInfo().getUserId();
        waitFor("the entry into the room", () -> chatHas(room, SystemWelcome.class, "\"id\":\"" + me + "\""));
        return room;
    }

    /**
     * Lets ActivityJumper build the room's intent exactly as the list does, using a bare Activity
     * only as the caller.
     */
    private static RoomActivity open(HotAnchorSummary anchor) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the started intent instead of launching it; getNextStartedActivity
        // then hands it over to be built by hand.
        ActivityJumper.JumpToLive(list, anchor);
        return open(shadowOf(list).getNextStartedActivity());
    }

    private static RoomActivity open(Intent intent) {
        // Called before the RoomActivity is built, so whatever it hands over is in place when the
        // room's setup runs.
        RoomTestSupport.handOverSocket();
        return Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * is absent.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The chat lines of the room, as the chat list holds them. */
    private static boolean chatHas(Activity room, Class<?> type, String json) {
        // Walks every adapter item, not just the visible rows, so lines scrolled away still count.
        ListView chat = room.findViewById(R.id.chat_listview);
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            Object line = chat.getAdapter().getItem(i);
            // Each line is serialised with Gson and matched as a substring, so json is a fragment
            // of the line's field layout, for example "\"id\":\"10004\"" for a SystemWelcome.
            if (type.isInstance(line) && new Gson().toJson(line).contains(json)) return true;
        }
        return false;
    }

    /**
     * Asks the backend for the token's own user info and reads data.coinbalance, so balances
     * always come from the server and never from the room's views.
     */
    private static long balance(String token) {
        return Member.call(token, "getUserInfo").getAsJsonObject("data").get("coinbalance").getAsLong();
    }

    // ------------------------------------------------------------------ another member of the room

    /** Another user, with his own API token and IM connection (the relay's frames). */
    static final class Member {
        /**
         * One shared client for all members' API calls and the banner page fetch.
         */
        static final OkHttpClient HTTP = new OkHttpClient();
        final String token;
        /**
         * The WebSocket client adds frames on its own thread while the test thread iterates them
         * in join and got; a copy-on-write list lets both run without
         * ConcurrentModificationException.
         */
        final List<JsonObject> frames = new CopyOnWriteArrayList<>();
        /**
         * Stays null until join runs; tests that only need the token never connect.
         */
        WebSocketClient im;

        /**
         * Logs in with no token header (null) and keeps only data.token from the answer.
         */
        Member(String phone, String password) {
            token = call(null, "passwordLogin", "phone", phone, "password", password).getAsJsonObject("data").get("token").getAsString();
        }

        /**
         * fields are name, value pairs in order; an odd count throws
         * ArrayIndexOutOfBoundsException when the missing value is read.
         */
        static JsonObject call(String token, String method, String... fields) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
            Request.Builder req = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/" + method).post(form.build());
            // The token travels as a header named token, never as a form field.
            if (token != null) req.header("token", token);
            try {
                // The whole body is parsed as a JSON object, so a non-JSON answer fails here with
                // a parse exception.
                return JsonParser.parseString(HTTP.newCall(req.build()).execute().body().string()).getAsJsonObject();
            } catch (java.io.IOException e) {
                // IOException is checked; wrapping it lets call be used inside waitFor lambdas and
                // field initialisers.
                throw new IllegalStateException(e);
            }
        }

        /** Connects to the IM relay and joins the chat room of anchor room. */
        Member join(String room) throws Exception {
            // The IM relay takes the ry_token from getToken, not the API token.
            String rong = call(token, "getToken").getAsJsonObject("data").get("ry_token").getAsString();
            // The relay listens one port above the HTTP backend, hence port() + 1.
            im = new WebSocketClient(new URI("ws://127.0.0.1:" + (server.port() + 1) + "/im?token=" + rong)) {
                @Override public void onOpen(ServerHandshake h) {}
                // Every text frame is kept, whatever its op, and join and got later filter on op.
                @Override public void onMessage(String m) { frames.add(JsonParser.parseString(m).getAsJsonObject()); }
                @Override public void onClose(int c, String r, boolean remote) {}
                @Override public void onError(Exception e) {}
            };
            // Blocks until the handshake ends, so the join frame is never sent on a socket that is
            // still connecting.
            im.connectBlocking();
            im.send("{\"op\":\"join\",\"seq\":1,\"roomId\":\"" + room + "\"}");
            // Polls every 20 ms for up to 30 seconds for any frame with op reply; any reply ends
            // the wait, not only the one for seq 1.
            long deadline = System.currentTimeMillis() + 30000;
            while (frames.stream().noneMatch(f -> "reply".equals(f.get("op").getAsString())) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            // Returns even when the deadline passes with no reply, so a failed join only shows
            // later as a got check that never comes true.
            return this;
        }

        /** The room events this member received, as the JSON texts the app dispatches. */
        boolean got(String type, String contains) {
            // Scans all frames seen so far, so an event received before the call still counts.
            for (JsonObject f : frames) {
                // Only op msg frames carry room events; replies and other ops are skipped.
                if (!"msg".equals(f.get("op").getAsString())) continue;
                // The event itself is a JSON text nested in message.content.content, matched as
                // text rather than parsed.
                String event = f.getAsJsonObject("message").getAsJsonObject("content").get("content").getAsString();
                // Both the "type":"…" fragment and the extra text must appear, for example type
                // follow together with "\"uid\":\"10004\"".
                if (event.contains("\"type\":\"" + type + "\"") && event.contains(contains)) return true;
            }
            return false;
        }
    }

    // ------------------------------------------------------------------ the jobs

    /** Watching a live room shows the anchor, plays the stream, and shows what others do in it. */
    @Test
    public void watchingARoomShowsTheAnchorAndWhatOthersDo() throws Exception {
        // The viewer logs in before entering, as enterRoom requires.
        login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        assertEquals("Lina", text(room, R.id.room_tv_label_user_name));

        // A second account joins LINA's chat room over IM, so its gift and chat line reach the
        // viewer's room through the relay.
        Member marco = new Member("13800000002", "marco123").join(LINA);
        // The gift goes through the API; its chat line in the room is checked below by the gift
        // name it shows.
        Member.call(marco.token, "sendGift", "roomId", MARCO, "userId", LINA, "giftId", "1");
        // A raw relay send frame: RC:TxtMsg into the CHATROOM LINA, whose content is itself an
        // escaped JSON event of type SendPubMsg, the same shape that got unpacks.
        marco.im.send("{\"op\":\"send\",\"seq\":2,\"conversationType\":\"CHATROOM\",\"targetId\":\"" + LINA
                + "\",\"objectName\":\"RC:TxtMsg\",\"content\":{\"content\":\"{\\\"type\\\":\\\"SendPubMsg\\\",\\\"from_user_id\\\":\\\"10002\\\",\\\"fromClientName\\\":\\\"Marco\\\",\\\"content\\\":\\\"hello Lina\\\",\\\"level\\\":\\\"5\\\"}\",\"extra\":\"\"}}");

        // Gift and chat lines are waited for separately because they arrive by different paths,
        // one from the API and one from the relay.
        waitFor("Marco's gift line", () -> chatHas(room, SendGiftMsg.class, "Rose"));
        waitFor("Marco's chat line", () -> chatHas(room, RoomPublicMsg.class, "hello Lina"));
        assertTrue(text(room, R.id.txt_gold_count).startsWith("1201"));
        // the cover with the room's picture goes once the video starts
        waitFor("the video to start", () -> room.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertTrue(!room.findViewById(R.id.loadingiv).isShown());
        Screens.save(room, "room-viewer");
        assertEquals("礼物", room.findViewById(R.id.room_imgbtn_flash).getContentDescription().toString());
        assertEquals("排行", room.findViewById(R.id.room_image_rank).getContentDescription().toString());
    }

    /** A chat line sent in the room shows for the sender and reaches the other members. */
    @Test
    public void aChatLineReachesEveryMember() throws Exception {
        login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        Member marco = new Member("13800000002", "marco123").join(LINA);

        ((TextView) room.findViewById(R.id.room_edt_chat)).setText("good evening");
        // The send button takes the text from room_edt_chat, set just before; the line must show
        // locally and also reach the other member over IM.
        room.findViewById(R.id.room_btn_send).performClick();

        waitFor("Tom's own line", () -> chatHas(room, RoomPublicMsg.class, "good evening"));
        waitFor("Marco's copy", () -> marco.got("SendPubMsg", "good evening"));
    }

    /** A gift costs its price, shows in the room for every member; a gift above the balance is refused. */
    @Test
    public void aGiftMovesCoinsAndShowsInTheRoom() throws Exception {
        // The returned LoginInfo supplies the API token used to read the balance afterwards.
        LoginInfo tom = login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        Member marco = new Member("13800000002", "marco123").join(LINA);
        // The gift button opens the gift panel; the panel's views exist only after that, hence the
        // waits for R.id.gift and its adapter.
        room.findViewById(R.id.room_imgbtn_flash).performClick();
        waitFor("the gift panel", () -> room.findViewById(R.id.gift) != null);
        GiftLayoutView gifts = room.findViewById(R.id.gift);
        // Waits for the gift list to load before looking a gift up, because position throws when
        // the name is absent.
        waitFor("the gift list", () -> gifts.getAdapter().getCount() > 0);

        // Selects the gift by list position found by name, so the test does not depend on the
        // order of the gift list.
        gifts.performItemClick(null, position(gifts, "Diamond"), 0);
        View diamond = gifts.getAdapter().getView(position(gifts, "Diamond"), null, gifts);
        assertEquals("100熊盾", ((TextView) diamond.findViewById(R.id.item_gift_money)).getText().toString());
        assertTrue("the tabs' words", RoomTestSupport.withText(room.findViewById(R.id.layout_gift), "座驾") != null);
        assertEquals("赠送", room.findViewById(R.id.layout_gift_btn_send).getContentDescription().toString());
        Screens.save(room, "room-gift-panel");
        room.findViewById(R.id.layout_gift_btn_send).performClick();

        waitFor("the gift in Marco's room", () -> marco.got("sendGift", "Diamond"));
        waitFor("the gift line", () -> chatHas(room, SendGiftMsg.class, "Diamond"));
        // The mount job's expectation of 5000 - 320 shows a fresh backend's balance of 5000; the
        // Diamond, labelled 100, leaves 5000 - 100 = 4900.
        assertEquals(4900, balance(tom.getToken()));
    }

    @Test
    public void aGiftAboveTheBalanceIsRefused() throws Exception {
        // This account's balance is 30, below the Diamond's 100, so the send must be refused.
        LoginInfo ann = login("13900000005", "ann12345");
        RoomActivity room = enterRoom(LINA);
        room.findViewById(R.id.room_imgbtn_flash).performClick();
        waitFor("the gift panel", () -> room.findViewById(R.id.gift) != null);
        GiftLayoutView gifts = room.findViewById(R.id.gift);
        waitFor("the gift list", () -> gifts.getAdapter().getCount() > 0);

        // Same selection and send as the paid gift; only the balance differs.
        gifts.performItemClick(null, position(gifts, "Diamond"), 0);
        room.findViewById(R.id.layout_gift_btn_send).performClick();
        // Runs the posted main-thread work so the refusal dialog is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the recharge prompt shows", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.save(ShadowDialog.getLatestDialog(), "room-recharge-prompt");
        // The refused gift leaves the balance at 30, unchanged.
        assertEquals(30, balance(ann.getToken()));
    }

    /** A mount bought in the room's gift panel: the chosen length of its price list costs its price. */
    @Test
    public void aMountBoughtInTheGiftPanel() throws Exception {
        // The starting balance of 5000 is what the final wait subtracts the price from.
        LoginInfo tom = login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        room.findViewById(R.id.room_imgbtn_flash).performClick();
        // The wait is on the tab layout here, since the mounts page is reached through a tab
        // rather than through the gift grid.
        waitFor("the gift panel", () -> room.findViewById(R.id.tablayout) != null);
        ((TabLayout) room.findViewById(R.id.tablayout)).getTabAt(2).select();
        // A one-element array lets the polling lambda hand the found fragment out, since a lambda
        // can only capture effectively final locals.
        FragmentGiftThere[] page = new FragmentGiftThere[1];
        waitFor("the mounts page", () -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (f instanceof FragmentGiftThere) page[0] = (FragmentGiftThere) f;
            }
            return page[0] != null;
        });
        // The mounts live in the page's mGiftViewTwo, read directly from the fragment.
        GiftLayoutView mounts = page[0].mGiftViewTwo;
        // Exactly 3 mounts must load, the count a fresh backend serves.
        waitFor("the mounts", () -> mounts.getAdapter() != null && mounts.getAdapter().getCount() == 3);

        // Selecting a mount shows the buy button in place of the gift send button.
        mounts.performItemClick(null, position(mounts, "White horse"), 0);
        assertTrue(room.findViewById(R.id.layout_gift_zuoji_send).isShown());
        assertEquals("购买", room.findViewById(R.id.layout_gift_zuoji_send).getContentDescription().toString());
        room.findViewById(R.id.layout_gift_zuoji_send).performClick();
        // The popup is fetched once; if none exists yet, lengths stays null and the wait below can
        // never pass.
        PopupWindow lengths = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only isShowing is re-polled on the captured popup.
        waitFor("the lengths", () -> lengths != null && lengths.isShowing());
        View rows = lengths.getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("购买90天", ((TextView) rows.findViewById(R.id.tv_zuiqi_day_two)).getText().toString());
        assertEquals("320熊盾", ((TextView) rows.findViewById(R.id.tv_zuiqi_money_two)).getText().toString());
        assertEquals("取消", ((TextView) rows.findViewById(R.id.popup_image_upload_btn_cancel)).getText().toString());
        Screens.save(rows.getRootView(), "room-mount-lengths");
        // The second row, 90 days for 320, is chosen; the confirm dialog it opens is taken as the
        // latest dialog.
        rows.findViewById(R.id.rl_zuiqi_two).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Idling lets the dialog finish its layout before it is saved and its confirm button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(confirm, "room-mount-confirm");
        confirm.findViewById(R.id.tv_sure).performClick();

        // Polls the server until the 320 for the chosen length is taken: 5000 - 320 = 4680.
        waitFor("the horse paid", () -> balance(tom.getToken()) == 5000 - 320);
    }

    /**
     * Matches on Gift.getName(), so every adapter item must be a Gift; returns the first match.
     */
    private static int position(GiftLayoutView gifts, String name) {
        for (int i = 0; i < gifts.getAdapter().getCount(); i++) {
            if (name.equals(((Gift) gifts.getAdapter().getItem(i)).getName())) return i;
        }
        // Fails the test naming the missing gift instead of returning an invalid position.
        throw new AssertionError("no gift " + name);
    }

    /** A big horn sent from one room reaches the other live rooms. */
    @Test
    public void aBigHornReachesEveryRoom() throws Exception {
        // The viewer sends from LINA's room while the listening account sits in MARCO's room, so a
        // match proves the horn crossed rooms.
        login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        // The LINA account joins MARCO's chat room as the listener in another room.
        Member lina = new Member("13800000001", "lina123").join(MARCO);

        // The horn button is clicked before the text is entered, then the send asks for
        // confirmation in a dialog.
        room.findViewById(R.id.room_laba_chat).performClick();
        ((TextView) room.findViewById(R.id.room_edt_chat)).setText("party in Lina's room");
        room.findViewById(R.id.room_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(ShadowDialog.getLatestDialog(), "room-horn-confirm");
        // Sending happens only after tv_sure is clicked in the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        // The other room receives the horn as a bigSpeaker event carrying the text.
        waitFor("the horn in Marco's room", () -> lina.got("bigSpeaker", "party in Lina's room"));
    }

    /** A horn notice from another room asks to go there, and 确定 opens that room. */
    @Test
    public void aHornNoticeOpensItsRoom() throws Exception {
        // Entering from the Live tab gives the room its list context; the horn notice is then
        // checked in that room.
        login("13900000004", "tom12345");
        RoomActivity room = enterFromLiveTab("Lina");
        // This member never joins over IM; only its API token is needed to send the horn.
        Member marco = new Member("13800000002", "marco123");
        // A code of 0 is taken as the backend accepting the horn; the notice must then name
        // MARCO's room in the viewer's room.
        assertEquals(0, Member.call(marco.token, "sendLaba", "pid", MARCO, "content", MARCO, "other", "1", "note", "50",
                "dynamic", "come to Marco's room", "token", MARCO).get("code").getAsInt());
        // The notice view is fetched once and re-read inside the wait, so its text updates are
        // seen.
        View notice = room.findViewById(R.id.room_laba_notice_anim);
        waitFor("the horn notice", () -> ((TextView) notice.findViewById(R.id.tv_live_name)).getText().toString().contains("Marco"));

        // Tapping the notice's content area asks whether to go to that room.
        notice.findViewById(R.id.ll_anim_content).performClick();
        Dialog[] shown = new Dialog[1];
        // The assignment inside the check stores the latest dialog for use after the wait; it
        // passes only for a showing ClearChatDialog.
        waitFor("the question", () -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof ClearChatDialog && shown[0].isShowing());
        Dialog ask = shown[0];
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(ask, "room-horn-notice-ask");
        assertEquals("确定前往该直播间吗？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_sure).performClick();

        // Confirming starts a new RoomActivity whose roomNum extra is MARCO's room id.
        Intent marcoRoom = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), marcoRoom.getComponent().getClassName());
        assertEquals(MARCO, marcoRoom.getStringExtra("roomNum"));
    }

    /** Following the anchor from the room; the room hears of it. */
    @Test
    public void followingTheAnchorFromTheRoom() throws Exception {
        // The viewer enters MARCO's room, where a fresh backend shows the follow button as not yet
        // followed.
        LoginInfo tom = login("13900000004", "tom12345");
        RoomActivity room = enterRoom(MARCO);
        // The LINA account listens in MARCO's room for the follow event.
        Member lina = new Member("13800000001", "lina123").join(MARCO);
        View follow = room.findViewById(R.id.room_live_guanzhu);
        // Waits for both the anchor's name and the follow button, so the click lands only after
        // the room has loaded MARCO's data.
        waitFor("the follow button", () -> text(room, R.id.room_tv_label_user_name).equals("Marco") && follow.getVisibility() == View.VISIBLE);

        follow.performClick();

        // 10004 is the uid these tests match for the viewer's own events in the room.
        waitFor("the follow line", () -> lina.got("follow", "\"uid\":\"10004\""));
        // Reads the follow state back from the server: isAttention "1" for MARCO.
        assertEquals("1", Member.call(tom.getToken(), "getUserInfo", "otherid", MARCO).getAsJsonObject("data").get("isAttention").getAsString());
    }

    /** Joining the anchor's fan club from the room costs the club's price, which its button shows. */
    @Test
    public void joiningTheFanClub() throws Exception {
        // The fan club is checked in a room entered from the Live tab.
        LoginInfo tom = login("13900000004", "tom12345");
        RoomActivity room = enterFromLiveTab("Marco");

        // The fan club entry; the room shows it when the backend reports the club as admitted
        // (fans_admin_status), and a tap reaches it either way.
        room.findViewById(R.id.ll_room_fans).performClick();
        // The popup is fetched again on every poll, since it may not exist yet when the wait
        // starts.
        waitFor("the fan club popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView join = popup.findViewById(R.id.tv_join_fans);
        // The join button's text changes once the club's price has loaded; the wait is on that
        // prefix, then the whole label is checked.
        waitFor("the club's price", () -> join.getText().toString().startsWith("加入粉丝团"));
        Screens.save(popup, "room-fan-club-popup");
        assertEquals("粉丝规则", ((TextView) ((ViewGroup) popup.findViewById(R.id.ll_pk_guize)).getChildAt(0)).getText().toString());
        assertEquals("加入粉丝团（100熊盾）", join.getText().toString());
        join.performClick();

        // The club's price of 100 is taken from the fresh balance of 5000, leaving 4900.
        waitFor("the membership", () -> balance(tom.getToken()) == 4900);
        // user_exists "1" reports the viewer as a member of MARCO's club.
        assertEquals("1", Member.call(tom.getToken(), "anchorFansInfo", "to_uid", MARCO).getAsJsonObject("data").get("user_exists").getAsString());
    }

    /** The user card of the anchor: unfollowing there shows the room's follow button again. */
    @Test
    public void theUserCardUnfollows() throws Exception {
        // A fresh backend has the viewer following LINA, which the card shows as followed before
        // the click.
        LoginInfo tom = login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);

        // Tapping the anchor's area opens the user card as the latest dialog.
        room.findViewById(R.id.room_owner).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        waitFor("the card", () -> ((TextView) card.findViewById(R.id.user_info_follow)).getText().toString().equals("已关注"));
        assertEquals("Lina", ((TextView) card.findViewById(R.id.user_info_name)).getText().toString());
        Screens.save(card, "room-user-card");
        card.findViewById(R.id.user_info_follow).performClick();
        // with a fan club the button already shows (as its entry) while the anchor is followed
        waitFor("the card unfollowed", () -> ((TextView) card.findViewById(R.id.user_info_follow)).getText().toString().equals("关注"));
        // After unfollowing on the card, the room's own follow button must show again.
        waitFor("the follow button again", () -> room.findViewById(R.id.room_live_guanzhu).getVisibility() == View.VISIBLE);
        // isAttention "0" confirms the unfollow reached the server.
        assertEquals("0", Member.call(tom.getToken(), "getUserInfo", "otherid", LINA).getAsJsonObject("data").get("isAttention").getAsString());
    }

    /** My past live, from the Me tab's page of mine and its playbacks, plays back in the room (type 3) and counts as watched. */
    @Test
    public void aPastLivePlaysBack() throws Exception {
        // Logged in as the anchor LINA, whose own page and playbacks are opened.
        LoginInfo lina = login("13800000001", "lina123");
        // The watch count before the replay, to compare with after.
        long watched = Member.call(lina.getToken(), "getUserInfo", "otherid", LINA).getAsJsonObject("data").get("watchsum").getAsLong();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // From the Me tab, ll_recent_news opens the user's own page as the next started activity.
        MeTestSupport.openMeTab(main).getView().findViewById(R.id.ll_recent_news).performClick();
        // Each screen is built by hand from the intent the one before it recorded.
        OtherUserActivity page = Robolectric.buildActivity(OtherUserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("my page", () -> LINA.equals(text(page, R.id.other_tv_id)));
        // The page must show 2 videos, matching the 2 rows the playback list waits for.
        assertEquals("2", text(page, R.id.tv_video_sum));
        page.findViewById(R.id.rl_video).performClick();
        MePlayBackActivity playbacks = Robolectric.buildActivity(MePlayBackActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = playbacks.findViewById(R.id.me_playback_recycler);
        // Waits on the RecyclerView's child count, which counts rows laid out, not adapter items.
        waitFor("my playbacks", () -> list.getChildCount() == 2);
        Screens.save(playbacks, "room-playbacks");
        list.getChildAt(0).findViewById(R.id.palyback_user_info).performClick();
        Intent replay = shadowOf(playbacks).getNextStartedActivity();
        // The replay intent from the first row opens a RoomActivity like a live room, through the
        // same handOverSocket path.
        RoomActivity room = open(replay);

        // Watching the replay raises the anchor's watchsum by exactly one.
        waitFor("the view to count", () -> Member.call(lina.getToken(), "getUserInfo", "otherid", LINA).getAsJsonObject("data").get("watchsum").getAsLong() == watched + 1);
        // the header shows the anchor's picture, from the playback the list handed over
        SimpleDraweeView anchor = room.findViewById(R.id.img_user_avatar);
        // Waits until the avatar has an image set before the screens are saved.
        waitFor("the anchor's picture", () -> anchor.getHierarchy().hasImage());
        Screens.save(room, "room-playback"); // drawn once, the picture fades in
        // Advancing the main looper by 400 ms lets the picture finish fading in; the room must
        // still not be finishing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(!room.isFinishing());
        Screens.save(room, "room-playback");
        // The play button's description flips from the pause word to the play word when clicked,
        // so it tracks playback state.
        View play = room.findViewById(R.id.room_imgbtn_public_chat);
        assertEquals("暂停", play.getContentDescription().toString());
        play.performClick();
        assertEquals("播放", play.getContentDescription().toString());

        // shared to WeChat from the playback: the share goes to her room, none is refused (直播间不存在)
        long shared = shares(LINA);
        // The share count is read before the click so the wait can detect a rise.
        room.findViewById(R.id.room_imgbtn_share).performClick();
        room.findViewById(R.id.player_share_ll_wechat).performClick();
        waitFor("the share", () -> shares(LINA) > shared);
        // Uses waitFor as a one-second pause so late answers from rooms opened by earlier tests
        // can arrive before the toast is checked.
        long settled = System.currentTimeMillis() + 1000; // rooms left open by earlier jobs share as well
        waitFor("every answer", () -> System.currentTimeMillis() > settled);
        // Passes if no toast was shown or the latest toast is anything other than the refusal
        // text.
        assertTrue(!"直播间不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shares the backend has counted for the user. */
    private static long shares(String uid) {
        // Reads the backend's users table directly instead of going through an API.
        try {
            return StoreAccess.withTable(server, "users", users -> {
                // Returns 0 both for a user without a shares field and for an unknown uid.
                for (JsonObject u : users) if (uid.equals(u.get("id").getAsString())) return u.has("shares") ? u.get("shares").getAsLong() : 0L;
                return 0L;
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sharing the room on a platform of the room's share panel; the room hears of it. */
    @Test
    public void sharingTheRoom() throws Exception {
        // The viewer enters LINA's room while another account listens in the same room.
        login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        Member marco = new Member("13800000002", "marco123").join(LINA);

        // The share button opens the share panel in the room; its visibility is checked right
        // after the click.
        room.findViewById(R.id.room_imgbtn_share).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.room_ll_share).getVisibility());
        // Idling lets the panel finish its layout before the screen is saved.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(room, "room-share-panel");
        room.findViewById(R.id.player_share_ll_wechat).performClick();

        // The share must show as a ShareMsg line for the viewer and reach the other member as a
        // ShareMsg event.
        waitFor("the share line", () -> chatHas(room, ShareMsg.class, "\"uid\":\"10004\""));
        waitFor("Marco's copy", () -> marco.got("ShareMsg", "\"uid\":\"10004\""));
    }

    /** The room's banners open the page they name; the ranking buttons open the rankings and the room's contributors. */
    @Test
    public void theBannerAndRankingButtons() throws Exception {
        // The banners come from the backend, so the pager's adapter is waited for.
        login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        ViewPager banner = room.findViewById(R.id.ad_viewpager);
        // Without an adapter the banner cannot be instantiated below.
        waitFor("the room's banners", () -> banner.getAdapter() != null);

        ((View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem())).performClick();
        // The first banner opens the user page of LINA, passed as the uid extra.
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(OtherUserV2Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(LINA, page.getStringExtra("uid"));
        // the next one, a web banner, opens its page, which the server serves
        ((View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem() + 1)).performClick();
        // The next banner is a web banner; its url extra is fetched to prove the backend serves
        // the page.
        String url = shadowOf(room).getNextStartedActivity().getStringExtra("url");
        // Try-with-resources closes the response after the body check.
        try (okhttp3.Response web = Member.HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(url, web.isSuccessful() && web.body().string().contains("<h1>Gift week</h1>"));
        }

        // The rank button opens the rankings screen.
        room.findViewById(R.id.room_image_rank).performClick();
        assertEquals(RankingMain_Activity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        // The contributors button opens the watch ranking for LINA, passed as the uid extra.
        room.findViewById(R.id.room_coin_rank_lay).performClick();
        Intent watch = shadowOf(room).getNextStartedActivity();
        assertEquals(WatchRankingActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(LINA, watch.getStringExtra("uid"));
    }

    /** A viewer asks for a mic-link, the anchor hears of it and allows mic-links, the viewer sees its link. */
    @Test
    public void aMicLinkTheAnchorAllows() throws Exception {
        // The viewer asks for a mic-link; the anchor listens over IM.
        login("13900000004", "tom12345");
        // Camera permission is granted before the room is built, so the mic-link request is not
        // stopped by a missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RoomActivity room = enterRoom(LINA);
        Member lina = new Member("13800000001", "lina123").join(LINA);
        ImageView head = room.findViewById(R.id.image_lianmai_head);
        assertEquals("连麦", head.getContentDescription().toString());

        head.performClick();
        waitFor("the mic-link popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.save(ask, "room-miclink-popup");
        assertEquals("申请连麦", ask.findViewById(R.id.image_lianmai_sure).getContentDescription().toString());
        ask.findViewById(R.id.image_lianmai_sure).performClick();
        waitFor("Lina to hear of it", () -> lina.got("applyForConnectVideo", "\"uid\":\"10004\""));
        // After the request the mic-link button shows no drawable until the anchor allows the
        // link.
        assertEquals(null, head.getDrawable());
        // The anchor allows mic-links through the API with isShare 1, which leads to the link
        // toast in the viewer's room.
        Member.call(lina.token, "setAnchorConnectVideoAuth", "anchorId", LINA, "isShare", "1");

        // The toast names the viewer with the mic-link success text.
        waitFor("Tom's link", () -> "Tom与主播连麦成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the link shows Tom on the mic-link button", head.getDrawable() != null);
        Screens.save(room, "room-viewer-miclink");
    }

    /** A viewer the anchor kicks out leaves the room. */
    @Test
    public void aKickedViewerLeavesTheRoom() throws Exception {
        // The viewer enters LINA's room; the anchor then kicks uid 10004 through the API.
        login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        // The LINA account's token is used for the kick, which names the viewer's uid and LINA's
        // room.
        Member.call(new Member("13800000001", "lina123").token, "selectOutRoom", "uid", "10004", "roomid", LINA);

        // The method reference serves as the BooleanSupplier; the room must finish once the kick
        // arrives.
        waitFor("Tom to leave", room::isFinishing);
    }
}
