/*
 * Connects each view field of LivePkMixView to its layout id. bind looks up every view under the
 * given source, casts it to the field's type and stores it on the target. unbind clears the same
 * nineteen fields again. ButterKnife.bind(this, view) in LivePkMixView.init is what drives bind,
 * once per inflation. The ids and the field names do not always match, so renaming an id means
 * changing this class, the @Bind annotations and the layout together.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class LivePkMixView$$ViewBinder<T extends LivePkMixView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first finds the view by id under source and then casts it to the field's
     * declared type. findRequiredView fails with the quoted field description when the id is
     * absent. A missing id or a view of the wrong class therefore makes binding fail here rather
     * than later at the point of use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_anchor_phone_one, "field 'image_anchor_phone_one'");
        target.image_anchor_phone_one = finder.castView(view, R.id.image_anchor_phone_one, "field 'image_anchor_phone_one'");
        view = finder.findRequiredView(source, R.id.image_anchor_phone_two, "field 'image_anchor_phone_two'");
        target.image_anchor_phone_two = finder.castView(view, R.id.image_anchor_phone_two, "field 'image_anchor_phone_two'");
        view = finder.findRequiredView(source, R.id.ll_pk_content, "field 'll_content'");
        target.ll_content = finder.castView(view, R.id.ll_pk_content, "field 'll_content'");
        view = finder.findRequiredView(source, R.id.tv_pk_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_pk_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_pk_nickName, "field 'tv_nickName'");
        target.tv_nickName = finder.castView(view, R.id.tv_pk_nickName, "field 'tv_nickName'");
        view = finder.findRequiredView(source, R.id.tv_pk_host, "field 'tv_host'");
        target.tv_host = finder.castView(view, R.id.tv_pk_host, "field 'tv_host'");
        view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tv_title_two'");
        target.tv_title_two = finder.castView(view, R.id.tv_title_two, "field 'tv_title_two'");
        view = finder.findRequiredView(source, R.id.tv_nickName_two, "field 'tv_nickName_two'");
        target.tv_nickName_two = finder.castView(view, R.id.tv_nickName_two, "field 'tv_nickName_two'");
        view = finder.findRequiredView(source, R.id.tv_host_two, "field 'tv_host_two'");
        target.tv_host_two = finder.castView(view, R.id.tv_host_two, "field 'tv_host_two'");
        // The single anchor_phone field takes R.id.image_anchor_phone; this is the avatar filled
        // from yl_data, apart from the two-anchor pair bound above.
        view = finder.findRequiredView(source, R.id.image_anchor_phone, "field 'anchor_phone'");
        target.anchor_phone = finder.castView(view, R.id.image_anchor_phone, "field 'anchor_phone'");
        view = finder.findRequiredView(source, R.id.image_user_phone_one, "field 'image_user_phone_one'");
        target.image_user_phone_one = finder.castView(view, R.id.image_user_phone_one, "field 'image_user_phone_one'");
        view = finder.findRequiredView(source, R.id.image_user_phone_two, "field 'image_user_phone_two'");
        target.image_user_phone_two = finder.castView(view, R.id.image_user_phone_two, "field 'image_user_phone_two'");
        view = finder.findRequiredView(source, R.id.image_user_xin, "field 'image_user_xin'");
        target.image_user_xin = finder.castView(view, R.id.image_user_xin, "field 'image_user_xin'");
        view = finder.findRequiredView(source, R.id.image_status, "field 'image_status'");
        target.image_status = finder.castView(view, R.id.image_status, "field 'image_status'");
        view = finder.findRequiredView(source, R.id.image_yuelao_type, "field 'image_yuelao_type'");
        target.image_yuelao_type = finder.castView(view, R.id.image_yuelao_type, "field 'image_yuelao_type'");
        // Here the mapping crosses over. The plain ids R.id.tv_title, tv_nickName, tv_host and
        // ll_content go to the tv_mix_* and ll_mix_content fields. The fields named tv_title,
        // tv_nickName, tv_host and ll_content were bound above to the tv_pk_* and ll_pk_content
        // ids.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_mix_title'");
        target.tv_mix_title = finder.castView(view, R.id.tv_title, "field 'tv_mix_title'");
        view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_mix_nickName'");
        target.tv_mix_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_mix_nickName'");
        view = finder.findRequiredView(source, R.id.tv_host, "field 'tv_mix_host'");
        target.tv_mix_host = finder.castView(view, R.id.tv_host, "field 'tv_mix_host'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'll_mix_content'");
        target.ll_mix_content = finder.castView(view, R.id.ll_content, "field 'll_mix_content'");
    }

    /**
     * Sets every field that bind filled back to null, in the same order, so the target keeps no
     * references to the old view tree. After this the fields must not be used until bind runs
     * again.
     */
    @Override public void unbind(T target) {
        target.image_anchor_phone_one = null;
        target.image_anchor_phone_two = null;
        target.ll_content = null;
        target.tv_title = null;
        target.tv_nickName = null;
        target.tv_host = null;
        target.tv_title_two = null;
        target.tv_nickName_two = null;
        target.tv_host_two = null;
        target.anchor_phone = null;
        target.image_user_phone_one = null;
        target.image_user_phone_two = null;
        target.image_user_xin = null;
        target.image_status = null;
        target.image_yuelao_type = null;
        target.tv_mix_title = null;
        target.tv_mix_nickName = null;
        target.tv_mix_host = null;
        target.ll_mix_content = null;
    }
}
