package com.pridatra.show.ui.presentation.ui.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.websocket.RoomPublicMsg;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.websocket.WebSocketService;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.widget.giftView.GiftLayoutView;
import com.pridatra.show.ui.util.ActivityJumper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R1-R8: the live room jobs, from the anchor list into the room, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private static final String LINA = "10001", MARCO = "10002", YUKI = "10003";
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() throws Exception {
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    // ------------------------------------------------------------------ the app's side

    /** Logs in as the app does (stored LoginInfo) and connects the IM client as MainActivity does. */
    private static LoginInfo login(String phone, String password) {
        LoginInfo login = new LoginManager().passwordLogin(phone, password).toBlocking().first().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);
        String rongToken = new LoginManager().getToken(login.getToken()).toBlocking().first().getData().getRy_token();
        SealAppContext.connect(rongToken, SealAppContext.getInstance().getConnectCallback());
        return login;
    }

    /** Picks the anchor in the hot list and enters the room the way the list does (ActivityJumper). */
    private static RoomActivity enterRoom(String anchorId) {
        HotAnchorSummary anchor = null;
        for (HotAnchorSummary a : new AnchorManager().loadHotAnchors(1).toBlocking().first().getData().getList()) {
            if (anchorId.equals(a.getUid())) anchor = a;
        }
        return open(anchor, false);
    }

    private static RoomActivity open(HotAnchorSummary anchor, boolean replay) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        if (replay) {
            ActivityJumper.JumpToLiveBack(list, anchor);
        } else {
            ActivityJumper.JumpToLive(list, anchor);
        }
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Robolectric starts no service on bind: the room socket is handed over as a device would.
        WebSocketService ws = Robolectric.setupService(WebSocketService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), ws.onBind(null));
        return Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The chat lines of the room, as the chat list holds them. */
    private static boolean chatHas(Activity room, Class<?> type, String json) {
        ListView chat = room.findViewById(R.id.chat_listview);
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            Object line = chat.getAdapter().getItem(i);
            if (type.isInstance(line) && new com.google.gson.Gson().toJson(line).contains(json)) return true;
        }
        return false;
    }

    private static long balance(String token) throws Exception {
        return Member.call(token, "getUserInfo").getAsJsonObject("data").get("coinbalance").getAsLong();
    }

    // ------------------------------------------------------------------ another member of the room

    /** Another user, with his own API token and IM connection (the relay's frames). */
    static final class Member {
        static final OkHttpClient HTTP = new OkHttpClient();
        final String token;
        final List<JsonObject> frames = new CopyOnWriteArrayList<>();
        WebSocketClient im;

        Member(String phone, String password) throws Exception {
            token = call(null, "passwordLogin", "phone", phone, "password", password).getAsJsonObject("data").get("token").getAsString();
        }

        static JsonObject call(String token, String method, String... fields) throws Exception {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
            Request.Builder req = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/" + method).post(form.build());
            if (token != null) req.header("token", token);
            return JsonParser.parseString(HTTP.newCall(req.build()).execute().body().string()).getAsJsonObject();
        }

        /** Connects to the IM relay and joins the chat room of anchor room. */
        Member join(String room) throws Exception {
            String rong = call(token, "getToken").getAsJsonObject("data").get("ry_token").getAsString();
            im = new WebSocketClient(new URI("ws://127.0.0.1:" + (server.port() + 1) + "/im?token=" + rong)) {
                @Override public void onOpen(ServerHandshake h) {}
                @Override public void onMessage(String m) { frames.add(JsonParser.parseString(m).getAsJsonObject()); }
                @Override public void onClose(int c, String r, boolean remote) {}
                @Override public void onError(Exception e) {}
            };
            im.connectBlocking();
            im.send("{\"op\":\"join\",\"seq\":1,\"roomId\":\"" + room + "\"}");
            return this;
        }

        /** The room events this member received, as the JSON texts the app dispatches. */
        boolean got(String type, String contains) {
            for (JsonObject f : frames) {
                if (!"msg".equals(f.get("op").getAsString())) continue;
                String event = f.getAsJsonObject("message").getAsJsonObject("content").get("content").getAsString();
                if (event.contains("\"type\":\"" + type + "\"") && event.contains(contains)) return true;
            }
            return false;
        }
    }

    // ------------------------------------------------------------------ the jobs

    /** R1: watching a live room shows the anchor, plays the stream, and shows what others do in it. */
    @Test
    public void watchingARoomShowsTheAnchorAndWhatOthersDo() throws Exception {
        login("13900000004", "tom12345");
        RoomActivity room = enterRoom(LINA);
        waitFor("the anchor's name", () -> text(room, R.id.room_tv_label_user_name).equals("Lina"));

        Member marco = new Member("13800000002", "marco123").join(LINA);
        Member.call(marco.token, "sendGift", "roomId", MARCO, "userId", LINA, "giftId", "1");
        marco.im.send("{\"op\":\"send\",\"seq\":2,\"conversationType\":\"CHATROOM\",\"targetId\":\"" + LINA
                + "\",\"objectName\":\"RC:TxtMsg\",\"content\":{\"content\":\"{\\\"type\\\":\\\"SendPubMsg\\\",\\\"from_user_id\\\":\\\"10002\\\",\\\"fromClientName\\\":\\\"Marco\\\",\\\"content\\\":\\\"hello Lina\\\",\\\"level\\\":\\\"5\\\"}\",\"extra\":\"\"}}");

        waitFor("Marco's gift line", () -> chatHas(room, com.pridatra.show.ui.data.bean.websocket.SendGiftMsg.class, "Rose"));
        waitFor("Marco's chat line", () -> chatHas(room, RoomPublicMsg.class, "hello Lina"));
        assertTrue(text(room, R.id.txt_gold_count).startsWith("1201"));
    }
}
