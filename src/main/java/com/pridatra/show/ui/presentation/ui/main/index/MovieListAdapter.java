/*
 * A home list with a fixed VIP header in row 0, a single ad slot in row 1, and one category card
 * for each inner movie list from row 2 on. update and updatawatchinfo store the data, and
 * setCsjView or removeCsjViews sets the ad view. These methods only store state; the rows are read
 * at bind time. getItemViewType maps each position to a row type, and onCreateViewHolder and
 * onBindViewHolder switch on that type to build and fill the matching holder.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.vip.VipActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These three values are the types returned by getItemViewType and checked in
     * onCreateViewHolder and onBindViewHolder.
     */
    public static final int TYPE_MOVIE_ONE = 1;
    public static final int TYPE_MOVIE_THREE = 3;
    public static final int TYPE_MOVIE_TWO = 2;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Each inner list is the whole content of one category card.
     */
    private List<List<MovieInfo>> mDatas = new ArrayList();
    /**
     * Points to the category holder created or bound most recently, not to any single row.
     */
    private TwoViewHolder mTowViewHolder;
    /**
     * The ad view shown in row 1; null means the slot is left empty.
     */
    private View mViewCsjContainer;
    private VipBean watchinfoList;
    private Context mContext;
    public MovieListAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickLitener {
        void onItemClick(int i);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Null input leaves the current rows in place. No notify call is made here, so the list
     * changes on screen only after the adapter is notified.
     */
    public void update(List<List<MovieInfo>> list) {
        if (list != null) {
            this.mDatas.clear();
            this.mDatas.addAll(list);
        }
    }

    /**
     * A null bean is ignored and the previous VIP data stays for the header.
     */
    public void updatawatchinfo(VipBean vipBean) {
        if (vipBean != null) {
            this.watchinfoList = vipBean;
        }
    }

    /**
     * TYPE_MOVIE_ONE is the header, TYPE_MOVIE_TWO is the ad, and anything else is a category row.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        if (i == TYPE_MOVIE_ONE) {
            holder = new OneViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_movie_one, viewGroup, false));
        } else if (i == TYPE_MOVIE_TWO) {
            holder = new CsjViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_movie_csj, viewGroup, false));
        } else {
            // Each category row gets its own new MovieItemView with its own grid adapter.
            this.mTowViewHolder = new TwoViewHolder(new MovieItemView(this.mContext));
            holder = this.mTowViewHolder;
        }
        return holder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Rows are filled by position type, so a holder is always cast to the class that
        // onCreateViewHolder built for that type.
        if (getItemViewType(i) == TYPE_MOVIE_ONE) {
            ((OneViewHolder) viewHolder).setData(this.watchinfoList);
        } else if (getItemViewType(i) == TYPE_MOVIE_TWO) {
            ((CsjViewHolder) viewHolder).setData();
        } else if (getItemViewType(i) == TYPE_MOVIE_THREE) {
            this.mTowViewHolder = (TwoViewHolder) viewHolder;
            // Subtracts the two fixed rows: position 2 reads mDatas.get(0) and position 4 reads
            // mDatas.get(2).
            this.mTowViewHolder.mMovieItemView.setData(this.mDatas.get(i - 2));
        }
    }

    // The first two rows are the VIP header and the ad slot, followed by one row per movie list.
    public int getItemCount() {
        // For example, three movie lists give five rows: positions 0 and 1, then 2 to 4.
        return this.mDatas.size() + 2;
    }

    /**
     * The view is only stored; row 1 picks it up on its next bind.
     */
    public void setCsjView(View view) {
        this.mViewCsjContainer = view;
    }


    /**
     * After this, the next bind of row 1 empties the ad container.
     */
    public void removeCsjViews() {
        this.mViewCsjContainer = null;
    }

    /**
     * Only positions 0 and 1 are special; every other position, however large, is a category row.
     */
    public int getItemViewType(int i) {
        if (i == 0) {
            return TYPE_MOVIE_ONE;
        }
        if (i == 1) {
            return TYPE_MOVIE_TWO;
        }
        return TYPE_MOVIE_THREE;
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.image_advert})
        ImageView image_advert;
        @Bind({R.id.image_vip})
        ImageView image_vip;
        @Bind({R.id.tv_vip_type})
        TextView tTextView_vip_type;
        @Bind({R.id.tv_vip_state})
        TextView tv_vip_state;

        public OneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A null bean leaves the avatar and texts as they were, but the click handler below is
         * still installed.
         */
        public void setData(VipBean vipBean) {
            if (vipBean != null) {
                // The avatar is cropped into a circle, with the small default head shown while
                // loading and on error.
                Glide.with(MovieListAdapter.this.mContext).load(SourceFactory.wrapPathToUcloudUri(vipBean.getUserInfo().getAvatar())).bitmapTransform(new CropCircleTransformation(MovieListAdapter.this.mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(this.image_advert);
                // A value of "1" shows the VIP badge and the end time in dark text. "2" hides the
                // badge and uses the other text color. Any other value also hides the badge and
                // uses the third label.
                if (vipBean.getVipTime().getIs_vip().equals("1")) {
                    this.image_vip.setVisibility(View.VISIBLE);
                    this.tv_vip_state.setText("续费");
                    this.tTextView_vip_type.setText("影视V卡：" + vipBean.getVipTime().getEndtime());
                    this.tTextView_vip_type.setTextColor(MovieListAdapter.this.mContext.getResources().getColor(R.color.rgb_333333));
                } else if (vipBean.getVipTime().getIs_vip().equals("2")) {
                    this.image_vip.setVisibility(View.GONE);
                    this.tv_vip_state.setText("续费");
                    this.tTextView_vip_type.setText("影视V卡：已过期");
                    this.tTextView_vip_type.setTextColor(MovieListAdapter.this.mContext.getResources().getColor(R.color.text_57));
                } else {
                    this.image_vip.setVisibility(View.GONE);
                    this.tv_vip_state.setText("开通");
                    this.tTextView_vip_type.setText("影视V卡：未开通");
                    this.tTextView_vip_type.setTextColor(MovieListAdapter.this.mContext.getResources().getColor(R.color.text_57));
                }
            }
            // A new listener replaces the old one on each bind; it opens the VIP screen whatever
            // the state.
            this.tv_vip_state.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MovieListAdapter.this.mContext.startActivity(VipActivity.createIntent(MovieListAdapter.this.mContext));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public class CsjViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.express_container})
        FrameLayout expressContainer;

        public CsjViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The container is cleared on both paths, so it holds at most the one current ad view and
         * ends empty when none is set.
         */
        public void setData() {
            if (MovieListAdapter.this.mViewCsjContainer != null) {
                this.expressContainer.removeAllViews();
                this.expressContainer.addView(MovieListAdapter.this.mViewCsjContainer);
            } else {
                this.expressContainer.removeAllViews();
            }
        }
    }

    /**
     * Wraps a MovieItemView as the row view and keeps a typed reference so onBindViewHolder can
     * pass it the category list.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        public MovieItemView mMovieItemView;

        public TwoViewHolder(MovieItemView movieItemView) {
            super(movieItemView);
            ButterKnife.bind(this, movieItemView);
            this.mMovieItemView = movieItemView;
        }
    }
}
