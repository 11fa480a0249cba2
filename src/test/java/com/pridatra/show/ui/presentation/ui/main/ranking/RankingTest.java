package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pridatra.show.ui.presentation.ui.main.index.HomeTestBase;
import com.pridatra.show.ui.util.View.TablayoutFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H5 and H6: the ranking screens and their month boards (the seed's gifts and services). */
@Config(qualifiers = "w480dp-h1600dp")
public class RankingTest extends HomeTestBase {

    /** The text of the month board (the third tab) of the container fragment. */
    private static String monthBoard(final Fragment container, final String expected) throws Exception {
        waitFor(container.getClass().getSimpleName() + " shows " + expected, () -> text(container).contains(expected));
        return text(container);
    }

    private static String text(Fragment container) {
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof TablayoutFragment && "月榜".equals(((TablayoutFragment) f).getFragmentTitle()) && f.getView() != null) {
                return texts(f.getView());
            }
        }
        return "";
    }

    private static <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void mainRankingsShowContributionIncomeAndGuilds() throws Exception {
        RankingMain_Activity activity = open(RankingMain_Activity.class, RankingMain_Activity.createIntent(RuntimeEnvironment.getApplication()));
        String contribution = monthBoard(find(activity, Fragment_Contribution.class), "Tom");
        assertFalse(contribution, contribution.contains("Lina"));
        String income = monthBoard(find(activity, Fragment_Income.class), "Lina");
        assertTrue(income, income.contains("Marco") && !income.contains("Tom"));
        com.pridatra.show.ui.Screens.save(activity, "ranking");
        monthBoard(find(activity, Fragment_Guild.class), "Night Stars");
    }

    @Test
    public void providerAndFanRankings() throws Exception {
        RankingYoi_Activity yoi = open(RankingYoi_Activity.class, RankingYoi_Activity.createIntent(RuntimeEnvironment.getApplication()));
        monthBoard(find(yoi, Fragment_BigmanIncome.class), "Lina");

        Intent watch = new Intent(RuntimeEnvironment.getApplication(), WatchRankingActivity.class).putExtra("uid", "10002");
        WatchRankingActivity fans = open(WatchRankingActivity.class, watch);
        waitFor("Tom is Marco's fan", () -> texts(fans.getWindow().getDecorView()).contains("Tom"));
    }
}
