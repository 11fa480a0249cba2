/*
 * Lays out MatchingUserInfo items as a three-column grid of square cells. The constructor works
 * out the cell side and a 3 dp margin unit once, from the screen width. onBindViewHolder applies
 * them to each cell by column, then fills in name, distance, VIP badge, live marker and avatar. It
 * also sets a tap handler that opens the user's page. Only one row kind exists, so every position
 * gets an AnchorHolder.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class FriendFragmentGridAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {

    private Context mContext;
    private int parmWidth;
    private int dp2;

    public FriendFragmentGridAdapter(Context context) {
        super(context);
        mContext = context;
        // Screen width minus 18 dp of total margin, split three ways. For example, 1080 px at
        // density 3 gives (1080 - 54) / 3 = 342 px; integer division drops any remainder. The
        // value is fixed at construction.
        parmWidth = (DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext, 6) * 3) / 3;
        // dp2 holds 3 dp in pixels, and the margins below are built from it.
        dp2 = PixelUtil.dp2px(mContext, 3);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend_two, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MatchingUserInfo bean = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        // Width and height are equal, giving square cells.
        layoutParams.width = layoutParams.height = parmWidth;
        // The column comes from position % 3. The left cell gets 2*dp2 on its left, the middle
        // cell dp2 on each side, and the right cell 2*dp2 on its right. Per row that is 6+3+3+6 =
        // 18 dp, the same 18 dp subtracted in the constructor, so three cells fill the width. Each
        // branch resets the side it does not use, because the params come from a recycled view.
        int remainder = position % 3;
        if (remainder == 0) {
            layoutParams.leftMargin = dp2 * 2;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = dp2;
        } else if (remainder == 1) {
            layoutParams.leftMargin = dp2;
            layoutParams.rightMargin = dp2;
            layoutParams.bottomMargin = dp2;
        } else if (remainder == 2) {
            layoutParams.rightMargin = dp2 * 2;
            layoutParams.leftMargin = 0;
            layoutParams.bottomMargin = dp2;
        }
        // Setting the params back makes the view lay out again with the new size and margins.
        anchorHolder.rlParent.setLayoutParams(layoutParams);
        anchorHolder.tvName.setText(bean.getNickname());
        // The distance string goes into the field named tvWatchNum.
        anchorHolder.tvWatchNum.setText(bean.getDistance());

        if ("1".equals(bean.getIs_vip())) {
            anchorHolder.image_vip.setVisibility(View.VISIBLE);
            anchorHolder.image_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(bean.getIs_vip())) {
            anchorHolder.image_vip.setVisibility(View.VISIBLE);
            anchorHolder.image_vip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            anchorHolder.image_vip.setVisibility(View.GONE);
        }
        // A null Is_live counts as not live.
        if ("1".equals(bean.getIs_live())){
            anchorHolder.ll_live.setVisibility(View.VISIBLE);
        }else {
            anchorHolder.ll_live.setVisibility(View.GONE);
        }
        // The avatar goes through SourceFactory.wrapPathToUri here, not wrapPathToUcloudUri as in
        // FriendFragmentAdapter.
        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getAli_avatar()));
        // Only the image is tappable. The listener keeps this bind's bean, so a recycled cell
        // opens the user it currently shows.
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToOtherUser(mContext, bean.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Cell views, filled by ButterKnife in the constructor before any bind reads them.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_parent)
        RelativeLayout rlParent;
        @Bind(R.id.sdv_photo)
        SimpleDraweeView sdv;
        @Bind(R.id.image_vip)
        ImageView image_vip;
        @Bind(R.id.iv_live_state)
        ImageView ll_live;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvWatchNum)
        TextView tvWatchNum;


        public AnchorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
