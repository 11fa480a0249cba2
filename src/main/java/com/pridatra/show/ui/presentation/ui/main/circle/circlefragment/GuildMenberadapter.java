/*
 * Shows anchors (HotAnchorSummary) as square tiles, two per row, from the
 * item_recycler_guildanchor layout. onBindViewHolder sizes the tile and fills name, location,
 * title, live marker, watch count and president marker. It also sets a photo click that opens a
 * live room, or the user's profile when the anchor is not live. The optional views are set visible
 * or gone on each bind, so recycled holders keep nothing from the previous anchor.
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
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class GuildMenberadapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    private Context mContext;
    private int parmWidth;

    public GuildMenberadapter(Context context) {
        super(context);
        mContext = context;
        // Two columns with three 4dp gaps; at 1080 px and density 3 each gap is 12 px, and a tile
        // is (1080 - 36) / 2 = 522 px.
        parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(mContext, 4f) * 3) / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_recycler_guildanchor, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary bean = getItem(position);
        final AnchorHolder anchorHolder = (AnchorHolder) holder;
        anchorHolder.tvName.setText(bean.getNickname());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        // Width and height both take the column size, which makes the tile square.
        params.width = params.height = parmWidth;
        anchorHolder.rlParent.setLayoutParams(params);
        if (TextUtils.isEmpty(bean.getDisplayPosition())) {
            anchorHolder.tvLocation.setVisibility(View.GONE);
        } else {
            anchorHolder.tvLocation.setText(bean.getDisplayPosition());
            anchorHolder.tvLocation.setVisibility(View.VISIBLE);
        }
        // The live marker and the watch count show only when is_live is "1"; the watch text below
        // is still set when it is hidden.
        if (!TextUtils.isEmpty(bean.getIs_live()) && "1".equals(bean.getIs_live())) {
            anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
        } else {
            anchorHolder.ivLiveState.setVisibility(View.GONE);
        }
        if ("1".equals(bean.getIs_live())) {
            anchorHolder.tvWactch.setVisibility(View.VISIBLE);
        } else {
            anchorHolder.tvWactch.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getFamilyname())) {
            anchorHolder.tvFamily.setVisibility(View.GONE);
        } else {
            anchorHolder.tvFamily.setText(bean.getFamilyname());
            anchorHolder.tvFamily.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getTitle())) {
            anchorHolder.tvTitle.setVisibility(View.GONE);
        } else {
            anchorHolder.tvTitle.setText(bean.getTitle());
            anchorHolder.tvTitle.setVisibility(View.VISIBLE);
        }
        // Watchsum must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. Counts above 10000 are shown in units of 万 with one decimal:
        // 12345 gives 1.2345, shown as "1.2万", while exactly 10000 is shown as "10000".
        int watchCount = Integer.valueOf(bean.getWatchsum());
        DecimalFormat df = new DecimalFormat("0.0");
        if (watchCount > 10000) {
            String result = df.format(watchCount * 1.0 / 10000);
            anchorHolder.tvWactch.setText(result + "万");
        } else {
            anchorHolder.tvWactch.setText(bean.getWatchsum());
        }
        if ("1".equals(bean.getIs_president())) {
            anchorHolder.ivIsResident.setVisibility(View.VISIBLE);
        } else {
            anchorHolder.ivIsResident.setVisibility(View.GONE);
        }
        // The snapshot path is wrapped into a URI for the photo view; the click listener is
        // replaced on each bind, so it acts on the bean bound last.
        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "live_item_anchor");
                // A live anchor opens a room unless a room activity already exists, in which case
                // a long toast is shown and nothing else happens; a non-live anchor opens the
                // profile for its uid.
                if ("1".equals(bean.getIs_live())) {
                    if (BeautyLiveApplication.getExistRoomAcitvity()) {
                        Toast.makeText(mContext, "您已在直播间内",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Live types "3" and "4" take the first branch and any other value the second;
                    // both receive a new HotAnchorSummary built from uid, nickname, room number,
                    // avatar and snapshot.
                    if ("3".equals(bean.getLive_type()) || "4".equals(bean.getLive_type())) {
                        //跳转到混播的直播间
                        ActivityJumper.JumpToMixLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap()));
                    } else {
                        //跳转到普通直播间
                        ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap()));
                    }
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, bean.getUid());
                }
            }
        });
    }

    /**
     * Caches the tile's views once per holder; each field is looked up by its id in the inflated
     * layout.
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
        ImageView ivIsResident;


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
            ivIsResident = (ImageView) itemView.findViewById(R.id.iv_is_president);

        }
    }
}
