/*
 * Connects each view field of the adapter's row holder to the view with the matching id in the row
 * layout, and later drops those references. bind looks up sixteen ids in the given source and
 * casts each found view to its field's type. A layout without one of these ids makes
 * findRequiredView fail, with the quoted field name in its message. unbind sets the same sixteen
 * fields back to null, so a holder must not read its views after that call.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

/**
 * The type bound T lets one instance serve the holder class or any subclass of it, with each field
 * written directly on the target.
 */
public class ServiceMypartakeAdapter$ServiceMycreateHolder$$ViewBinder<T extends ServiceMypartakeAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is first found and then cast, in two steps, so a missing view and a view of the
     * wrong type are reported separately, both naming the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_svc_item, "field 'll_svc_item'");
        target.ll_svc_item = finder.castView(view, R.id.ll_svc_item, "field 'll_svc_item'");
        view = finder.findRequiredView(source, R.id.image_svc_poster, "field 'image_svc_poster'");
        target.image_svc_poster = finder.castView(view, R.id.image_svc_poster, "field 'image_svc_poster'");
        view = finder.findRequiredView(source, R.id.tv_svc_title, "field 'tv_svc_title'");
        target.tv_svc_title = finder.castView(view, R.id.tv_svc_title, "field 'tv_svc_title'");
        view = finder.findRequiredView(source, R.id.tv_svc_tab, "field 'tv_svc_tab'");
        target.tv_svc_tab = finder.castView(view, R.id.tv_svc_tab, "field 'tv_svc_tab'");
        view = finder.findRequiredView(source, R.id.tv_svc_locus, "field 'tv_svc_locus'");
        target.tv_svc_locus = finder.castView(view, R.id.tv_svc_locus, "field 'tv_svc_locus'");
        view = finder.findRequiredView(source, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
        target.tv_svc_examine_state = finder.castView(view, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
        view = finder.findRequiredView(source, R.id.tv_svc_cancel, "field 'tv_svc_cancel'");
        target.tv_svc_cancel = finder.castView(view, R.id.tv_svc_cancel, "field 'tv_svc_cancel'");
        view = finder.findRequiredView(source, R.id.tv_svc_phone, "field 'tv_svc_phone'");
        target.tv_svc_phone = finder.castView(view, R.id.tv_svc_phone, "field 'tv_svc_phone'");
        view = finder.findRequiredView(source, R.id.tv_svc_sure, "field 'tv_svc_sure'");
        target.tv_svc_sure = finder.castView(view, R.id.tv_svc_sure, "field 'tv_svc_sure'");
        view = finder.findRequiredView(source, R.id.ll_svc_examine_state, "field 'll_svc_examine_state'");
        target.ll_svc_examine_state = finder.castView(view, R.id.ll_svc_examine_state, "field 'll_svc_examine_state'");

        // From here on the field names no longer match the ids: for example, field llCoin takes
        // the view with id rl_coin, so the message text names the field, not the id.
        view = finder.findRequiredView(source, R.id.rl_coin, "field 'llCoin'");
        target.llCoin = finder.castView(view, R.id.rl_coin, "field 'llCoin'");
        view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
        target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.rl_price, "field 'llPrice'");
        target.llPrice = finder.castView(view, R.id.rl_price, "field 'llPrice'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoneny'");
        target.tvMoneny = finder.castView(view, R.id.tv_money, "field 'tvMoneny'");
        view = finder.findRequiredView(source, R.id.tv_timeLength, "field 'tvTimeLength'");
        target.tvTimeLength = finder.castView(view, R.id.tv_timeLength, "field 'tvTimeLength'");
    }

    /**
     * Clears exactly the fields that bind filled, so the row views can be released while the
     * holder object itself lives on.
     */
    @Override
    public void unbind(T target) {
        target.ll_svc_item = null;
        target.image_svc_poster = null;
        target.tv_svc_title = null;
        target.tv_svc_tab = null;
        target.tv_svc_locus = null;
        target.tv_svc_examine_state = null;
        target.tv_svc_cancel = null;
        target.tv_svc_phone = null;
        target.tv_svc_sure = null;
        target.ll_svc_examine_state = null;

        target.llCoin = null;
        target.tvCoin = null;
        target.tvTime = null;
        target.llPrice = null;
        target.tvMoneny = null;
        target.tvTimeLength = null;
    }
}
