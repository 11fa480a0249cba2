/*
 * Builds the rows of a video detail list from VodAnchorBean items. getItemViewType maps each
 * item's title string to a row type, onCreateViewHolder builds a holder for that type, and
 * onBindViewHolder feeds the item's abstracts or videos into it. The holders for the videos,
 * trailers and comments rows store their custom view in adapter fields. Later update and scroll
 * calls reuse those fields, so they do nothing until the row has been created. Advert, video,
 * trailer, recommend and comment clicks are forwarded to one VodOnClickInterface; the abstract row
 * starts VodIntroductionActivity itself.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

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
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.StringToInter;

import java.util.List;

public class VodAnchorAdapter extends BaseRecyclerAdapter<VodAnchorBean> {
    /**
     * Row type values returned by getItemViewType; they do not follow the tabs index order, and
     * SHORT_VIDEOS takes 9, after the no-other type.
     */
    private static final int TEMPLATE_PLAY = 0;//播放类型
    private static final int TEMPLATE_VIDEOS = 1;//视频列表类型
    private static final int TEMPLATE_ADVERT = 2;//广告
    private static final int TEMPLATE_TRAILERS = 3;    //预告片
    private static final int TEMPLATE_PERFORMER = 4;//演员
    private static final int TEMPLATE_RECOMMEND = 5;//推荐
    private static final int TEMPLATE_COMMENTS = 6;//评论
    private static final int TEMPLATE_OTHER = 7;//综艺
    private static final int TEMPLATE_NOOTHER = 8; //无简介

    //short video
    private static final int SHORT_VIDEOS = 9;    //短视频标题及简介（电影）

    /**
     * Handed to the videos view together with the list each time the videos row binds, so the
     * values current at bind time are the ones it receives.
     */
    public String aCid;
    public String aSentence;
    /**
     * Title strings matched against each item's getTitle. Index i is not row type i; for example
     * "advert" sits at index 3 but yields TEMPLATE_ADVERT, which is 2.
     */
    String[] tabs = new String[]{"play", "shortvideos", "videos", "advert", "trailers", "performer", "recommend", "comments", "other", "noother"};
    /**
     * The click handlers call this without a null check, so it must be set through
     * OnAdapterClickLitener before the user can click an advert, video, trailer, recommend or
     * comment item.
     */
    private VodOnClickInterface mListener;
    /**
     * These three are set by the constructors of their holders; if several such rows are created,
     * each field keeps the view built last.
     */
    public VodVideosItemView vodVideosItemView; //视频列表控件
    public VodItemTrailersView vodItemTrailersView;
    public VodItemCommentsView vodItemCommentsView;

    public VodAnchorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {

        // Compares the title with each tabs entry in turn. A title that matches none gives
        // TEMPLATE_NOOTHER, just as "noother" does, so every item maps to one of the ten types
        // onCreateViewHolder handles.
        if (getItem(position).getTitle().equals(tabs[0])) {
            return TEMPLATE_PLAY;
        } else if (getItem(position).getTitle().equals(tabs[1])) {
            return SHORT_VIDEOS;
        } else if (getItem(position).getTitle().equals(tabs[2])) {
            return TEMPLATE_VIDEOS;
        } else if (getItem(position).getTitle().equals(tabs[3])) {
            return TEMPLATE_ADVERT;
        } else if (getItem(position).getTitle().equals(tabs[4])) {
            return TEMPLATE_TRAILERS;
        } else if (getItem(position).getTitle().equals(tabs[5])) {
            return TEMPLATE_PERFORMER;
        } else if (getItem(position).getTitle().equals(tabs[6])) {
            return TEMPLATE_RECOMMEND;
        } else if (getItem(position).getTitle().equals(tabs[7])) {
            return TEMPLATE_COMMENTS;
        } else if (getItem(position).getTitle().equals(tabs[8])) {
            return TEMPLATE_OTHER;
        } else if (getItem(position).getTitle().equals(tabs[9])) {
            return TEMPLATE_NOOTHER;
        }
        return TEMPLATE_NOOTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // PLAY and SHORT_VIDEOS share the vod_abstracts layout and holder. The videos, trailers,
        // performer, recommend, comments and other rows use custom views built in code instead of
        // inflated layouts.
        switch (viewType) {
            case TEMPLATE_PLAY: //简介
                return new VodAbstractHodler(LayoutInflater.from(mContext).inflate(R.layout.vod_abstracts, parent, false));

            case TEMPLATE_VIDEOS: //视频列表
                return new VodVideosHolder(new VodVideosItemView(mContext));

            case TEMPLATE_ADVERT: //广告页
                return new VodAdvertHodler(LayoutInflater.from(mContext).inflate(R.layout.vod_advert, parent, false));

            case SHORT_VIDEOS: //短视频标题及简介（电影）
                return new VodAbstractHodler(LayoutInflater.from(mContext).inflate(R.layout.vod_abstracts, parent, false));


            case TEMPLATE_TRAILERS: //预告片
                return new VodTrailersHolder(new VodItemTrailersView(mContext));

            case TEMPLATE_PERFORMER: //演员页
                return new VodPerformerHolder(new VodItemPerformerView(mContext));


            case TEMPLATE_RECOMMEND: //推荐页
                return new VodRecommendHolder(new VodItemRecommendView(mContext));

            case TEMPLATE_COMMENTS: //评论页
                return new VodCommentsHolder(new VodItemCommentsView(mContext));


            case TEMPLATE_OTHER: //综艺页
                return new VodOtherHolder(new VodItemOtherView(mContext));

            case TEMPLATE_NOOTHER: //无评论
                return new VodNOOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.vod_noother, parent, false));


        }

        // Reached only for a type outside the ten constants, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title lookup runs again here, so the cast below matches the holder that
        // onCreateViewHolder made for this type.
        VodAnchorBean item = getItem(position);
        // TEMPLATE_NOOTHER binds no data.
        switch (getItemViewType(position)) {
            // Both abstract types show the item's abstracts summary, with its name, play count and
            // introduction link.
            case SHORT_VIDEOS:
            case TEMPLATE_PLAY:
                ((VodAbstractHodler) holder).setData(item.getAbstracts());
                break;
            case TEMPLATE_ADVERT:
                ((VodAdvertHodler) holder).setData(item.getAbstracts());
                break;
            // Writes to the adapter's stored videos view rather than through holder, passing aCid
            // and aSentence along with the list.
            case TEMPLATE_VIDEOS:
                vodVideosItemView.addItems(item.getVideos(), aCid, aSentence);
                break;
            // OTHER, PERFORMER and RECOMMEND reach their view through the holder's own typed
            // itemView field.
            case TEMPLATE_OTHER:
                ((VodOtherHolder) holder).itemView.addItems(item.getVideos());
                break;
            case TEMPLATE_PERFORMER:
                ((VodPerformerHolder) holder).itemView.addItems(item.getVideos());
                break;
            case TEMPLATE_RECOMMEND:
                ((VodRecommendHolder) holder).itemView.addItems(item.getVideos());
                break;
            // Trailers and comments, like videos, go to the views stored by their holder
            // constructors.
            case TEMPLATE_TRAILERS:
                vodItemTrailersView.addItems(item.getVideos());
                break;
            case TEMPLATE_COMMENTS:
                vodItemCommentsView.addItems(item.getVideos());
                break;

        }
    }

    /**
     * Each forwarding handler reads this field at click time, so a later call redirects clicks for
     * rows that already exist.
     */
    public void OnAdapterClickLitener(VodOnClickInterface listener) {
        mListener = listener;
    }

    /**
     * Scrolls the videos row's list to position; this does nothing until a videos holder has been
     * created.
     */
    public void scrollToPositionVideosItems(int position) {
        if (vodVideosItemView != null) {
            vodVideosItemView.scrollToPositionVideosItems(position);
        }
    }

    /**
     * Replaces the videos row's items in place; this is skipped before that row exists.
     */
    public void updateVideosItems(List<VodAnchorSummary> items) {
        if (vodVideosItemView != null) {
            vodVideosItemView.updateItems(items);
        }
    }

    /**
     * Row showing a summary's name and play count; tapping linear_introduction opens the
     * introduction screen for the summary's vid.
     */
    protected class VodAbstractHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.linear_introduction)
        LinearLayout linear_introduction;
        @Bind(R.id.tv_abstracts_name)
        TextView tv_abstracts_name;
        @Bind(R.id.tv_abstracts_num)
        TextView tv_abstracts_num;
        /**
         * Keeps the last summary passed to setData; the click listener reads that method's
         * parameter of the same name, which shadows this field.
         */
        VodAnchorSummary channelItem;

        public VodAbstractHodler(View view) {
            super(view);
            // Fills the three @Bind fields through VodAnchorAdapter$VodAbstractHodler$$ViewBinder.
            ButterKnife.bind(this, view);
        }

        public void setData(final VodAnchorSummary channelItem) {
            this.channelItem = channelItem;
            tv_abstracts_name.setText(channelItem.getName());
            // A null watch count shows "0次播放"; otherwise the count is formatted by
            // StringToInter.InterToString and given the same suffix.
            if (channelItem.getWatchsum() != null) {
                tv_abstracts_num.setText(StringToInter.InterToString(channelItem.getWatchsum()) + "次播放");
            } else {
                tv_abstracts_num.setText("0次播放");
            }
            // Each bind replaces the old listener, so a recycled row opens the vid of the summary
            // bound last.
            linear_introduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(VodIntroductionActivity.createIntent(mContext, channelItem.getVid()));
                }
            });

        }
    }

    /**
     * Row with a single advert image; a click is forwarded with the advert id and link.
     */
    protected class VodAdvertHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.image_advert)
        ImageView image_advert;

        public VodAdvertHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final VodAnchorSummary channelItem) {
            // The advert image path goes through SourceFactory.wrapPathToUcloudUri before Glide
            // loads it; the same drawable shows while loading and when loading fails.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(channelItem.getAdvertImg())).placeholder(R.drawable.movie_ic_advertl).error(R.drawable.movie_ic_advertl).into(image_advert);
            image_advert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.AdvertClick(channelItem.getAdvertId(), channelItem.getAdvertlink());
                }
            });
        }
    }

    /**
     * The constructor publishes the view to the adapter and routes its item and "more" clicks to
     * mListener unchanged.
     */
    protected class VodVideosHolder extends RecyclerView.ViewHolder {
        public VodVideosHolder(VodVideosItemView vodVideosItemView) {
            super(vodVideosItemView);
            ButterKnife.bind(this, vodVideosItemView);
            // Stored so that onBindViewHolder, scrollToPositionVideosItems and updateVideosItems
            // can reach this view.
            VodAnchorAdapter.this.vodVideosItemView = vodVideosItemView;
            vodVideosItemView.VodAnchorItemView(new VodVideosItemView.VodItemOnClickInterface() {
                @Override
                public void AnchorClick(String _url, int item) {
                    mListener.VideosOnClick(_url, item);
                }

                @Override
                public void MoreClick() {
                    mListener.VideosMoreOnClick();
                }
            });
        }


    }

    protected class VodTrailersHolder extends RecyclerView.ViewHolder {
        public VodTrailersHolder(VodItemTrailersView vodItemTrailersView) {
            super(vodItemTrailersView);
            ButterKnife.bind(this, vodItemTrailersView);
            // Stored for onBindViewHolder and updateTrailersItems; trailer item clicks and "all"
            // clicks are forwarded with their arguments unchanged.
            VodAnchorAdapter.this.vodItemTrailersView = vodItemTrailersView;
            vodItemTrailersView.VodItemTrailersView(new VodItemTrailersView.VodItemTrailersInterface() {
                @Override
                public void TrailersItemOnClick(String _url, String imgUrl, int item) {
                    mListener.TrailersItemOnClick(_url, imgUrl, item);
                }

                @Override
                public void TrailersAllOnClick() {
                    mListener.TrailersAllOnClick();
                }
            });
        }


    }

    /**
     * Refreshes the trailers row's items; this does nothing before a trailers holder exists.
     */
    public void updateTrailersItems(List<VodAnchorSummary> items) {
        if (vodItemTrailersView != null) {
            vodItemTrailersView.updateItems(items);
        }
    }

    private class VodPerformerHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides RecyclerView.ViewHolder.itemView with one typed as the custom view, so
         * onBindViewHolder can call addItems without a cast. No click callback is registered for
         * this row.
         */
        public VodItemPerformerView itemView;

        public VodPerformerHolder(VodItemPerformerView vodItemPerformerView) {
            super(vodItemPerformerView);
            ButterKnife.bind(this, vodItemPerformerView);
            itemView = vodItemPerformerView;

        }
    }

    private class VodRecommendHolder extends RecyclerView.ViewHolder {
        public VodItemRecommendView itemView;

        public VodRecommendHolder(VodItemRecommendView vodItemRecommendView) {
            super(vodItemRecommendView);
            ButterKnife.bind(this, vodItemRecommendView);
            itemView = vodItemRecommendView;
            // Recommend item clicks and "all" clicks go to mListener with the URL and image URL
            // unchanged.
            vodItemRecommendView.VodItemRecommendView(new VodItemRecommendView.VodItemRecommendInterface() {
                @Override
                public void RecommendItemOnClick(String _url, String imgUrl) {
                    mListener.RecommendItemOnClick(_url, imgUrl);
                }

                @Override
                public void RecommendAllOnClick() {
                    mListener.RecommendAllOnClick();
                }
            });
        }
    }

    /**
     * Stores its view for binding and for updateCommentsItems, and forwards all four comment
     * callbacks to mListener.
     */
    public class VodCommentsHolder extends RecyclerView.ViewHolder {

        public VodCommentsHolder(VodItemCommentsView vodItemCommentsView) {
            super(vodItemCommentsView);
            ButterKnife.bind(this, vodItemCommentsView);
            VodAnchorAdapter.this.vodItemCommentsView = vodItemCommentsView;
            vodItemCommentsView.OnItemClickLitener(new VodAdapterOnClickInterface() {
                @Override
                public void CommentClick() {
                    mListener.CommentClick();
                }

                // The report callback passes the user id second and the message third, while the
                // vote callbacks take the message second; each call keeps its own order when
                // forwarded.
                @Override
                public void CommentReport(String id,String userId,String message) {
                    mListener.CommentReport(id,userId,message);
                }

                @Override
                public void CommentsYesClick(String id,String message,String touserId) {
                    mListener.CommentsYesClick(id,message,touserId);
                }

                @Override
                public void CommentsNoClick(String id,String message,String touserId) {
                    mListener.CommentsNoClick(id,message,touserId);
                }
            });
        }
    }

    /**
     * 评论数据更新
     *
     * @param cid
     * @param items
     */
    public void updateCommentsItems(String cid, List<VodAnchorSummary> items) {
        // Passes cid along with the new comments; this is skipped before the comments row exists.
        if (vodItemCommentsView != null) {
            vodItemCommentsView.updateItems(cid, items);
        }
    }


    protected class VodOtherHolder extends RecyclerView.ViewHolder {
        public VodItemOtherView itemView;

        public VodOtherHolder(VodItemOtherView vodItemOtherView) {
            super(vodItemOtherView);
            ButterKnife.bind(this, vodItemOtherView);
            itemView = vodItemOtherView;
            // Only the report and the two vote callbacks from this view reach mListener;
            // CommentClick triggers nothing here.
            vodItemOtherView.VodItemOtherView(new VodAdapterOnClickInterface() {
                @Override
                public void CommentClick() {

                }

                @Override
                public void CommentReport(String id,String userId,String message) {
                    mListener.CommentReport(id,userId,message);
                }

                @Override
                public void CommentsYesClick(String id,String message,String touserId) {
                    mListener.CommentsYesClick(id,message,touserId);
                }

                @Override
                public void CommentsNoClick(String id,String message,String touserId) {
                    mListener.CommentsNoClick(id,message,touserId);
                }
            });
        }
    }

    /**
     * Row for the no-other type, inflated from vod_noother; it holds no data, and onBindViewHolder
     * leaves it untouched.
     */
    protected class VodNOOtherHolder extends RecyclerView.ViewHolder {

        public VodNOOtherHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
