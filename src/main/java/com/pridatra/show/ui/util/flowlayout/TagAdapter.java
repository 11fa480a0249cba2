/*
 * Wraps a list of tags and builds a view for each one through the subclass's getView.
 */
package com.pridatra.show.ui.util.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a TagFlowLayout one view per tag.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    /** A null list means no tags. */
    public TagAdapter(List<T> datas) {
        // The given list is kept, not copied, so later changes to it show on the next setAdapter.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
