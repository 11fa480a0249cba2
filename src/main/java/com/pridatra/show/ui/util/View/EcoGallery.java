/*
 * Shows adapter items in a row centred on one selected position. setAdapter and every data change
 * rebuild all children, one per adapter item; onLayout places them around the selected item and
 * shrinks the rest. All touches are taken from the children and fed to a GestureDetector: a tap
 * hit-tests the children and reports an item click, and a mostly horizontal fling moves the
 * selection by one through setSelection, which clamps it, lays out again and tells the selection
 * listener.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SpinnerAdapter;

/**
 * A horizontal gallery: the selected item sits in the middle at full size, its neighbours beside
 * it, smaller. A swipe moves the selection by one; a tap on an item clicks it.
 */
public class EcoGallery extends EcoGalleryAdapterView<SpinnerAdapter> {

    /** Size of the items beside the selected one. */
    static final float SIDE_SCALE = 0.8f;

    private SpinnerAdapter adapter;
    /**
     * -1 means nothing chosen yet; layout treats it as 0, and the first setSelection(0) then
     * counts as a change and fires the listener.
     */
    private int selected = -1;
    private final GestureDetector detector;
    /**
     * Refills the children whenever the adapter reports a change, keeping the selection where it
     * still fits.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }
    };

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture; otherwise
                // no tap or fling would be detected.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Hit-tests against layout bounds, which ignore the side items' scaling, so a
                    // tap just outside a shrunken neighbour's drawing still hits it. The child
                    // index is the adapter position, because fillChildren adds the views in order.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Ignores flings with no start event and flings that are more vertical than
                // horizontal.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A leftward fling (end x smaller) moves to the next item and a rightward one to
                // the previous; setSelection clamps, so a fling past either end changes nothing.
                setSelection(selected + (e2.getX() < e1.getX() ? 1 : -1));
                return true;
            }
        });
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The old adapter is unregistered before the new one is registered, so its later changes
        // no longer rebuild the children.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Reset before filling, so layout starts the new adapter at its first item without firing
        // a selection event.
        selected = -1;
        fillChildren();
    }

    private void fillChildren() {
        // Every item view is created anew and none is recycled, so the gallery holds one view per
        // item.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            // Items without their own params get wrap-content width and full height;
            // addViewInLayout skips a layout request per child, and one requestLayout follows at
            // the end.
            addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        }
        // Keeps the selection inside a shrunken list: going from 5 items with 4 selected to 3
        // items sets it to 2, and 0 items sets it to -1.
        if (selected >= count) {
            selected = count - 1;
        }
        requestLayout();
        invalidate();
    }

    /** Selects position (kept inside the items) and tells the selection listener when it changes. */
    @Override
    public void setSelection(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        // With no items there is nothing to select and no event is fired.
        if (count == 0) {
            return;
        }
        // Clamped: -1 becomes 0, and 9 with 5 items becomes 4.
        position = Math.max(0, Math.min(position, count - 1));
        if (position == selected) {
            return;
        }
        selected = position;
        requestLayout();
        // The child index equals the position, since there is one child per item.
        fireSelected(getChildAt(position), position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured against the gallery's own measure specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int center = (r - l) / 2;
        int height = b - t;
        int current = Math.max(selected, 0);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = Math.min(child.getMeasuredHeight(), height);
            // Each child sits one of its own widths from the centre for each position it is away
            // from the selection: in a 1000 px gallery with 300 px items and item 1 selected,
            // items 0, 1 and 2 get left edges 50, 350 and 650.
            int left = center - w / 2 + (i - current) * w;
            // Items taller than the gallery are cut to its height, then centred vertically.
            int top = (height - h) / 2;
            child.layout(left, top, left + w, top + h);
            // Scaling pivots on each child's centre by default, so the shrunken neighbours keep
            // their slots and leave gaps around them.
            float scale = i == current ? 1f : SIDE_SCALE;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** The gallery takes every touch: taps and swipes are worked out here. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never see touch events; item clicks come only from onSingleTapUp.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to the ViewGroup's handling when the detector does not use the event.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
