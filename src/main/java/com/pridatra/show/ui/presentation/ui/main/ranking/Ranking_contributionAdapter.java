/*
 * Feeds a RecyclerView with a ranking list whose first row is a header showing the top three
 * entries, followed by one ordinary row per entry from the fourth onward. getItemViewType marks
 * position 0 as the header, onCreateViewHolder inflates the header or row layout to match, and
 * onBindViewHolder calls showhanderData for the header or showData with the shifted entry and its
 * rank. The entries live in mDatas, which update replaces and appendData extends; both then rebind
 * everything. Every position past 0 maps to list index position + 2, so getItemCount and
 * onBindViewHolder must change together.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Ranking_contributionAdapter extends RecyclerView.Adapter<Ranking_contributionAdapter.ViewHolder> {
    /**
     * View type for position 0; onCreateViewHolder inflates the header layout only for this value
     * and the row layout for any other.
     */
    public static final int TYPE_RANKING_ONE = 1;
    public static final int TYPE_RANKING_TWO = 2;
    public static final int TYPE_RANKINGRMAL = 3;

    /**
     * Entries in rank order: indices 0 to 2 fill the header, and index 3 onward fill the ordinary
     * rows. The list starts empty, so only a blank header shows until data arrives.
     */
    private List<RankingInfo> mDatas = new ArrayList<>();
    /**
     * Used for inflating layouts and for the Glide loads and profile jumps in the view holder.
     */
    private Context mContext;

    public Ranking_contributionAdapter(Context context) {
        mContext = context;
    }


    /**
     * Keeps the caller's list object itself, so later appendData calls add into that same list. A
     * null argument leaves the current entries in place but still refreshes.
     */
    public void update(List<RankingInfo> datas) {
        if (datas != null) {
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds into whatever list mDatas refers to, which after update is the list the caller passed
     * in. Null is ignored, but the refresh still runs.
     */
    public void appendData(List<RankingInfo> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one ViewHolder class, and findView looks up the ids of both
        // layouts. Fields not in the inflated layout stay null, and only the matching show method
        // touches them.
        View view = null;
        if (viewType == TYPE_RANKING_ONE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ranking_headview, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_grmal, parent, false);
        }
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is always the header, and any other position p shows entry p + 2 as rank p +
        // 3. Example: with five entries the count is 3, so position 1 shows index 3 as rank 4 and
        // position 2 shows index 4 as rank 5.
        if (position == 0) {
            holder.showhanderData();
        } else {
            holder.showData(mDatas.get(position + 2), (position + 3));
        }
    }

    @Override
    public int getItemCount() {
        // With more than three entries there is one header plus size - 3 rows, which gives size -
        // 2 items, and the last position, size - 3, maps to the last index, size - 1. With three
        // or fewer entries everything fits in the header, so one item is reported, even for an
        // empty list.
        if (mDatas.size() > 3) {
            return mDatas.size() - 2;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onBindViewHolder, which also treats only position 0 as the header.
        if (position == 0) {
            return TYPE_RANKING_ONE;
        }
        return TYPE_RANKING_TWO;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSugarCount;
        private TextView tvName;
        private TextView tvRanking;
        private ImageView sdvRanking;

        private TextView tvRankingNameOne;
        private TextView tvRankingNameTwo;
        private TextView tvRankingNameThree;
        private TextView tvRankingCountOne;
        private TextView tvRankingCountTwo;
        private TextView tvRankingCountThree;
        private SimpleDraweeView sdvRankingOne;
        private SimpleDraweeView sdvRankingTwo;
        private SimpleDraweeView sdvRankingThree;
        private RelativeLayout mRelativeLayout1;
        private RelativeLayout mRelativeLayout2;
        private RelativeLayout mRelativeLayout3;
        private RelativeLayout rlRanking;

        public ViewHolder(View convertView) {
            super(convertView);
            findView(convertView);
        }

        /**
         * Looks up every id from both layouts whatever was inflated; ids missing from the given
         * view yield null.
         */
        private void findView(View convertView) {
            tvRankingNameOne = (TextView) convertView.findViewById(R.id.tv_ranking_name_one);
            tvRankingNameTwo = (TextView) convertView.findViewById(R.id.tv_ranking_name_two);
            tvRankingNameThree = (TextView) convertView.findViewById(R.id.tv_ranking_name_three);
            tvRankingCountOne = (TextView) convertView.findViewById(R.id.tv_ranking_sugar_one);
            tvRankingCountTwo = (TextView) convertView.findViewById(R.id.tv_ranking_sugar_two);
            tvRankingCountThree = (TextView) convertView.findViewById(R.id.tv_ranking_sugar_three);
            sdvRankingOne = (SimpleDraweeView) convertView.findViewById(R.id.sdv_ranking_one);
            sdvRankingTwo = (SimpleDraweeView) convertView.findViewById(R.id.sdv_ranking_two);
            sdvRankingThree = (SimpleDraweeView) convertView.findViewById(R.id.sdv_ranking_three);
            mRelativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.rl_ranking_one);
            mRelativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.rl_ranking_two);
            mRelativeLayout3 = (RelativeLayout) convertView.findViewById(R.id.rl_ranking_three);

            rlRanking = (RelativeLayout) convertView.findViewById(R.id.rl_ranking);
            tvName = (TextView) convertView.findViewById(R.id.ranking_name);
            tvRanking = (TextView) convertView.findViewById(R.id.ranking_count);
            tvSugarCount = (TextView) convertView.findViewById(R.id.ranking_sugar_count);
            sdvRanking = (ImageView) convertView.findViewById(R.id.ranking_user_portrait);
        }

        /**
         * 根据情况，更新与填充数据
         */
        public void showData(final RankingInfo data, int ranking) {
            // Concatenating with an empty string turns the values into text, so a null nickname
            // shows as the word null.
            tvSugarCount.setText(data.getTotal() + "");
            tvName.setText(data.getNickname() + "");

            // Row avatars go through Glide with a circular crop and the small default head as
            // placeholder and error image, built with wrapPathToUcloudUri. The header instead sets
            // SimpleDraweeViews with wrapPathToUri.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getAvatar_yuan()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(sdvRanking);
            // ranking is an int, so it is made a String first; passing the int itself would select
            // the setText overload that treats it as a string resource id.
            tvRanking.setText(ranking + "");
            /**
             * 排行榜列表事件监听器
             */
            rlRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tracing engine's enter and exit calls bracket the jump. The listener
                    // captures this bind's data, and each rebind of a recycled holder replaces it.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ActivityJumper.JumpToOtherUser(mContext,data.getUid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        /**
         * Fills only as many header slots as there are entries, up to three; with an empty list
         * nothing is set and the header keeps its layout defaults. The click listeners read mDatas
         * at click time rather than at bind time, so they open whichever entry is at that index
         * when tapped. Each total is followed by a fixed unit suffix.
         */
        public void showhanderData() {
            if (mDatas.size() == 1) {
                /**
                 * 头部排行榜列表事件监听器
                 */
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext,mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + "熊盾");
                tvRankingNameOne.setText("" + mDatas.get(0).getNickname());
            }
            else if(mDatas.size() == 2) {
                /**
                 * 头部排行榜列表事件监听器
                 */
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext,mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext,mDatas.get(1).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + "熊盾");
                tvRankingNameOne.setText("" + mDatas.get(0).getNickname());
                tvRankingCountTwo.setText(mDatas.get(1).getTotal() + "熊盾");
                tvRankingNameTwo.setText("" + mDatas.get(1).getNickname());
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
            }
            else if(mDatas.size() >= 3) {
                /**
                 * 头部排行榜列表事件监听器
                 */
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext,mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext,mDatas.get(1).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext,mDatas.get(2).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // With three or more entries the header uses only indices 0 to 2; the ordinary
                // rows show the rest, starting at index 3.
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + "熊盾");
                tvRankingNameOne.setText("" + (mDatas.get(0).getNickname()));
                tvRankingCountTwo.setText((mDatas.get(1).getTotal()) + "熊盾");
                tvRankingNameTwo.setText("" + mDatas.get(1).getNickname());
                tvRankingCountThree.setText(mDatas.get(2).getTotal() + "熊盾");
                tvRankingNameThree.setText("" + mDatas.get(2).getNickname());
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                sdvRankingThree.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(2).getAvatar_yuan()));
            }
        }
    }
}
