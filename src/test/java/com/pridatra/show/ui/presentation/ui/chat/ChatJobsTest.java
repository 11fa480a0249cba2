/*
 * Drives the chat features end to end against a backend started on a free port for every test. The
 * app runs under Robolectric, logged in as user 10001. A Peer plays a second user over a WebSocket
 * to the IM relay, sending frames and waiting for the ones it expects. The list helpers ask the
 * adapters for a fresh row view per position and read its texts, so assertions see every row
 * whether or not it is on screen. waitFor pumps the main looper between checks, so results from
 * network threads reach the UI while the test waits.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.widget.LocalSlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import io.rong.push.notification.PushMessageReceiver;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat jobs from the main screen, logged in as Lina (10001), against the backend replacement; the other side
 * speaks the IM relay's frames over its own WebSocket.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * One client serves the form API calls and the peers' sockets.
     */
    private final OkHttpClient http = new OkHttpClient();
    private BackendServer server;
    /**
     * Set by openMessagesTab; tests read intents started from it, so they must open the tab first.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        // The cached source is dropped so the app resolves the new port instead of an earlier
        // test's server.
        source.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls for up to 30 s. The assertion runs before each idle, so a timeout fails with the name
     * of what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private JsonObject api(String token, String method, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields are name and value pairs: ("phone", "p", "password", "x") posts phone=p and
        // password=x.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/" + method).post(form.build());
        if (token != null) request.header("token", token);
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any reply with a code other than 0 fails the test and prints the whole envelope.
            assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
            // Callers that need a value get data as an object; any other kind of data yields null.
            return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : null;
        }
    }

    private String login(String phone, String password) throws Exception {
        // The token from passwordLogin's data is what later calls send in the token header.
        return api(null, "passwordLogin", "phone", phone, "password", password).get("token").getAsString();
    }

    /** Another user's IM connection, in the relay's own frames. */
    private class Peer extends WebSocketListener {
        final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        final WebSocket socket;

        Peer(String token) throws Exception {
            // The relay wants the user's IM token, which the API hands out for a logged-in token.
            String rongToken = api(token, "getToken").get("ry_token").getAsString();
            // The relay listens one port above the API server.
            socket = http.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + (server.port() + 1) + "/im?token=" + rongToken).build(), this);
            // The constructor returns only once the relay has said "connected", so sends never
            // race the handshake.
            next("connected");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Called on OkHttp's thread; the queue passes each frame to the test thread.
            frames.add(JsonParser.parseString(text).getAsJsonObject());
        }

        JsonObject next(String op) throws InterruptedException {
            // Frames with another op are dropped while waiting. Each poll waits up to 10 s, so the
            // search only fails after 10 s with no frame at all.
            for (JsonObject f; (f = frames.poll(10, TimeUnit.SECONDS)) != null; ) {
                if (op.equals(f.get("op").getAsString())) return f;
            }
            throw new AssertionError("no " + op + " frame");
        }

        void send(String to, String text) throws InterruptedException {
            // Every send uses seq 1 and a private text message, then blocks until the relay's
            // reply frame.
            socket.send("{\"op\":\"send\",\"seq\":1,\"conversationType\":\"PRIVATE\",\"targetId\":\"" + to
                    + "\",\"objectName\":\"RC:TxtMsg\",\"content\":{\"content\":\"" + text + "\"}}");
            next("reply");
        }
    }

    /** Logs Lina in as the start does, opens the main screen and its messages tab once the IM is connected. */
    private ChatListFragment openMessagesTab() throws Exception {
        RongIM.getInstance().disconnect(); // the IM client is one per process: drop an earlier test's connection
        // Stores a real login from the server, so the main screen starts already logged in.
        LocalDataManager.getInstance().saveLoginInfo(new LoginManager().passwordLogin("13800000001", "lina123").toBlocking().first().getData());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_chat).performClick();
        // Both conditions are needed: the IM user must be 10001 and the chat list fragment must
        // exist before its lists can be read.
        waitFor("IM connected", () -> "10001".equals(RongIM.getInstance().getCurrentUserId())
                && main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatListFragment));
        return child(main.getSupportFragmentManager().getFragments(), ChatListFragment.class);
    }

    private static <T> T child(List<Fragment> fragments, Class<T> type) {
        // Answers the first fragment of the type and fails if there is none.
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> texts(View view, List<String> out) {
        // Hidden views and their subtrees add nothing, and empty text views are left out, so a
        // row's list holds only text that shows.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, so the first match in tree order wins, which may be the view itself.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of each row of a conversation list or a conversation, as its adapter draws them. */
    private static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        // Passing null as the recycled view makes the adapter build a new row for each position,
        // whatever has been laid out or scrolled.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(texts(list.getAdapter().getView(i, null, list), new ArrayList<>()));
        return rows;
    }

    /** The message texts of a conversation, as its templates draw them. */
    private static List<String> messages(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each message template is expected to carry its text in android.R.id.text1.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        }
        return out;
    }

    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is built with view type 0 and bound to its position; its texts are joined
            // with "|", so a row showing A and B reads "A|B".
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            out.add(String.join("|", texts(holder.itemView, new ArrayList<>())));
        }
        return out;
    }

    private ListView conversations(ChatListFragment tab) throws Exception {
        waitFor("conversation list shown", () -> child(tab.getChildFragmentManager().getFragments(), ChatFragment.class).getView() != null);
        // The ChatFragment's root view is the conversation ListView itself.
        return (ListView) child(tab.getChildFragmentManager().getFragments(), ChatFragment.class).getView();
    }

    private static int rowOf(ListView list, String text) {
        List<List<String>> rows = rows(list);
        // A row matches only if one of its text views shows exactly the text; no match gives -1.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return i;
        return -1;
    }

    @Test
    public void t1MessagesTabListsConversationsWithUnreadCountsAndTheVisitDot() throws Exception {
        String marco = login("13800000002", "marco123");
        // The second user fetches user 10001's profile data, the call that sets up the visit dot
        // checked at the end.
        api(marco, "getUserInformationData", "uid", "10001", "login_uid", "10002");
        ChatListFragment tab = openMessagesTab();
        ListView list = conversations(tab);
        Peer peer = new Peer(marco);
        peer.send("10001", "hi Lina");
        peer.send("10001", "are you there");

        waitFor("Marco's row", () -> rowOf(list, "Marco") >= 0);
        List<String> row = rows(list).get(rowOf(list, "Marco"));
        // After two messages the row shows the latest text and an unread count of 2.
        assertTrue(row.toString(), row.contains("are you there") && row.contains("2"));
        LocalSlidingTabLayout tabs = tab.getView().findViewById(R.id.ranking_tabLayout);
        // getMsgView(1) is the dot of the tab layout's second tab.
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
    }

    @Test
    public void t2ChatOneToOneSendsReceivesAndKeepsHistory() throws Exception {
        String marco = login("13800000002", "marco123");
        ListView list = conversations(openMessagesTab());
        Peer peer = new Peer(marco);
        peer.send("10001", "hi Lina");
        waitFor("Marco's row", () -> rowOf(list, "Marco") >= 0);
        int at = rowOf(list, "Marco");
        // The position also serves as the id, so the list's click listener sees the row as if it
        // had been tapped.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("10002", open.getStringExtra("mTargetId"));

        // The conversation screen is built from the started intent, so it opens on user 10002.
        ChatUiActivity chat = Robolectric.buildActivity(ChatUiActivity.class, open).setup().get();
        assertEquals("Marco", ((TextView) chat.findViewById(R.id.tv_chat_title)).getText().toString());
        ListView messages = find(chat.findViewById(R.id.fl_conversation), ListView.class);
        waitFor("history", () -> messages(messages).contains("hi Lina"));
        find(chat.findViewById(R.id.fl_conversation), EditText.class).setText("hello Marco");
        // The first Button inside the conversation container is taken as its send button.
        find(chat.findViewById(R.id.fl_conversation), Button.class).performClick();
        // The relay delivers the app's message to the peer as a msg frame with targetId 10001 and
        // the typed text.
        JsonObject got = peer.next("msg").getAsJsonObject("message");
        assertEquals("10001", got.get("targetId").getAsString());
        assertEquals("hello Marco", got.getAsJsonObject("content").get("content").getAsString());
        peer.send("10001", "how are you");
        waitFor("reply shown", () -> messages(messages).contains("how are you"));

        // A second screen built from the same intent must show the whole history in order, the
        // app's own message between the two received ones.
        ChatUiActivity again = Robolectric.buildActivity(ChatUiActivity.class, open).setup().get();
        ListView kept = find(again.findViewById(R.id.fl_conversation), ListView.class);
        waitFor("history kept", () -> messages(kept).equals(List.of("hi Lina", "hello Marco", "how are you")));
        // Runs whatever is still posted, so the saved picture shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(again, "chat-conversation");
    }

    @Test
    public void t3NewFansAndPostNotificationsOpenFromTheirConversations() throws Exception {
        String yuki = login("13800000003", "yuki1234");
        ListView list = conversations(openMessagesTab());
        // Following user 10001 is what should produce a new fans row in the conversation list.
        api(yuki, "followAnchor", "roomID", "10001");
        // Yuki comments anonymously: the notice and its message name her as the feeds do.
        api(yuki, "publishComment", "dynamics_id", "p1", "is_reply", "0", "reply_id", "1", "video_id", "lovely post");

        // Both system conversations have to appear before either is checked.
        waitFor("new fans and notices rows", () -> rowOf(list, "新的粉丝") >= 0 && rowOf(list, "动态通知") >= 0);
        assertTrue(rows(list).toString(), rows(list).get(rowOf(list, "动态通知")).contains("匿名用户 评论了你的动态"));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(main, "chat-list");
        int at = rowOf(list, "新的粉丝");
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewFansActivity.class.getName(), open.getComponent().getClassName());
        NewFansActivity fansScreen = Robolectric.buildActivity(NewFansActivity.class, open).setup().get();
        RecyclerView fans = fansScreen.findViewById(R.id.rv_new_fans);
        waitFor("fans", () -> rows(fans).size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(fansScreen, "chat-new-fans");
        assertTrue(rows(fans).toString(), rows(fans).get(0).startsWith("Yuki"));
        // The row prints Yuki's role by its name (not its number, "-1").
        assertTrue(rows(fans).toString(), rows(fans).get(0).contains("kg -角色1"));
        Screens.save(fans.getRootView(), "new-fans");
        NewFansAdapter adapter = (NewFansAdapter) fans.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(fans, 0);
        // A row is bound on its own so its follow button can be clicked directly, outside any
        // layout pass.
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.iv_fan_focus).performClick();
        // Waits for the adapter's first item to be marked followed, which happens once the follow
        // request has answered.
        waitFor("followed back", () -> "1".equals(adapter.getItem(0).getIs_attention()));

        // Opened without an intent, as the notices screen needs no target.
        NotificationActivity noticeScreen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView notices = noticeScreen.findViewById(R.id.rv_notification);
        waitFor("notices", () -> rows(notices).size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(noticeScreen, "chat-notifications");
        // The notice names the commenter anonymously, never by nickname, and quotes the comment
        // text.
        assertTrue(rows(notices).toString(), rows(notices).get(0).contains("匿名用户") && !rows(notices).get(0).contains("Yuki")
                && rows(notices).get(0).contains("lovely post"));
        // The adapter prints the time as it comes: a date and time, not epoch seconds.
        assertTrue(rows(notices).toString(), rows(notices).get(0).matches(".*\\|\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(\\|.*)?"));
        Screens.save(notices.getRootView(), "notifications");
    }

    /** Taps a push notice: the system hands ACTION_CLICKED to the receiver that the manifest registers for it. */
    private static Intent tapPush(String targetId, String type, String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent is limited to the app's own package, so the query below finds only the app's
        // receivers.
        Intent push = new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra("targetId", targetId).putExtra("conversationType", type).putExtra("targetUserName", name);
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(push, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, push);
        // The receiver starts its screen from the application context, so the intent is read from
        // the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void t4PushTapOpensTheScreenOfItsTarget() throws Exception {
        // Each tap's target and type decide the screen: 11111 as SYSTEM opens NewFansActivity and
        // 666666 as SYSTEM opens NotificationActivity. A PRIVATE target opens ChatUiActivity with
        // that target id and the name as its title.
        assertEquals(NewFansActivity.class.getName(), tapPush("11111", "SYSTEM", null).getComponent().getClassName());
        assertEquals(NotificationActivity.class.getName(), tapPush("666666", "SYSTEM", null).getComponent().getClassName());
        Intent chat = tapPush("10002", "PRIVATE", "Marco");
        assertEquals(ChatUiActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Marco", chat.getStringExtra("title"));
        assertEquals("10002", chat.getStringExtra("mTargetId"));
    }
}
