/*
 * Binder for HomeLiveItemHolder: bind finds three required views by id in the row, fails with the
 * quoted field name when one is missing, and stores them; unbind clears all three.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class HotLikeItemdapter$HomeLiveItemHolder$$ViewBinder<T extends HotLikeItemdapter.HomeLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
    // liveProgramRow is kept as a plain View, so it needs no cast.
    target.liveProgramRow = view;
    view = finder.findRequiredView(source, R.id.home_live_item_img, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.home_live_item_img, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.home_live_item_text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.home_live_item_text, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.liveProgramRow = null;
    target.draweeView = null;
    target.mTextView = null;
  }
}
