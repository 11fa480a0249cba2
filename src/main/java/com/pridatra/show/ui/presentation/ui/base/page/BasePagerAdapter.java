/*
 * Pages are created on demand by getItemView, added to the container, and returned as the page
 * key. destroyItem removes that same view, and isViewFromObject compares by identity because the
 * key is the view itself. The list is only held for subclasses, which must still provide getCount.
 */
package com.pridatra.show.ui.presentation.ui.base.page;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter whose pages are views made by the subclass for each position.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private List<T> mList;

    public BasePagerAdapter(List<T> list) {
        this.mList = list;
    }

    public List<T> getList() {
        return mList;
    }

    public abstract View getItemView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
