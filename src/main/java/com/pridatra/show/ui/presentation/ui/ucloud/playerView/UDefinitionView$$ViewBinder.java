/*
 * Connects the menu's four row containers and four label views, found by resource id in an
 * inflated layout, to the matching package-visible fields of a UDefinitionView, and clears those
 * fields again on unbind. ButterKnife.bind on the view runs bind. After unbind the fields are
 * null, so the view's methods must not run until bind is called again.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class UDefinitionView$$ViewBinder<T extends UDefinitionView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one required view in source and casts it to the field's type. The
   * quoted string names the field in the error raised when a view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_menu_lg, "field 'rl_menu_lg'");
    target.rl_menu_lg = (RelativeLayout) finder.castView(view, R.id.rl_menu_lg, "field 'rl_menu_lg'");
    view = finder.findRequiredView(source, R.id.tv_menu_lg, "field 'tv_menu_lg'");
    target.tv_menu_lg = (TextView) finder.castView(view, R.id.tv_menu_lg, "field 'tv_menu_lg'");
    view = finder.findRequiredView(source, R.id.rl_menu_cd, "field 'rl_menu_cd'");
    target.rl_menu_cd = (RelativeLayout) finder.castView(view, R.id.rl_menu_cd, "field 'rl_menu_cd'");
    view = finder.findRequiredView(source, R.id.tv_menu_cd, "field 'tv_menu_cd'");
    target.tv_menu_cd = (TextView) finder.castView(view, R.id.tv_menu_cd, "field 'tv_menu_cd'");
    view = finder.findRequiredView(source, R.id.rl_menu_hd, "field 'rl_menu_hd'");
    target.rl_menu_hd = (RelativeLayout) finder.castView(view, R.id.rl_menu_hd, "field 'rl_menu_hd'");
    view = finder.findRequiredView(source, R.id.tv_menu_hd, "field 'tv_menu_hd'");
    target.tv_menu_hd = (TextView) finder.castView(view, R.id.tv_menu_hd, "field 'tv_menu_hd'");
    view = finder.findRequiredView(source, R.id.rl_menu_bd, "field 'rl_menu_bd'");
    target.rl_menu_bd = (RelativeLayout) finder.castView(view, R.id.rl_menu_bd, "field 'rl_menu_bd'");
    view = finder.findRequiredView(source, R.id.tv_menu_bd, "field 'tv_menu_bd'");
    target.tv_menu_bd = (TextView) finder.castView(view, R.id.tv_menu_bd, "field 'tv_menu_bd'");
  }

  /**
   * Drops all eight references so the target no longer holds the inflated views.
   */
  @Override public void unbind(T target) {
    target.rl_menu_lg = null;
    target.tv_menu_lg = null;
    target.rl_menu_cd = null;
    target.tv_menu_cd = null;
    target.rl_menu_hd = null;
    target.tv_menu_hd = null;
    target.rl_menu_bd = null;
    target.tv_menu_bd = null;
  }
}
