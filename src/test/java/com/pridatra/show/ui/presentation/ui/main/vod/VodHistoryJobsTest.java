/*
 * Covers a video's introduction page and the two personal lists that watching and subscribing
 * fill. The introduction test opens the page with VodJobsTest.openVod and next, then waits on its
 * text and on its list. The list test subscribes to mv1 and plays it, then destroys the activity.
 * It opens the history and subscription screens in turn and deletes the row in each. It ends by
 * confirming on the server that both the watch and take lists are empty.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.WatchTakeBean;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.main.index.HomeTestBase;
import com.pridatra.show.ui.presentation.ui.main.index.MovieHistoryActivity;
import com.pridatra.show.ui.presentation.ui.main.index.MySubscribeActivity;
import com.pridatra.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** A video's introduction; my watch history and subscriptions. */
public class VodHistoryJobsTest extends HomeTestBase {

    @Test
    public void v3TheSynopsisOpensTheIntroductionWithItsDirector() throws Exception {
        // openVod returns only after the page's list has items, so the introduction row is there
        // to click.
        VodActivity vod = VodJobsTest.openVod("mv1").get();
        vod.findViewById(R.id.linear_introduction).performClick();
        final VodIntroductionActivity intro = VodJobsTest.next(vod, VodIntroductionActivity.class);
        waitFor("the introduction shows", () -> texts(intro.getWindow().getDecorView()).contains("A port town drama"));
        waitFor("the director is listed", () -> texts(intro.findViewById(R.id.recyclerView)).contains("Lina"));
    }

    @Test
    public void v8WatchedAndSubscribedMoviesAreListedAndRemoved() throws Exception {
        ActivityController<VodActivity> movie = VodJobsTest.openVod("mv1");
        final TextView subscribe = movie.get().findViewById(R.id.vod_subscribe);
        subscribe.performClick();
        waitFor("subscribed", () -> "已订阅".contentEquals(subscribe.getText()));
        final UVideoMainView player = movie.get().findViewById(R.id.video_main_view);
        waitFor("the movie plays", player::isPlaying);
        // the user leaves the movie's page (a page left open records its watching again when its player prepares again)
        movie.pause().stop().destroy();

        // The list's element type requires MySubscribeActivity to extend MovieHistoryActivity.
        // Both screens are driven through the same ids, recyclerView and tv_delete.
        for (Class<? extends MovieHistoryActivity> type : Arrays.asList(MovieHistoryActivity.class, MySubscribeActivity.class)) {
            final Activity screen = Robolectric.buildActivity(type).setup().get();
            final RecyclerView rows = screen.findViewById(R.id.recyclerView);
            waitFor(type.getSimpleName() + " lists the movie", () -> texts(rows).contains("Harbour Lights"));
            // Only the first row is deleted, and the count is asserted at once. The movie must
            // therefore have been the only row, and the adapter must drop it on the click.
            rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
            assertEquals(0, rows.getAdapter().getItemCount());
        }
        // The server is polled, which gives the delete requests time to complete.
        // loadWatchList("") returns both lists in one bean.
        waitFor("both lists are empty on the server", () -> {
            WatchTakeBean b = new MeFragmentManager().loadWatchList("").toBlocking().first().getData();
            return b.getWatch().isEmpty() && b.getTake().isEmpty();
        });
    }
}
