/*
 * Binds each summary as one row that pairs two anchors side by side, read from getuInfo() and
 * gettInfo(). Each side gets a Glide-loaded avatar, a nickname, a title and a watch count. The
 * constructor fixes the row's content height from the screen width, and each avatar's click opens
 * the live screen for that side's anchor. The holder's view fields are filled by ButterKnife's
 * generated binder.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.CornerTransform;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.GlideRoundTransform;
import com.pridatra.show.ui.util.PixelUtil;

public class CirclePkAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    /**
     * Row content height in pixels: half of the screen width after subtracting 22 dp. For example,
     * a 1080 px width with dp2px(22) giving 66 yields (1080 - 66) / 2 = 507.
     */
    private int height;
    private CornerTransform transformation1;
    private CornerTransform transformation2;

    public CirclePkAdapter(Context context) {
        super(context);
        height = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 22)) / 2;
        // The class declares no mContext, so these calls use the field inherited from
        // BaseRecyclerAdapter, read after super(context) has run.
        transformation1 = new CornerTransform(mContext,PixelUtil.dp2px(mContext,6));
        transformation1.setExceptCorner(false,true,false,true);
        transformation2 = new CornerTransform(mContext,PixelUtil.dp2px(mContext,6));
        transformation2.setExceptCorner(true,false,true,false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AnchorHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_recycler_pk, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final HotAnchorSummary item = getItem(i);
        AnchorHolder anchorHolder = (AnchorHolder) viewHolder;

        // Only the height is overridden, so width and margins stay as the layout defines them. The
        // params object is reused across binds, so the height is set on every bind.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.ll_content.getLayoutParams();
        params.height = height;
        anchorHolder.ll_content.setLayoutParams(params);
        // Both avatars load with a rounded-corner transform, a center crop and a solid color
        // placeholder. A null getuInfo() or gettInfo() throws NullPointerException here, before
        // any text is set.
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getuInfo().getAli_avatar())).
                transform(new GlideRoundTransform(mContext,6)).placeholder(R.color.view_d3).centerCrop().into(anchorHolder.image_anchor_phone_one);
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.gettInfo().getAli_avatar())).
                transform(new GlideRoundTransform(mContext,6)).centerCrop().
                placeholder(R.color.view_d3).into(anchorHolder.image_anchor_phone_two);
        // The first anchor's texts go to the fields bound from the tv_pk_ ids, and the second
        // anchor's texts go to the _two fields.
        anchorHolder.tv_nickName.setText(item.getuInfo().getNickname());
        anchorHolder.tv_title.setText(item.getuInfo().getTitle());
        anchorHolder.tv_host.setText(item.getuInfo().getWatchsum());
        anchorHolder.tv_nickName_two.setText(item.gettInfo().getNickname());
        anchorHolder.tv_title_two.setText(item.gettInfo().getTitle());
        anchorHolder.tv_host_two.setText(item.gettInfo().getWatchsum());
        // Each avatar gets a new listener on every bind that captures the current item. The
        // summary passed on carries only the anchor id and current room number, and the live
        // screen is started from the clicked view's context.
        anchorHolder.image_anchor_phone_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(item.getuInfo().getId(),item.getuInfo().getCurrentRoomNum());
                ActivityJumper.JumpToLive(v.getContext(),hotAnchorSummary);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        anchorHolder.image_anchor_phone_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(item.gettInfo().getId(),item.gettInfo().getCurrentRoomNum());
                ActivityJumper.JumpToLive(v.getContext(),hotAnchorSummary);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    class AnchorHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_pk_content)
        LinearLayout ll_content;
        @Bind(R.id.image_anchor_phone_one)
        ImageView image_anchor_phone_one;
        @Bind(R.id.image_anchor_phone_two)
        ImageView image_anchor_phone_two;
        @Bind(R.id.tv_pk_title)
        TextView tv_title;
        @Bind(R.id.tv_pk_nickName)
        TextView tv_nickName;
        @Bind(R.id.tv_pk_host)
        TextView tv_host;
        @Bind(R.id.tv_title_two)
        TextView tv_title_two;
        @Bind(R.id.tv_nickName_two)
        TextView tv_nickName_two;
        @Bind(R.id.tv_host_two)
        TextView tv_host_two;

        public AnchorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
