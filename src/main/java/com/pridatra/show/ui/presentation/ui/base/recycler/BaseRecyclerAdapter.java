/*
 * Keeps the items in mItems and refreshes the list after every change; subclasses create and bind
 * the holders and read items through getItem.
 */
package com.pridatra.show.ui.presentation.ui.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses create and bind the holders.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mItems = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list, which setItems allows, counts as empty.
        return mItems == null ? 0 : mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getList() {
        return mItems;
    }

    /** Shows the given list in place of the current one. */
    public void setItems(List<T> items) {
        // The caller's list is stored, not copied, so a later addItems or clear changes that list
        // too.
        mItems = items;
        notifyDataSetChanged();
    }

    public void updateItems(List<T> items) {
        setItems(items);
    }

    /** Appends a page. */
    public void addItems(List<T> items) {
        // After setItems(null), appending starts a new list; a null page only triggers a refresh.
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Replaces the item at the position; the item goes to the holder as the change payload. */
    public void updateItem(T item, int position) {
        mItems.set(position, item);
        // The payload lets an overridden three-argument onBindViewHolder update only part of the
        // row. Without that override, the row is bound in full.
        notifyItemChanged(position, item);
    }

    public void updateItem(int position, T item) {
        updateItem(item, position);
    }

    public void removeItem(int position) {
        // The whole list is refreshed after removal, so later rows are rebound at their new
        // positions.
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mItems != null) {
            mItems.clear();
        }
        notifyDataSetChanged();
    }
}
