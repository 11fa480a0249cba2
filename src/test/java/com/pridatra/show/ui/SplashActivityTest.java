/*
 * Tests where the splash sends the user, against a backend started once per class on a free port.
 * Before each test, SourceFactory's cached source is cleared so that it is rebuilt from the
 * show.server property. Each test then launches the splash and pumps the main looper in short
 * steps, sleeping between them so network threads can answer, until the splash starts its next
 * activity or 20 s pass. Stored login state decides the target: none, a token the server accepts,
 * a token it refuses, or a third-party login without a phone.
 */
package com.pridatra.show.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.os.Looper;

import com.google.gson.Gson;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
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
import java.io.InputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's login gate against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Shared by every test in the class and stopped once after the last one.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server take any free port; its real port goes into show.server for the
        // app to read.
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
        // The static field is set to null so the next request builds a source from the current
        // show.server value.
        source.set(null, null);
    }

    /** Launches the splash and runs the main looper until it opens the next screen. */
    private static String nextScreen() throws InterruptedException {
        return next(shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get())).getComponent().getClassName();
    }

    /** Runs the main looper until the splash opens the next screen. */
    private static Intent next(ShadowActivity splash) throws InterruptedException {
        // Each 500 ms step of looper time runs any timers due in it, and the 20 ms sleep gives
        // background threads real time to deliver their results.
        long deadline = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = splash.getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        // Fails with a message if 20 s pass without the splash starting anything.
        assertNotNull("the splash opened no screen", next);
        return next;
    }

    /**
     * The splash shows the server's advert picture before it moves on, however long the picture takes to
     * come: here the advert's whole time passes on the host's clock as soon as the advert is shown.
     */
    @Test
    public void theAdvertShowsTheServersPictureBeforeTheNextScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View advert = splash.findViewById(R.id.sdv_splash);
        int expected;
        // The expected colour is the centre pixel of the same picture the server serves, read
        // straight from its resource.
        try (InputStream in = BackendServer.class.getResourceAsStream("media/banner.png")) {
            Bitmap banner = BitmapFactory.decodeStream(in);
            expected = banner.getPixel(banner.getWidth() / 2, banner.getHeight() / 2);
        }
        long deadline = System.currentTimeMillis() + 20000;
        // First waits, in 10 ms steps, until the advert view becomes VISIBLE, which is when the
        // picture is known to be on its way.
        while (advert.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A single 3.5 s jump of looper time makes timers set when the advert appeared fire at
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // This loop reuses the deadline set before the first loop, so both waits share one 20 s
        // budget. peek leaves the intent in place for the assertion below.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        Screens.save(splash, "splash-advert");
        // Saves the picture first, then reads the intent with get, which also takes it off the
        // queue.
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Colours are compared as hex strings so a mismatch prints readable values.
        assertEquals(Integer.toHexString(expected), Integer.toHexString(centre(advert)));
    }

    /** The colour a view draws at its centre. */
    private static int centre(View v) {
        // A view with no width yet answers 0, which matches the expected colour only if the
        // picture's centre is 0 as well.
        if (v.getWidth() == 0) return 0;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void noStoredLoginGoesToTheLoginHub() throws Exception {
        assertEquals(LoginSelectActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedTokenLogsInAndOpensTheMainScreen() throws Exception {
        // Logs in against the test server to get a token it will accept, then stores it as the app
        // would.
        LoginInfo login = new LoginManager().passwordLogin("13800000001", "lina123").toBlocking().first().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);

        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    /** A new user without a phone who backs out of the phone binding leaves the splash (it had stayed open, blank). */
    @Test
    public void backingOutOfThePhoneBindingClosesTheSplash() throws Exception {
        // A third-party login with empty extra data; the test then expects the splash to ask for a
        // phone binding.
        LocalDataManager.getInstance().saveLoginInfo(new LoginManager().thirdLogin("splash-back", "Wechat", new java.util.HashMap<String, Object>())
                .toBlocking().first().getData());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent binding = next(shadowOf(splash));
        assertEquals(PhoneBindingActivity.class.getName(), binding.getComponent().getClassName());
        // Delivers a cancelled result for the binding request, as if the user pressed back there.
        shadowOf(splash).receiveResult(binding, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedTokenGoesToTheLoginHub() throws Exception {
        // A login built from JSON with a token the server does not know, so the splash's check is
        // refused.
        LocalDataManager.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"expired\",\"userId\":\"10001\"}", LoginInfo.class));

        assertEquals(LoginSelectActivity.class.getName(), nextScreen());
    }
}
