/*
 * Attaches the collect icon, the buy badge and the collect text of a VodItemdTeleplayHolder to the
 * views in one teleplay row, and sets them to null on unbind. bind runs from the holder's
 * constructor, so the adapter can use these fields directly.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodTeleplayMoreAdapter$VodItemdTeleplayHolder$$ViewBinder<T extends VodTeleplayMoreAdapter.VodItemdTeleplayHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row that lacks any of the three ids fails during the lookup rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.image_teleplay_collect, "field 'image_teleplay_collect'");
    target.image_teleplay_collect = finder.castView(view, R.id.image_teleplay_collect, "field 'image_teleplay_collect'");
    view = finder.findRequiredView(source, R.id.image_videos_buy, "field 'image_videos_buy'");
    target.image_videos_buy = finder.castView(view, R.id.image_videos_buy, "field 'image_videos_buy'");
    view = finder.findRequiredView(source, R.id.tv_teleplay_collect, "field 'tv_teleplay_collect'");
    target.tv_teleplay_collect = finder.castView(view, R.id.tv_teleplay_collect, "field 'tv_teleplay_collect'");
  }

  @Override public void unbind(T target) {
    target.image_teleplay_collect = null;
    target.image_videos_buy = null;
    target.tv_teleplay_collect = null;
  }
}
