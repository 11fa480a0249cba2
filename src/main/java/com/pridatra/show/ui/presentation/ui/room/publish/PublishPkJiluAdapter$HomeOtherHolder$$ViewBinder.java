/*
 * Fills the six @Bind view fields of a PublishPkJiluAdapter.HomeOtherHolder from its item view
 * when ButterKnife.bind is called with that holder. It also clears the same fields on unbind. Each
 * field is looked up by its resource ID and then cast to the field's declared type.
 */
package com.pridatra.show.ui.presentation.ui.room.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class PublishPkJiluAdapter$HomeOtherHolder$$ViewBinder<T extends PublishPkJiluAdapter.HomeOtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this ID. The string names the field
    // so the error points at it.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    // castView casts the found view to the target field's type and fails if the layout holds a
    // view of another type under that ID.
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_type_desc, "field 'tv_type_desc'");
    target.tv_type_desc = finder.castView(view, R.id.tv_type_desc, "field 'tv_type_desc'");
    view = finder.findRequiredView(source, R.id.image_user_phone, "field 'image_user_phone'");
    target.image_user_phone = finder.castView(view, R.id.image_user_phone, "field 'image_user_phone'");
    view = finder.findRequiredView(source, R.id.image_level, "field 'image_level'");
    target.image_level = finder.castView(view, R.id.image_level, "field 'image_level'");
    view = finder.findRequiredView(source, R.id.image_win, "field 'image_win'");
    target.image_win = finder.castView(view, R.id.image_win, "field 'image_win'");
  }
  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to its views after unbinding.
    target.tv_name = null;
    target.tv_id = null;
    target.tv_type_desc = null;
    target.image_user_phone = null;
    target.image_level = null;
    target.image_win = null;
  }
}
