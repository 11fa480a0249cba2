/*
 * Feeds a RecyclerView with a ranking list in which the first three entries share one header item
 * and each later entry gets its own row. One list, mDatas, is replaced by update and extended by
 * appendData, and both then ask RecyclerView to rebind everything. getItemViewType marks position
 * 0 as the header, onCreateViewHolder picks the layout from that type, and onBindViewHolder sends
 * position 0 to showhanderData and any other position p to showData with list index p+2 and shown
 * rank p+3. Each bound view opens the tapped user's profile through ActivityJumper.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.pridatra.show.ui.util.PicUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {

    /**
     * Shared by the adapter and every ViewHolder. Indexes 0 to 2 belong to the header and index 3
     * onward to the rows, and the shown rank is the index plus one.
     */
    private List<RankingInfo> mDatas = new ArrayList<RankingInfo>();

    public String type;
    /**
     * getItemViewType returns TYPE_RANKING_ONE for the header and TYPE_RANKING_TWO for every row,
     * and onCreateViewHolder treats any value other than TYPE_RANKING_ONE as a row.
     */
    public static final int TYPE_RANKING_ONE = 0x01;
    public static final int TYPE_RANKING_TWO = 0x02;
    public static final int TYPE_RANKINGRMAL = 0x03;
    private Context mContext;
    public String suffix;
    public  RankingAdapter(Context context,String type) {
        this.mContext = context;
        this.type = type;
        // Resolved once from the sugar_ticket string resource and appended after each total, so a
        // total of 120 reads as 120 followed by that text.
        suffix = mContext.getResources().getString(R.string.sugar_ticket);
    }

    /**
     * Replaces the whole list. infos must not be null, because addAll throws on a null collection,
     * unlike appendData. The full rebind also refreshes the header, whose slots change whenever
     * the first three entries do.
     */
    public void update(List<RankingInfo> infos) {
        mDatas.clear();
        mDatas.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Adds entries after the current ones. A null list adds nothing but still triggers a full
     * rebind, and appending to a list shorter than three can fill empty header slots.
     */
    public void appendData(List<RankingInfo> infos) {

        if(infos != null) {

            mDatas.addAll(infos);
        }

        notifyDataSetChanged();

    }

    @Override
    public RankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(viewType == TYPE_RANKING_ONE ) {
            // attachToRoot is false because RecyclerView attaches the view itself; the parent is
            // passed so the layout params from the XML are applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ranking_headview, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_grmal, parent, false);
        }
        RankingAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RankingAdapter.ViewHolder holder, int position) {
        // Position 0 is the header with the top three; the list continues from the fourth entry
        if(position == 0) {
            holder.showhanderData();
            return;
        }
        // Worked example: position 1 binds mDatas.get(3) with rank 4 and position 2 binds
        // mDatas.get(4) with rank 5.
        holder.showData(mDatas.get(position+2),position + 3);
    }


    /**
     * Counts one header plus one row per entry past the third: 10 entries give 1 + 7 = 8 items,
     * and the last position, 7, maps to index 9 in onBindViewHolder. With three or fewer entries,
     * including none, only the header is counted.
     */
    @Override
    public int getItemCount() {
        if(mDatas.size() > 3) {
            return mDatas.size()-2;
        } else {
            return 1;
        }

    }

    @Override
    public int getItemViewType(int position) {

        if(position == 0) {
            return TYPE_RANKING_ONE;
        } else {
            return TYPE_RANKING_TWO;
        }
    }

    /**
     * Inner, non-static class so it can read mContext, suffix and mDatas of its adapter. One class
     * serves both layouts: findView looks up the ids of both, and ids missing from the inflated
     * layout leave their fields null. A header holder must therefore only get showhanderData, and
     * a row holder only showData.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header fields: slots One to Three show entries 0 to 2 of mDatas.
         */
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
        private ImageView ivLevelOne;
        private ImageView ivLevelTwo;
        private ImageView ivLevelThree;
        /**
         * Row fields, used only by showData.
         */
        private RelativeLayout rlRanking;
        private TextView tvName;
        private TextView tvRanking;
        private TextView tvSugarCount;
        private ImageView sdvRanking;
        private ImageView ivLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            tvRankingNameOne = (TextView) itemView.findViewById(R.id.tv_ranking_name_one);
            tvRankingNameTwo = (TextView) itemView.findViewById(R.id.tv_ranking_name_two);
            tvRankingNameThree = (TextView) itemView.findViewById(R.id.tv_ranking_name_three);
            tvRankingCountOne = (TextView) itemView.findViewById(R.id.tv_ranking_sugar_one);
            tvRankingCountTwo = (TextView) itemView.findViewById(R.id.tv_ranking_sugar_two);
            tvRankingCountThree = (TextView) itemView.findViewById(R.id.tv_ranking_sugar_three);
            sdvRankingOne = (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_one);
            sdvRankingTwo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_two);
            sdvRankingThree = (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_three);
            mRelativeLayout1 = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_one);
            mRelativeLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_two);
            mRelativeLayout3 = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_three);
            ivLevelOne = (ImageView) itemView.findViewById(R.id.iv_level_one);
            ivLevelTwo = (ImageView) itemView.findViewById(R.id.iv_level_two);
            ivLevelThree = (ImageView) itemView.findViewById(R.id.iv_level_three);
            rlRanking = (RelativeLayout) itemView.findViewById(R.id.rl_ranking);
            tvName = (TextView) itemView.findViewById(R.id.ranking_name);
            tvRanking = (TextView) itemView.findViewById(R.id.ranking_count);
            tvSugarCount = (TextView) itemView.findViewById(R.id.ranking_sugar_count);
            sdvRanking = (ImageView) itemView.findViewById(R.id.ranking_user_portrait);
            ivLevel = (ImageView) itemView.findViewById(R.id.iv_level);
        }

        /**
         * Binds one row, with i as the rank text that onBindViewHolder supplies as position + 3.
         * The listener captures data itself, so a tap opens the user bound here even if mDatas
         * changes before the next rebind.
         */
        public void showData(final RankingInfo data,int i) {

            ivLevel.setVisibility(View.VISIBLE);
            tvSugarCount.setText(data.getTotal() + suffix);
            tvName.setText("" + data.getNickname());
            // Rows load the avatar with Glide through wrapPathToUcloudUri, crop it to a circle and
            // show the default small head while loading and on failure. The header instead hands
            // Fresco a URI from wrapPathToUri.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar_yuan()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(sdvRanking);


            // Concatenating with an empty string makes a CharSequence; passing the int directly
            // would call setText(int), which takes it as a string resource id.
            tvRanking.setText("" + i);
            rlRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the jump so the click is traced as one
                    // event; the same pattern wraps every click handler here.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToOtherUser(mContext, data.getUid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The level image is set only for a non-empty level, which must then be a decimal
            // integer for parseInt; PicUtil maps it to a drawable id.
            if(!TextUtils.isEmpty(data.getLevel())){
                ivLevel.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(data.getLevel())));
            }
        }

        /**
         * Fills only as many of the three podium slots as there are entries. Slots beyond the list
         * size are emptied, and an empty list fills none. The click listeners read
         * mDatas when tapped, not when bound, so they open whoever is at that index at that
         * moment.
         */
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
            // The Uri cast selects the setImageURI(Uri) overload; a bare null would match both the
            // Uri and String versions and not compile.
            sdvRankingOne.setImageURI((Uri) null);
            sdvRankingTwo.setImageURI((Uri) null);
            sdvRankingThree.setImageURI((Uri) null);

            // Each branch turns on one level badge per filled slot and wires that slot's listener.
            // With zero entries no branch runs, and the header keeps the empty state set above.
            if(mDatas.size() == 1) {
                ivLevelOne.setVisibility(View.VISIBLE);
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + suffix);
                tvRankingNameOne.setText("" + mDatas.get(0).getNickname());

                if(!TextUtils.isEmpty(mDatas.get(0).getLevel())){
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(0).getLevel())));
                }

            } else if(mDatas.size() == 2) {
                ivLevelOne.setVisibility(View.VISIBLE);
                ivLevelTwo.setVisibility(View.VISIBLE);
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(1).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getTotal() +suffix);
                tvRankingNameOne.setText("" + mDatas.get(0).getNickname());
                tvRankingCountTwo.setText(mDatas.get(1).getTotal() + suffix);
                tvRankingNameTwo.setText("" + mDatas.get(1).getNickname());
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                if(!TextUtils.isEmpty(mDatas.get(0).getLevel())){
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(0).getLevel())));
                }
                if(!TextUtils.isEmpty(mDatas.get(1).getLevel())){
                    ivLevelTwo.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(1).getLevel())));
                }

            } else if(mDatas.size() >= 3) {
                // Only indexes 0 to 2 are used here; any further entries appear as rows starting
                // at position 1.
                ivLevelOne.setVisibility(View.VISIBLE);
                ivLevelTwo.setVisibility(View.VISIBLE);
                ivLevelThree.setVisibility(View.VISIBLE);


                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(1).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(2).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + suffix);
                tvRankingNameOne.setText("" + mDatas.get(0).getNickname());
                tvRankingCountTwo.setText(mDatas.get(1).getTotal() + suffix);
                tvRankingNameTwo.setText("" + mDatas.get(1).getNickname());
                tvRankingCountThree.setText(mDatas.get(2).getTotal() + suffix);
                tvRankingNameThree.setText("" + mDatas.get(2).getNickname());
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                sdvRankingThree.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(2).getAvatar_yuan()));

                // Each badge is checked separately because any entry may have an empty level,
                // which is skipped.
                if(!TextUtils.isEmpty(mDatas.get(0).getLevel())){
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(0).getLevel())));
                }
                if(!TextUtils.isEmpty(mDatas.get(1).getLevel())){
                    ivLevelTwo.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(1).getLevel())));
                }
                if(!TextUtils.isEmpty(mDatas.get(2).getLevel())){
                    ivLevelThree.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(2).getLevel())));
                }

            }
        }
    }

}
