/*
 * Walks the app from its launcher entry through each screen a user reaches by touch. It launches
 * Robolectric activities from the intents that each tap starts. Every touch goes through tapOnly,
 * which asserts that the control is shown, has a size and has its centre on screen, then
 * dispatches a down and an up there and requires the control itself to end up pressed. tap also
 * waits for the started intent, and launch builds that intent's activity. look repeats the fault
 * scan over the view tree until it is empty or 10 s pass, saves a picture either way, and then
 * fails on what remains.
 */
package com.pridatra.show.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridatra.show.ui.presentation.ui.room.RoomTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.pridatra.show.ui.presentation.ui.main.me.MeTestSupport.idle;
import static com.pridatra.show.ui.presentation.ui.main.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's way in from the launcher on a phone of 360 by 740 dp, by touches at the controls' centres: the login
 * hub, both login screens, the password reset and country list, then the main screen's tabs, the home tab's
 * pages, the service terms on the 大神 tab and the wallet from the Me tab. Each screen reached is saved (target/screens/walk-*.png); on each, every control shown is laid out with a
 * size and, outside a scrolling list, on the screen; every control touched is the view that the touch reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * The backend support is started once for the whole class and stopped after its last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        RoomTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RoomTestSupport.stopServer();
    }

    @Test
    public void aUserReachesEachScreenByTouch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager answers the manifest's launcher intent, so the walk starts where a
        // launcher would.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash is never touched: whatever it opens by itself is launched as the login hub.
        Activity select = launch(next(splash));
        look(select, "walk-login-select");
        // The email screen is only saved and left; the hub activity is not finished by a launch,
        // so the same object takes the next tap.
        look(launch(tap(select, select.findViewById(R.id.btn_login_email))), "walk-login-email");

        Activity login = launch(tap(select, select.findViewById(R.id.btn_login_phone)));
        look(login, "walk-login-phone");
        look(launch(tap(login, login.findViewById(R.id.ll_login_country))), "walk-country");
        // The login screen stays in use after the country list and the password reset are opened
        // from it, so its fields are filled afterwards.
        Activity forget = launch(tap(login, login.findViewById(R.id.tv_forget_password)));
        look(forget, "walk-forget-password");

        // type taps the field first, so the field must pass the same shown, sized and reachable
        // checks as any button before its text is set.
        type(login, R.id.login_name, "13800000001");
        type(login, R.id.login_password, "lina123");
        Activity main = launch(tap(login, login.findViewById(R.id.login_btn)));
        idle(1500);
        look(main, "walk-main-home");
        // Each page name becomes part of the picture name: "Short videos" is saved as
        // walk-home-short-videos.
        for (String page : new String[]{"Live", "Short videos", "Drama"}) {
            tapOnly(main, shownText(main, page));
            idle(1500);
            look(main, "walk-home-" + page.replace(' ', '-').toLowerCase());
        }
        int[] tabs = {R.id.rb_main_circle, R.id.rb_main_find, R.id.rb_main_bigman, R.id.rb_main_chat, R.id.rb_main_me};
        for (int tab : tabs) {
            tapOnly(main, main.findViewById(tab));
            idle(1500);
            // The tab's resource entry name without its prefix names the picture: rb_main_circle
            // gives walk-main-circle.
            look(main, "walk-main-" + main.getResources().getResourceEntryName(tab).substring("rb_main_".length()));
            if (tab == R.id.rb_main_bigman) { // the service terms, agreed to once
                // On this tab the terms dialog has to be agreed to before the walk can go on, so
                // its check box and then its confirm button are tapped.
                tapOnly(main, main.findViewById(R.id.iv_dialog_agree_sel));
                tapOnly(main, main.findViewById(R.id.tv_dialog_confirm));
                look(main, "walk-main-bigman-agreed");
            }
        }
        // The wallet entry is found by its shown text rather than by an id, then opened like any
        // other screen.
        look(launch(tap(main, shownText(main, "我的钱包"))), "walk-wallet");
    }

    /** Starts the screen the intent names, as the system would. */
    private static Activity launch(Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume, and the short idle lets work
        // posted during those steps run.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle(300);
        return a;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started screen is
     * answered once. The one-element array lets the lambda hand its result out.
     */
    private static Intent next(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        waitFor("the next screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Touches the control and answers the screen that it opens. */
    private static Intent tap(Activity activity, View control) throws Exception {
        // The touch has to reach the control before the started screen is awaited; next fails if
        // the control opened nothing.
        tapOnly(activity, control);
        return next(activity);
    }

    private static void type(Activity activity, int field, String text) throws Exception {
        tapOnly(activity, activity.findViewById(field));
        ((TextView) activity.findViewById(field)).setText(text);
    }

    /** A finger's touch at the control's centre, which must reach the control itself. */
    private static void tapOnly(Activity activity, View control) throws Exception {
        // name runs first because it asserts the control is not null; without it a missing view
        // would fail with a NullPointerException instead of a message.
        String name = name(control);
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        Rect r = rect(control);
        View root = activity.getWindow().getDecorView();
        // Only the centre has to be inside the decor view, because that is the only point touched.
        assertTrue(name + " is off the screen at " + r, new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r.centerX(), r.centerY()));
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        // Idling 150 ms of looper time lets a press that a scrolling parent delays by the tap
        // timeout take effect before isPressed is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(name + " is not reached by a touch at its centre", control.isPressed());
        // The up event reuses the down time, so the view sees one gesture that starts and ends at
        // the same centre point.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle(300);
    }

    /** The clickable view that shows the text, or holds the text view that shows it. */
    private static View shownText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText fills an ArrayList and found is one at run time, so the cast only gets
        // past the declared type.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // The search matches text that merely contains the string, so only an exact match on a
            // shown view counts.
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                // Climbs from the text view through its parents to the first clickable one; the
                // loop ends when a parent is no longer a View, at the top of the tree.
                for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
                    if (((View) p).isClickable()) {
                        return (View) p;
                    }
                }
            }
        }
        throw new AssertionError("no control shows " + text);
    }

    /**
     * Checks, once the screen has loaded (within 10 s), that each control shown has a size and, outside a scrolling
     * list, lies on the screen; then saves it.
     */
    private static void look(Activity activity, String png) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        List<String> faults = faults(root);
        // The scan is repeated every 200 ms until it finds no faults, for at most 10 s. This
        // covers screens whose controls get their size after data arrives.
        long deadline = System.currentTimeMillis() + 10000;
        while (!faults.isEmpty() && System.currentTimeMillis() < deadline) {
            idle(200);
            faults = faults(root);
        }
        // The picture is saved before the assertion, so a failing screen is still on file to look
        // at.
        Screens.save(activity, png);
        // Comparing against an empty list makes a failure print every fault that remains.
        assertEquals(png, new ArrayList<String>(), faults);
    }

    private static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        // The screen is the decor view's own size in window coordinates, the same frame rect uses.
        check(new Rect(0, 0, root.getWidth(), root.getHeight()), root, false, faults);
        return faults;
    }

    private static void check(Rect screen, View v, boolean scrolled, List<String> faults) {
        // A view that is not VISIBLE is skipped together with its whole subtree, since none of it
        // is on show.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only clickable views are judged; plain layout views may be 0 px or extend past the
        // screen.
        if (v.isClickable()) {
            Rect r = rect(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name(v) + " is 0 px: " + v.getWidth() + "x" + v.getHeight());
            } else if (!scrolled && !screen.contains(r)) {
                faults.add(name(v) + " is off the screen at " + r);
            }
        }
        if (v instanceof ViewGroup) {
            boolean scroller = v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager;
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                check(screen, g.getChildAt(i), scrolled || scroller, faults);
            }
        }
    }

    private static Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The result uses window coordinates, so it can be compared with the decor-view rectangle
        // and used directly for touch positions.
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String name(View v) {
        assertNotNull("the control is missing", v);
        // Views without an id are named by their class, for example TextView, so fault messages
        // stay readable.
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }
}
