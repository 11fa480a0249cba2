/*
 * Wires MovieItemView to its inflated layout. bind looks up four required child views by resource
 * id and casts each one into the matching field. unbind clears those fields again.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class MovieItemView$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.index.MovieItemView> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field name when the id is absent from source, so the
   * layout must contain all four ids; castView then converts each view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_movie_recyclerview, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.item_movie_recyclerview, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.movie_image, "field 'movie_image'");
    target.movie_image = finder.castView(view, R.id.movie_image, "field 'movie_image'");
    view = finder.findRequiredView(source, R.id.movie_title, "field 'movie_title'");
    target.movie_title = finder.castView(view, R.id.movie_title, "field 'movie_title'");
    view = finder.findRequiredView(source, R.id.movie_more, "field 'movie_more'");
    target.movie_more = finder.castView(view, R.id.movie_more, "field 'movie_more'");
  }

  /**
   * Nulling every field lets the bound views be released along with the layout while the target
   * object survives.
   */
  @Override public void unbind(T target) {
    target.mRecycleview = null;
    target.movie_image = null;
    target.movie_title = null;
    target.movie_more = null;
  }
}
