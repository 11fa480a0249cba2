/*
 * Connects each view field of HomeOtherHolder to its view in a row layout, and clears those fields
 * again. bind looks up each of the ten ids in source with a required lookup and casts the result
 * to the field's declared type. unbind sets the same ten fields back to null.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class HomeShortVideoAdapter$HomeOtherHolder$$ViewBinder<T extends HomeShortVideoAdapter.HomeOtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by its id in source, then cast it to the field's
    // type. The quoted field name only labels the error raised when either step fails.
    view = finder.findRequiredView(source, R.id.jc_video_player, "field 'jc_video_player'");
    target.jc_video_player = finder.castView(view, R.id.jc_video_player, "field 'jc_video_player'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
    target.rl_all = finder.castView(view, R.id.rl_all, "field 'rl_all'");
    view = finder.findRequiredView(source, R.id.me_photo, "field 'me_photo'");
    target.me_photo = finder.castView(view, R.id.me_photo, "field 'me_photo'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.me_name, "field 'me_name'");
    target.me_name = finder.castView(view, R.id.me_name, "field 'me_name'");
    view = finder.findRequiredView(source, R.id.watch_number, "field 'watch_number'");
    target.watch_number = finder.castView(view, R.id.watch_number, "field 'watch_number'");
    view = finder.findRequiredView(source, R.id.tv_abstracts_num, "field 'tv_abstracts_num'");
    target.tv_abstracts_num = finder.castView(view, R.id.tv_abstracts_num, "field 'tv_abstracts_num'");
    view = finder.findRequiredView(source, R.id.me_tab, "field 'me_tab'");
    target.me_tab = finder.castView(view, R.id.me_tab, "field 'me_tab'");
  }

  @Override
  public void unbind(T target) {
    target.jc_video_player = null;
    target.rl_all = null;
    target.me_photo = null;
    target.iv_share = null;
    target.iv_more = null;
    target.ll_comment = null;
    target.me_name = null;
    target.watch_number = null;
    target.tv_abstracts_num = null;
    target.me_tab = null;
  }
}
