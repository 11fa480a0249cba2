/*
 * Helpers that run the app against a live backend under Robolectric. startServer starts the server
 * and points the app at it, login stores a session, startMain and launch build activities through
 * setup(), and started reads the intent that a tap fired. waitFor pumps the main looper so that
 * asynchronous results reach the views, and the other waits are built on it.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The path of the user-page and make-friends tests: backend, login, the main screen, the screens a tap opens. */
public final class UserPageSupport {

    private UserPageSupport() {
    }

    /** Starts the backend on a free port and points the app at it. */
    public static BackendServer startServer() throws Exception {
        // Port 0 lets the system pick a free port, and port() reports the one it chose.
        BackendServer server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        // SourceFactory keeps its source in a static field. Clearing that field after the property
        // is set drops any source made for an earlier address.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
        return server;
    }

    /** Logs in through the app's LoginManager and keeps the login as the app does. */
    public static LoginInfo login(String phone, String password) {
        // toBlocking().first() waits for the login reply, so a failed login throws here rather
        // than inside a screen.
        LoginInfo login = new LoginManager().passwordLogin(phone, password).toBlocking().first().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);
        return login;
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        boolean held;
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            // idleFor only advances the looper's clock. The real sleep gives other threads, such
            // as network replies, time to deliver before the condition is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, held);
    }

    /** The next screen of the app that is started (waiting for it); intents naming no screen of the app are passed over. */
    public static Intent started(Activity host) throws InterruptedException {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes each intent off the queue. An intent with no component is
        // therefore used up, and the next poll looks at the one after it.
        waitFor("a screen to start", () -> (next[0] = shadowOf(host).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launch(Intent intent) throws Exception {
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        assertNotNull(activity);
        return activity;
    }
}
