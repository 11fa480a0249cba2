/*
 * Copies the views of an inflated OtherUserTopView layout into the view's fields and clears them
 * again. ButterKnife.bind locates this class by the target class name plus the $$ViewBinder suffix
 * and calls bind once the layout exists. unbind is the matching teardown. Both methods touch
 * exactly the fields the @Bind annotations declare, so this list must stay in step with those
 * annotations and with the layout ids.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.widget.HobbyListView;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;

/**
 * The generic bound lets one binder serve the view class and any subclass. Every assignment goes
 * through the target's package-visible fields, which is why the binder lives in the same package.
 */
public class OtherUserTopView$$ViewBinder<T extends com.pridatra.show.ui.presentation.ui.main.otheruserV2.OtherUserTopView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_bg, "field 'img_bg'");
        target.img_bg = finder.castView(view, R.id.img_bg, "field 'img_bg'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
        target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
        view = finder.findRequiredView(source, R.id.tv_height_weight, "field 'tv_height_weight'");
        target.tv_height_weight = finder.castView(view, R.id.tv_height_weight, "field 'tv_height_weight'");
        view = finder.findRequiredView(source, R.id.tv_relationship_status, "field 'tv_relationship_status'");
        target.tv_relationship_status = finder.castView(view, R.id.tv_relationship_status, "field 'tv_relationship_status'");
        view = finder.findRequiredView(source, R.id.tv_role, "field 'tv_role'");
        target.tv_role = finder.castView(view, R.id.tv_role, "field 'tv_role'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
        target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
        view = finder.findRequiredView(source, R.id.tv_xingzuo, "field 'tv_xingzuo'");
        target.tv_xingzuo = finder.castView(view, R.id.tv_xingzuo, "field 'tv_xingzuo'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
        target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
        view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
        target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
        view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow'");
        target.ll_follow = finder.castView(view, R.id.ll_follow, "field 'll_follow'");
        view = finder.findRequiredView(source, R.id.ll_fans, "field 'll_fans'");
        target.ll_fans = finder.castView(view, R.id.ll_fans, "field 'll_fans'");
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
        target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
        view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
        target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
        target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
        // viewSign is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view_sign, "field 'viewSign'");
        target.viewSign = view;
        view = finder.findRequiredView(source, R.id.tv_no_phone, "field 'tv_no_phone'");
        target.tv_no_phone = finder.castView(view, R.id.tv_no_phone, "field 'tv_no_phone'");
        view = finder.findRequiredView(source, R.id.tv_phone_more, "field 'tv_phone_more'");
        target.tv_phone_more = finder.castView(view, R.id.tv_phone_more, "field 'tv_phone_more'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_more_status, "field 'tv_more_status'");
        target.tv_more_status = finder.castView(view, R.id.tv_more_status, "field 'tv_more_status'");
        view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
        target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
        // Here, and for me_layout and llhobby, the field name differs from the resource id. The id
        // is what gets looked up; the quoted name only labels errors.
        view = finder.findRequiredView(source, R.id.tagflow_fragment, "field 'flow_layout'");
        target.flow_layout = finder.castView(view, R.id.tagflow_fragment, "field 'flow_layout'");
        view = finder.findRequiredView(source, R.id.tagme_fragment, "field 'me_layout'");
        target.me_layout = finder.castView(view, R.id.tagme_fragment, "field 'me_layout'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.ll_hobby, "field 'llhobby'");
        target.llhobby = finder.castView(view, R.id.ll_hobby, "field 'llhobby'");
    }

    @Override
    public void unbind(T target) {
        target.img_bg = null;
        target.tv_nickname = null;
        target.tv_height_weight = null;
        target.tv_relationship_status = null;
        target.tv_role = null;
        target.tv_location = null;
        target.tv_xingzuo = null;
        target.tv_follow = null;
        target.tv_fans = null;
        target.ll_follow = null;
        target.ll_fans = null;
        target.ivVip = null;
        target.ivLevel = null;
        target.tv_sign = null;
        target.viewSign = null;
        target.tv_no_phone = null;
        target.tv_phone_more = null;
        target.mRecyclerView = null;
        target.tv_more_status = null;
        target.ll_more = null;
        target.flow_layout = null;
        target.me_layout = null;
        target.recycler = null;
        target.llhobby = null;
    }
}
