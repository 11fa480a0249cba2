/*
 * Stacks the last few adapter items centred on top of one another; each card further from the end
 * is scaled down and pushed lower by its level. The layout is redone on each layout pass and never
 * scrolls. RenRenCallback moves and tilts the top card, and this pass resets that.
 */
package com.pridatra.show.ui.util.tantan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items out as a stack of cards: the last item is the top card; up to MAX_SHOW_COUNT
 * cards show, each one below it a little smaller and lower by topOffset dp.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    public static final int MAX_SHOW_COUNT = 4;
    public static final float SCALE_GAP = 0.05f;

    private final float density;
    private int topOffset;

    public OverLayCardLayoutManager(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Gap between stacked cards, in dp. */
    public void setTopOffset(int dp) {
        // Converts dp to px, rounding to the nearest pixel: 10 dp at density 2.625 gives 26.75,
        // stored as 26.
        topOffset = (int) (dp * density + 0.5f);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Detached first so views already shown are reused and any no longer among the last four
        // are recycled.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        for (int position = Math.max(0, count - MAX_SHOW_COUNT); position < count; position++) {
            View view = recycler.getViewForPosition(position);
            // Added in ascending position, so the last item is drawn last and sits on top.
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            // With 10 items, position 9 is level 0 at full size, and position 6 is level 3 at 0.85
            // scale and topOffset * 3 lower.
            int level = count - 1 - position;
            view.setScaleX(1 - SCALE_GAP * level);
            view.setScaleY(1 - SCALE_GAP * level);
            view.setTranslationY(topOffset * level);
            // Reset because a swiped card's view may come back here still holding its drag offset
            // and tilt.
            view.setTranslationX(0);
            view.setRotation(0);
        }
    }
}
