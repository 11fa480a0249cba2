/*
 * Shows anchor summaries as a recycler list of nicknames and circular snapshots. Tapping a row
 * opens the live room when the anchor is live and the user's profile otherwise. Holder views are
 * injected by ButterKnife through the generated ViewBinder.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DynamicItemLiveAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    public DynamicItemLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_live,
                parent, false);
        DynamicHolder holder = new DynamicHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary item = getItem(position);
        final DynamicHolder dynamicHolder = (DynamicHolder) holder;
        dynamicHolder.tvName.setText(item.getNickname());
        // The snapshot path is turned into a URI by SourceFactory, cropped to a circle, and
        // replaced by the default head image while loading and on error.
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getSnap()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small).into(dynamicHolder.user_photo);
        dynamicHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "follow_user_live_photo");
                // is_live is compared as the string "1"; any other value, null included, opens the
                // profile instead.
                if ("1".equals(item.getIs_live())) {
                    // The live screen gets a new summary built from just the uid, nickname, room
                    // number, avatar and snapshot of this item.
                    ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(item.getUid(), item.getNickname(), item.getCurrentRoomNum(),item.getAvatar(),item.getSnap()));
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());

                }
            }
        });
    }

    /**
     * The fields are not private so that the generated ViewBinder can assign and clear them.
     */
    protected class DynamicHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.image_user_photo)
        ImageView user_photo;
        @Bind(R.id.rl_content)
        LinearLayout rl_content;

        public DynamicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


}
