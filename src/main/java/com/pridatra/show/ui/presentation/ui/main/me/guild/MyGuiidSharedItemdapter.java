/*
 * Shows a list of users as round avatar images, one row per UserInfo, and opens a user's page when
 * the avatar is tapped. onCreateViewHolder inflates the same item layout for every view type.
 * onBindViewHolder loads the avatar with Glide and sets the click listener.
 */
package com.pridatra.show.ui.presentation.ui.main.me.guild;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyGuiidSharedItemdapter extends BaseRecyclerAdapter<UserInfo> {
    private Context mContext;

    public MyGuiidSharedItemdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the single avatar layout.
        return new GuiidSharedItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_guild_shared_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserInfo item = getItem(position);
        GuiidSharedItemHolder headerHold = (GuiidSharedItemHolder) holder;

        // SourceFactory turns the avatar path into a full URI, and the image is cropped to a
        // circle. The small default head is shown both while loading and when loading fails.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small).
                into(headerHold.item_img_user);

        // item is captured at bind time, so a tap opens the page for the uid of the user this row
        // was last bound to.
        headerHold.item_img_user.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    protected class GuiidSharedItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_img_user)
        ImageView item_img_user;

        public GuiidSharedItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
