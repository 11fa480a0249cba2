/*
 * Backs a grid of gifts where each position shows one Gift's image, title, name and an optional
 * gradient tag, plus a background marking whether that position is selected. The gift list and a
 * parallel list of Boolean selection flags are filled to the same length by the list constructor
 * and updateAdapter(ArrayList), with every flag starting as false. updateAdapter(int, int) then
 * flips single flags and redraws the grid. getView recycles rows through a ViewHolder, which reads
 * the icon size once per inflated row and draws each gift via showData.
 */
package com.pridatra.show.ui.presentation.ui.widget.giftView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftGridViewAdapterTwo extends BaseAdapter {

    private List<Gift> mGiftKeys;
    /**
     * Parallel to mGiftKeys: entry i is true when gift i is drawn as selected, and getView reads
     * both lists at the same index.
     */
    private ArrayList<Boolean> mselect;
    private Context mContext;

    //条目间隔
    private int mItemPadding = 0;

    /**
     * Starts with empty lists, so getCount is 0 until updateAdapter supplies gifts.
     */
    public GiftGridViewAdapterTwo(Context context) {
        mGiftKeys = new ArrayList<>();
        mselect = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Keeps the given list as the data and adds one false flag per gift; a null list is replaced
     * by an empty one.
     */
    public GiftGridViewAdapterTwo(Context context, List<Gift> emojicons, int itemPadding) {
        this.mGiftKeys = emojicons;
        this.mContext = context;
        this.mItemPadding = itemPadding;
        if (emojicons == null) {
            mGiftKeys = new ArrayList<>();
        } else {
            mselect = new ArrayList<>();
            for (int i = 0; i < mGiftKeys.size(); i++) {
                mselect.add(false);
            }
        }

    }

    /**
     * Replaces the data and resets every gift to unselected, so no highlight survives a reload;
     * passing null empties the grid.
     */
    public void updateAdapter(ArrayList<Gift> temp) {
        mGiftKeys = temp != null ? temp : new ArrayList<Gift>();
        mselect = new ArrayList<>();
        // 每个礼物一个未选中状态，保证 getView 中的下标可用
        if (temp != null) {
            for (int i = 0; i < temp.size(); i++) {
                mselect.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects position a and clears position b in one redraw, e.g. (3, 1) highlights gift 3 and
     * un-highlights gift 1; -1 skips that side, and if a equals b the clear wins. Other indices
     * must lie within the flag list, because ArrayList.set throws otherwise.
     */
    public void updateAdapter(int a, int b) {
        if (a != -1)
            mselect.set(a, true);
        if (b != -1)
            mselect.set(b, false);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mGiftKeys.size();
    }

    @Override
    public Object getItem(int position) {
        return mGiftKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across updateAdapter calls.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is passed; recycled rows carry their holder
        // in the view tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_two, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //设置数据
        holder.showData(mGiftKeys.get(i), mselect.get(i));
        return view;
    }


    /**
     * Holds one row's views and the icon target size, which is read from dimension resources once
     * per inflated row.
     */
    class ViewHolder {

        private RelativeLayout mGiftBj;
        private SimpleDraweeView mGiftImg;
        private TextView mMoney;
        private TextView mName;
        private TextView mContinue;
        private int sizew = 0;
        private int sizeh = 0;

        public ViewHolder(View view) {
            mGiftBj = view.findViewById(R.id.ll_gift_bj);
            mGiftImg = view.findViewById(R.id.item_gift_icon);//礼物图片
            mMoney = view.findViewById(R.id.item_gift_money);//money
            mName = view.findViewById(R.id.item_gift_name);//名称
            mContinue = view.findViewById(R.id.item_gift_continue);//连送
            sizew = (int) mContext.getResources().getDimension(R.dimen.item_gift_icon_size_w);
            sizeh = (int) mContext.getResources().getDimension(R.dimen.item_gift_icon_size_h);
        }

        public void showData(Gift gift, boolean istrue) {
            // Both branches set the background, so a recycled row never keeps the previous gift's
            // highlight.
            if (istrue) {
                //显示选中
                mGiftBj.setBackgroundResource(R.drawable.room_gift_bj);
            } else {
                mGiftBj.setBackgroundResource(R.color.transparent);
            }
            //显示数据
            mMoney.setText(String.valueOf(gift.getTitle()));
            mName.setText(gift.getName());

            //加载图片
            if (!TextUtils.isEmpty(gift.getImage())) {
                // Loads the icon at the fixed pixel size taken from the dimension resources.
                FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(gift.getImage()), sizew, sizeh, mGiftImg);
            }

            //type 为 "0" 的普通礼物不显示标签
            if (TextUtils.isEmpty(gift.getType()) || gift.getType().equals("0") || TextUtils.isEmpty(gift.getTag())) {
                mContinue.setVisibility(View.GONE);
            } else {
                mContinue.setVisibility(View.VISIBLE);
                mContinue.setText(gift.getTag());
                if (!TextUtils.isEmpty(gift.getColor())) {
                    // The color needs at least two hex values without '#'; for example
                    // "FF5A5A,FFA000" becomes a left-to-right gradient from #FF5A5A to #FFA000,
                    // and Color.parseColor throws on a malformed value.
                    String[] temp = gift.getColor().split(",");//两个以逗号分隔的渐变颜色
                    mContinue.setBackgroundDrawable(drawable("#" + temp[0], "#" + temp[1]));
                }
            }
        }

    }

    /**
     * Builds a horizontal two-color gradient with every corner rounded by 2dp converted to pixels.
     */
    private GradientDrawable drawable(String color1, String color2) {
        int[] colors = new int[]{Color.parseColor(color1), Color.parseColor(color2)};
        int cornerRadius = PixelUtil.dp2px(mContext, 2.0F);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // setCornerRadii takes an x and a y radius for each of the four corners, which is why the
        // array holds eight equal entries.
        float[] aa = new float[8];
        aa[0] = cornerRadius;
        aa[1] = cornerRadius;
        aa[2] = cornerRadius;
        aa[3] = cornerRadius;
        aa[4] = cornerRadius;
        aa[5] = cornerRadius;
        aa[6] = cornerRadius;
        aa[7] = cornerRadius;
        gd.setCornerRadii(aa);
        return gd;
    }


}
