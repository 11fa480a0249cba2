// Stand-in for recycler-itemdecoration 1.x (com.github.magiepooh.recycleritemdecoration): no registry serves it
// (com.github.magiepooh:recycler-itemdecoration has no metadata on Maven Central); see README.
package com.github.magiepooh.recycleritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Builds item decorations: vertical(context).type(viewType, drawableRes).create() draws the drawable as a
 * divider under every row of that view type, as tall as the drawable's intrinsic height.
 */
public final class ItemDecorations {

    private ItemDecorations() {
    }

    public static VerticalBuilder vertical(Context context) {
        return new VerticalBuilder(context);
    }

    public static final class VerticalBuilder {
        private final Context mContext;
        private final SparseArray<Drawable> mDividers = new SparseArray<>();

        VerticalBuilder(Context context) {
            mContext = context;
        }

        public VerticalBuilder type(int viewType, int drawableRes) {
            mDividers.put(viewType, ContextCompat.getDrawable(mContext, drawableRes));
            return this;
        }

        public RecyclerView.ItemDecoration create() {
            return new VerticalDecoration(mDividers.clone());
        }
    }

    private static final class VerticalDecoration extends RecyclerView.ItemDecoration {
        private final SparseArray<Drawable> mDividers;

        VerticalDecoration(SparseArray<Drawable> dividers) {
            mDividers = dividers;
        }

        private Drawable dividerOf(View child, RecyclerView parent) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            return holder == null ? null : mDividers.get(holder.getItemViewType());
        }

        private static int heightOf(Drawable divider) {
            return Math.max(0, divider.getIntrinsicHeight());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Drawable divider = dividerOf(view, parent);
            outRect.set(0, 0, 0, divider == null ? 0 : heightOf(divider));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                Drawable divider = dividerOf(child, parent);
                if (divider == null) {
                    continue;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + heightOf(divider));
                divider.draw(c);
            }
        }
    }
}
