// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout): no registry serves it (com.flyco.tablayout:FlycoTabLayout_Lib
// has no metadata on Maven Central); see README.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The small badge (a dot or a count) shown on a tab; callers size, colour and show it with View methods.
 */
public class MsgView extends TextView {

    public MsgView(Context context) {
        super(context);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
