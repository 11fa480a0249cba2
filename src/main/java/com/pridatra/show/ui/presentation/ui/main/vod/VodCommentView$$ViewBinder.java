/*
 * Binds the four child views of a VodCommentView to its package-private fields and clears them
 * again, in the form ButterKnife's ViewBinder expects.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class VodCommentView$$ViewBinder<T extends VodCommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // field name identifies which field it was looking for.
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'edit_comment'");
    // castView checks the found view against the field's type before it is assigned.
    target.edit_comment = (EditText) finder.castView(view, R.id.edit_comment, "field 'edit_comment'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = (ImageView) finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btn_publish'");
    target.btn_publish = (Button) finder.castView(view, R.id.btn_publish, "field 'btn_publish'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
  }

  /**
   * Nulling the fields releases the views; click handlers that read them must not run after this.
   */
  @Override public void unbind(T target) {
    target.edit_comment = null;
    target.bottom_back = null;
    target.btn_publish = null;
    target.rl_back = null;
  }
}
