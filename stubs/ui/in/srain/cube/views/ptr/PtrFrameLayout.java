// Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr: the fork is not served
// (Central's in.srain.cube:ultra-ptr 1.0.11 is the original library, whose classes differ); see README.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * A layout holding one content view, with a header above it and a footer below it. Pulling the content down
 * (Mode REFRESH or BOTH, when the handler agrees) shows the header; released past the refresh ratio of the
 * header's height it calls onRefreshBegin. Pulling up (Mode LOAD_MORE or BOTH, with a PtrDefaultHandler2)
 * shows the footer and calls onLoadMoreBegin. refreshComplete() ends either and slides the frame back.
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        REFRESH, LOAD_MORE, BOTH
    }

    private static final byte PTR_STATUS_INIT = 1;
    private static final byte PTR_STATUS_PREPARE = 2;
    private static final byte PTR_STATUS_LOADING = 3;
    private static final byte PTR_STATUS_COMPLETE = 4;

    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private Mode mMode = Mode.REFRESH;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();

    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mLoadingMinTime = 500;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;

    private byte mStatus = PTR_STATUS_INIT;
    /** true while the current (or last) action is a pull down, false for a pull up. */
    private boolean mPullingDown = true;
    /** >0: content moved down showing the header; <0: moved up showing the footer. */
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private long mLoadingStartTime;
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mPerformComplete = new Runnable() {
        @Override
        public void run() {
            performRefreshComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here the attributes reach only ViewGroup; the library also reads its own ptr_ XML attributes
     * from them (header and content ids, resistance, refresh ratio, durations), so values set in
     * layout XML are ignored in this stub.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addEdgeView(header);
    }

    public void setFooterView(View footer) {
        if (mFooterView != null && mFooterView != footer) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        addEdgeView(footer);
    }

    private void addEdgeView(View view) {
        if (view != null && view.getParent() != this) {
            addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    /** Duration of the slide after release, to the loading position or back to rest. */
    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    /** Duration of the slide back to rest after refreshComplete(). */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    /** Whether the current (or last) pull is a pull down to refresh rather than a pull up to load more. */
    public boolean isPullToRefresh() {
        return mPullingDown;
    }

    /** True while a pull-down refresh runs; a running load more does not count. */
    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING && mPullingDown;
    }

    /** Ends the running refresh or load more, once it has run for the loading minimum time. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mHandler.removeCallbacks(mPerformComplete);
        long wait = mLoadingMinTime - (SystemClock.uptimeMillis() - mLoadingStartTime);
        if (wait > 0) {
            mHandler.postDelayed(mPerformComplete, wait);
        } else {
            performRefreshComplete();
        }
    }

    private void performRefreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshComplete(this, true);
        }
        animateOffsetTo(0, mDurationToCloseHeader, new Runnable() {
            @Override
            public void run() {
                reset();
            }
        });
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIReset(this);
        }
    }

    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    private boolean canRefresh() {
        return mMode != Mode.LOAD_MORE && mPtrHandler.checkCanDoRefresh(this, content(), mHeaderView);
    }

    private boolean canLoadMore() {
        return mMode != Mode.REFRESH && mPtrHandler instanceof PtrDefaultHandler2
                && ((PtrDefaultHandler2) mPtrHandler).checkCanDoLoadMore(this, content(), mFooterView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mPtrHandler == null || content() == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = e.getY();
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                float dy = y - mLastY;
                mLastY = y;
                if (!mDragging) {
                    if (mStatus != PTR_STATUS_INIT || Math.abs(y - mDownY) < mTouchSlop) {
                        break;
                    }
                    boolean down = y > mDownY;
                    if (!(down ? canRefresh() : canLoadMore())) {
                        break;
                    }
                    mDragging = true;
                    mPullingDown = down;
                    mStatus = PTR_STATUS_PREPARE;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                        handler.onUIRefreshPrepare(this);
                    }
                }
                int target = mOffset + Math.round(dy / mResistance);
                setOffset(mPullingDown ? Math.max(0, target) : Math.min(0, target));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private int edgeHeight() {
        View edge = mPullingDown ? mHeaderView : mFooterView;
        int h = edge == null ? 0 : edge.getMeasuredHeight();
        return h > 0 ? h : Math.round(60 * getResources().getDisplayMetrics().density);
    }

    private void onRelease() {
        int height = edgeHeight();
        if (Math.abs(mOffset) >= height * mRatioOfHeaderHeightToRefresh) {
            mStatus = PTR_STATUS_LOADING;
            mLoadingStartTime = SystemClock.uptimeMillis();
            animateOffsetTo(mPullingDown ? height : -height, mDurationToClose, null);
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIRefreshBegin(this);
            }
            if (mPullingDown) {
                mPtrHandler.onRefreshBegin(this);
            } else {
                ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
            }
        } else {
            animateOffsetTo(0, mDurationToClose, new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            });
        }
    }

    private void animateOffsetTo(int target, int duration, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
        // mIndicator is handed to every UI handler but never updated in this stub, so its
        // positions do not follow mOffset, unlike the library, whose indicator tracks the current
        // and last position of each move.
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIPositionChange(this, mDragging, mStatus, mIndicator);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeaderView || child == mFooterView) {
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        }
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int h = child.getMeasuredHeight();
            int ct;
            if (child == mHeaderView) {
                ct = top - h - lp.bottomMargin;
            } else if (child == mFooterView) {
                ct = bottom + lp.topMargin;
            } else {
                ct = top + lp.topMargin;
            }
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
