/*
 * Robolectric tests that log in with fixed accounts, start the main screen and drive the Find and
 * Circle tabs by clicks against a BackendServer started before each test and stopped after it.
 * Data arrives asynchronously, so each step polls with waitFor until fragments, lists or button
 * labels reach the expected state. The helpers find a tab's fragment and its children, count
 * adapter items, and search laid-out rows for a text. Each activity a click starts is taken with
 * started and brought up with launch, so the assertions follow the chain of screens. setUp grants
 * location, and one test takes it back to check the waiting path.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildApplyRecordActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildDetailActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildFragment;
import com.pridatra.show.ui.presentation.ui.main.me.guild.JoinGuildActivity;
import com.pridatra.show.ui.util.ActivityJumper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.launch;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.login;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.started;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Make friends, voice matching and guilds from the main screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    /**
     * One server per test: setUp assigns it and tearDown stops it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = UserPageSupport.startServer();
        // Both location permissions are granted up front so the friend list loads without its
        // prompt; layoutSwitchedBeforeLocationIsGranted revokes the fine one afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks the Find radio button, then polls the activity's fragments until a FindFragment with
     * a created view exists. The one-element array carries the match out of the lambda, which can
     * only capture effectively final locals; if several match, the last one wins.
     */
    private static FindFragment findTab(MainActivity main) throws InterruptedException {
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_find);
        final FindFragment[] find = new FindFragment[1];
        waitFor("the Find tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof FindFragment && f.getView() != null) find[0] = (FindFragment) f;
            }
            return find[0] != null;
        });
        return find[0];
    }

    /**
     * Returns the first child fragment of the type whose view exists, or null, so callers test for
     * null inside their wait conditions before using it.
     */
    private static <F extends Fragment> F child(Fragment find, Class<F> type) {
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Counts adapter items rather than laid-out children, and gives 0 while no adapter is set so
     * polling does not fail before the list is bound.
     */
    private static int rows(View root, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The make-friends list, then a narrower age range in the filter screen shortens it. */
    @Test
    public void friendListAndFilter() throws Exception {
        login("13800000002", "marco123");
        MainActivity main = UserPageSupport.startMain();
        FindFragment find = findTab(main);
        final int[] before = new int[1];
        // before[0] is assigned inside the condition, so it keeps the count seen when the list
        // first held more than five rows; the filter step compares against it.
        waitFor("the nearby users", () -> child(find, FriendFragment.class) != null
                && (before[0] = rows(child(find, FriendFragment.class).getView(), R.id.recyclerview)) > 5);
        com.pridatra.show.ui.Screens.save(main, "find-friends");
        // row lays the list out at 1080 by 8000 first, so enough rows are bound for the card with
        // this text to be found.
        View lina = row(child(find, FriendFragment.class).getView().findViewById(R.id.recyclerview), "24/165/48");
        assertTrue("Lina's card", lina != null && shows(lina, "Lina") && shows(lina, "Singing every night"));
        // her 认证 mark shows its word whole: the mark's top rows are its plain colour, the word below them
        View mark = lina.findViewById(R.id.image_renzheng);
        assertEquals("认证", mark.getContentDescription().toString());
        // The mark is drawn into its own bitmap; every pixel of the top two rows across the full
        // width must equal the plain background colour, which also requires that background to be
        // a ColorDrawable.
        Bitmap drawn = Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888);
        mark.draw(new Canvas(drawn));
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < 2; y++) assertEquals(((ColorDrawable) mark.getBackground()).getColor(), drawn.getPixel(x, y));
        }
        find.getView().findViewById(R.id.rl_screen).performClick();
        FriendScreenActivity screen = launch(started(main));
        ((EditText) screen.findViewById(R.id.et_screen_age_min)).setText("25");
        ((EditText) screen.findViewById(R.id.et_screen_age_max)).setText("30");
        // Saving the 25 to 30 age range must leave exactly two rows fewer than the baseline, for
        // example 8 before and 6 after; the child fragment is looked up again on each poll.
        screen.findViewById(R.id.tv_screen_save).performClick();
        waitFor("the filtered list", () -> rows(child(find, FriendFragment.class).getView(), R.id.recyclerview) == before[0] - 2);
    }

    /** Without location the list waits for it; a switch to the grid meanwhile, then the grant, shows the list. */
    @Test
    public void layoutSwitchedBeforeLocationIsGranted() throws Exception {
        // Only fine location is denied; coarse location stays granted from setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login("13800000002", "marco123");
        MainActivity main = UserPageSupport.startMain();
        FindFragment find = findTab(main);
        waitFor("the location prompt", () -> child(find, FriendFragment.class) != null
                && child(find, FriendFragment.class).getView().findViewById(R.id.ll_isopen_permission).isShown());
        // The page is kept before the layout switch so the same view is checked after the switch
        // and the grant.
        View page = child(find, FriendFragment.class).getView();
        // The switch comes before the grant on purpose: that order is the case under test.
        find.getView().findViewById(R.id.rl_model).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Clicking the prompt's button after the grant is what makes the page retry and show the
        // list.
        page.findViewById(R.id.login_btn).performClick();
        waitFor("the nearby users", () -> page.findViewById(R.id.recyclerview).isShown() && rows(page, R.id.recyclerview) > 5);
    }

    /** A like on a card of someone who liked me first opens the mutual-like screen. */
    @Test
    public void mutualLikeFromMatchingCards() throws Exception {
        login("13800000001", "lina123");
        // toBlocking().first() waits for the like to be stored before the session changes to the
        // second user.
        SourceFactory.create().addLikeUser("10001", "10002").toBlocking().first();
        login("13800000002", "marco123");
        MainActivity main = UserPageSupport.startMain();
        FindFragment find = findTab(main);
        ((ViewPager) find.getView().findViewById(R.id.home_pager)).setCurrentItem(2);
        waitFor("the cards", () -> child(find, MatchingFragment.class) != null
                && rows(child(find, MatchingFragment.class).getView(), R.id.recycler_view) > 0);
        View cards = child(find, MatchingFragment.class).getView().findViewById(R.id.recycler_view);
        // The looper is idled for a second after requestLayout, and the list is then measured and
        // laid out at 720 by 1000, so the cards have a size before the like button is clicked.
        cards.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        com.pridatra.show.ui.Screens.save(main, "find-matching");
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 720, 1000);
        child(find, MatchingFragment.class).getView().findViewById(R.id.to_right).performClick();
        waitFor("the mutual-like screen", () -> {
            // peekNextStartedActivity does not consume the intent, so each poll sees the same next
            // activity until it matches.
            android.content.Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && MutualLikeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** The laid-out row of the list that holds a TextView with the text. */
    private static View row(RecyclerView list, String text) {
        // Only children laid out within the 8000-pixel height are searched; rows beyond it are not
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    /**
     * Depth-first search for a TextView, including subclasses, whose whole text equals the string;
     * partial matches do not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The circle tab's guild ranking opens a guild, and a user in no guild joins it by its code. */
    @Test
    public void guildRankingDetailAndJoin() throws Exception {
        login("13900000005", "ann12345");
        MainActivity main = UserPageSupport.startMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_circle);
        final RecyclerView[] ranking = new RecyclerView[1];
        // Searches each CircleFragment with a view for its GuildFragment child and takes that
        // child's ranking list; polling continues until the Night Stars row is laid out.
        waitFor("Night Stars in the guild ranking", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof CircleFragment) || f.getView() == null) continue;
                GuildFragment guilds = child(f, GuildFragment.class);
                if (guilds != null) ranking[0] = guilds.getView().findViewById(R.id.guild_recycler);
            }
            return ranking[0] != null && row(ranking[0], "Night Stars") != null;
        });
        // The click on the row's member-count view is what opens the guild detail; the next line
        // checks which activity was started.
        row(ranking[0], "Night Stars").findViewById(R.id.tvFamilyNum).performClick();
        Intent opened = started(main);
        assertEquals(GuildDetailActivity.class.getName(), opened.getComponent().getClassName());
        // setup() drives the started intent through create, start and resume so the page loads as
        // it would on screen.
        ActivityController<GuildDetailActivity> page = Robolectric.buildActivity(GuildDetailActivity.class, opened).setup();
        GuildDetailActivity guild = page.get();
        TextView action = guild.findViewById(R.id.tv_guild_action);
        // The member list is looked up from the window's decor view; this user starts outside the
        // guild, so the page offers join and shows two members.
        waitFor("two members and the join button", () -> rows(guild.getWindow().getDecorView(), R.id.rv_guild_member) == 2
                && action.isShown() && guild.getString(R.string.guild_join).equals(action.getText().toString()));
        action.performClick();
        // The join dialog itself: the main screen's own popups may come up after it.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.pridatra.show.ui.presentation.ui.widget.dialog.GuildJoinDiaLog && d.isShowing()) d.findViewById(R.id.tv_dialog_confirm).performClick();
        }
        // Confirming the dialog starts JoinGuildActivity, whose commit finishes it once the join
        // succeeds.
        JoinGuildActivity join = launch(started(guild));
        join.findViewById(R.id.join_guild_commit).performClick();
        waitFor("the join", join::isFinishing);
        // Pausing and resuming runs the detail page's resume path again; the wait below expects
        // three members and the quit label after it.
        page.pause().resume();
        waitFor("three members and the quit button", () -> rows(guild.getWindow().getDecorView(), R.id.rv_guild_member) == 3
                && guild.getString(R.string.guild_quit).equals(action.getText().toString()));
    }

    /** The owner finds her member in the guild's apply records; the member quits the guild from its page. */
    @Test
    public void guildRecordsAndQuit() throws Exception {
        login("13800000001", "lina123");
        MainActivity main = UserPageSupport.startMain();
        ActivityJumper.jumpGuildList(main, "g1", "Night Stars");
        // jumpGuildList opens the detail page for guild g1, which the logged-in owner sees with
        // the apply-records action instead of join or quit.
        GuildDetailActivity owner = launch(started(main));
        TextView records = owner.findViewById(R.id.tv_guild_action);
        waitFor("the records button", () -> owner.getString(R.string.guild_apply_records).equals(records.getText().toString()));
        records.performClick();
        GuildApplyRecordActivity list = launch(started(owner));
        waitFor("Yuki's record", () -> row(list.findViewById(R.id.rv_apply_record), "Yuki") != null);

        // The session changes to the member while the owner's page stays open; launching the
        // owner's intent again opens the same guild as the new user.
        login("13800000003", "yuki1234");
        GuildDetailActivity guild = launch(owner.getIntent());
        TextView action = guild.findViewById(R.id.tv_guild_action);
        waitFor("two members and the quit button", () -> rows(guild.getWindow().getDecorView(), R.id.rv_guild_member) == 2
                && guild.getString(R.string.guild_quit).equals(action.getText().toString()));
        action.performClick();
        // Quitting must bring the count from two members to one and set the action back to join.
        waitFor("one member left", () -> rows(guild.getWindow().getDecorView(), R.id.rv_guild_member) == 1
                && guild.getString(R.string.guild_join).equals(action.getText().toString()));
    }
}
