/*
 * Robolectric tests that drive the app's guild screens against a backend started before each test
 * and stopped after it. Each test logs in as a fixture account, opens a screen, and follows the
 * activity that a click starts. Because results arrive asynchronously, each test polls with
 * MeTestSupport.waitFor until the expected state appears. The tests cover an uncertified user who
 * is refused when creating a guild and then joins one by code, a certified anchor who creates a
 * guild with an uploaded logo, and the circle tab's guild rows and ranking board. The creation
 * test checks its result both through the app's own managers and directly in the backend's stored
 * "guilds" table.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.facebook.drawee.view.SimpleDraweeView;

import com.google.gson.JsonObject;
import com.pridatra.show.server.BackendServer;
import com.pridatra.show.server.StoreAccess;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildDetailActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.CreateGuildActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.JoinGuildActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.MyGuildCreateActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.MyGuildSharedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Guilds from the Me tab: creating one, joining one by its code. */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {
    /**
     * The backend for one test; setUp replaces it before each test, so no test reuses another
     * test's instance.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stops the server even when a test fails, so the next setUp can start a new one.
        server.stop();
    }

    /**
     * From the Me tab, a user with no guild reaches the no-guild screen. Creating a guild is
     * refused with the certification toast, joining by code g2 succeeds, and the guild then lists
     * two members.
     */
    @Test
    public void userWithoutGuildJoinsOne() throws Exception {
        MeTestSupport.login("13900000005", "ann12345");
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);

        // With no guild yet, the Me tab's guild entry starts MyGuildCreateActivity, and the cast
        // checks that.
        MyGuildCreateActivity noGuild = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_guild)));

        CreateGuildActivity create = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(noGuild, noGuild.findViewById(R.id.my_guild_create)));
        ((EditText) create.findViewById(R.id.create_guild_name)).setText("Ann's friends");
        MeTestSupport.idle(500);
        create.findViewById(R.id.create_guild_commit).performClick();
        // The form rejects the name because the user is not a certified anchor, so no guild is
        // created here.
        assertEquals("通过主播认证后才能创建公会", ShadowToast.getTextOfLatestToast());

        JoinGuildActivity join = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(noGuild, noGuild.findViewById(R.id.my_guild_join)));
        ((EditText) join.findViewById(R.id.join_guild_code)).setText("g2");
        join.findViewById(R.id.join_guild_commit).performClick();
        // JoinGuildActivity finishes only after the join succeeds, so waiting for isFinishing
        // waits for the server's answer.
        MeTestSupport.waitFor("the join", join::isFinishing);
        // Blocks on the first emission of the app's own status call, and expects userStatus "1",
        // meaning in a guild.
        assertEquals("1", new MeFragmentManager().getUserCreateGuildApprove("10005").toBlocking().first().getData().getUserStatus());

        MyGuildSharedActivity guild = MeTestSupport.launch(MyGuildSharedActivity.createIntent(RuntimeEnvironment.getApplication(), "g2"));
        RecyclerView members = guild.findViewById(R.id.my_guild_shared_recycler);
        // The member list loads asynchronously, so the test polls until the adapter holds both
        // members: the existing one and the one who just joined.
        MeTestSupport.waitFor("Marco and Ann", () -> members.getAdapter().getItemCount() == 2);
    }

    /** A certified anchor in no guild creates one; it keeps its own name, logo, introduction and notice. */
    @Test
    public void certifiedAnchorCreatesAGuild() throws Exception {
        MeTestSupport.login("13800000003", "yuki1234");
        // Quits guild g1 through the data source before any screen opens, so the Me tab shows the
        // no-guild path.
        SourceFactory.create().userQuitGuild("g1").toBlocking().first(); // Yuki has left Night Stars
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);
        MyGuildCreateActivity noGuild = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_guild)));
        CreateGuildActivity create = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(noGuild, noGuild.findViewById(R.id.my_guild_create)));
        // once her certification is known, only the missing name stops the form
        MeTestSupport.waitFor("the certification", () -> {
            // Each poll clicks commit again. The certification toast keeps appearing until the
            // anchor status loads, and after that the empty name is the only thing left to reject.
            create.findViewById(R.id.create_guild_commit).performClick();
            return "请输入公会名称".equals(ShadowToast.getTextOfLatestToast());
        });
        MeTestSupport.pickImage(create, create.findViewById(R.id.create_guild_logo));
        // mLogoUrl is private, so reflection reads it. The logo counts as uploaded once the field
        // holds a URL under "/media/".
        Field logo = CreateGuildActivity.class.getDeclaredField("mLogoUrl");
        logo.setAccessible(true);
        MeTestSupport.waitFor("the logo upload", () -> String.valueOf(get(logo, create)).contains("/media/"));
        ((EditText) create.findViewById(R.id.create_guild_name)).setText("Moonlight");
        ((EditText) create.findViewById(R.id.create_guild_desc)).setText("Stories by night");
        ((EditText) create.findViewById(R.id.create_guild_notice)).setText("Meet on Fridays");
        Screens.save(create, "guild-create");
        assertEquals("创建公会", ((TextView) create.findViewById(R.id.create_guild_title)).getText().toString());
        create.findViewById(R.id.create_guild_commit).performClick();
        MeTestSupport.waitFor("the guild", create::isFinishing);

        // Reads the created guild back through AnchorManager, blocking on its first emission.
        GuildInformation made = new AnchorManager().getGuildStatus("", "").toBlocking().first().getData();
        assertEquals("Moonlight", made.getFamilyname());
        assertEquals("Stories by night", made.getFamilyinfo());
        // The logo the server answers must be the same URL the form held after the upload.
        assertEquals(get(logo, create), made.getFamilyimg());
        assertEquals("Meet on Fridays", storedGuild("Moonlight").get("bulletin").getAsString());

        // Me tab → 我的公会 now opens her guild's page under its name
        MeTestSupport.idle(600); // BaseFragment.subscribeClick drops a second click within 500 ms
        // Now that she is in a guild, the same Me-tab entry starts GuildDetailActivity instead of
        // the no-guild screen.
        GuildDetailActivity page = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_guild)));
        assertEquals("Moonlight", ((TextView) page.findViewById(R.id.tv_guild_title)).getText().toString());
        Screens.save(page, "guild-page-from-me");
    }

    /**
     * Turns the checked IllegalAccessException into an unchecked one, so the reflective read can
     * run inside waitFor lambdas.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The guild as the backend stores it (its notice is in no answer the app reads). */
    private JsonObject storedGuild(String name) throws Exception {
        // Returns the first stored guild with that exact familyname, or null when none has it.
        return StoreAccess.withTable(server, "guilds", guilds -> {
            for (JsonObject g : guilds) if (name.equals(g.get("familyname").getAsString())) return g;
            return null;
        });
    }

    /** The circle's 公会 tab ranks the guilds, each row under its name. */
    @Test
    public void circleGuildRowsShowTheirNames() throws Exception {
        MeTestSupport.login("13900000004", "tom12345");
        MainActivity main = MeTestSupport.startMain();
        main.findViewById(R.id.rb_main_circle).performClick();
        // A one-element array works as a mutable holder that the polling lambda can assign.
        final ViewPager[] pager = new ViewPager[1];
        MeTestSupport.waitFor("the circle's tabs", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The pager is searched for on each poll, because the CircleFragment and its view
                // may not exist yet when the tab is clicked.
                if (f instanceof CircleFragment && f.getView() != null) pager[0] = f.getView().findViewById(R.id.other_user_viewpager);
            }
            return pager[0] != null && pager[0].getAdapter() != null && pager[0].getAdapter().getCount() >= 3;
        });
        // Picks the tab by its title "公会", so the test does not depend on tab order. If several
        // titles matched, the last one would win.
        for (int i = 0; i < pager[0].getAdapter().getCount(); i++) if ("公会".contentEquals(pager[0].getAdapter().getPageTitle(i))) pager[0].setCurrentItem(i);
        final RecyclerView[] list = new RecyclerView[1];
        final List<String> names = new ArrayList<>();
        MeTestSupport.waitFor("the guild rows", () -> {
            list[0] = main.findViewById(R.id.guild_recycler);
            if (list[0] == null) return false;
            // The list is measured and laid out at 1080 by 8000 pixels on each poll. The rows only
            // exist as children after layout, and the tall height lets every row be laid out at
            // once.
            list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 1080, 8000);
            // Cleared on each poll, so a retry does not add names twice.
            names.clear();
            for (int i = 0; i < list[0].getChildCount(); i++) {
                View row = list[0].getChildAt(i).findViewById(R.id.guildCircleView);
                if (row != null) names.add(firstText(row));
            }
            // Done once exactly two rows carry a guildCircleView, one for each guild.
            return names.size() == 2;
        });
        View gamers = null;
        for (int i = 0; i < list[0].getChildCount(); i++) {
            View row = list[0].getChildAt(i).findViewById(R.id.guildCircleView);
            // Matches the row by its first visible text, which the rows use for the guild name.
            if (row != null && "Gamers".equals(firstText(row))) gamers = row;
        }
        assertEquals("a guild of one anchor shows no tile past it", View.INVISIBLE, gamers.findViewById(R.id.anchorView_two).getVisibility());
        // The ranking block's guild day board ranks the two guilds (no gift this month, so the income boards are empty).
        ViewFlipper boards = main.findViewById(R.id.autoVerticalView);
        // Waits for the flipper to hold all nine boards, and for the child at index 6 to have an
        // image controller on its second place.
        MeTestSupport.waitFor("the guild board", () -> boards.getChildCount() == 9
                && ((SimpleDraweeView) boards.getChildAt(6).findViewById(R.id.sdv_zan2)).getController() != null);
        // Only two guilds exist, so the third place on that board stays without an image.
        assertTrue(((SimpleDraweeView) boards.getChildAt(6).findViewById(R.id.sdv_zan3)).getController() == null);
        list[0].requestLayout();
        // Scrolls further down the list and idles for 300 ms before the screenshot.
        list[0].scrollToPosition(3);
        MeTestSupport.idle(300);
        Screens.save(main, "circle-guilds");
        // Each row opens with its guild's name, above its anchors' tiles.
        assertTrue(names.toString(), names.contains("Night Stars") && names.contains("Gamers"));
    }

    /** The first shown, non-empty text under the view, depth first. */
    private static String firstText(View v) {
        // INVISIBLE and GONE views are skipped along with everything under them, so hidden labels
        // never count.
        if (v.getVisibility() != View.VISIBLE) return null;
        // An empty TextView does not count as a match; the search moves on to its siblings.
        if (v instanceof TextView && ((TextView) v).length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        // Null when nothing visible under v carries text. The caller compares with
        // "Gamers".equals, so null never matches.
        return null;
    }
}
