/*
 * Each row inflates getItemLayoutId(viewType) into the RecyclerView without attaching it and wraps
 * it with createHolder. Binding hands the item at that position to the holder's displayData. The
 * list is kept by reference, so appendData grows the caller's own list.
 */
package com.pridatra.show.ui.presentation.ui.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter that inflates the subclass's item layout and hands each item to its holder.
 */
public abstract class SimpleRecyclerAdapter<T, VH extends SimpleRecyclerHolder<T>> extends RecyclerView.Adapter<VH> {

    private List<T> mDataList;

    public SimpleRecyclerAdapter(List<T> dataList) {
        this.mDataList = dataList;
    }

    protected abstract VH createHolder(View itemView);

    protected abstract int getItemLayoutId(int viewType);

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        // Requires a non-null, modifiable list, since the items are added to the caller's list
        // itself.
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.displayData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
