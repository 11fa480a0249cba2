/*
 * A white 15 sp label that Guide places 10 dp below the highlight, aligned with its left edge; a
 * new view is built on every getView call.
 */
package com.pridatra.show.ui.presentation.ui.widget.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The Me page's hint under its settings row: privacy settings are found there.
 */
public class MePrivacyComponent implements GuideBuilder.Component {

    @Override
    public View getView(Context context) {
        TextView tv = new TextView(context);
        tv.setText("隐私设置在这里，可以管理谁能看到你");
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15);
        return tv;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
