/*
 * Shows hot anchors as square thumbnail tiles in a RecyclerView. The constructor works out a tile
 * size once from the screen width. Each bind then gives the item view that size and its margins,
 * loads the anchor's snap image resized to the tile, and wires a throttled click. A tap opens the
 * live room when the anchor's is_live value is "1", and the anchor's user page otherwise.
 * CircleLiveItemHolder holds the two views, which ButterKnife binds when the holder is created.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CircleItemLiveViewAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    protected int item_width;
    protected int margin;

    public CircleItemLiveViewAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Screen width less 45 dp, split into three equal tiles; e.g. a 1080 px screen with 45 dp
        // at 135 px gives (1080 - 135) / 3 = 315 px per tile.
        item_width = (DvAppUtil.getScreenWidth(mContext) - PixelUtil.dp2px(mContext, 15 * 3)) / 3;
        margin = PixelUtil.dp2px(mContext, 5);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_circle_live_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary item = getItem(position);
        CircleLiveItemHolder holder2 = (CircleLiveItemHolder) holder;
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(item_width, item_width);
        // Left and right get one margin each, the top twice that and the bottom none, so
        // consecutive rows are spaced by 2 × margin.
        layoutParams.setMargins(margin, 2 * margin, margin, 0);
        holder.itemView.setLayoutParams(layoutParams);//设置itemView 宽高
        Uri uri=SourceFactory.wrapPathToUcloudUri(item.getSnap());
        // The image is decoded at the tile size in both dimensions, matching the square layout
        // params set above.
        FrescoUtil.frescoResize(uri,item_width,item_width,holder2.user_photo);//fresco 加载图片
        RxView.clicks(holder2.list_item)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(item.getIs_live().equals("1")){
                            ActivityJumper.JumpToLive(mContext, item);
                        }else{
                            ActivityJumper.JumpToOtherUser(mContext,item.getUid());
                        }
                    }
                });
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so view_circle_live_item must
     * contain user_photo and list_item.
     */
    protected class CircleLiveItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.user_photo)
        SimpleDraweeView user_photo;
        @Bind(R.id.list_item)
        RelativeLayout list_item;

        public CircleLiveItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
