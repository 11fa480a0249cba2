/*
 * Shared steps for the Me-area Robolectric tests. startServer must run first, because it points
 * the app at a new backend and clears the cached data source. login, startMain and openMeTab then
 * bring the app to the Me tab. waitFor and idle turn the main looper while backend calls finish on
 * other threads. clickAndGetStarted, launch and pickImage stand in for moving between screens,
 * since Robolectric records started activities instead of showing them.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;

import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The path of the Me area's tests: a fresh backend replacement, a user logged in as the app keeps
 * it, MainActivity with its Me tab, and the screens a tap opens.
 */
public final class MeTestSupport {

    private MeTestSupport() {
    }

    /** Starts the backend on a free port and points the app at it. */
    static BackendServer startServer() throws Exception {
        // Port 0 lets the system choose a free port, which server.port() then reports.
        BackendServer server = BackendServer.start(0);
        // The app reads the backend address from this system property.
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        // The source keeps the address it was built with; an earlier test may have built it.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        // The null receiver sets the static field. The next SourceFactory.create() then builds a
        // source for this test's port instead of reusing one that points at a stopped server.
        source.set(null, null);
        // The permissions are granted up front, so screens that check storage, camera or audio
        // proceed instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return server;
    }

    /** Logs in by phone and password through the app's LoginManager and stores the login as the app does. */
    static LoginInfo login(String phone, String password) {
        // The login runs synchronously with toBlocking, so the stored login exists before any
        // activity starts.
        LoginInfo login = new LoginManager().passwordLogin(phone, password).toBlocking().first().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);
        return login;
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The 30 s limit is wall-clock time, while each round advances the looper's clock by 100
        // ms.
        long deadline = System.currentTimeMillis() + 30000;
        boolean held;
        // The condition is checked before each round, so a condition that already holds costs no
        // looper time. held keeps the last result for the assertion.
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives the backend and the app's worker threads time to answer between
            // looper rounds.
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, held);
    }

    /** Runs the main looper for about that long. */
    public static void idle(long millis) throws InterruptedException {
        // Each round advances the looper 50 ms but sleeps only 20 ms of real time. Looper time can
        // therefore run ahead of millis: idle(300) takes up to about 15 rounds, which is up to
        // about 750 ms of looper time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Opens the main screen and switches to its Me tab; answers the tab once my profile shows. */
    public static MeFragment openMeTab(MainActivity main) throws InterruptedException {
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_me);
        // A one-element array lets the lambda store the fragment it finds, because a lambda can
        // only capture effectively final locals.
        final MeFragment[] me = new MeFragment[1];
        waitFor("the Me tab", () -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a MeFragment whose view exists is taken; if several qualify, the last one
                // wins.
                if (f instanceof MeFragment && f.getView() != null) me[0] = (MeFragment) f;
            }
            // A non-empty name field marks the point where the profile has loaded, not just where
            // the tab has been created.
            return me[0] != null && ((android.widget.TextView) me[0].getView().findViewById(R.id.me_name)).length() > 0;
        });
        return me[0];
    }

    static MainActivity startMain() {
        // setup() creates, starts and resumes the activity, and get() returns it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the view (throttled clicks count once) and answers the screen it started. */
    static Intent clickAndGetStarted(Activity host, View view) throws InterruptedException {
        view.performClick();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so later calls see only screens
        // started after this one.
        waitFor("a screen to start", () -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A launch(Intent intent) throws Exception {
        // The cast is unchecked, so a mismatch between the named class and the caller's expected
        // type shows up as a ClassCastException where the result is assigned.
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        assertNotNull(activity);
        return activity;
    }

    /**
     * Taps a view that opens the album, answers with a new image file, and answers uCrop's request
     * with the cropped file, as the user picking and cropping a photo would.
     */
    static void pickImage(Activity activity, View picker) throws Exception {
        Intent album = clickAndGetStarted(activity, picker);
        // A real file in the activity's cache directory gives the app an openable file Uri to read
        // and upload.
        File image = File.createTempFile("pick", ".jpg", activity.getCacheDir());
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // Answering the album request with the file's Uri is what makes the activity start the
        // crop screen.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // This is read once, without waiting, so the activity must start the crop request while it
        // handles the album result.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the crop screen did not open", crop);
        // The same file is returned as the crop output, so the app uploads the bytes written
        // above.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(image)));
    }
}
