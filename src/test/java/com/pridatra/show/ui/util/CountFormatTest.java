/*
 * Checks the text StringToInter.InterToString makes from a count given as a string. Counts up to
 * 9999 come back unchanged and larger ones are shown in 万 or 亿 with at most one decimal. Null
 * gives "0".
 */
package com.pridatra.show.ui.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CountFormatTest {

    @Test
    public void countsAbove9999AreShownInWanAndYiWithOneDecimal() {
        assertEquals("9999", StringToInter.InterToString("9999"));
        assertEquals("1.2万", StringToInter.InterToString("12345"));
        // 120000 is 12.0 万, and the expected text drops the ".0".
        assertEquals("12万", StringToInter.InterToString("120000"));
        assertEquals("1.5亿", StringToInter.InterToString("150000000"));
        assertEquals("0", StringToInter.InterToString(null));
        // Text that is not a number is shown as it is.
        assertEquals("n/a", StringToInter.InterToString("n/a"));
    }
}
