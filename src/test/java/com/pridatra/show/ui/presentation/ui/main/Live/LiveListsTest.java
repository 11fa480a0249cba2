/*
 * Opens each list screen that the live home's "more" links lead to, using HomeTestBase's helpers
 * and backend. Each screen waits until its window text shows an expected anchor, then the test
 * checks which other names appear. The tall screen qualifier leaves room for more rows to be laid
 * out, so their text can be read.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.app.Activity;
import android.content.Intent;

import com.pridatra.show.ui.presentation.ui.main.index.HomeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The followed, hot and recommended screens that the live home's "more" links open. */
@Config(qualifiers = "w480dp-h1600dp")
public class LiveListsTest extends HomeTestBase {

    /**
     * Waits until the window's text contains the expected name, then reads the text again and
     * returns it for the caller to search.
     */
    private static String shown(Class<? extends Activity> type, Intent intent, final String expected) throws Exception {
        final Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(type.getSimpleName() + " shows " + expected, () -> texts(screen.getWindow().getDecorView()).contains(expected));
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void eachListShowsItsAnchors() throws Exception {
        // The followed list must hold two followed anchors and leave out a third, unfollowed one.
        String followed = shown(FollowedAnchorActivity.class, FollowedAnchorActivity.createIntent(RuntimeEnvironment.getApplication()), "Yuki");
        assertTrue(followed, followed.contains("Lina"));
        assertFalse(followed, followed.contains("Marco"));

        String hot = shown(HotanchorActivity.class, HotanchorActivity.createIntent(RuntimeEnvironment.getApplication()), "Marco");
        assertTrue(hot, hot.contains("Lina") && hot.contains("Yuki"));

        // The recommended list shows one anchor and must leave out another.
        String recommended = shown(RecommendedActivity.class, RecommendedActivity.createIntent(RuntimeEnvironment.getApplication()), "Marco");
        assertFalse(recommended, recommended.contains("Yuki"));
    }
}
