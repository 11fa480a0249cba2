/*
 * Shows HotAnchorSummary items as square cells in a three-column grid. Each cell has a snapshot, a
 * name, an optional location and an optional title, and shows a live badge and watch count only
 * while the anchor is live. Both constructors work out the cell side and the margin unit once from
 * the screen width. onBindViewHolder then sizes each cell and picks its margins by column. Tapping
 * the snapshot logs an analytics event chosen by isRecommendAnchor, then opens the live room when
 * is_live is "1" and the user's page otherwise.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class AttentionAnchorAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    /**
     * Side of each square cell in px: the screen width less 3 × 4dp, split three ways. For
     * example, a 1080px screen at density 3 gives (1080 − 3×12)/3 = 348.
     */
    private int parmWidth;
    /**
     * 2dp in px, the unit for every cell margin; it is 6px at density 3.
     */
    private int dp2;
    private Context mContext;
    /**
     * Only decides which analytics event id a snapshot tap sends; the one-argument constructor
     * sets it to false.
     */
    private boolean isRecommendAnchor;
    public AttentionAnchorAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 4f) * 3) / 3;
        dp2 = PixelUtil.dp2px(context, 2f);
        isRecommendAnchor = false;
    }

    public AttentionAnchorAdapter(Context context,boolean isRecommendAnchor) {
        super(context);
        this.mContext = context;
        this.parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 4f) * 3) / 3;
        dp2 = PixelUtil.dp2px(context, 2f);
        this.isRecommendAnchor = isRecommendAnchor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_attentionanchor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HotAnchorSummary bean = getItem(position);
        AnchorHolder vodAnchorHolder = (AnchorHolder) holder;
        vodAnchorHolder.tvName.setText(bean.getNickname());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vodAnchorHolder.rlParent.getLayoutParams();
        // Cells are forced square whatever size the row layout declares.
        lp.width = lp.height = parmWidth;
        // position % 3 gives the column: 0 is left, 1 is middle, 2 is right. Outer edges get 2×dp2
        // and inner edges get dp2, so two neighbouring inner edges add up to the same 2×dp2 gap as
        // the screen edges.
        switch (position % 3) {
            case 0:
                lp.leftMargin = 2 * dp2;
                lp.bottomMargin = dp2;
                lp.topMargin = dp2;
                lp.rightMargin = dp2;
                break;
            case 1:
                lp.leftMargin = dp2;
                lp.bottomMargin = dp2;
                lp.topMargin = dp2;
                lp.rightMargin = dp2;
                break;
            case 2:
                lp.leftMargin = dp2;
                lp.bottomMargin = dp2;
                lp.topMargin = dp2;
                lp.rightMargin = 2 * dp2;
                break;
        }
        // The params must be set again so the new size and margins apply to the recycled view.
        vodAnchorHolder.rlParent.setLayoutParams(lp);


        // Each show/hide check sets visibility both ways, because a recycled holder keeps whatever
        // the previous item left on it.
        if (TextUtils.isEmpty(bean.getDisplayPosition())) {
            vodAnchorHolder.tvLocation.setVisibility(View.GONE);
        } else {
            vodAnchorHolder.tvLocation.setText(bean.getDisplayPosition());
            vodAnchorHolder.tvLocation.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bean.getIs_live()) && "1".equals(bean.getIs_live())) {
            vodAnchorHolder.ivLiveState.setVisibility(View.VISIBLE);
        } else {
            vodAnchorHolder.ivLiveState.setVisibility(View.GONE);
        }

        // The watch count is visible only for live anchors, but its text is still set below in
        // every case.
        if ("1".equals(bean.getIs_live())) {
            vodAnchorHolder.tvWactch.setVisibility(View.VISIBLE);
        } else {
            vodAnchorHolder.tvWactch.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getFamilyname())) {
            vodAnchorHolder.tvFamily.setVisibility(View.GONE);
        } else {
            vodAnchorHolder.tvFamily.setText(bean.getFamilyname());
            vodAnchorHolder.tvFamily.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getTitle())) {
            vodAnchorHolder.tvTitle.setVisibility(View.GONE);
        } else {
            vodAnchorHolder.tvTitle.setText(bean.getTitle());
            vodAnchorHolder.tvTitle.setVisibility(View.VISIBLE);
        }
        // getWatchsum must parse as an integer; null or non-numeric text throws
        // NumberFormatException here.
        int watchsum = Integer.valueOf(bean.getWatchsum());
        // Counts above 10000 are shown in units of ten thousand with one decimal. For example,
        // 12345 → 1.2345 → "1.2万", while exactly 10000 still shows "10000".
        if (watchsum > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            String format = df.format(watchsum * 1.0 / 10000);
            vodAnchorHolder.tvWactch.setText(format + "万");
        } else {
            vodAnchorHolder.tvWactch.setText(bean.getWatchsum());
        }
        vodAnchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        // Each bind replaces the listener left by the holder's previous item, so the captured
        // final bean is always the item that was tapped.
        vodAnchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isRecommendAnchor) {
                    MobclickAgent.onEvent(mContext, "live_item_anchor");
                } else {
                    MobclickAgent.onEvent(mContext, "live_recommend_item_anchor");
                }
                if("1".equals(bean.getIs_live())) {
                    // The live room gets a new summary built only from uid, nickname, current room
                    // number, avatar and snapshot.
                    ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(bean.getUid(),bean.getNickname(),bean.getCurrentRoomNum(),bean.getAvatar(),bean.getSnap()));
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, bean.getUid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    /**
     * Looks up the row's views by id once at creation, so binds don't repeat findViewById.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdv;
        TextView tvLocation;
        TextView tvName;
        TextView tvWactch;
        RelativeLayout rlParent;
        ImageView ivLiveState;
        TextView tvFamily;
        TextView tvTitle;

        public AnchorHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvWactch = (TextView) itemView.findViewById(R.id.tvWatchNum);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            ivLiveState = (ImageView) itemView.findViewById(R.id.iv_live_state);
            tvFamily = (TextView) itemView.findViewById(R.id.tvFamilyName);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
