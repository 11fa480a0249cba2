/*
 * Feeds a RecyclerView with a ranked list of CurrencyRankItem entries. The first three entries
 * share one header row at position 0, and every later entry gets its own row. getItemCount and
 * getItemViewType define that shape, and onCreateViewHolder inflates the header or normal layout
 * to match. onBindViewHolder asks ViewHolder.showData to fill the views, then wires click
 * listeners that report the tapped entry's uid. Adapter position p > 0 maps to list index p + 2,
 * and the inner ViewHolder reads the adapter's mDatas directly.
 */
package com.pridatra.show.ui.presentation.ui.main.currency;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CurrencyRankItem;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListAdapter.ViewHolder> {

    /**
     * Optional callback; while it is null, onBindViewHolder attaches no click listeners.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Ranked entries in display order, index 0 being first place; it starts empty and update never
     * sets it to null.
     */
    private List<CurrencyRankItem> mDatas;

    /**
     * Takes effect for rows bound after the call; rows already on screen keep the listeners from
     * their last bind.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Starting with an empty list lets getItemCount and appendData run before any update.
     */
    public CurrencyListAdapter() {
        mDatas = new ArrayList<>();
    }

    public interface OnItemClickLitener {
        /**
         * Receives the bound row's root view, its adapter position (0 for each of the three header
         * slots) and the uid of the entry tapped.
         */
        void onItemClick(View view, int position, String uId);
    }

    /**
     * Stores the caller's own list object, not a copy, so later appendData calls add to that same
     * list; null keeps the current entries but still triggers a full redraw.
     */
    public void update(List<CurrencyRankItem> data) {
        if (null != data) {
            mDatas = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the current list and redraws everything; with null only the redraw
     * happens. Once the list has more than three entries the row count grows with it, e.g. 3
     * entries plus 2 appended gives 3 rows.
     */
    public void appendData(List<CurrencyRankItem> datas) {
        if (null != datas) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the views of either layout: the header's three slots (suffixes 1, 2 and 3) and the
     * normal row's views (no suffix).
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mCoinCountTv;
        private TextView mCoinCountTv1;
        private TextView mCoinCountTv2;
        private TextView mCoinCountTv3;

        private SimpleDraweeView mUserPortrait;
        private SimpleDraweeView mUserPortrait1;
        private SimpleDraweeView mUserPortrait2;
        private SimpleDraweeView mUserPortrait3;

        private ImageView mLevelImg;
        private ImageView mLevelImg1;
        private ImageView mLevelImg2;
        private ImageView mLevelImg3;

        private TextView mNameTv;
        private TextView mNameTv1;
        private TextView mNameTv2;
        private TextView mNameTv3;
        private TextView mRankTv;

        private RelativeLayout relative_Click1;
        private RelativeLayout relative_Click2;
        private RelativeLayout relative_Click3;

        private LinearLayout linear_click;

        /**
         * Looks up every view once per holder, so binding only sets content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * findViewById returns null for ids the inflated layout lacks. showData therefore uses the
         * suffixed slot fields only at index 0 and the unsuffixed row fields only at other
         * indexes.
         */
        private void findView(View itemView) {
            mRankTv = (TextView) itemView.findViewById(R.id.item_xb_txt_rank);
            mNameTv = (TextView) itemView.findViewById(R.id.item_xb_txt_username);
            mNameTv1 = (TextView) itemView.findViewById(R.id.item_xb_txt_username1);
            mNameTv2 = (TextView) itemView.findViewById(R.id.item_xb_txt_username2);
            mNameTv3 = (TextView) itemView.findViewById(R.id.item_xb_txt_username3);

            mCoinCountTv = (TextView) itemView.findViewById(R.id.item_xb_txt_coin_count);
            mCoinCountTv1 = (TextView) itemView.findViewById(R.id.item_xb_txt_coin_count1);
            mCoinCountTv2 = (TextView) itemView.findViewById(R.id.item_xb_txt_coin_count2);
            mCoinCountTv3 = (TextView) itemView.findViewById(R.id.item_xb_txt_coin_count3);

            mUserPortrait = (SimpleDraweeView) itemView.findViewById(R.id.item_xb_user_portrait);
            mUserPortrait1 = (SimpleDraweeView) itemView.findViewById(R.id.item_xb_user_portrait1);
            mUserPortrait2 = (SimpleDraweeView) itemView.findViewById(R.id.item_xb_user_portrait2);
            mUserPortrait3 = (SimpleDraweeView) itemView.findViewById(R.id.item_xb_user_portrait3);

            mLevelImg = (ImageView) itemView.findViewById(R.id.item_xb_img_level);
            mLevelImg1 = (ImageView) itemView.findViewById(R.id.item_xb_img_level1);
            mLevelImg2 = (ImageView) itemView.findViewById(R.id.item_xb_img_level2);
            mLevelImg3 = (ImageView) itemView.findViewById(R.id.item_xb_img_level3);

            relative_Click2 = (RelativeLayout) itemView.findViewById(R.id.view_relative_Click2);
            relative_Click1 = (RelativeLayout) itemView.findViewById(R.id.view_relative_Click1);
            relative_Click3 = (RelativeLayout) itemView.findViewById(R.id.view_relative_Click3);

            linear_click = (LinearLayout) itemView.findViewById(R.id.view_linear_click);
        }

        /**
         * At index 0 it fills the header: entry 0 goes to slot 2, entry 1 to slot 1, entry 2 to
         * slot 3, and slots with no entry are cleared. At any other index it shows entry index + 2
         * in the normal row.
         */
        public void showData(CurrencyRankItem contributor, int index) {

            // Maps adapter position to list index; the header consumes entries 0 to 2, so row 1
            // shows entry 3, row 2 entry 4, and so on.
            final int realIndex = index + 2;

            if (index == 0) {
                //当排名为0的情况
                if (mDatas.size() == 1) {
                    // The first-place portrait is sized from 85 and 105 dp converted to pixels;
                    // second place uses 75/95 dp and third 70/80 dp.
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar()), PixelUtil.dp2px(mUserPortrait2.getContext(), 85),
                            PixelUtil.dp2px(mUserPortrait2.getContext(), 105), mUserPortrait2);
                    // The coin count is formatted into the contribution string together with the
                    // currency name string.
                    mCoinCountTv2.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(0).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv2.setText(mDatas.get(0).getNickname() + "");
                    // parseInt throws NumberFormatException if the level id is null or not a
                    // number.
                    int level = Integer.parseInt(mDatas.get(0).getLevelid());
                    mLevelImg2.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level));
                    checkImageSize(mLevelImg2, level);
                    // A recycled header may still show entries from a longer earlier list, so the
                    // empty slots are reset.
                    clearSlot(mUserPortrait1, mNameTv1, mCoinCountTv1, mLevelImg1);
                    clearSlot(mUserPortrait3, mNameTv3, mCoinCountTv3, mLevelImg3);

                } else if (mDatas.size() == 2) {
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar()), PixelUtil.dp2px(mUserPortrait2.getContext(), 85),
                            PixelUtil.dp2px(mUserPortrait2.getContext(), 105), mUserPortrait2);
                    mCoinCountTv2.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(0).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv2.setText(mDatas.get(0).getNickname() + "");
                    int level = Integer.parseInt(mDatas.get(0).getLevelid());
                    mLevelImg2.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level));
                    checkImageSize(mLevelImg2, level);
                    //第2个
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar()), PixelUtil.dp2px(mUserPortrait1.getContext(), 75),
                            PixelUtil.dp2px(mUserPortrait1.getContext(), 95), mUserPortrait1);
                    mCoinCountTv1.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(1).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv1.setText(mDatas.get(1).getNickname() + "");
                    int level1 = Integer.parseInt(mDatas.get(1).getLevelid());
                    mLevelImg1.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level1));
                    checkImageSize(mLevelImg1, level1);
                    clearSlot(mUserPortrait3, mNameTv3, mCoinCountTv3, mLevelImg3);
                } else if (mDatas.size() >= 3) {
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar()), PixelUtil.dp2px(mUserPortrait2.getContext(), 85),
                            PixelUtil.dp2px(mUserPortrait2.getContext(), 105), mUserPortrait2);
                    mCoinCountTv2.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(0).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv2.setText(mDatas.get(0).getNickname() + "");
                    int level = Integer.parseInt(mDatas.get(0).getLevelid());
                    mLevelImg2.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level));
                    checkImageSize(mLevelImg2, level);
                    //第2个
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar()), PixelUtil.dp2px(mUserPortrait1.getContext(), 75),
                            PixelUtil.dp2px(mUserPortrait1.getContext(), 95), mUserPortrait1);
                    mCoinCountTv1.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(1).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv1.setText(mDatas.get(1).getNickname() + "");
                    int level1 = Integer.parseInt(mDatas.get(1).getLevelid());
                    mLevelImg1.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level1));
                    checkImageSize(mLevelImg1, level1);
                    //第3个
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(2).getAvatar()), PixelUtil.dp2px(mUserPortrait3.getContext(), 70),
                            PixelUtil.dp2px(mUserPortrait3.getContext(), 80), mUserPortrait3);
                    mCoinCountTv3.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(2).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv3.setText(mDatas.get(2).getNickname() + "");
                    int level2 = Integer.parseInt(mDatas.get(2).getLevelid());
                    mLevelImg3.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level2));
                    checkImageSize(mLevelImg3, level2);
                }
            } else {
                // getItemCount only produces rows past the header when the list holds more than
                // three entries.
                if (mDatas.size() > 3) {
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(realIndex).getAvatar()), PixelUtil.dp2px(mUserPortrait.getContext(), 40),
                            PixelUtil.dp2px(mUserPortrait.getContext(), 40), mUserPortrait);
                    mCoinCountTv.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(realIndex).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));

                    mNameTv.setText(mDatas.get(realIndex).getNickname() + "");
                    // Rank is one-based: row 1 shows entry 3 as rank 4.
                    mRankTv.setText(itemView.getContext().getString(R.string.room_contributor_rank, index + 3));
                    int level = Integer.parseInt(mDatas.get(realIndex).getLevelid());
                    mLevelImg.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level));
                    // The cast needs the level image to sit in a LinearLayout; another parent type
                    // would throw ClassCastException.
                    LinearLayout.LayoutParams levelLayoutParams = (LinearLayout.LayoutParams) mLevelImg.getLayoutParams();
                    // Levels below 10 get a 14 dp square badge, level 10 and above a 16 dp one.
                    if (level < 10) {
                        levelLayoutParams.width = PixelUtil.dp2px(itemView.getContext(), 14);
                        levelLayoutParams.height = PixelUtil.dp2px(itemView.getContext(), 14);
                    } else {
                        levelLayoutParams.width = PixelUtil.dp2px(itemView.getContext(), 16);
                        levelLayoutParams.height = PixelUtil.dp2px(itemView.getContext(), 16);
                    }
                    mLevelImg.setLayoutParams(levelLayoutParams);
                }
            }
        }


        /**
         * Empties one header slot: portrait, name, coin text and level badge.
         */
        private void clearSlot(SimpleDraweeView portrait, TextView name, TextView coin, ImageView levelImg) {
            portrait.setImageURI((Uri) null);
            name.setText("");
            coin.setText("");
            levelImg.setImageDrawable(null);
        }

        /**
         * Gives a header level badge a fixed 25 by 14 dp size; like the row path, it needs a
         * LinearLayout parent.
         */
        private void checkImageSize(ImageView imageView, int level) {
            LinearLayout.LayoutParams levelLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            levelLayoutParams.height = PixelUtil.dp2px(itemView.getContext(), 14);
            levelLayoutParams.width = PixelUtil.dp2px(itemView.getContext(), 25);

            imageView.setLayoutParams(levelLayoutParams);
        }
    }

    @Override
    public CurrencyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_NO_ONE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contributor_header_item, parent, false);
                break;
            case TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contributor_normal, parent, false);
                break;
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The header first drops its slot listeners, so a rebind with a shorter list leaves taps
        // on empty slots doing nothing.
        if (position == 0) {
            holder.relative_Click1.setOnClickListener(null);
            holder.relative_Click2.setOnClickListener(null);
            holder.relative_Click3.setOnClickListener(null);
        }
        // With no entries the header keeps its previous content and gets no listeners.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        holder.showData(mDatas.get(position), position);
        if (null != mOnItemClickLitener) {
            if (position == 0) {
                // Each larger size re-sets the listeners of the blocks before it. The net result
                // is that slot view 1 reports entry 0, view 2 entry 1 and view 3 entry 2, for as
                // many entries as exist.
                if (mDatas.size() >= 1) {
                    holder.relative_Click1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // The uid is read from mDatas when tapped, so it reflects the list at
                            // click time rather than at bind time.
                            String uid = mDatas.get(0).getUid();
                            // position is captured by the listener; for the header it is 0.
                            mOnItemClickLitener.onItemClick(holder.itemView, position, uid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                if (mDatas.size() >= 2) {
                    holder.relative_Click1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String uid = mDatas.get(0).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, uid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.relative_Click2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String uid = mDatas.get(1).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, uid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                if (mDatas.size() >= 3) {
                    holder.relative_Click1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String uid = mDatas.get(0).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, uid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.relative_Click2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String uid = mDatas.get(1).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, uid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.relative_Click3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String uid = mDatas.get(2).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, uid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            } else {
                // A normal-row tap reports the uid of entry position + 2, the same entry showData
                // displayed; for example, row 1 reports entry 3.
                holder.linear_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        String uid = mDatas.get(position + 2).getUid();
                        mOnItemClickLitener.onItemClick(holder.itemView, position, uid);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {

        int count = 0;

        // One to three entries fit in the header alone. Beyond that there is one header plus one
        // row per extra entry, i.e. size - 2; 7 entries give 5 rows, the header plus entries 3 to
        // 6.
        if (mDatas.size() <= 3 && mDatas.size() != 0) {
            count = 1;

        } else if (mDatas.size() == 0) {
            // An empty list still yields the header row, so onBindViewHolder runs and clears its
            // listeners.
            count = 1;
        } else {
            count = mDatas.size() - 2;
        }

        return count;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the top-three header and every other position is a normal row.
        int viewType = TYPE_NORMAL;

        if (position == 0) {
            viewType = TYPE_NO_ONE;
        }

        return viewType;
    }


    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; they only need to differ
     * from each other.
     */
    public static final int TYPE_NO_ONE = 1;
    public static final int TYPE_NORMAL = 2;
}
