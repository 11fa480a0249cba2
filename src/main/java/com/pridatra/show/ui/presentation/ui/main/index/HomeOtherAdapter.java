/*
 * Renders a two-column grid of MovieInfo cards for one home category, relying on
 * BaseRecyclerAdapter for item storage and getItem. Each bind sets margins by column parity and
 * loads the cover at half the usable screen width. It picks a corner badge from watchtype and
 * discount and a second badge from videotag, then fills the text fields. The card click opens the
 * video with its vid and sid. HomeOtherHolder's views are injected by ButterKnife through the
 * generated binder.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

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
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.StringToInter;

public class HomeOtherAdapter extends BaseRecyclerAdapter<MovieInfo> {
    private String mCid;
    public HomeOtherAdapter(Context context,String cid){
        super(context);
        this.mCid = cid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own mContext rather than the parent's context.
        return new HomeOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.fargment_homeother_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MovieInfo item = getItem(position);

        HomeOtherHolder homeOtherHolder = (HomeOtherHolder) holder;
        RecyclerView.LayoutParams paramsGv = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Odd positions get no left margin and a 10dp right margin, while even positions get 10dp
        // on both sides; all positions get 5dp top and bottom. For example, position 3 gets
        // margins (0, 5, 10, 5) in dp.
        if((position % 2)!=0){
            paramsGv.setMargins(0, PixelUtil.dp2px(mContext,5), PixelUtil.dp2px(mContext,10), PixelUtil.dp2px(mContext,5));
        }
        else{
            paramsGv.setMargins(PixelUtil.dp2px(mContext,10), PixelUtil.dp2px(mContext,5), PixelUtil.dp2px(mContext,10), PixelUtil.dp2px(mContext,5));
        }

        // The LayoutParams are replaced on each bind because the margins depend on the position
        // the recycled view now holds.
        holder.itemView.setLayoutParams(paramsGv);

        // Screen width minus 20dp of outer margins, halved for the cover width. If dp2px(20)
        // yields 60px on a 1080px-wide screen, the cover is sized to (1080 - 60) / 2 = 510px wide
        // and 95dp tall.
        int winWidth = DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext,20);
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getVdimg()))
                .placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal)
                .centerCrop()
                .override(winWidth / 2, PixelUtil.dp2px(mContext, 95))
                .into(homeOtherHolder.movie_photo);

        // The badge chain tests watchtype in the order 6, 5, 4, 3, 0, 1, 2. Each of these values
        // sets a fixed badge except 1 and 2, which depend on discount, and any other value hides
        // the badge. getWatchtype must not return null, since equals is called on it.
        if (item.getWatchtype().equals("6")) {
            homeOtherHolder.image_discount.setImageResource(R.drawable.mvoie_discount_vip);
            homeOtherHolder.image_discount.setVisibility(View.VISIBLE);
        }
        else if (item.getWatchtype().equals("5")) {
            homeOtherHolder.image_discount.setImageResource(R.drawable.mvoie_discount_freelimit);
            homeOtherHolder.image_discount.setVisibility(View.VISIBLE);
        }
        else if (item.getWatchtype().equals("4")) {
            homeOtherHolder.image_discount.setImageResource(R.drawable.mvoie_discount_activity);
            homeOtherHolder.image_discount.setVisibility(View.VISIBLE);
        }
        else if (item.getWatchtype().equals("3")) {
            homeOtherHolder.image_discount.setImageResource(R.drawable.mvoie_discount_voucher);
            homeOtherHolder.image_discount.setVisibility(View.VISIBLE);
        }
        else if (item.getWatchtype().equals("0")) {
            homeOtherHolder.image_discount.setImageResource(R.drawable.mvoie_discount_free);
            homeOtherHolder.image_discount.setVisibility(View.VISIBLE);
        }
        else if (item.getWatchtype().equals("1")) {
            // For watchtype 1, a discount of "10" maps to a fixed drawable; any other discount
            // builds a drawable name from it, so "8" looks up mvoie_discount8. getIdentifier
            // returns 0 when no drawable of that name exists.
            if (item.getDiscount().equals("10")) {
                homeOtherHolder.image_discount.setImageResource(R.drawable.mvoie_discount10);
                homeOtherHolder.image_discount.setVisibility(View.VISIBLE);
            }
            else {
                int resourceId = mContext.getResources().getIdentifier("mvoie_discount"+item.getDiscount(),"drawable",mContext.getPackageName());//获取资源ID
                homeOtherHolder.image_discount.setImageResource(resourceId);
                homeOtherHolder.image_discount.setVisibility(View.VISIBLE);
            }
        }
        else if (item.getWatchtype().equals("2")) {
            // For watchtype 2, the badge is hidden when is_vip is "1" or discount is "10";
            // otherwise the discount drawable is looked up by name, as for watchtype 1.
            if(item.getIs_vip().equals("1")){
                homeOtherHolder.image_discount.setVisibility(View.GONE);
            }
            else if (item.getDiscount().equals("10")) {
                homeOtherHolder.image_discount.setVisibility(View.GONE);
            }
            else {
                int resourceId = mContext.getResources().getIdentifier("mvoie_discount"+item.getDiscount(),"drawable",mContext.getPackageName());//获取资源ID
                homeOtherHolder.image_discount.setImageResource(resourceId);
                homeOtherHolder.image_discount.setVisibility(View.VISIBLE);
            }
        }
        else{
            homeOtherHolder.image_discount.setVisibility(View.GONE);
        }

        // Comparing from the literal side tolerates a null videotag, which falls through to the
        // final branch and hides the tag.
        if ("0".equals(item.getVideotag())) {
            homeOtherHolder.image_videotag.setVisibility(View.GONE);
        } else if ("1".equals(item.getVideotag())) {
            homeOtherHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_own);
            homeOtherHolder.image_videotag.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getVideotag())) {
            homeOtherHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_alone);
            homeOtherHolder.image_videotag.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getVideotag())) {
            homeOtherHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_recommend);
            homeOtherHolder.image_videotag.setVisibility(View.VISIBLE);
        } else {
            homeOtherHolder.image_videotag.setVisibility(View.GONE);
        }

        // The watch count is formatted by StringToInter and followed by a plays label.
        homeOtherHolder.watch_number.setText(StringToInter.InterToString(item.getWatchsum()) + "次播放");
        homeOtherHolder.movie_time.setText(item.getPutawaytime());
        homeOtherHolder.movie_title.setText(item.getVdtitle());
        homeOtherHolder.movie_subtitle.setText(item.getVice_title());

        // The click is set on list_item, anew on each bind, so it captures the current item.
        homeOtherHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
            }
        });

    }
    /**
     * The fields are package-private and non-final so the generated ViewBinder in this package can
     * assign and clear them.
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
        LinearLayout ll_bottom_darkline;

        @Bind(R.id.movie_time)
        TextView movie_time;

        @Bind(R.id.watch_number)
        TextView watch_number;

        @Bind(R.id.movie_title)
        TextView movie_title;

        @Bind(R.id.movie_subtitle)
        TextView movie_subtitle;

        public HomeOtherHolder(View view) {
            super(view);
            // Runs the generated binder, which fills every field below or fails if the layout
            // lacks one of their IDs.
            ButterKnife.bind(this, view);
        }
    }
}
