/*
 * Backs a RecyclerView list of MovieInfo rows inflated from item_movie_network. The owner passes a
 * Context, then calls update to replace the list or appendData to add a further page, and each of
 * these calls redraws every row. onBindViewHolder hands the item at each position to
 * ViewHolder.showData. showData fills the text, picks the discount badge, starts the Glide poster
 * load and wires the row click that opens playback through ActivityJumper.JumpToVod with the
 * item's vid and sid.
 */
package com.pridatra.show.ui.presentation.ui.main.movie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.StringToInter;

import java.util.ArrayList;
import java.util.List;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first update. After update it is the
     * caller's own list object, so a later appendData adds into that same list.
     */
    private List<MovieInfo> mDatas = new ArrayList<>();
    /**
     * Held for the adapter's whole life and used by showData both for the Glide request and for
     * the playback jump.
     */
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public NetworkAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * A null list keeps the current rows but still triggers a full redraw.
     */
    public void update(List<MovieInfo> movieInfo) {
        if (movieInfo != null) {
            mDatas = movieInfo;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the items after the existing rows, and notifyDataSetChanged rebinds every row rather
     * than only the new ones; a null list changes nothing but still redraws.
     */
    public void appendData(List<MovieInfo> movie) {
        if (movie != null) {
            mDatas.addAll(movie);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_movie_network, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position lies in 0..size-1 of mDatas because RecyclerView takes the row count from
        // getItemCount.
        holder.showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String vid);
    }

    /**
     * Looks up its child views once when it is created, then is rebound through showData each time
     * it is recycled for another item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mtitle;
        private TextView msubtitle;
        private TextView mcount;
        private TextView mjianjie;

        private ImageView image_discount1;

        private ImageView mUserPortrait;

        private LinearLayout mLlParent;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View view) {
            mUserPortrait = (ImageView) view.findViewById(R.id.network_photo);
            mtitle = (TextView) view.findViewById(R.id.network_title);
            msubtitle = (TextView) view.findViewById(R.id.network_subtitle);
            mcount = (TextView) view.findViewById(R.id.network_count);
            mjianjie = (TextView) view.findViewById(R.id.network_jianjie);
            image_discount1 = (ImageView) view.findViewById(R.id.image_discount1);
            mLlParent = (LinearLayout) view.findViewById(R.id.item_movie_ll);
        }

        public void showData(final MovieInfo data, final int position) {
            mtitle.setText(data.getName());
            msubtitle.setText(data.getVice_title());
            // Badge rules: for type "1", a charged item (ischarge "1") shows the drawable named
            // mvoie_discount plus the discount value, unless the discount is "10", which hides it,
            // and an uncharged item shows the free badge. For any other type, a charged item hides
            // the badge and an uncharged one shows the free badge. getType and getIscharge are
            // dereferenced directly.
            if (data.getType().equals("1")) {
                if (data.getIscharge().equals("1")) {
                    if (!"10".equals(data.getDiscount())) {
                        image_discount1.setVisibility(View.VISIBLE);
                        // Resolves the drawable by name at run time; for example discount "8"
                        // looks up mvoie_discount8, and a name with no matching drawable yields id
                        // 0.
                        int lengId = itemView.getContext().getResources().getIdentifier("mvoie_discount" + data
                                .getDiscount(), "drawable", itemView.getContext().getPackageName());
                        image_discount1.setImageResource(lengId);
                    } else {
                        image_discount1.setVisibility(View.GONE);
                    }
                } else {
                    image_discount1.setVisibility(View.VISIBLE);
                    image_discount1.setImageResource(R.drawable.mvoie_discount_free);
                }
            } else if (data.getIscharge().equals("1")) {
                image_discount1.setVisibility(View.GONE);
            } else {
                image_discount1.setVisibility(View.VISIBLE);
                image_discount1.setImageResource(R.drawable.mvoie_discount_free);
            }
            // The watch count is formatted by StringToInter and then followed by the fixed
            // play-count suffix.
            mcount.setText(StringToInter.InterToString(data.getWatchsum()) + "次播放");
            mjianjie.setText(data.getIntroduce());
            // The image path is wrapped into a full URI first; the vertical placeholder shows
            // while the image loads and stays if the load fails.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getImg()))
                    .placeholder(R.drawable.movie_ic_vertical)
                    .error(R.drawable.movie_ic_vertical)
                    .into(mUserPortrait);
            // A new listener is set on each bind, so a recycled row opens the item it now shows
            // rather than the one it showed before. The trace engine calls bracket the jump to
            // record the click.
            mLlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToVod(mContext, data.getVid(), data.getSid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

}
