/*
 * Links the RecyclerView, the back image and the rl_teleplay row of a VodTeleplayMoreView to the
 * views in its layout, and sets them to null on unbind. The view calls ButterKnife.bind(this) in
 * init, which is what runs bind.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodTeleplayMoreView$$ViewBinder<T extends VodTeleplayMoreView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without layout_recycler fails here.
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.rl_teleplay, "field 'rl_teleplay'");
    target.rl_teleplay = finder.castView(view, R.id.rl_teleplay, "field 'rl_teleplay'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.bottom_back = null;
    target.rl_teleplay = null;
  }
}
