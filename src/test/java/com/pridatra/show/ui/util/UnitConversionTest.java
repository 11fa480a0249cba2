/*
 * Checks density conversions on a fixed 360×640 dp xxhdpi screen. PixelUtil.dp2px multiplies by
 * density 3 and rounds to the nearest pixel. DvAppUtil.getWidthDp turns the 1080 px width back
 * into dp.
 */
package com.pridatra.show.ui.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UnitConversionTest {

    @Test
    public void dpConvertsThroughDensityRoundingToNearestPixel() {
        Context context = RuntimeEnvironment.getApplication();
        // xxhdpi is density 3: 1.3 dp is 3.9 px, rounded to 4.
        assertEquals(4, PixelUtil.dp2px(context, 1.3f));
        // 10 dp × 3 is exactly 30, so no rounding is involved.
        assertEquals(30, PixelUtil.dp2px(context, 10));
        // 1080 px wide at density 3 is 360 dp.
        assertEquals(360, DvAppUtil.getWidthDp(context));
    }
}
