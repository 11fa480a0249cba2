// Stand-in for XRecyclerView 1.x (com.jcodecraeer.xrecyclerview): no registry serves it (com.jcodecraeer:xrecyclerview
// has no metadata on Maven Central); see README.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows footer views after the adapter's rows, calls onLoadMore when the list comes to rest
 * at its end (then not again until loadMoreComplete()), and onRefresh when it is dragged down from its top (then
 * not again until refreshComplete()).
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** View types of footers count down from here, away from the types adapters use. */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE + 1000;

    private final List<View> mFooterViews = new ArrayList<>();
    private final WrapAdapter mWrapAdapter = new WrapAdapter();
    private LoadingListener mLoadingListener;
    private boolean mLoadingMoreEnabled = true;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMore;
    private boolean mRefreshing;
    private float mDownY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && mLoadingMoreEnabled && !mLoadingMore && mLoadingListener != null
                        && mWrapAdapter.mInner != null && mWrapAdapter.mInner.getItemCount() > 0
                        && !canScrollVertically(1)) {
                    // Only the flag is set and no row is added, unlike the library, whose
                    // loading-more footer shows its progress until loadMoreComplete().
                    mLoadingMore = true;
                    mLoadingListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(null);
        mWrapAdapter.setInner(adapter);
        if (adapter != null) {
            super.setAdapter(mWrapAdapter);
        }
    }

    public void addFootView(View view) {
        mFooterViews.add(view);
        mWrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mLoadingMore = false;
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void refreshComplete() {
        // Only the flag is cleared, unlike the library, which also collapses the refresh header
        // that this stub never shows.
        mRefreshing = false;
    }

    /** This stand-in draws no refresh header, so the header's progress style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Load more shows no progress row in this stand-in, so the style is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** This stand-in draws no refresh header, so it shows no arrow. */
    public void setArrowImageView(int resId) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // ACTION_MOVE is ignored, so no header follows the finger as the library's refresh header
        // does; only the straight distance from down to up, 80 dp here, decides whether onRefresh
        // is called.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pullNeeded = 80 * getResources().getDisplayMetrics().density;
                if (mDownY >= 0 && mPullRefreshEnabled && !mRefreshing && mLoadingListener != null
                        && e.getY() - mDownY > pullNeeded && !canScrollVertically(-1)) {
                    mRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The given adapter's rows, then the footer views. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private Adapter mInner;
        private final AdapterDataObserver mForward = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        void setInner(Adapter inner) {
            if (mInner != null) {
                mInner.unregisterAdapterDataObserver(mForward);
            }
            mInner = inner;
            if (inner != null) {
                inner.registerAdapterDataObserver(mForward);
            }
        }

        private int innerCount() {
            return mInner == null ? 0 : mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // No refresh-header or loading-more row is counted, unlike the library's wrapper,
            // which puts its refresh header at position 0 and its footer last; list positions here
            // match the adapter's own.
            return innerCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int n = innerCount();
            return position < n ? mInner.getItemViewType(position) : TYPE_FOOTER_BASE - (position - n);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int footer = TYPE_FOOTER_BASE - viewType;
            if (footer >= 0 && footer < mFooterViews.size()) {
                View view = mFooterViews.get(footer);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < innerCount()) {
                mInner.onBindViewHolder(holder, position);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position < innerCount()) {
                mInner.onBindViewHolder(holder, position, payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (mInner != null) {
                mInner.onAttachedToRecyclerView(recyclerView);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (mInner != null) {
                mInner.onDetachedFromRecyclerView(recyclerView);
            }
        }
    }
}
