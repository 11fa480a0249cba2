/*
 * Binds an AnchorHolder's six fields to its grid cell. bind finds each id with findRequiredView,
 * casts the view to the field's type and stores it; unbind sets all six fields back to null. The
 * id iv_live_state goes into the field ll_live and sdv_photo into sdv, so the failure texts name
 * those fields rather than the ids.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;

public class FriendFragmentGridAdapter$AnchorHolder$$ViewBinder<T extends FriendFragmentGridAdapter.AnchorHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id stops binding at that id through findRequiredView's failure, leaving the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
    view = finder.findRequiredView(source, R.id.sdv_photo, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_photo, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
    target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
    view = finder.findRequiredView(source, R.id.iv_live_state, "field 'll_live'");
    target.ll_live = finder.castView(view, R.id.iv_live_state, "field 'll_live'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvWatchNum, "field 'tvWatchNum'");
    target.tvWatchNum = finder.castView(view, R.id.tvWatchNum, "field 'tvWatchNum'");
  }

  /**
   * After this, any read of a holder field finds null.
   */
  @Override public void unbind(T target) {
    target.rlParent = null;
    target.sdv = null;
    target.image_vip = null;
    target.ll_live = null;
    target.tvName = null;
    target.tvWatchNum = null;
  }
}
