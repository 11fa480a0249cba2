/*
 * Adds nothing to GiftLayoutView: it has the same four columns, adapter, single selection and
 * click switch, reached through the same two constructors.
 */
package com.pridatra.show.ui.presentation.ui.widget.giftView;

import android.content.Context;
import android.util.AttributeSet;

/** The grid of the mounts page (FragmentGiftThere); it picks a mount as GiftLayoutView picks a gift. */
public class GiftLayoutViewTwo extends GiftLayoutView {

    public GiftLayoutViewTwo(Context context) {
        super(context);
    }

    public GiftLayoutViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
