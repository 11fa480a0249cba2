/*
 * SimpleRecyclerAdapter calls displayData on every bind, and holders are reused for other items,
 * so an implementation must set every view it shows.
 */
package com.pridatra.show.ui.presentation.ui.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder that shows one item of a SimpleRecyclerAdapter.
 */
public abstract class SimpleRecyclerHolder<T> extends RecyclerView.ViewHolder {

    public SimpleRecyclerHolder(View itemView) {
        super(itemView);
    }

    public abstract void displayData(T data);
}
