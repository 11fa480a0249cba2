/*
 * RecyclerView adapter that turns HotAnchorSummary items into cards. Each card shows the host
 * avatar, nickname, title and watch count, plus two guest slots and status badges.
 * onBindViewHolder picks a background and badge set from live_type ("3" or "4"), then fills the
 * guest slots from sub_users. One guest gives a waiting state, two gives an in-progress state, and
 * any other count or a null list falls back to default heads and a no-guest state. Tapping a card
 * opens the mixed live room for that anchor; item storage and getItem come from
 * BaseRecyclerAdapter.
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
import com.pridatra.show.ui.util.PixelUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public  class CircleYuelaoAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    /**
     * Shared by every row's host avatar. It is built once in the constructor rather than on each
     * bind.
     */
    private CornerTransform transformation;

    public CircleYuelaoAdapter(Context context) {
        super(context);
        // The corner radius is 6dp converted to pixels for this device, e.g. 18px at a screen
        // density of 3.
        transformation = new CornerTransform(mContext, PixelUtil.dp2px(mContext, 6));
        // Tells the transform which corners to treat as exceptions; the meaning of each flag
        // position is defined by CornerTransform.
        transformation.setExceptCorner(false,true,false,true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself. The
        // parent is still passed so the row gets proper layout params.
        return new AnchorHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recycler_yuelao, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Declared final so the click listener created below captures this row's item.
        final HotAnchorSummary item = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;


        // The host avatar goes through wrapPathToUri, while guest avatars use wrapPathToUcloudUri.
        // Placeholder and error both fall back to the default head. Glide replaces any earlier
        // request on a recycled ImageView.
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getAvatar()))
                .placeholder(R.drawable.ic_default_head_otheruser)
                .error(R.drawable.ic_default_head_otheruser)
                .bitmapTransform(transformation)
                .into(anchorHolder.anchor_phone);


        anchorHolder.tv_nickName.setText(item.getNickname());
        anchorHolder.tv_title.setText(item.getTitle());
        anchorHolder.tv_host.setText(item.getWatchsum());


        // Only "3" and "4" are handled. Any other live_type leaves the background, type badge,
        // guest images and status icons as the recycled holder last had them.
        if (item.getLive_type().equals("3")){

            anchorHolder.ll_content.setBackgroundResource(R.drawable.ic_live_mix_xq_bj);
            anchorHolder.image_yuelao_type.setBackgroundResource(R.drawable.ic_live_mix_xq_status);

            // A null sub_users list is handled like an empty one: both slots get the default head
            // and the no-guest badges.
            if (item.getSub_users() != null){

                // Slot one shows the guest, slot two keeps the default head, and both badges show
                // the waiting state.
                if (item.getSub_users().size() == 1){//一个人

                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(0).getAli_avatar()))
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small)
                            .into(anchorHolder.image_user_phone_one);

                    // Default heads are local resources, so they load without placeholder or error
                    // drawables.
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(anchorHolder.image_user_phone_two);

                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_wait);

                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_wait);

                }else if (item.getSub_users().size() == 2){//两个人

                    // With two guests, index 0 fills slot one and index 1 fills slot two, and the
                    // badges switch to the in-progress state.
                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(0).getAli_avatar()))
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small)
                            .into(anchorHolder.image_user_phone_one);

                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(1).getAli_avatar()))
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small)
                            .into(anchorHolder.image_user_phone_two);

                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_status_ing);

                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_ing);

                }else {

                    // Reached for zero guests or three or more. For example, a list of three
                    // entries lands here and shows no guest avatars at all.
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(anchorHolder.image_user_phone_one);

                    Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(anchorHolder.image_user_phone_two);

                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_no);

                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_no);
                }

            }else {//没有人

                anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_no);

                anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_no);

                Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(anchorHolder.image_user_phone_one);

                Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(anchorHolder.image_user_phone_two);

            }

        }else if (item.getLive_type().equals("4")){

            // Type "4" mirrors the type "3" branch, using its own background, badge and status
            // drawables.
            anchorHolder.ll_content.setBackgroundResource(R.drawable.ic_live_mix_jy_bj);
            anchorHolder.image_yuelao_type.setBackgroundResource(R.drawable.ic_live_mix_jy_status);

            if (item.getSub_users() != null){

                if (item.getSub_users().size() == 1){//一个人

                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(0).getAli_avatar()))
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small)
                            .into(anchorHolder.image_user_phone_one);

                    Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(anchorHolder.image_user_phone_two);

                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_jy_status_wait);

                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_wait);

                }else if (item.getSub_users().size() == 2){//两个人

                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(0).getAli_avatar()))
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small)
                            .into(anchorHolder.image_user_phone_one);

                    Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getSub_users().get(1).getAli_avatar()))
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.ic_default_head_small)
                            .error(R.drawable.ic_default_head_small)
                            .into(anchorHolder.image_user_phone_two);

                    anchorHolder.image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_jy_status_ing);

                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_ing);

                }else {

                    // Unlike type "3", the no-guest state here clears image_user_xin to a
                    // transparent colour instead of showing a no-guest drawable.
                    anchorHolder.image_user_xin.setBackgroundResource(R.color.black_trans_00);

                    anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_no);

                    Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(anchorHolder.image_user_phone_one);

                    Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(anchorHolder.image_user_phone_two);

                }

            }else {//没有人

                anchorHolder.image_user_xin.setBackgroundResource(R.color.black_trans_00);

                anchorHolder.image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_no);

                Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(anchorHolder.image_user_phone_one);

                Glide.with(mContext).load(R.drawable.icon_default_mix_head)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(anchorHolder.image_user_phone_two);

            }


        }

        //直播间监听事件
        anchorHolder.rl_yuelao_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // The listener is replaced on each bind. It builds a fresh HotAnchorSummary from
                // the captured item's uid, nickname, current room number, avatar and snap, and
                // hands it to JumpToMixLive.
                ActivityJumper.JumpToMixLive(mContext,new HotAnchorSummary(item.getUid(),item.getNickname(),item.getCurrentRoomNum(),item.getAvatar(),item.getSnap()));

                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * The fields are package-visible because the ButterKnife binder assigns them directly.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_yuelao_content)
        RelativeLayout rl_yuelao_content;

        @Bind(R.id.image_anchor_phone)
        ImageView anchor_phone;

        @Bind(R.id.ll_content)
        LinearLayout ll_content;

        @Bind(R.id.image_user_phone_one)
        ImageView image_user_phone_one;

        @Bind(R.id.image_user_phone_two)
        ImageView image_user_phone_two;

        @Bind(R.id.image_user_xin)
        ImageView image_user_xin;

        @Bind(R.id.image_status)
        ImageView image_status;

        @Bind(R.id.tv_title)
        TextView tv_title;

        @Bind(R.id.tv_nickName)
        TextView tv_nickName;

        @Bind(R.id.tv_host)
        TextView tv_host;

        @Bind(R.id.image_yuelao_type)
        ImageView image_yuelao_type;


        public AnchorHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field once per holder. Binding fails if the inflated row lacks any
            // of these ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
