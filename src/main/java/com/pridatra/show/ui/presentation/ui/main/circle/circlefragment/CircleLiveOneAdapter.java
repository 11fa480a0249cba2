/*
 * Binds anchor summaries into a three-column grid of square tiles, each showing a cover image,
 * nickname, optional title, watcher count and live-type badge. The constructor works out one tile
 * side from the screen width. onBindViewHolder applies that side and a column-dependent margin to
 * each tile's rl_parent, then fills the texts, badge and cover. Tapping the cover opens the
 * mixed-live screen, the plain live screen or the user page, depending on the item's is_live and
 * live_type strings.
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

public class CircleLiveOneAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    private Context mContext;
    /**
     * Tile side in pixels, used for both width and height of every tile. It is set once in the
     * constructor, so it reflects the screen width at construction time.
     */
    private int parmWidth;
    private int dp2;

    public CircleLiveOneAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Screen width minus three 6 dp gaps, split three ways with integer division. For example,
        // with a 1080 px width and dp2px(6) giving 18: (1080 - 54) / 3 = 342 px per tile.
        parmWidth = (DvAppUtil.getWidth(context) -
                PixelUtil.dp2px(context,6) * 3) / 3;
        // A 3 dp unit, half of the 6 dp gap, which the per-column margins below are built from.
        dp2 = PixelUtil.dp2px(context,3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout root gets layout params for it.
        return new AnchorHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_recycler_attentionanchor_one, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final HotAnchorSummary bean = getItem(i);
        AnchorHolder anchorHolder = (AnchorHolder) viewHolder;
        // The holder's existing params object is changed in place and set back. Because holders
        // are reused, each column case sets every margin it relies on, so a recycled tile keeps no
        // stale values.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        params.width = parmWidth;
        params.height = parmWidth;
        // The column comes from position modulo 3. Column 0 gets a double left margin, column 2 a
        // double right margin, and column 1 single margins on both sides. With dp2 = 9 and a 342
        // px tile, a row is 18 + 342 + 9 + 342 + 9 + 342 + 18 = 1080 px.
        switch (i % 3) {
            case 0:
                params.leftMargin = dp2 * 2;
                params.rightMargin = 0;
                params.bottomMargin = dp2;
                break;
            case 1:
                params.leftMargin = dp2;
                params.rightMargin = dp2;
                params.bottomMargin = dp2;
                break;
            case 2:
                params.rightMargin = dp2 * 2;
                params.leftMargin = 0;
                params.bottomMargin = dp2;
                break;
        }
        anchorHolder.rlParent.setLayoutParams(params);
        anchorHolder.tvName.setText(bean.getNickname());
        // live_type 2: pk, 3 and 4: mixed live rooms
        if ("1".equals(bean.getIs_live())) {
            // Every branch sets the badge visibility explicitly because holders are reused.
            // Leaving one out would let a badge from an earlier item show on a recycled tile.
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
        // A null or empty title hides the view instead of leaving a blank line, because
        // TextUtils.isEmpty treats both the same.
        if (TextUtils.isEmpty(bean.getTitle())) {
            anchorHolder.tvTitle.setVisibility(View.GONE);
        } else {
            anchorHolder.tvTitle.setText(bean.getTitle());
            anchorHolder.tvTitle.setVisibility(View.VISIBLE);
        }
        // Integer.valueOf throws NumberFormatException if watchsum is null or not a plain integer,
        // and that aborts the bind.
        int watchsum = Integer.valueOf(bean.getWatchsum());
        // Counts above 10000 are shown in units of ten thousand with one decimal, followed by the
        // ten-thousand character. For example, 12345 gives 1.2345, formatted as "1.2". Exactly
        // 10000 falls to the else branch and is shown unchanged.
        if (watchsum > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            String num = df.format(watchsum * 1.0 / 10000);
            anchorHolder.tvWactch.setText(num + "万");
        } else {
            anchorHolder.tvWactch.setText(bean.getWatchsum());
        }

        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        // A new listener is set on every bind and replaces the previous one, so a recycled cover
        // always opens the item it currently shows.
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Live anchors of type 3 or 4 go to the mixed-live screen, and other live anchors
                // go to the live screen. Each jump gets a fresh summary holding only uid,
                // nickname, room number, avatar and snap. Anchors that are not live open the user
                // page by uid.
                if ("1".equals(bean.getIs_live())) {
                    if ("3".equals(bean.getLive_type()) || "4".equals(bean.getLive_type())) {
                        ActivityJumper.JumpToMixLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(),
                                bean.getAvatar(), bean.getSnap()));
                    } else {
                        ActivityJumper.JumpToLive(mContext,new HotAnchorSummary(bean.getUid(), bean.getNickname(),bean.getCurrentRoomNum(),bean
                                .getAvatar(),bean.getSnap()));
                    }
                }else{
                    ActivityJumper.JumpToOtherUser(mContext,bean.getUid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * Looks up the six child views once per inflated item, so binding avoids repeated findViewById
     * calls. tvWactch holds the watcher-count text.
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
