/*
 * Shared base for the home tests. Each test class gets one backend on a free port, and its address
 * goes into a system property. Before each test the data source is reset and a password login is
 * saved as the current user. Helpers let tests pump the Robolectric main looper until asynchronous
 * results land, read all visible text under a view, and find a fragment nested at any depth of
 * child fragment managers.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home area's tests: the backend replacement in-process, logged in as the viewer Tom (follows Lina and Yuki). */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port, and port() reports the one it got; the property
        // carries it to the app as host and port.
        server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        // The static source field is nulled by reflection before each login, so SourceFactory
        // cannot hand back a source built earlier.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
        // Blocks on the first emission of the login call; its data is stored as the logged-in user
        // for the app's later requests.
        LoginInfo login = new LoginManager().passwordLogin("13900000004", "tom12345").toBlocking().first().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // Each round advances the paused main looper by 100 ms of virtual time. It then sleeps
            // 20 ms of real time so that background threads, such as network calls, can post their
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        // After the deadline the condition is checked once more, so the failure message names what
        // was awaited.
        assertTrue(what, condition.call());
    }

    /** Every text shown under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Invisible text views are skipped, but the children of a hidden group are still visited,
        // because visibility is checked only for text views.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The first fragment of the type, searched through the child fragment managers. */
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The search is depth first in fragment manager order, so when several fragments share
            // the type the first one reached wins.
            T found = find(f, type);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(Fragment f, Class<T> type) {
        if (type.isInstance(f)) return (T) f;
        // A fragment with no host is not attached, and asking it for its child manager would
        // throw, so the search stops at it.
        if (f.getHost() == null) return null;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            T found = find(child, type);
            if (found != null) return found;
        }
        return null;
    }
}
