/*
 * Exercises the movie screens against the backend. Each fragment is hosted alone in a bare
 * FragmentActivity, its list is awaited, a row is clicked, and the started intent is checked for
 * VodActivity and its vid extra. The short-video test logs in as the video's owner, plays the
 * video to raise its view count, checks that the playing URL answers, and then deletes the video
 * through the more dialog. watchsum reads the counts straight from the data source.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.main.movie.NetworkActivity;
import com.pridatra.show.ui.presentation.ui.main.vod.VodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The movie home and a category grid, the web-drama list, short videos. */
public class MovieJobsTest extends HomeTestBase {

    private static FragmentActivity host(Fragment fragment) {
        // The activity has no layout of its own. The fragment goes into the content root, and
        // commitNow makes sure its view exists when this returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String startedVid(Activity from) {
        // Takes the next started intent and fails unless it targets VodActivity, then returns its
        // vid extra.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("vid");
    }

    /** The view (under root) that shows the text, searched depth first. */
    private static View withText(View root, String text) {
        // contentEquals compares the whole CharSequence, so styled text also matches; the match is
        // exact, not a substring.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a direct child of the list) that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row that is scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    @Test
    public void v1TheMovieHomeAndACategoryOpenTheirMovies() throws Exception {
        FragmentActivity home = host(MovieFragment.newInstance("1"));
        final RecyclerView rows = home.findViewById(R.id.movie_recyclerview);
        waitFor("the rows show", () -> rows.getAdapter().getItemCount() > 2);
        final View[] item = new View[1];
        waitFor("Paper Moon", () -> {
            // Scrolls one position at a time and idles so that each row binds, stopping as soon as
            // the title appears. While nothing is found, every poll restarts from position 0 over
            // the adapter's current count.
            for (int p = 0; item[0] == null && p < rows.getAdapter().getItemCount(); p++) {
                rows.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                item[0] = withText(rows, "Paper Moon");
            }
            return item[0] != null;
        });
        ((View) item[0].getParent()).findViewById(R.id.list_item).performClick();
        assertEquals("mv3", startedVid(home));

        FragmentActivity drama = host(HomeOtherFragment.newInstance("4"));
        final RecyclerView grid = drama.findViewById(R.id.movie_recyclerview);
        waitFor("the drama grid shows", () -> texts(grid).contains("Old Street") && texts(grid).contains("Spring Rain"));
        // A title outside this category must be missing, which shows the grid is filtered and not
        // the full catalogue.
        assertFalse(texts(grid).contains("Harbour Lights"));
    }

    @Test
    public void v7TheWebDramaListOpensADrama() throws Exception {
        final Activity list = Robolectric.buildActivity(NetworkActivity.class,
                NetworkActivity.createIntent(RuntimeEnvironment.getApplication(), "3", "Drama")).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Exactly two laid-out children means both dramas are shown and nothing extra.
        waitFor("the dramas show", () -> rows.getChildCount() == 2 && texts(rows).contains("Spring Rain"));
        row(rows, "Old Street").findViewById(R.id.item_movie_ll).performClick();
        assertEquals("dr1", startedVid(list));
    }

    @Test
    public void v9ShortVideosPlayCountAViewAndMyOwnIsDeleted() throws Exception {
        // Replaces the base class login so that the current user owns the video that is deleted
        // later.
        LocalDataManager.getInstance().saveLoginInfo(new LoginManager().passwordLogin("13800000001", "lina123").toBlocking().first().getData());
        FragmentActivity host = host(HomeShortVideoFragment.newInstance("10"));
        final RecyclerView rows = host.findViewById(R.id.movie_recyclerview);
        waitFor("the short videos show", () -> rows.getAdapter().getItemCount() == 3);
        // Row 2 may sit off screen until it is scrolled to, and row() sees only laid-out children.
        rows.scrollToPosition(2);
        waitFor("my video is laid out", () -> row(rows, "Warm-up") != null);
        View mine = row(rows, "Warm-up");

        ((ViewGroup) mine.findViewById(R.id.jc_video_player)).getChildAt(3).performClick();
        waitFor("the view is counted", () -> watchsum("sv1") == 41);
        // The player stand-in fetches nothing; the address it was given answers the video's file.
        HttpURLConnection media = (HttpURLConnection) new URL(JZMediaManager.CURRENT_PLAYING_URL).openConnection();
        // The URL itself is the failure message, so a bad address shows in the report.
        assertEquals(JZMediaManager.CURRENT_PLAYING_URL, 200, media.getResponseCode());
        media.disconnect();

        mine.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_report).performClick();
        // The report button leads to a confirmation dialog, whose button is found by its text
        // inside the newest dialog's window.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor("my video is deleted", () -> rows.getAdapter().getItemCount() == 2);
        // -1 is what watchsum returns when no listed video has the id, so this proves the video is
        // gone from the server's list.
        assertEquals(-1, watchsum("sv1"));
    }

    private static long watchsum(String id) {
        // Reads only page 1 of the short videos, so the id must fall within the first page to be
        // found.
        List<MovieInfo> list = SourceFactory.create().loadShortMovieInfo("", 1, "0").toBlocking().first().getData();
        for (MovieInfo m : list) if (id.equals(m.getId())) return Long.parseLong(m.getWatchsum());
        return -1;
    }
}
