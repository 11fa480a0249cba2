package com.pridatra.show.ui.presentation.ui.main.find;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildApplyRecordActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildDetailActivity;
import com.pridatra.show.ui.util.ActivityJumper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.launch;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.login;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.started;
import static com.pridatra.show.ui.presentation.ui.main.otheruser.UserPageSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Make friends, voice matching and guilds (F1-F3) from the main screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = UserPageSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

    private static <F extends Fragment> F child(FindFragment find, Class<F> type) {
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private static int rows(View root, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** F1: the make-friends list, then a narrower age range in the filter screen shortens it. */
    @Test
    public void friendListAndFilter() throws Exception {
        login("13800000002", "marco123");
        MainActivity main = UserPageSupport.startMain();
        FindFragment find = findTab(main);
        final int[] before = new int[1];
        waitFor("the nearby users", () -> child(find, FriendFragment.class) != null
                && (before[0] = rows(child(find, FriendFragment.class).getView(), R.id.recyclerview)) > 5);
        find.getView().findViewById(R.id.rl_screen).performClick();
        FriendScreenActivity screen = launch(started(main));
        ((EditText) screen.findViewById(R.id.et_screen_age_min)).setText("25");
        ((EditText) screen.findViewById(R.id.et_screen_age_max)).setText("30");
        screen.findViewById(R.id.tv_screen_save).performClick();
        waitFor("the filtered list", () -> rows(child(find, FriendFragment.class).getView(), R.id.recyclerview) == before[0] - 2);
    }

    /** F2: a like on a card of someone who liked me first opens the mutual-like screen. */
    @Test
    public void mutualLikeFromMatchingCards() throws Exception {
        login("13800000001", "lina123");
        SourceFactory.create().addLikeUser("10001", "10002").toBlocking().first();
        login("13800000002", "marco123");
        MainActivity main = UserPageSupport.startMain();
        FindFragment find = findTab(main);
        ((ViewPager) find.getView().findViewById(R.id.home_pager)).setCurrentItem(2);
        waitFor("the cards", () -> child(find, MatchingFragment.class) != null
                && rows(child(find, MatchingFragment.class).getView(), R.id.recycler_view) > 0);
        View cards = child(find, MatchingFragment.class).getView().findViewById(R.id.recycler_view);
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 720, 1000);
        child(find, MatchingFragment.class).getView().findViewById(R.id.to_right).performClick();
        waitFor("the mutual-like screen", () -> {
            android.content.Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && MutualLikeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** F3: a member quits her guild from its page; the owner sees the apply records. */
    @Test
    public void guildDetailQuitAndRecords() throws Exception {
        login("13800000003", "yuki1234");
        MainActivity main = UserPageSupport.startMain();
        ActivityJumper.jumpGuildList(main, "g1", "Night Stars");
        GuildDetailActivity guild = launch(started(main));
        TextView action = guild.findViewById(R.id.tv_guild_action);
        waitFor("two members and the quit button", () -> rows(guild.getWindow().getDecorView(), R.id.rv_guild_member) == 2
                && guild.getString(R.string.guild_quit).equals(action.getText().toString()));
        action.performClick();
        waitFor("one member left", () -> rows(guild.getWindow().getDecorView(), R.id.rv_guild_member) == 1
                && guild.getString(R.string.guild_join).equals(action.getText().toString()));

        login("13800000001", "lina123");
        GuildDetailActivity owner = launch(guild.getIntent());
        TextView records = owner.findViewById(R.id.tv_guild_action);
        waitFor("the records button", () -> owner.getString(R.string.guild_apply_records).equals(records.getText().toString()));
        records.performClick();
        GuildApplyRecordActivity list = launch(started(owner));
        waitFor("the empty records", () -> list.findViewById(R.id.tv_apply_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list.getWindow().getDecorView(), R.id.rv_apply_record));
    }
}
