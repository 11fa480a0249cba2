/*
 * Adapts a list of LargessAnchorSummary items to rows that each show an avatar and an amount, plus
 * a rank image for the first three positions. Every row uses the same inflated layout, and
 * onBindViewHolder chooses the rank image from the position alone.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class LargessBottomAdapter extends BaseRecyclerAdapter<LargessAnchorSummary> {

    public LargessBottomAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VodVideosItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_largess_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LargessAnchorSummary item=this.getItem(position);
        final VodVideosItemHolder itemHolder=(VodVideosItemHolder)holder;
        // Positions 0, 1 and 2 get the drawables activity_one, activity_two and activity_three as
        // background; position 3 and later hide the image.
        if(position==0){
            itemHolder.image_largess.setVisibility(View.VISIBLE);
            itemHolder.image_largess.setBackgroundResource(R.drawable.activity_one);
        }else if(position==1){
            itemHolder.image_largess.setVisibility(View.VISIBLE);
            itemHolder.image_largess.setBackgroundResource(R.drawable.activity_two);

        }else if(position==2){
            itemHolder.image_largess.setVisibility(View.VISIBLE);
            itemHolder.image_largess.setBackgroundResource(R.drawable.activity_three);

        }else{
            // Hiding is needed because rows are recycled: a holder that showed a rank image at
            // position 0 would otherwise keep it when rebound at position 5.
            itemHolder.image_largess.setVisibility(View.GONE);
        }
        // The avatar is loaded resized to 50 dp square, converted to pixels for the device.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(item.getAvatar()), PixelUtil.dp2px(mContext,50), PixelUtil.dp2px(mContext,50),itemHolder.user_photo);
        // An amount of "25" is shown as "25豆".
        itemHolder.largess_coinbalance.setText(item.getCoinbalance()+"豆");

    }
    protected class VodVideosItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.user_photo)
        SimpleDraweeView user_photo;

        @Bind(R.id.image_largess)
        ImageView image_largess;


        @Bind(R.id.largess_coinbalance)
        TextView largess_coinbalance;


        public VodVideosItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }


    }



}
