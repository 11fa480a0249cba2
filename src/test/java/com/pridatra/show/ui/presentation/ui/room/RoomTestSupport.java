package com.pridatra.show.ui.presentation.ui.room;

import android.content.ComponentName;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.websocket.WebSocketService;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** What the going-live and mix-room tests share: the backend replacement, logging in, the room socket, waiting. */
public final class RoomTestSupport {
    private static BackendServer server;

    private RoomTestSupport() {
    }

    /** Starts the backend replacement and points the app at it (each test has its own). */
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    public static void stopServer() {
        server.stop();
    }

    public static LoginInfo login(String phone, String password) {
        LoginInfo login = new LoginManager().passwordLogin(phone, password).toBlocking().first().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);
        String rongToken = new LoginManager().getToken(login.getToken()).toBlocking().first().getData().getRy_token();
        SealAppContext.connect(rongToken, SealAppContext.getInstance().getConnectCallback());
        return login;
    }

    public static void handOverSocket() {
        // Robolectric starts no service on bind: the room socket is handed over as a device would.
        WebSocketService ws = Robolectric.setupService(WebSocketService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), ws.onBind(null));
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Calls the backend replacement as another user would (token null: not logged in). */
    public static JsonObject call(String token, String method, String... fields) {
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

    public static String token(String phone, String password) {
        return call(null, "passwordLogin", "phone", phone, "password", password).getAsJsonObject("data").get("token").getAsString();
    }
}
