/*
 * Looks up three views by id in a VodAbstractHodler's source view and stores them in the holder's
 * fields: linear_introduction as a LinearLayout, and tv_abstracts_name and tv_abstracts_num as
 * TextViews. All three lookups use findRequiredView, so each id has to be in the inflated layout.
 * Unbind nulls the three fields again.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class CircleLiveAdapter$VodAbstractHodler$$ViewBinder<T extends CircleLiveAdapter.VodAbstractHodler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_introduction, "field 'linear_introduction'");
    target.linear_introduction = (LinearLayout) finder.castView(view, R.id.linear_introduction, "field 'linear_introduction'");
    view = finder.findRequiredView(source, R.id.tv_abstracts_name, "field 'tv_abstracts_name'");
    target.tv_abstracts_name = (TextView) finder.castView(view, R.id.tv_abstracts_name, "field 'tv_abstracts_name'");
    view = finder.findRequiredView(source, R.id.tv_abstracts_num, "field 'tv_abstracts_num'");
    target.tv_abstracts_num = (TextView) finder.castView(view, R.id.tv_abstracts_num, "field 'tv_abstracts_num'");
  }

  @Override
  public void unbind(T target) {
    target.linear_introduction = null;
    target.tv_abstracts_name = null;
    target.tv_abstracts_num = null;
  }
}
