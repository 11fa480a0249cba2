/*
 * Shared helpers for the service market's Robolectric tests. startServer launches a local backend
 * and reroutes the app's data source to it, login stores a logged-in user, and started and next
 * turn a tap into the screen it opened. All of them rest on waitFor, which polls a condition while
 * idling the main looper, so that views filled by background requests get their callbacks run.
 * row() finds list rows by their text after laying the RecyclerView out at a fixed size, shot()
 * lays a screen out again before saving its image, and markPaid and status reach past the screens
 * to the server's order store and the order detail call.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.server.StoreAccess;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateActivity;
import com.pridatra.show.ui.presentation.ui.main.me.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The path of the service market's tests: a fresh backend replacement, a logged-in user, and the screens taps open. */
final class BigmanTestSupport {

    private BigmanTestSupport() {
    }

    static BackendServer startServer() throws Exception {
        // With port 0 the server takes a free port, which is then read back through port() for the
        // app's address.
        BackendServer server = BackendServer.start(0);
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        // Setting the static source field to null by reflection discards any source kept from an
        // earlier test, whose server had a different port.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
        // The recording, storage and camera permissions are granted up front for the record and
        // photo steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return server;
    }

    static LoginInfo login(String phone, String password) {
        // Logs in through the app's LoginManager against the local server and blocks for the first
        // answer.
        LoginInfo login = new LoginManager().passwordLogin(phone, password).toBlocking().first().getData();
        // The saved login is the account that later screens and API calls in the tests run as, so
        // calling login again switches user.
        LocalDataManager.getInstance().saveLoginInfo(login);
        return login;
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 30 s of wall-clock time. Each round advances the main looper's clock by
        // 100 ms and sleeps 20 ms, so that background threads can deliver their results.
        long deadline = System.currentTimeMillis() + 30000;
        boolean held;
        // The condition's last value is kept in held, so a condition that turns true on the final
        // check still passes, and a timeout fails with the awaited thing named.
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, held);
    }

    /** Waits for the next screen the host starts, which must be the expected one. */
    static Intent started(Activity host, Class<? extends Activity> expected) throws Exception {
        final Intent[] started = new Intent[1];
        // The intent is read inside the condition, so waiting ends at the first started activity;
        // if that is a different screen, the assertion below fails instead of skipping past it.
        waitFor(expected.getSimpleName() + " to start", () -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertTrue("started " + started[0].getComponent(), started[0].getComponent().getClassName().equals(expected.getName()));
        return started[0];
    }

    /** Waits for the next screen the host starts and launches it. */
    static <A extends Activity> A next(Activity host, Class<A> expected) throws Exception {
        // Robolectric records started intents without launching them, so the expected activity is
        // built with that intent and taken through setup.
        A a = Robolectric.buildActivity(expected, started(host, expected)).setup().get();
        assertNotNull(a);
        return a;
    }

    /** Opens my services as a user does: the main screen, its Me tab, the 我的服务 row. */
    static ServiceMycreateActivity myServices(MainActivity main) throws Exception {
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_me);
        final View[] row = new View[1];
        // The Me tab counts as ready once the name field has text, so the user data has loaded
        // before the row is tapped.
        waitFor("the Me tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment && f.getView() != null) row[0] = f.getView();
            return row[0] != null && ((TextView) row[0].findViewById(R.id.me_name)).length() > 0;
        });
        Screens.save(main, "me-tab");
        Screens.save(((android.view.ViewGroup) row[0].findViewById(R.id.scrollView)).getChildAt(0), "me-tab-rows");
        // view_me_twelve is checked by its label before the tap, so a reordered menu fails here
        // rather than opening another screen.
        row[0] = row[0].findViewById(R.id.view_me_twelve);
        assertEquals("我的服务", ((TextView) row[0].findViewById(R.id.item_me_txt)).getText().toString());
        row[0].performClick();
        ServiceMycreateActivity mine = next(main, ServiceMycreateActivity.class);
        Screens.save(mine, "my-services");
        return mine;
    }

    static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts of every shown TextView under the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all its children; the texts come out
        // depth first.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Lays the screen out again (row() lays lists out on their own) and saves it as target/screens/NAME.png. */
    static void shot(Activity screen, String name) {
        // Every view is marked for layout and a new pass is requested, then the looper is idled
        // for 100 ms. Without this, a list that row() laid out at 1080 by 4000 would be drawn at
        // that size in the image.
        forceLayout(screen.getWindow().getDecorView());
        screen.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        com.pridatra.show.ui.Screens.save(screen, name);
    }

    private static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) forceLayout(((ViewGroup) v).getChildAt(i));
    }

    /** Lays the list out so that its rows are bound. */
    static RecyclerView laidOut(RecyclerView list) {
        // Exact specs of 1080 by 4000 pixels let the list bind rows far beyond the window; rows
        // past those 4000 pixels are still not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The rows of the list whose texts contain the text. */
    static View row(RecyclerView list, String text) {
        laidOut(list);
        // The first child whose joined texts contain the text is returned, so a text that also
        // sits in an earlier row, such as a header, matches that row; null means no laid-out row
        // has it.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).toString().contains(text)) return list.getChildAt(i);
        return null;
    }

    /**
     * What the payment provider would tell the backend: the order is paid. The app itself never pays (WeChat
     * and Alipay answer unpaid), so only a test's own call does this.
     */
    static void markPaid(BackendServer server, String orderId) throws Exception {
        // Edits the server's orders table directly, bypassing the app; every order with the given
        // id is changed.
        StoreAccess.withTable(server, "orders", orders -> {
            for (JsonObject o : orders) {
                if (orderId.equals(o.get("id").getAsString())) {
                    // The order gets o_status "1" and a pay time in whole seconds since the epoch.
                    o.addProperty("o_status", "1");
                    o.addProperty("o_paytime", System.currentTimeMillis() / 1000);
                }
            }
            return null;
        });
    }

    /** The order's status as its detail gives it to the logged-in user. */
    static String status(String orderId) {
        // The status comes from the order's detail as the logged-in user sees it, so callers log
        // in first as a party to the order.
        return SourceFactory.create().orderDetails("", orderId, "").toBlocking().first().getData().getOrderInfo().getO_status();
    }
}
