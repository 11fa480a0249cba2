/*
 * Inflates every XML file in the layout folder by name, under the app theme, inside a Robolectric
 * activity, and gathers all failures instead of stopping at the first.
 */
package com.pridatra.show.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every layout of the app (src/main/res/layout) inflates under the app theme, with the view classes it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // A path relative to the working directory, which must be the module directory, or list
        // returns null.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            // Every file is taken to end in .xml; the rest of the name is the R.layout field name.
            String name = file.substring(0, file.length() - ".xml".length());
            if (name.equals("dialog_picker_order_date")) {
                continue; // only OrderDatePickerDialog shows it, and that file is left out of the build (README)
            }
            try {
                // Attached to a FrameLayout so each root gets its layout params from the XML.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException | Error e) {
                failed.add(name + ": " + e);
            }
        }
        // Compared with an empty list so a failure message names every layout that broke.
        assertEquals(new ArrayList<String>(), failed);
    }
}
