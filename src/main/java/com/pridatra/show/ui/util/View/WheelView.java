/*
 * A scrolling column of fixed-height TextView rows. setItems rebuilds the rows with offset blank
 * rows on each side. setSelection and snap set the scroll so item k sits in the middle row, and
 * updateRows colours that row black. ScrollView scrolls freely while touched; 150 ms after the
 * finger lifts, snap rounds the scroll to a whole row and tells the listener. selectedIndex and
 * itemHeight are the shared state, and setOffset must come before setItems, since blank rows are
 * built only there.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: offset empty rows above and below the items, so the selected item sits in
 * the middle row. After a scroll it snaps to the nearest item and reports it.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        // 40 dp in pixels, for example 80 px at density 2; the row height, the scroll step and the
        // view's height all derive from it.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copied, so later changes to the caller's list do not reach the wheel.
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(row(""));
        }
        for (String item : items) {
            container.addView(row(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(row(""));
        }
        // Resets to the first item without calling the listener; only snap reports a choice.
        setSelection(0);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setSelection(final int index) {
        selectedIndex = index;
        updateRows();
        // Posted so the scroll runs after layout: before the rows have a height, ScrollView clamps
        // any scroll to 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, index * itemHeight);
            }
        });
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shows exactly the item rows and their padding: offset * 2 + 1 rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Runs on the UI thread 150 ms after the finger lifts and reads wherever the scroll
            // has got to by then.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    snap();
                }
            }, 150);
        }
        return handled;
    }

    /** Moves to the nearest item and reports it. */
    void snap() {
        if (items.isEmpty()) {
            return;
        }
        // Scroll 0 puts item 0 in the middle row. With 80 px rows, a scroll of 130 gives 1.625,
        // which rounds to item 2, and the view scrolls to 160.
        int index = Math.round(getScrollY() / (float) itemHeight);
        // Clamped so a scroll past either end still picks the first or last item.
        index = Math.max(0, Math.min(index, items.size() - 1));
        smoothScrollTo(0, index * itemHeight);
        selectedIndex = index;
        updateRows();
        if (listener != null) {
            listener.onSelected(index, items.get(index));
        }
    }

    private void updateRows() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            // Child i shows item i - offset, so the selected item's row is selectedIndex + offset;
            // the blank rows always stay grey.
            tv.setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.LTGRAY);
        }
    }
}
