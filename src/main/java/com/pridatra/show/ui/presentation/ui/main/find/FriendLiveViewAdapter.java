/*
 * Lists users as live entries, each showing a nickname, a circle-cropped avatar and a follow icon.
 * onBindViewHolder fills each holder from the MatchingUserInfo at its position. Tapping an entry
 * builds a HotAnchorSummary and opens the live screen. Tapping the icon hides it and passes the
 * user id to the listener set through friendTopViewAdapter. That listener must be set before any
 * follow tap, because the click handler calls it without a null check.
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FriendLiveViewAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {

    /**
     * Receives follow taps; it stays null until friendTopViewAdapter is called.
     */
    private FriendTopAdapterInterface friendTopInterface;
    /*顶部直播*/
    public void friendTopViewAdapter(FriendTopAdapterInterface friendTopViewAdapterInterface){
        this.friendTopInterface=friendTopViewAdapterInterface;
    }

    public FriendLiveViewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VodVideosItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend_top, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MatchingUserInfo item=getItem(position);
        final VodVideosItemHolder itemHolder=(VodVideosItemHolder)holder;
        itemHolder.tv_nickName.setText(item.getNickname());

        // SourceFactory turns the avatar path into a full URI, the image is cropped to a circle,
        // and the small default head is shown while loading and on failure.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.me_photo);

        // An attention value of "1" marks a user who is already followed, so the icon is hidden;
        // any other value, null included, shows it. Both branches set visibility because holders
        // are reused across rows.
        if("1".equals(item.getAttention())){//*已经关注了*//
            itemHolder.image_follow.setVisibility(View.GONE);
        }else {
            itemHolder.image_follow.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind, so each one captures this position's item rather
        // than a recycled holder's earlier row.
        itemHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBSEventTraceEngine enter and exit calls bracket the handler's work for
                // click tracing.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The avatar path is passed for both of the last two constructor arguments.
                HotAnchorSummary bean=new HotAnchorSummary(item.getId(),item.getNickname(),item.getCurroomnum(),item.getAli_avatar(),item.getAli_avatar());
                ActivityJumper.JumpToLive(mContext, bean);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        itemHolder.image_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The icon is hidden at once, before the listener is told; the item's attention
                // value is not changed here, so the icon's state on a later bind depends on what
                // that value is then.
                itemHolder.image_follow.setVisibility(View.GONE);
                friendTopInterface.follewOnClick(item.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    protected class VodVideosItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.tv_nickName)
        TextView tv_nickName;

        @Bind(R.id.image_phone)
        ImageView me_photo;

        @Bind(R.id.image_follow)
        ImageView image_follow;

        public VodVideosItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /*顶部直播员接口*/
    public static interface FriendTopAdapterInterface{
        /**
         * Called with the tapped user's id when the follow icon is pressed.
         */
        void follewOnClick(String follewId);
    }
}
