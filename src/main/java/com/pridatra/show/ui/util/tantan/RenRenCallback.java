/*
 * Turns ItemTouchHelper swipes into card swipes. getMovementFlags lets only the last adapter
 * position move. onChildDraw tilts that card with the drag and passes the offset to the listener,
 * and onSwiped resets the view and reports the position. toLeft and toRight run the same throw as
 * an animation without a drag and report their own codes; when no top card is shown, they ask the
 * listener for more data instead.
 */
package com.pridatra.show.ui.util.tantan;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Swipes the top card of an OverLayCardLayoutManager stack left or right, by drag or through
 * toLeft / toRight. The listener hears the drag offset while dragging and the swiped adapter
 * position at the end, with ItemTouchHelper.LEFT or RIGHT for a drag, LEFT for toLeft and LIKE
 * for toRight.
 */
public class RenRenCallback extends ItemTouchHelper.SimpleCallback {

    /** The "like" code that toRight reports. */
    public static final int LIKE = 200;
    static final long ANIM_MS = 300;
    /**
     * Largest tilt in degrees, reached at a drag of one full width and at the end of a throw.
     */
    static final float MAX_ROTATION = 15f;

    public interface OnSwipeListener {
        void onSwiped(int index, int isLike);

        void onSwipeTo(RecyclerView.ViewHolder holder, float x);

        void LoadingMoreDate();
    }

    private OnSwipeListener swipeListener;

    public RenRenCallback() {
        // No drag directions, so cards are never reordered; swipes go left or right only.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    public void setSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    /** Only the top card moves. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        // Any card below the top gets no flags and cannot be swiped.
        if (viewHolder.getAdapterPosition() != count - 1) {
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Clears the offset and tilt so the recycled view is shown straight when it holds another
        // card.
        reset(viewHolder.itemView);
        if (swipeListener != null) {
            // Here direction is ItemTouchHelper.LEFT or RIGHT, unlike the LIKE code that toRight
            // reports.
            swipeListener.onSwiped(viewHolder.getAdapterPosition(), direction);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // At least 1, so nothing divides by zero before layout.
            float width = Math.max(1, recyclerView.getWidth());
            // The tilt follows the drag: on a 1080 px list a drag of 540 gives 7.5 degrees, and
            // past one full width it stays at 15.
            viewHolder.itemView.setRotation(MAX_ROTATION * Math.max(-1f, Math.min(1f, dX / width)));
            if (swipeListener != null) {
                swipeListener.onSwipeTo(viewHolder, dX);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The tilt was set by this class, so it is cleared here when the card is released.
        viewHolder.itemView.setRotation(0);
    }

    public void toLeft(RecyclerView recyclerView) {
        swipeTop(recyclerView, -1, ItemTouchHelper.LEFT);
    }

    public void toRight(RecyclerView recyclerView) {
        swipeTop(recyclerView, 1, LIKE);
    }

    /** Throws the top card out to one side, then reports it; with no card left asks for more. */
    private void swipeTop(RecyclerView recyclerView, int side, final int code) {
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        // A missing top view covers an empty adapter, no layout manager, and a top card that is
        // not laid out yet.
        final View top = recyclerView.getLayoutManager() == null || count == 0 ? null
                : recyclerView.getLayoutManager().findViewByPosition(count - 1);
        if (top == null) {
            if (swipeListener != null) {
                swipeListener.LoadingMoreDate();
            }
            return;
        }
        // Fixed before the animation so the report names the card that was thrown.
        final int position = count - 1;
        // Moves one and a half widths to the chosen side, for example 1620 px on a 1080 px list,
        // so even a tilted card leaves the screen fully.
        top.animate()
                .translationX(side * recyclerView.getWidth() * 1.5f)
                .rotation(side * MAX_ROTATION)
                .setDuration(ANIM_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before reporting, so the view is straight when it is reused.
                        reset(top);
                        if (swipeListener != null) {
                            swipeListener.onSwiped(position, code);
                        }
                    }
                })
                .start();
    }

    private static void reset(View view) {
        view.setTranslationX(0);
        view.setRotation(0);
    }
}
