/*
 * Checks the ranking screens against the backend. The test sends one fresh gift, opens the main
 * ranking activity and reads the month page of each board, checking who appears and who does not.
 * A board's month page is the child fragment whose title is "月榜", and it is polled until it holds
 * an expected name. The income board is then tapped into view, and frames are drawn until both the
 * outer pager and the inner pager have scrolled to it, so that the screenshot shows it. Last, a
 * fan list opened with uid "10002" must list the sender.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.index.HomeTestBase;
import com.pridatra.show.ui.util.View.TablayoutFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

/** The ranking screens and their month boards (the last 30 days' gifts); the provider boards are in OrdersJobsTest. */
@Config(qualifiers = "w480dp-h1600dp")
public class RankingTest extends HomeTestBase {

    /** The text of the month board (the third tab) of the container fragment. */
    private static String monthBoard(final Fragment container, final String expected) throws Exception {
        // The text is read once more after the wait so the caller can also check which names are
        // absent.
        waitFor(container.getClass().getSimpleName() + " shows " + expected, () -> text(container).contains(expected));
        return text(container);
    }

    private static String text(Fragment container) {
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof TablayoutFragment && "月榜".equals(((TablayoutFragment) f).getFragmentTitle()) && f.getView() != null) {
                return texts(f.getView());
            }
        }
        // An empty string means the month page is not attached yet or has no view, so the wait
        // keeps polling.
        return "";
    }

    private static <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The month page of a board. */
    private static Fragment monthPage(Fragment container) {
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof TablayoutFragment && "月榜".equals(((TablayoutFragment) f).getFragmentTitle())) return f;
        }
        return null;
    }

    /** Whether the pager holding the fragment's page has scrolled it into view. */
    private static boolean inView(Fragment page) {
        View v = page.getView();
        // A pager lays its pages side by side, so a page is in view when its left edge equals the
        // parent's scroll offset. For example, a page at left 480 shows when scrollX is 480. The
        // width check rules out a page that is not laid out yet, where both values are 0.
        return v != null && v.getWidth() > 0 && v.getLeft() == ((View) v.getParent()).getScrollX();
    }

    /** Taps the tab of a tab bar that shows the title. */
    private static void tap(View tabs, String title) {
        for (int i = 0; i < ((ViewGroup) tabs).getChildCount(); i++) {
            View tab = ((ViewGroup) tabs).getChildAt(i);
            if (tab instanceof TextView && title.contentEquals(((TextView) tab).getText())) tab.performClick();
        }
    }

    @Test
    public void mainRankingsShowContributionIncomeAndGuilds() throws Exception {
        // Tom gives Marco a Diamond now; the seed's gifts (Tom's to Lina and Marco) are a year old, out of the month boards.
        SourceFactory.create().sendGift("10002", "10002", "3").toBlocking().first();
        RankingMain_Activity activity = open(RankingMain_Activity.class, RankingMain_Activity.createIntent(RuntimeEnvironment.getApplication()));
        String contribution = monthBoard(find(activity, Fragment_Contribution.class), "Tom");
        // The month board must show Tom but neither Lina nor the figure 1400, so only the fresh
        // gift may be counted.
        assertFalse(contribution, contribution.contains("Lina") || contribution.contains("1400"));
        String income = monthBoard(find(activity, Fragment_Income.class), "Marco");
        assertFalse(income, income.contains("Lina") || income.contains("Tom"));
        Fragment incomeBoard = find(activity, Fragment_Income.class);
        // The outer tab moves the activity's pager to the income board. The inner tab then moves
        // that board's own pager to its month page.
        tap(activity.findViewById(com.pridatra.show.ui.R.id.ranking_main_tab), "收入榜");
        tap(incomeBoard.getView().findViewById(com.pridatra.show.ui.R.id.my_tab), "月榜");
        // The pagers scroll as frames are drawn, so each wait step draws one as the display would.
        View window = activity.getWindow().getDecorView();
        // One bitmap the size of the window is reused for every frame. The window must already be
        // laid out, because createBitmap throws on a zero width or height.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor("the income month board is in view", () -> {
            window.draw(frame);
            return inView(incomeBoard) && inView(monthPage(incomeBoard));
        });
        com.pridatra.show.ui.Screens.save(activity, "ranking");
        monthBoard(find(activity, Fragment_Guild.class), "Night Stars");

        Intent watch = new Intent(RuntimeEnvironment.getApplication(), WatchRankingActivity.class).putExtra("uid", "10002");
        WatchRankingActivity fans = open(WatchRankingActivity.class, watch);
        waitFor("Tom is Marco's fan", () -> texts(fans.getWindow().getDecorView()).contains("Tom"));
    }
}
