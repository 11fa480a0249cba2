package com.pridatra.show.ui;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** ST1: the launcher's login gate against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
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
        // The source keeps the address it was built with; an earlier test may have built it.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    /** Launches the splash and runs the main looper until it opens the next screen. */
    private static String nextScreen() throws InterruptedException {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        long deadline = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = splash.getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertNotNull("the splash opened no screen", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void noStoredLoginGoesToTheLoginHub() throws Exception {
        assertEquals(LoginSelectActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedTokenLogsInAndOpensTheMainScreen() throws Exception {
        LoginInfo login = new LoginManager().passwordLogin("13800000001", "lina123").toBlocking().first().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);

        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void refusedTokenGoesToTheLoginHub() throws Exception {
        LocalDataManager.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"expired\",\"userId\":\"10001\"}", LoginInfo.class));

        assertEquals(LoginSelectActivity.class.getName(), nextScreen());
    }
}
