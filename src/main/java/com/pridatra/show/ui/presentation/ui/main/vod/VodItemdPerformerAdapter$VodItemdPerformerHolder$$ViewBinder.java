/*
 * Fills the four @Bind fields of a performer row holder from its item view, and nulls them on
 * unbind. VodItemdPerformerHolder's constructor triggers this through ButterKnife.bind. Every
 * lookup is required, so a row layout without one of these ids fails as soon as the holder is
 * built.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodItemdPerformerAdapter$VodItemdPerformerHolder$$ViewBinder<T extends VodItemdPerformerAdapter.VodItemdPerformerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
    target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
    // Field and id names differ here: draweeView is filled from R.id.item_recommend_img, so
    // renaming either side means changing this lookup.
    view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.item_recommend_img, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    target.tv_item_recommend_title = finder.castView(view, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    view = finder.findRequiredView(source, R.id.tv_actors_type, "field 'tv_actors_type'");
    target.tv_actors_type = finder.castView(view, R.id.tv_actors_type, "field 'tv_actors_type'");
  }

  /**
   * Clears the row references; the holder must be bound again before they are read.
   */
  @Override
  public void unbind(T target) {
    target.ll_recommend_item = null;
    target.draweeView = null;
    target.tv_item_recommend_title = null;
    target.tv_actors_type = null;
  }
}
