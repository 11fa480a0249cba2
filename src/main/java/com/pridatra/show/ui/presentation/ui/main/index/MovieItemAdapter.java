/*
 * Fills a two-column short-video grid with at most four MovieInfo cards. Each bind sets margins by
 * column and loads the cover with Glide. It picks a corner badge from watchtype and discount and a
 * second badge from videotag, then writes the play count, time and titles. Tapping the card opens
 * the video player. Views come from HomeOtherHolder, whose fields ButterKnife fills.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.StringToInter;
import com.umeng.analytics.MobclickAgent;

/**
 * Dv短视频fragment的子分类fragment的内容填充
 */
public class MovieItemAdapter extends BaseRecyclerAdapter<MovieInfo> {
    public MovieItemAdapter(Context context) {
        super(context);
    }


    /**
     * Shows at most four items however many are loaded: 7 items give 4, 3 give 3, and a null list
     * gives 0.
     */
    @Override
    public int getItemCount() {
        if (mItems != null && mItems.size() > 4) {
            return 4;
        } else {
            return mItems == null ? 0 : mItems.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fargment_homeother_item, parent, false);
        return new HomeOtherHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MovieInfo item = getItem(position);
        HomeOtherHolder homeHolder = (HomeOtherHolder) holder;
        /* GridLayout中根据position设置当前item的边距 */
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Odd positions sit in the right column and drop the left margin. Position 0 gets 10dp
        // left and right, and position 1 gets 0dp left and 10dp right, so the gap between columns
        // is 10dp and each outer edge is 10dp.
        if (position % 2 != 0) {
            lp.setMargins(0, PixelUtil.dp2px(mContext, 5), PixelUtil.dp2px(mContext, 10), PixelUtil.dp2px(mContext, 5));
        } else {
            lp.setMargins(PixelUtil.dp2px(mContext, 10), PixelUtil.dp2px(mContext, 5), PixelUtil.dp2px(mContext, 10), PixelUtil.dp2px(mContext, 5));
        }

        // A fresh LayoutParams replaces the item's own on each bind, so both columns get these
        // margins whatever the layout file set.
        holder.itemView.setLayoutParams(lp);
        if (!TextUtils.isEmpty(item.getVdimg())) {
            // The target size is half of (DvAppUtil width minus 20dp) wide by 95dp high, so
            // centerCrop fills the card and Glide decodes no more than one column needs.
            int vImageWidth = DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext, 20);
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(item.getVdimg()))
                    .placeholder(R.drawable.movie_ic_horizontal)
                    .error(R.drawable.movie_ic_horizontal)
                    .centerCrop()
                    .override(vImageWidth / 2, PixelUtil.dp2px(mContext, 95))
                    .into(homeHolder.movie_photo);
        }
        // Watchtype picks the corner badge: 6, 5, 4, 3 and 0 each map to a fixed drawable, 1 and 2
        // depend on discount, and any other value hides the badge.
        if (item.getWatchtype().equals( "6")) {
            homeHolder.image_discount.setImageResource(R.drawable.mvoie_discount_vip);
            homeHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals( "5")) {
            homeHolder.image_discount.setImageResource(R.drawable.mvoie_discount_freelimit);
            homeHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals( "4")) {
            homeHolder.image_discount.setImageResource(R.drawable.mvoie_discount_activity);
            homeHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals( "3")) {
            homeHolder.image_discount.setImageResource(R.drawable.mvoie_discount_voucher);
            homeHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals( "0")) {
            homeHolder.image_discount.setImageResource(R.drawable.mvoie_discount_free);
            homeHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals( "1")) {
            if (item.getDiscount().equals( "10")) {
                homeHolder.image_discount.setImageResource(R.drawable.mvoie_discount10);
                homeHolder.image_discount.setVisibility(View.VISIBLE);
            } else {
                // Other discounts are looked up by name at runtime, so discount "8" loads the
                // drawable mvoie_discount8. Resources.getIdentifier returns 0 when no drawable has
                // that name.
                int resId = mContext.getResources().getIdentifier("mvoie_discount" + item.getDiscount(), "drawable", mContext.getPackageName());
                homeHolder.image_discount.setImageResource(resId);
                homeHolder.image_discount.setVisibility(View.VISIBLE);
            }

        } else if (item.getWatchtype().equals( "2")) {
            // For type 2 the badge is hidden for VIP items and for discount "10"; otherwise it
            // uses the same by-name discount lookup as type 1.
            if (item.getIs_vip().equals( "1")) {
                homeHolder.image_discount.setVisibility(View.GONE);
            } else {
                if (item.getDiscount().equals( "10")) {
                    homeHolder.image_discount.setVisibility(View.GONE);
                } else {
                    int resId = mContext.getResources().getIdentifier("mvoie_discount" + item.getDiscount(), "drawable", mContext.getPackageName());
                    homeHolder.image_discount.setImageResource(resId);
                    homeHolder.image_discount.setVisibility(View.VISIBLE);
                }
            }
        } else {
            homeHolder.image_discount.setVisibility(View.GONE);
        }
        // The videotag comparisons start from the constant string, so a null tag falls through to
        // the final else and hides the badge.
        if ("0".equals(item.getVideotag())) {
            homeHolder.image_videotag.setVisibility(View.GONE);
        } else if ("1".equals(item.getVideotag())) {
            homeHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_own);
            homeHolder.image_videotag.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getVideotag())) {
            homeHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_alone);
            homeHolder.image_videotag.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getVideotag())) {
            homeHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_recommend);
            homeHolder.image_videotag.setVisibility(View.VISIBLE);
        } else {
            homeHolder.image_videotag.setVisibility(View.GONE);
        }
        // The count goes through StringToInter.InterToString before the play-count suffix is
        // added.
        homeHolder.watch_number.setText(StringToInter.InterToString(item.getWatchsum()) + "次播放");
        homeHolder.movie_time.setText(item.getPutawaytime());
        homeHolder.movie_title.setText(item.getVdtitle());
        homeHolder.movie_subtitle.setText(item.getVice_title());

        // Each tap logs the analytics event and then opens the video by vid and sid, the same jump
        // the banner makes for type 3.
        homeHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(mContext, "movie_item_vod");//统计--短视频item点击进入
                ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
            }
        });
    }

    /**
     * Holds one card's views. ButterKnife.bind in the constructor fills the annotated fields, so
     * they are set before onBindViewHolder reads them.
     */
    protected class HomeOtherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.list_item)
        LinearLayout list_item;

        @Bind(R.id.movie_photo)
        ImageView movie_photo;

        @Bind(R.id.image_discount)
        ImageView image_discount;
        @Bind(R.id.image_videotag)
        ImageView image_videotag;
        @Bind(R.id.ll_bottom_darkline)
        LinearLayout ll_bottom_darkline;  //下部深色遮罩
        @Bind(R.id.movie_time)
        TextView movie_time;
        @Bind(R.id.watch_number)
        TextView watch_number;
        @Bind(R.id.movie_title)
        TextView movie_title;

        @Bind(R.id.movie_subtitle)
        TextView movie_subtitle;

        public HomeOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
