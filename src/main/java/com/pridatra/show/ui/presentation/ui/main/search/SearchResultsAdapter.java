/*
 * Shows one combined search-result list built from two lists: film entries first, then variety
 * entries, each with its own row layout and holder. The item count is the sum of both sizes. Each
 * position is mapped to a list and an index by comparing it with filmlist.size(), so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on that boundary. Both
 * holders fill their views from a Search item and load its image at 120 by 75 dp. On a row click
 * they pass its vid and sid to ActivityJumper.JumpToVod.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.StringToInter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for rows backed by filmlist; TYPE_SEARCH_TWO marks rows backed by varietylist.
     */
    public static final int TYPE_SEARCH_ONE = 1;
    public static final int TYPE_SEARCH_TWO = 2;
    /**
     * Both inner holders use this for dp conversion and for ActivityJumper.JumpToVod, so it must
     * stay valid while rows are shown.
     */
    private Context mContext;
    /**
     * Both lists start empty, so the adapter reports zero rows before update is called. Neither
     * may be set to null, because getItemCount and getItemViewType call size() on them.
     */
    private List<Search> filmlist = new ArrayList<Search>();
    private List<Search> varietylist = new ArrayList<Search>();
    private SearchBean bean;

    public SearchResultsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private SearchResultsAdapter.OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(String vid, String sid);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Stores the given lists themselves rather than copies, so changes a caller later makes to
     * them appear after the next notify. notifyDataSetChanged then rebinds every row against the
     * new film/variety boundary.
     */
    public void update(List<Search> filmlist, List<Search> varietylist) {
        this.filmlist = filmlist;
        this.varietylist = varietylist;
        notifyDataSetChanged();
    }

    /**
     * Positions below filmlist.size() are film rows and the rest are variety rows. With 3 films
     * and 2 variety items, positions 0 to 2 give TYPE_SEARCH_ONE and 3 to 4 give TYPE_SEARCH_TWO.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < filmlist.size()) {
            return TYPE_SEARCH_ONE;
        } else {
            return TYPE_SEARCH_TWO;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEARCH_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_network, parent, false);
            return new SearchResultsAdapter.FilmyHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_variety, parent, false);
            return new SearchResultsAdapter.VarietyHolder(view);
        }


    }

    /**
     * The casts hold because onCreateViewHolder built the holder for the same view type. Variety
     * rows are offset by filmlist.size(), so with 3 films, position 4 binds varietylist index 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SEARCH_ONE) {
            ((SearchResultsAdapter.FilmyHolder) holder).showData(filmlist.get(position), position);
        } else {
            ((SearchResultsAdapter.VarietyHolder) holder).showData(varietylist.get(position - filmlist.size()), position - filmlist.size());
        }
    }

    @Override
    public int getItemCount() {
        return filmlist.size() + varietylist.size();
    }


    public class FilmyHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mUserPortrait;
        private TextView mtitle;
        private TextView photo_title;
        private TextView msubtitle;
        private TextView mcount;
        private TextView mjianjie;

        public FilmyHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mUserPortrait = (SimpleDraweeView) itemView.findViewById(R.id.network_photo);
            mtitle = (TextView) itemView.findViewById(R.id.network_title);
            msubtitle = (TextView) itemView.findViewById(R.id.network_subtitle);
            mcount = (TextView) itemView.findViewById(R.id.network_count);
            mjianjie = (TextView) itemView.findViewById(R.id.network_jianjie);
            photo_title = (TextView) itemView.findViewById(R.id.photo_title);
        }

        public void showData(final Search data, final int position) {
            mtitle.setText(data.getName());
            msubtitle.setText(data.getVice_title());
            photo_title.setText(data.getUpdatecount());
            // Formats the watch count through StringToInter.InterToString and appends a play-count
            // suffix.
            mcount.setText(StringToInter.InterToString(data.getWatchsum()) + "次播放");
            mjianjie.setText(data.getIntroduce());
            // Resolves the stored image path through SourceFactory.wrapPathToUcloudUri and asks
            // Fresco to decode it at 120 by 75 dp, converted to pixels for this device.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(data.getImg()), PixelUtil.dp2px(mContext, 120), PixelUtil.dp2px(mContext, 75), mUserPortrait);
            // A new listener is set on every bind, so a recycled row opens the item it now shows
            // rather than the one it was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit trace calls bracket the jump so the click is recorded by
                    // the tracing library.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ActivityJumper.JumpToVod(mContext, data.getVid(), data.getSid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public class VarietyHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mUserPortrait;
        private TextView mTitle;
        private TextView mSubtitle;
        private TextView mName;
        private TextView mNumber;

        public VarietyHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mUserPortrait = (SimpleDraweeView) itemView.findViewById(R.id.variety_photo);
            mTitle = (TextView) itemView.findViewById(R.id.variety_title);
            mSubtitle = (TextView) itemView.findViewById(R.id.variety_subtitle);
            mName = (TextView) itemView.findViewById(R.id.variety_name);
            mNumber = (TextView) itemView.findViewById(R.id.variety_number);
        }


        /**
         * Same flow as the film holder, but shows getShowtime in mName and the formatted watch
         * count without a suffix.
         */
        public void showData(final Search data, final int position) {
            mTitle.setText(data.getName());
            mSubtitle.setText(data.getVice_title());
            mName.setText(data.getShowtime());
            mNumber.setText(StringToInter.InterToString(data.getWatchsum()));
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(data.getImg()), PixelUtil.dp2px(mContext, 120), PixelUtil.dp2px(mContext, 75), mUserPortrait);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ActivityJumper.JumpToVod(mContext, data.getVid(), data.getSid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
