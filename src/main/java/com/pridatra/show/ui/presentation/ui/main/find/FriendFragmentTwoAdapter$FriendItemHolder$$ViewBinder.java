/*
 * Binds the friend list holder's nested RecyclerView. bind finds the required view by id, casts it
 * to the field's type and assigns it, and unbind sets that field back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class FriendFragmentTwoAdapter$FriendItemHolder$$ViewBinder<T extends FriendFragmentTwoAdapter.FriendItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
