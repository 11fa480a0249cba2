/*
 * Builds a TagFlowLayout from four plain views, measures it at exactly 100 px wide with open
 * height, lays it out and checks where each tag lands. The numbers show that a tag uses its width
 * plus its right margin on a line, and that each wrapped line starts one tag height lower.
 */
package com.pridatra.show.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void tagsWrapToANewLineWhenTheNextOneWouldPassTheRightEdge() {
        final Context context = RuntimeEnvironment.getApplication();
        TagFlowLayout layout = new TagFlowLayout(context);
        // Each item is a tag width, and every tag is 20 px tall with a 5 px right margin, so
        // widths 40 and 90 take 45 and 95.
        layout.setAdapter(new TagAdapter<Integer>(Arrays.asList(40, 40, 40, 90)) {
            @Override
            public View getView(FlowLayout parent, int position, Integer width) {
                View tag = new View(context);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, 20);
                lp.rightMargin = 5;
                tag.setLayoutParams(lp);
                return tag;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Positions are set only by layout, so measuring alone would leave the checks below
        // nothing to test.
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        // 45 + 45 fit in 100; the third (45 more) starts line two, the fourth (95) line three.
        assertEquals(4, layout.getChildCount());
        assertEquals(0, layout.getChildAt(0).getLeft());
        assertEquals(45, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(1).getTop());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());
        // After the third tag's 45, the fourth would reach 45 + 95 = 140, past 100, so it opens
        // line three at 20 + 20.
        assertEquals(40, layout.getChildAt(3).getTop());
        // Three lines of 20 px give 60.
        assertEquals(60, layout.getMeasuredHeight());
    }
}
