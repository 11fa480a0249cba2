/*
 * Puts header and footer views around another adapter's rows in a RecyclerView. Adapter position p
 * maps to header p, to inner item p minus the header count, or to footer p minus headers minus
 * inner items. Each header or footer view gets its own view type at or above TYPE_WRAPPED_VIEW,
 * recorded the first time its position is asked for, so onCreateViewHolder can wrap that exact
 * view in a holder. Binding reaches the inner adapter only for its own rows. Changes the inner
 * adapter announces are passed on to the list shifted by the header count.
 */
package com.pridatra.show.ui.presentation.ui.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views before its items and footer views after them, so
 * positions in this adapter are the wrapped positions plus the header count.
 */
public class BaseWrapAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base of the header and footer view types. The inner adapter's own types must not fall
     * between 100000 and 100000 plus the number of recorded views, or onCreateViewHolder treats
     * them as a header or footer.
     */
    private static final int TYPE_WRAPPED_VIEW = 100000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    // Every header or footer ever added keeps its own view type, so a holder is never reused for
    // another view.
    private final List<View> mTypeViews = new ArrayList<>();

    public BaseWrapAdapter(RecyclerView.Adapter adapter) {
        this.mInnerAdapter = adapter;
        // Changes announced by the wrapped adapter reach the list at the shifted positions.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // With two headers, an inner change at position 3 is reported to the list at
                // position 5.
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is reported as a whole change, because notifyItemMoved moves a
                // single item while itemCount here can be larger.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A new header shifts every later position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addHeaderView(int index, View view) {
        mHeaderViews.add(index, view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeader(View view) {
        // Only a view that was actually in the header list causes a refresh.
        if (mHeaderViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    /**
     * In a grid, headers and footers take a whole row; the wrapped items keep their own span sizes.
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Must run after the grid layout manager is set, because it wraps whatever lookup is
        // present at that moment.
        final GridLayoutManager.SpanSizeLookup inner = manager.getSpanSizeLookup();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isHeaderOrFooter(position)) {
                    return manager.getSpanCount();
                }
                // The inner lookup is asked with the item's own position, so its span sizes line
                // up with the inner adapter's items.
                return inner.getSpanSize(position - mHeaderViews.size());
            }
        });
    }

    private boolean isHeaderOrFooter(int position) {
        // Example with 2 headers, 5 inner items and 1 footer: the count is 8, positions 0, 1 and 7
        // are header or footer, and 2 to 6 are inner.
        return position < mHeaderViews.size() || position >= mHeaderViews.size() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = mHeaderViews.size();
        int inner = mInnerAdapter.getItemCount();
        View view;
        if (position < headers) {
            view = mHeaderViews.get(position);
        } else if (position >= headers + inner) {
            view = mFooterViews.get(position - headers - inner);
        } else {
            return mInnerAdapter.getItemViewType(position - headers);
        }
        // The view is recorded here before its type is returned, so onCreateViewHolder can look
        // the type up right after.
        if (!mTypeViews.contains(view)) {
            mTypeViews.add(view);
        }
        return TYPE_WRAPPED_VIEW + mTypeViews.indexOf(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The upper bound sends any type not recorded in mTypeViews to the inner adapter.
        if (viewType >= TYPE_WRAPPED_VIEW && viewType - TYPE_WRAPPED_VIEW < mTypeViews.size()) {
            return new RecyclerView.ViewHolder(mTypeViews.get(viewType - TYPE_WRAPPED_VIEW)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders already hold their view, so they need no binding.
        if (!isHeaderOrFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isHeaderOrFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
        }
    }
}
