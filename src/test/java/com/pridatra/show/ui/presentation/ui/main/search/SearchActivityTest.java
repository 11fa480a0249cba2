/*
 * Tests the search screen in both of its modes. In mode "0" one query feeds two fragments, users
 * and posts, and each result is awaited on its own view. A blank query then hides the results and
 * shows the history that the earlier search recorded. Mode "1" sends the same query through the
 * movie fragment.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.view.View;
import android.widget.EditText;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.main.index.HomeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching users and posts (mode "0") keeps a history that an empty search shows; mode "1" searches movies. */
@Config(qualifiers = "w480dp-h1600dp")
public class SearchActivityTest extends HomeTestBase {

    private static SearchActivity open(String mode) {
        return Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(RuntimeEnvironment.getApplication(), mode)).setup().get();
    }

    private static void search(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(text);
        // The search runs by clicking the go button after the text is set, so whatever text the
        // field holds goes through the button's handler, blank text included.
        activity.findViewById(R.id.search_go).performClick();
    }

    @Test
    public void usersAndPostsThenTheHistory() throws Exception {
        final SearchActivity activity = open("0");
        final View users = find(activity, SearchFragment.class).getView();
        final View posts = find(activity, SearchBlogFragment.class).getView();
        search(activity, "Yuki");
        waitFor("Yuki is found", () -> texts(users.findViewById(R.id.search_recycler)).contains("Yuki"));
        com.pridatra.show.ui.Screens.save(activity, "search");
        assertTrue(texts(users), !texts(users.findViewById(R.id.search_recycler)).contains("Lina"));
        // no post mentions Yuki
        waitFor("no post found", () -> posts.findViewById(R.id.linear_results).getVisibility() == View.VISIBLE);

        // Two spaces are used instead of an empty string, so whitespace-only input must count as
        // an empty search.
        search(activity, "  ");
        // This is checked with no wait, so the click must hide the results list at once.
        assertEquals(View.GONE, users.findViewById(R.id.search_recycler).getVisibility());
        waitFor("the history lists Yuki", () -> texts(users.findViewById(R.id.history_recycler)).contains("Yuki"));
    }

    @Test
    public void moviesByName() throws Exception {
        final SearchActivity activity = open("1");
        final View movies = find(activity, SearchMovieFragment.class).getView();
        search(activity, "Harbour");
        waitFor("Harbour Lights is found", () -> texts(movies).contains("Harbour Lights"));
    }
}
