package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.websocket.WebSocketService;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** X1, X2: the multi-guest room, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MixJobsTest {
    private static final String LINA = "10001";
    private static BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static LoginInfo login(String phone, String password) {
        LoginInfo login = new LoginManager().passwordLogin(phone, password).toBlocking().first().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);
        String rongToken = new LoginManager().getToken(login.getToken()).toBlocking().first().getData().getRy_token();
        SealAppContext.connect(rongToken, SealAppContext.getInstance().getConnectCallback());
        return login;
    }

    private static void handOverSocket() {
        // Robolectric starts no service on bind: the room socket is handed over as a device would.
        WebSocketService ws = Robolectric.setupService(WebSocketService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), ws.onBind(null));
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static JsonObject call(String token, String method, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder req = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/" + method).post(form.build());
        if (token != null) req.header("token", token);
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(req.build()).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(String phone, String password) {
        return call(null, "passwordLogin", "phone", phone, "password", password).getAsJsonObject("data").get("token").getAsString();
    }

    /** The anchor goes live in a multi-guest room as PublishFragment starts it. */
    private static MixRoomActivity goLiveMix() throws InterruptedException {
        String stream = new AnchorManager().generatePushStreaming(LINA).toBlocking().first().getData().getTx_stream_id();
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        publish.startActivity(MixRoomActivity.createIntent(publish, 2, "mix", "", 3, true, stream));
        Intent intent = shadowOf(publish).getNextStartedActivity();
        handOverSocket();
        MixRoomActivity room = Robolectric.buildActivity(MixRoomActivity.class, intent).setup().get();
        waitFor("the live started", () -> "mix".equals(liveOf(LINA)));
        return room;
    }

    private static String liveOf(String anchor) {
        JsonObject info = call(LocalDataManager.getInstance().getLoginInfo().getToken(), "getLiveUserInfo", "roomId", anchor).getAsJsonObject("data");
        return info == null || !"1".equals(info.get("is_live").getAsString()) ? "" : info.get("title").getAsString();
    }

    /** X2 + X1 (host side): the anchor's mix live starts, a viewer applies, the anchor takes him up. */
    @Test
    public void hostMixRoomTakesApplicantUp() throws Exception {
        login("13800000001", "lina123");
        MixRoomActivity room = goLiveMix();
        String marco = token("13800000002", "marco123");
        assertEquals(0, call(marco, "mixAsk", "roomId", LINA).get("code").getAsInt());
        TextView head = room.findViewById(R.id.tv_lianmai_head);
        waitFor("the application on the anchor's badge", () -> "1".equals(head.getText().toString()));
        // Marco is taken up (the server's mikeUp, as the list's accept sends it): the room hears mikeUp and the guest's
        // tile on the anchor's screen shows his name.
        assertEquals(0, call(LocalDataManager.getInstance().getLoginInfo().getToken(), "mikeUp", "channelId", "10002").get("code").getAsInt());
        TextView guest = room.findViewById(R.id.tv_user_name_one);
        waitFor("the guest on seat one", () -> guest.getText().length() > 0);
    }
}
