/*
 * Feeds a RecyclerView with a guild ranking list in which the first three entries share one header
 * row and each later entry gets its own row. One list backs everything: update replaces it,
 * appendData extends it, and both redraw the whole list. getItemCount and onBindViewHolder map
 * adapter positions onto that list with a fixed offset of three, and getItemViewType chooses the
 * header layout only for position 0. The ViewHolder looks up the views of both layouts, then fills
 * either up to three header slots or one row with name, rank, count and a round portrait; a tap on
 * a filled slot or a row opens that guild's list screen.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.net.Uri;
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
import com.pridatra.show.ui.data.bean.GuildRankingBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GuildRankingAdapter extends RecyclerView.Adapter<GuildRankingAdapter.ViewHolder> {

    /**
     * getItemViewType returns only 1 and 2, and onCreateViewHolder inflates the header layout for
     * 1 and the ordinary row layout for any other value.
     */
    public static final int TYPE_RANKING_ONE = 1;
    public static final int TYPE_RANKING_TWO = 2;
    public static final int TYPE_RANKINGRMAL = 3;

    private Context mContext;

    /**
     * Shared by every holder; the header binding and its click handlers read entries from it by
     * index, so its order is the ranking order.
     */
    private List<GuildRankingBean> mDatas = new ArrayList<>();
    public String type;
    /**
     * Read once in the constructor and appended after each count, so an entry with 120 shows as
     * 120 followed by this resource text.
     */
    public String suffix;

    public GuildRankingAdapter(Context context, String type) {
        mContext = context;
        this.type = type;
        suffix = mContext.getResources().getString(R.string.sugar_ticket);
    }

    /**
     * The argument must not be null, because addAll throws on null; clearing first keeps old
     * entries from mixing with the new ones.
     */
    public void update(List<GuildRankingBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still triggers a redraw; new entries go after the existing
     * ones, so the row ranks just continue.
     */
    public void appendData(List<GuildRankingBean> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Position 0 gets the header layout; every other type gets the single-entry row layout.
        if (viewType == TYPE_RANKING_ONE){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ranking_headview, parent, false);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_grmal, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position 0 is the header holding the top three; later rows start at the fourth entry
        if (position == 0){
            holder.showhanderData();
        }else {
            // For example, position 1 gives top 4, reads index 3 (the fourth entry) and shows rank
            // 4.
            int top = position+3;
            holder.showData(mDatas.get(top-1), top);
        }
    }

    @Override
    public int getItemCount() {
        // The header covers three entries, so the total is 1 + (size - 3). With 5 entries this
        // returns 3: the header plus positions 1 and 2 for indices 3 and 4. With 3 or fewer
        // entries, including none, only the header row exists.
        if (mDatas.size() > 3) {
            return  mDatas.size() - 2 ;
        }else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return TYPE_RANKING_ONE;
        }else
            return TYPE_RANKING_TWO;
    }

    /**
     * An inner class, so each holder reads the adapter's mContext, mDatas and suffix directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvRankingOne;
        private SimpleDraweeView sdvRankingTwo;
        private SimpleDraweeView sdvRankingThree;
        private TextView tvRankingNameOne;
        private TextView tvRankingNameTwo;
        private TextView tvRankingNameThree;
        private TextView tvRankingCountOne;
        private TextView tvRankingCountTwo;
        private TextView tvRankingCountThree;
        private RelativeLayout rlRanking;
        private TextView tvName;
        private TextView tvRanking;
        private TextView tvSugarCount;
        private ImageView sdvRanking;
        private RelativeLayout mRelativeLayout1;
        private RelativeLayout mRelativeLayout2;
        private RelativeLayout mRelativeLayout3;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * findViewById returns null for IDs that are absent from the inflated layout. A header
         * holder therefore has null row fields and a row holder has null header fields, which is
         * why onBindViewHolder calls only the matching show method.
         */
        private void findView(View view) {
            tvRankingNameOne = view.findViewById(R.id.tv_ranking_name_one);
            tvRankingNameTwo = view.findViewById(R.id.tv_ranking_name_two);
            tvRankingNameThree = view.findViewById(R.id.tv_ranking_name_three);
            tvRankingCountOne = view.findViewById(R.id.tv_ranking_sugar_one);
            tvRankingCountTwo = view.findViewById(R.id.tv_ranking_sugar_two);
            tvRankingCountThree = view.findViewById(R.id.tv_ranking_sugar_three);
            sdvRankingOne = view.findViewById(R.id.sdv_ranking_one);
            sdvRankingTwo = view.findViewById(R.id.sdv_ranking_two);
            sdvRankingThree = view.findViewById(R.id.sdv_ranking_three);

            mRelativeLayout1 = view.findViewById(R.id.rl_ranking_one);
            mRelativeLayout2 = view.findViewById(R.id.rl_ranking_two);
            mRelativeLayout3 = view.findViewById(R.id.rl_ranking_three);

            rlRanking= view.findViewById(R.id.rl_ranking);
            tvName= view.findViewById(R.id.ranking_name);
            tvRanking= view.findViewById(R.id.ranking_count);
            tvSugarCount = view.findViewById(R.id.ranking_sugar_count);
            sdvRanking = view.findViewById(R.id.ranking_user_portrait);

        }


        public void showData(final GuildRankingBean data, int ranking) {
            tvSugarCount.setText(data.getEarbeans() + suffix);
            // Concatenating with an empty string turns any return value into text; a null name
            // shows as the word null.
            tvName.setText(""+data.getFamilyname());
            // Glide loads the wrapped image path and crops it to a circle; the small default head
            // is shown both while loading and if the load fails.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data.getFamilyimg())).bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(sdvRanking);
            tvRanking.setText(""+ranking);
            // The listener is replaced on every bind and captures this entry, so a recycled holder
            // opens the guild it currently shows.
            rlRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every click handler brackets the jump between these enter and exit calls;
                    // keep that pairing when changing the body.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ActivityJumper.jumpGuildList(mContext, data.getId(), data.getFamilyname());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        public void showhanderData() {
            // Every slot is emptied first, so slots beyond the current size show nothing.
            mRelativeLayout1.setOnClickListener(null);
            mRelativeLayout2.setOnClickListener(null);
            mRelativeLayout3.setOnClickListener(null);
            tvRankingCountOne.setText("");
            tvRankingNameOne.setText("");
            tvRankingCountTwo.setText("");
            tvRankingNameTwo.setText("");
            tvRankingCountThree.setText("");
            tvRankingNameThree.setText("");
            // The cast selects the Uri overload of setImageURI, since a bare null would match more
            // than one overload.
            sdvRankingOne.setImageURI((Uri) null);
            sdvRankingTwo.setImageURI((Uri) null);
            sdvRankingThree.setImageURI((Uri) null);
            // One entry fills slot one, two entries fill slots one and two, and three or more fill
            // all three; with no entries every slot stays as reset above.
            if (mDatas.size() == 1){
                // Header handlers read mDatas when tapped instead of capturing an entry, so they
                // open whichever entry holds that index at tap time.
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.jumpGuildList(mContext, mDatas.get(0).getId(),mDatas.get(0).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Header portraits go through SimpleDraweeView with wrapPathToUri, unlike rows,
                // which use Glide with wrapPathToUcloudUri.
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getFamilyimg()));
                tvRankingCountOne.setText(mDatas.get(0).getEarbeans() + suffix);
                tvRankingNameOne.setText(""+mDatas.get(0).getFamilyname());

            }else if (mDatas.size() == 2){
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.jumpGuildList(mContext, mDatas.get(0).getId(),mDatas.get(0).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.jumpGuildList(mContext, mDatas.get(1).getId(),mDatas.get(1).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getEarbeans() + suffix);
                tvRankingNameOne.setText(""+mDatas.get(0).getFamilyname());
                tvRankingCountTwo.setText(mDatas.get(1).getEarbeans() + suffix);
                tvRankingNameTwo.setText(""+mDatas.get(1).getFamilyname());
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getFamilyimg()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getFamilyimg()));
            }else if (mDatas.size() >= 3){
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.jumpGuildList(mContext, mDatas.get(0).getId(),mDatas.get(0).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.jumpGuildList(mContext, mDatas.get(1).getId(),mDatas.get(1).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                mRelativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.jumpGuildList(mContext, mDatas.get(2).getId(),mDatas.get(2).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getEarbeans() + suffix);
                tvRankingNameOne.setText(""+mDatas.get(0).getFamilyname());
                tvRankingCountTwo.setText(mDatas.get(1).getEarbeans() + suffix);
                tvRankingNameTwo.setText(""+mDatas.get(1).getFamilyname());
                tvRankingCountThree.setText(mDatas.get(2).getEarbeans() + suffix);
                tvRankingNameThree.setText(""+mDatas.get(2).getFamilyname());
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getFamilyimg()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getFamilyimg()));
                sdvRankingThree.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(2).getFamilyimg()));
            }
        }
    }
}
