/*
 * Adjusts XRecyclerView's touch interception so that, before a drag has begun, a move is taken
 * from child views only once the tracked finger has passed the touch slop along an axis the layout
 * manager can scroll. Down and pointer-down events record which pointer to follow and where it
 * started. Move events measure the offset from that start against mTouchSlop.
 * setScrollingTouchSlop keeps mTouchSlop in step with the slop mode handed to the parent.
 */
package com.pridatra.show.ui.util.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BetterRecyclerView extends XRecyclerView {

    /**
     * Id of the pointer whose movement is measured; each newly pressed finger replaces it.
     */
    private int mScrollPointerId = -1; //记录滑动手指的ID
    /**
     * Pixels a finger must travel before interception can start: the system default slop, or the
     * paging slop when that mode is chosen.
     */
    private int mTouchSlop;

    /**
     * Start point of the tracked pointer, rounded to whole pixels.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;

    private static final int INVALID_POINTER = -1;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        // Mirrors the slop mode the parent now uses, so the checks in onInterceptTouchEvent agree
        // with it; any other constant leaves mTouchSlop unchanged.
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {//onInterceptTouchEvent(MotionEvent e)用于拦截不符合条件的滑动事件。
        final int action = MotionEventCompat.getActionMasked(event);
        final int actionIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture: follow the first finger and record where it landed; adding 0.5f
                // before the int cast rounds positive values, e.g. 10.6 becomes 11.
                mScrollPointerId = MotionEventCompat.getPointerId(event, 0);
                mInitialTouchX = (int) (event.getX() + 0.5f);
                mInitialTouchY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A newly pressed finger takes over tracking, and its movement is measured from
                // where that finger went down.
                mScrollPointerId = MotionEventCompat.getPointerId(event, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(event, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(event, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(event,
                        mScrollPointerId);
                // The tracked pointer is absent from this event, so the event is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                // Example with slop 8 on a vertical-only list: dx 3, dy 12 intercepts; dx 20, dy
                // 12 does not, because horizontal motion dominates, so the swipe stays with the
                // child.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // Horizontal start requires passing the slop and either dominating dy or a
                    // layout that also scrolls vertically; the vertical check below is symmetric.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Even past the slop, the parent still makes the final decision.
                    return startScroll && super.onInterceptTouchEvent(event);
                }
            }
            // Already dragging: the parent decides as usual.
            return super.onInterceptTouchEvent(event);

            default:
                return super.onInterceptTouchEvent(event);
        }
    }

}
