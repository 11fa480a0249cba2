/*
 * Binds anchor summaries into a two-column grid of square tiles. Content, badge, watcher-count
 * formatting and click routing match the three-column adapter, but the tile size and margin scheme
 * differ. The constructor fixes the tile side from the screen width. Each bind sizes the tile's
 * rl_parent, picks margins by column parity, then fills text, badge and cover.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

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

import java.text.DecimalFormat;

public class CircleLiveTwoAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    private Context mContext;
    /**
     * Tile side in pixels, computed once in the constructor and applied to both the width and the
     * height of every tile.
     */
    private int parmWidth;
    private int dp2;

    public CircleLiveTwoAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Screen width minus a fixed 3 px and two 6 dp gaps, halved with integer division. For
        // example, with a 1080 px width and dp2px(6) giving 18: (1080 - 3 - 36) / 2 = 520 px.
        parmWidth = (DvAppUtil.getWidth(context) - 3 -
                PixelUtil.dp2px(context,6) * 2) / 2;
        dp2 = PixelUtil.dp2px(context,3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new AnchorHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_recycler_attentionanchor_two, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final HotAnchorSummary bean = getItem(i);
        AnchorHolder anchorHolder = (AnchorHolder) viewHolder;
        anchorHolder.tvName.setText(bean.getNickname());

        // The params object belongs to the recycled view, so both column cases set the left,
        // bottom and right margins each time.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        params.width = parmWidth;
        params.height = parmWidth;
        // Even positions form the left column, with a double left margin and half of dp2 on the
        // right. Odd positions mirror that. With dp2 = 9, dp2 / 2 is 4 by integer division, so the
        // margins are 18 and 4 for the left tile, and 4 and 18 for the right tile.
        switch (i % 2) {
            case 0:
                params.leftMargin = dp2 * 2;
                params.bottomMargin = dp2;
                params.rightMargin = dp2/2;
                break;
            case 1:
                params.leftMargin = dp2/2;
                params.bottomMargin = dp2;
                params.rightMargin = dp2*2;
                break;
        }
        anchorHolder.rlParent.setLayoutParams(params);
        // live_type 2: pk, 3 and 4: mixed live rooms
        if ("1".equals(bean.getIs_live())) {
            // Each branch sets visibility explicitly so a badge from an item previously shown in
            // this holder does not linger.
            if ("2".equals(bean.getLive_type())) {
                anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
                anchorHolder.ivLiveState.setBackgroundResource(R.drawable.ic_live_pk_status);
            } else if ("3".equals(bean.getLive_type())) {
                anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
                anchorHolder.ivLiveState.setBackgroundResource(R.drawable.ic_live_mix_xq_status);
            } else if ("4".equals(bean.getLive_type())) {
                anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
                anchorHolder.ivLiveState.setBackgroundResource(R.drawable.ic_live_mix_jy_status);
            } else {
                anchorHolder.ivLiveState.setVisibility(View.GONE);
            }
        } else {
            anchorHolder.ivLiveState.setVisibility(View.GONE);
        }
        // A null or empty title hides the view. Otherwise the text is set and the view is made
        // visible again, since a reused holder may have hidden it.
        if (TextUtils.isEmpty(bean.getTitle())) {
            anchorHolder.tvTitle.setVisibility(View.GONE);
        } else {
            anchorHolder.tvTitle.setText(bean.getTitle());
            anchorHolder.tvTitle.setVisibility(View.VISIBLE);
        }
        // A null or non-integer watchsum makes Integer.valueOf throw NumberFormatException, which
        // stops the bind.
        int watchsum = Integer.valueOf(bean.getWatchsum());
        // Only counts strictly above 10000 are scaled. For example, 25000 becomes 2.5 and shows as
        // "2.5" plus the ten-thousand character, while 9999 and 10000 are shown as they are.
        if (watchsum > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            String num = df.format(watchsum * 1.0 / 10000);
            anchorHolder.tvWactch.setText(num + "万");
        } else {
            anchorHolder.tvWactch.setText(bean.getWatchsum());
        }

        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        // The listener is replaced on every bind and captures the current bean, so it matches the
        // item now in this holder.
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Live anchors of types 3 and 4 open the mixed-live screen, as in the three-column adapter.
                if ("1".equals(bean.getIs_live()) && ("3".equals(bean.getLive_type()) || "4".equals(bean.getLive_type()))) {
                    ActivityJumper.JumpToMixLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(),
                            bean.getAvatar(), bean.getSnap()));
                } else if ("1".equals(bean.getIs_live())) {
                    // Live anchors of any other type, including type 2, open the plain live screen
                    // with the same five-field summary.
                    ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(),
                            bean.getAvatar(), bean.getSnap()));
                }else{
                    // Anchors that are not live open the user page, which gets only the uid.
                    ActivityJumper.JumpToOtherUser(mContext,bean.getUid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Holds the six child views found once when the item is inflated. Binding reads these fields
     * instead of searching the view tree again.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        TextView tvName;
        TextView tvWactch;
        RelativeLayout rlParent;
        ImageView ivLiveState;
        TextView tvTitle;
        public AnchorHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvWactch = (TextView) itemView.findViewById(R.id.tvWatchNum);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            ivLiveState = (ImageView) itemView.findViewById(R.id.iv_live_state);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
