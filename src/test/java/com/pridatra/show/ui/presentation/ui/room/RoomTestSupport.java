/*
 * Shared helpers for the Robolectric room tests. Each test starts a local backend on a free port
 * and points the app at it. The helpers log a user in through the app's own managers, hand the
 * room socket service to later bindings and drive the UI by searching the view tree for shown
 * text. startServer must run first, because call, token and liveTitleOf read the static server
 * field, and stopServer ends that server after each test. waitFor is the helpers' only way of
 * waiting: it polls a condition while advancing the main looper, so asynchronous replies and
 * posted UI work get to run.
 */
package com.pridatra.show.ui.presentation.ui.room;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.websocket.WebSocketService;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;

import io.rong.imlib.RongIMClient;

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
    /**
     * The server of the running test. Every startServer replaces it, so call, token and
     * liveTitleOf always reach the latest one.
     */
    private static BackendServer server;

    private RoomTestSupport() {
    }

    /** Starts the backend replacement and points the app at it (each test has its own). */
    public static void startServer() throws Exception {
        // Port 0 lets the server choose a free port, and port() reports it. That is why the system
        // property and call read the port back instead of using a fixed number.
        server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        // SourceFactory's static source field is set back to null by reflection, so no source made
        // in an earlier test, against the previous port, stays in it.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    /**
     * Must follow startServer: with no server started the field is null and this call throws.
     */
    public static void stopServer() {
        server.stop();
    }

    /**
     * Logs in by password and stores the result as the current login. It then exchanges the login
     * token for the IM token and connects the IM client with the app's own connect callback. Both
     * requests block until their first reply, and the login data is returned.
     */
    public static LoginInfo login(String phone, String password) {
        LoginInfo login = new LoginManager().passwordLogin(phone, password).toBlocking().first().getData();
        // The login is stored before the IM token is fetched; liveTitleOf later reads the token
        // from this stored login.
        LocalDataManager.getInstance().saveLoginInfo(login);
        String rongToken = new LoginManager().getToken(login.getToken()).toBlocking().first().getData().getRy_token();
        SealAppContext.connect(rongToken, SealAppContext.getInstance().getConnectCallback());
        return login;
    }

    /**
     * Must run before a room activity is built from its intent, as here and in the tests, so that
     * the room's bind to WebSocketService receives this instance's binder.
     */
    public static void handOverSocket() {
        // Robolectric starts no service on bind: the room socket is handed over as a device would.
        WebSocketService ws = Robolectric.setupService(WebSocketService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), ws.onBind(null));
    }

    /** The app's start for a logged-in viewer: the main screen, its home tab's Live page, the anchor's card there; the room it opens. */
    public static RoomActivity enterFromLiveTab(String anchorName) throws InterruptedException {
        // the main screen connects the IM client itself, as after a login
        RongIMClient.getInstance().disconnect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The client was disconnected just before, so this passes only once MainActivity's own
        // connect has gone through.
        waitFor("the IM connection", () -> RongIMClient.getInstance().getCurrentUserId() != null);
        // A one-slot array lets the lambda, which can only capture effectively final locals, hand
        // back the view it found.
        View[] shown = new View[1];
        waitFor("the Live tab", () -> (shown[0] = withText(main.getWindow().getDecorView(), "Live")) != null);
        // The label found may sit inside the clickable tab. The loop below climbs its parents
        // until one has a click listener, and that view gets the tap.
        View tab = shown[0];
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitFor("the live home", () -> main.findViewById(R.id.news_rv) != null);
        RecyclerView home = main.findViewById(R.id.news_rv);
        // the live sections (followed, hot, recommended) come after the banner and "you may like": the user scrolls down to them
        waitFor(anchorName + "'s live card", () -> {
            // Each pass searches only the rows that hold a nested item_recyclerview; rows without
            // one are skipped.
            for (int i = 0; i < home.getChildCount(); i++) {
                View section = home.getChildAt(i).findViewById(R.id.item_recyclerview);
                if (section != null && (shown[0] = withText(section, anchorName)) != null) return true;
            }
            // While the card is not on screen, this scrolls by half the list's height and reports
            // false. waitFor then idles the looper, so new rows are laid out before the next
            // check. The 30-second deadline bounds the scrolling.
            home.scrollBy(0, home.getHeight() / 2);
            return false;
        });
        // Climbs from the anchor's name to the direct child of the nested list, the whole card.
        // tapped then picks the card's first view with a click listener.
        View card = shown[0];
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        tapped(card).performClick();
        // Robolectric does not start the room the tap asks for. Its intent is taken here, and the
        // activity is built from it only after the socket is handed over.
        Intent intent = shadowOf(main).getNextStartedActivity();
        handOverSocket();
        return Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
    }

    /** The first view under v (v included) that answers a tap. */
    private static View tapped(View v) {
        // Depth-first and pre-order, so a clickable parent wins over clickable children. Returns
        // null when nothing under v has a listener.
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tapped(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown view under v with that text, or null. */
    public static View withText(View v, String text) {
        // The view itself is checked before its children, so the first match in depth-first order
        // is returned. isShown rejects views that are hidden themselves or sit under a hidden
        // parent. contentEquals compares the characters of any CharSequence, styled or plain.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Polls the condition; between checks it idles the main looper by 100 ms of virtual time and
     * sleeps 20 ms of real time. That lets posted UI work and background threads, such as network
     * replies, both move on. A condition that is already true returns at once. After 30 s of
     * wall-clock time it fails with an AssertionError naming what.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The title of the anchor's live as the server answers it to the logged-in user, or "" while she is not live. */
    public static String liveTitleOf(String anchor) {
        // The data object may be missing, and is_live must read exactly "1"; in every other case
        // the result is the empty string.
        JsonObject info = call(LocalDataManager.getInstance().getLoginInfo().getToken(), "getLiveUserInfo", "roomId", anchor).getAsJsonObject("data");
        return info == null || !"1".equals(info.get("is_live").getAsString()) ? "" : info.get("title").getAsString();
    }

    /** Calls the backend replacement as another user would (token null: not logged in). */
    public static JsonObject call(String token, String method, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name, value pairs in order. An odd count leaves the last name without a
        // value and fails with an index error.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder req = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/" + method).post(form.build());
        if (token != null) req.header("token", token);
        try {
            // Each call uses a new OkHttpClient and blocks until the reply arrives. The body is
            // parsed as a JSON object, and I/O failures come out as IllegalStateException, so
            // callers need not declare them.
            return JsonParser.parseString(new OkHttpClient().newCall(req.build()).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gets another user's token straight from the server without touching the app's stored login.
     * Its only use is as the token argument of call.
     */
    public static String token(String phone, String password) {
        return call(null, "passwordLogin", "phone", phone, "password", password).getAsJsonObject("data").get("token").getAsString();
    }
}
