/*
 * Shows a ranking list in a RecyclerView. Position 0 is a podium header for the first three
 * entries, and each later position is a row for one entry from the fourth onward. The list is held
 * in mDatas, which update replaces and appendData extends; both trigger a full rebind so the
 * header and the rows stay in step. getItemViewType and onCreateViewHolder choose the header or
 * row layout, and a single ViewHolder class binds either one through showhanderData or showData.
 * Every click path logs an analytics event chosen by type, then opens the tapped user's page.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import android.content.Context;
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
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PicUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RankingBigmanAdapter extends RecyclerView.Adapter<RankingBigmanAdapter.ViewHolder> {
    private Context mContext;
    /**
     * View types returned by getItemViewType: ONE for the header at position 0 and TWO for every
     * other position.
     */
    public static final int TYPE_RANKING_ONE = 1;
    public static final int TYPE_RANKING_TWO = 2;
    public static final int TYPE_RANKINGRMAL = 3;
    /**
     * Ranking kind as a string code. It picks the amount suffix in the constructor and the
     * analytics event in setBaseBuried.
     */
    public String type;
    /**
     * Backs both the header and the rows. It is cleared and refilled in place and never
     * reassigned, so it is never null.
     */
    private List<RankingInfo> mDatas=new ArrayList<>();
    /**
     * Appended to every displayed amount, in the header and in the rows.
     */
    public String suffix;

    public RankingBigmanAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.type=type;
        // Codes "1" to "3" get one suffix, and any other value gets the other. equals is called on
        // the literal, so a null type takes the else branch instead of throwing.
        if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
            suffix = "元";
        }else{
            suffix = "Yo过";
        }
    }
    /**
     * Replaces all entries with lists, which must not be null because ArrayList.addAll throws on
     * null. A full notifyDataSetChanged is needed because the header at position 0 depends on the
     * first three entries.
     */
    public void update(List<RankingInfo> lists){
        mDatas.clear();
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Adds a page to the end. A null page adds nothing but still triggers a rebind.
     */
    public void appendData(List<RankingInfo> lists) {
        if (lists != null) {
            mDatas.addAll(lists);
        }
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than TYPE_RANKING_ONE gets the plain row layout.
        if (viewType == TYPE_RANKING_ONE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ranking_headview, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_grmal, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 always binds the header. Other positions skip the three podium entries, so
        // position p shows mDatas index p+2 as rank p+3. For example, position 1 shows index 3 as
        // rank 4.
        if (position == 0) {
            holder.showhanderData();

        } else {
            // the header row holds the first three entries
            holder.showData(mDatas.get(position+2), position+3);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header plus one row per entry after the third, so 5 entries give 1 + 2 = 3
        // items. With three or fewer entries, including none, only the header is shown, and the
        // count never drops below 1.
        if (mDatas.size() > 3) {
            return mDatas.size() - 2;
        } else {
            return 1;
        }
    }
    /**
     * Sends one analytics event per click, named by type for codes "1" to "6"; any other type
     * sends nothing. Every click listener calls it before the page jump.
     */
    private void setBaseBuried() {
        if ("1".equals(type)) {
            MobclickAgent.onEvent(mContext,"ranking_service_income_day_photo_onclick");
        } else if ("2".equals(type)) {
            MobclickAgent.onEvent(mContext,"ranking_service_income_month_photo_onclick");
        } else if ("3".equals(type)) {
            MobclickAgent.onEvent(mContext,"ranking_service_income_all_photo_onclick");
        } else if ("4".equals(type)) {
            MobclickAgent.onEvent(mContext,"ranking_service_sale_day_photo_onclick");
        } else if ("5".equals(type)) {
            MobclickAgent.onEvent(mContext,"ranking_service_sale_month_photo_onclick");
        } else if ("6".equals(type)) {
            MobclickAgent.onEvent(mContext,"ranking_service_sale_all_photo_onclick");
        }
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_RANKING_ONE;
        } else {
            return TYPE_RANKING_TWO;
        }
    }

    /**
     * One holder class serves both layouts. findView looks up every id, and findViewById returns
     * null for an id the inflated layout lacks, so each holder should use only the fields of its
     * own layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRankingNameOne, tvRankingNameTwo, tvRankingNameThree, tvRankingCountOne,
                tvRankingCountTwo, tvRankingCountThree, tvName, tvRanking, tvSugarCount;
        private RelativeLayout mRelativeLayout1, mRelativeLayout2, mRelativeLayout3, rlRanking;
        private SimpleDraweeView sdvRankingOne, sdvRankingTwo, sdvRankingThree;
        private ImageView sdvRanking,ivLevel;
        private ImageView ivLevelOne, ivLevelTwo, ivLevelThree;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View view) {
            tvRankingNameOne = (TextView) view.findViewById(R.id.tv_ranking_name_one);
            tvRankingNameTwo = (TextView) view.findViewById(R.id.tv_ranking_name_two);
            tvRankingNameThree = (TextView) view.findViewById(R.id.tv_ranking_name_three);
            tvRankingCountOne = (TextView) view.findViewById(R.id.tv_ranking_sugar_one);
            tvRankingCountTwo = (TextView) view.findViewById(R.id.tv_ranking_sugar_two);
            tvRankingCountThree = (TextView) view.findViewById(R.id.tv_ranking_sugar_three);

            sdvRankingOne = (SimpleDraweeView) view.findViewById(R.id.sdv_ranking_one);
            sdvRankingTwo = (SimpleDraweeView) view.findViewById(R.id.sdv_ranking_two);
            sdvRankingThree = (SimpleDraweeView) view.findViewById(R.id.sdv_ranking_three);

            mRelativeLayout1 = (RelativeLayout) view.findViewById(R.id.rl_ranking_one);
            mRelativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_ranking_two);
            mRelativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_ranking_three);

            ivLevelOne= (ImageView) view.findViewById(R.id.iv_level_one);
            ivLevelTwo= (ImageView) view.findViewById(R.id.iv_level_two);
            ivLevelThree= (ImageView) view.findViewById(R.id.iv_level_three);
            rlRanking = (RelativeLayout) view.findViewById(R.id.rl_ranking);
            tvName = (TextView) view.findViewById(R.id.ranking_name);
            tvRanking = (TextView) view.findViewById(R.id.ranking_count);
            tvSugarCount = (TextView) view.findViewById(R.id.ranking_sugar_count);
            sdvRanking = (ImageView) view.findViewById(R.id.ranking_user_portrait);
            ivLevel= (ImageView) view.findViewById(R.id.iv_level);

        }

        /**
         * Binds one row: the amount with its suffix, the nickname, and a circle-cropped avatar
         * loaded by Glide, with the default head used as placeholder and on error. It also shows
         * the rank number passed in from onBindViewHolder.
         */
        public void showData(final RankingInfo data, int position) {
            ivLevel.setVisibility(View.VISIBLE);
            tvSugarCount.setText(data.getServerCoin() + suffix);
            // Concatenating with "" turns a null nickname into the text null instead of passing
            // null to setText.
            tvName.setText(data.getNickname() + "");
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar_yuan()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(sdvRanking);
            tvRanking.setText(position + "");
            // The listener captures this row's data object, so a click opens the user bound here.
            // Rebinding the holder replaces the listener.
            rlRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBaseBuried();
                    ActivityJumper.JumpYoiToOtherUser(mContext, data.getUid());
                }
            });
            // An empty or null level leaves the level image as it is. A non-numeric level makes
            // Integer.parseInt throw.
            if (!TextUtils.isEmpty(data.getLevel())) {
                ivLevel.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(data.getLevel())));
            }
        }

        /**
         * Resets one podium slot so a recycled header does not keep an old click action or old
         * text. It does not touch the avatar or the level image.
         */
        private void clearSlot(RelativeLayout layout, TextView name, TextView count) {
            layout.setOnClickListener(null);
            name.setText("");
            count.setText("");
        }

        /**
         * Fills as many podium slots as there are entries, up to three. An empty list fills none,
         * and slots that are not filled have no click action and empty names and counts.
         */
        public void showhanderData() {
            // All three slots are cleared first, so when the list has shrunk below three entries
            // the unused slots stay blank.
            clearSlot(mRelativeLayout1, tvRankingNameOne, tvRankingCountOne);
            clearSlot(mRelativeLayout2, tvRankingNameTwo, tvRankingCountTwo);
            clearSlot(mRelativeLayout3, tvRankingNameThree, tvRankingCountThree);
            if (mDatas.size() == 1) {
                ivLevelOne.setVisibility(View.VISIBLE);
                // Unlike row listeners, header listeners read mDatas by index when clicked, so
                // they act on whatever entry sits at that index at click time.
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext, mDatas.get(0).getUid());
                    }
                });
                // Header avatars go through SimpleDraweeView with wrapPathToUri, whereas rows load
                // through Glide with wrapPathToUcloudUri.
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                tvRankingCountOne.setText(mDatas.get(0).getServerCoin() + suffix);
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");
                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(0).getLevel())));
                }
            } else if (mDatas.size() == 2) {
                ivLevelOne.setVisibility(View.VISIBLE);
                ivLevelTwo.setVisibility(View.VISIBLE);
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext, mDatas.get(0).getUid());
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext, mDatas.get(1).getUid());
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getServerCoin() + suffix);
                tvRankingCountTwo.setText(mDatas.get(1).getServerCoin() + suffix);
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");
                tvRankingNameTwo.setText(mDatas.get(1).getNickname() + "");
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(0).getLevel())));
                }
                if (!TextUtils.isEmpty(mDatas.get(1).getLevel())) {
                    ivLevelTwo.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(1).getLevel())));
                }
            } else if (mDatas.size() >= 3) {
                ivLevelOne.setVisibility(View.VISIBLE);
                ivLevelTwo.setVisibility(View.VISIBLE);
                ivLevelThree.setVisibility(View.VISIBLE);
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext, mDatas.get(0).getUid());
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext, mDatas.get(1).getUid());
                    }
                });
                mRelativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext, mDatas.get(2).getUid());
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getServerCoin() + suffix);
                tvRankingCountTwo.setText(mDatas.get(1).getServerCoin() + suffix);
                tvRankingCountThree.setText(mDatas.get(2).getServerCoin() + suffix);
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");
                tvRankingNameTwo.setText(mDatas.get(1).getNickname() + "");
                tvRankingNameThree.setText(mDatas.get(2).getNickname() + "");

                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                sdvRankingThree.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(2).getAvatar_yuan()));
                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(0).getLevel())));
                }
                if (!TextUtils.isEmpty(mDatas.get(1).getLevel())) {
                    ivLevelTwo.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(1).getLevel())));
                }
                if (!TextUtils.isEmpty(mDatas.get(2).getLevel())) {
                    ivLevelThree.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(2).getLevel())));
                }
            }
        }

    }
}
