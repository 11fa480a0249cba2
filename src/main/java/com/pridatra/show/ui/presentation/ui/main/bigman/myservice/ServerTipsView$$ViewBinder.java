/*
 * Binds the four views ServerTipsView needs by id when it inflates, and clears those fields again
 * on unbind. Each lookup uses ButterKnife's required variant, so a layout missing one of these ids
 * fails at bind time, and the quoted field name appears in the error.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class ServerTipsView$$ViewBinder<T extends ServerTipsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_agree, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_dialog_agree, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.tv_dialog_confirm, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_dialog_confirm, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.iv_dialog_agree_sel, "field 'ivSel'");
    target.ivSel = finder.castView(view, R.id.iv_dialog_agree_sel, "field 'ivSel'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Nulling the fields lets the target stop holding references to views from a layout it no longer
   * uses.
   */
  @Override public void unbind(T target) {
    target.tvAgreement = null;
    target.tvSure = null;
    target.ivSel = null;
    target.llContent = null;
  }
}
