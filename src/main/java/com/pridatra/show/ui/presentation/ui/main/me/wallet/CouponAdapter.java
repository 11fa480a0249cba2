/*
 * Shows a list of coupons in a RecyclerView, together with header rows that count them. Each item
 * carries its own item type: 0 makes a coupon row and any other value makes a header row.
 * onBindViewHolder repeats that test through getItemViewType to pick the cast. The constructor's
 * mode decides how coupon rows behave: in mode 1 a coupon whose status is not 2 can be tapped to
 * return it to the calling activity, while other modes only display rows. Label, flag icon,
 * background and text color follow the item's userule, sendtype and status codes.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.main.vod.BuyActivity;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {
    private Context mContext;
    /**
     * Mode chosen by the caller: 1 lets usable coupons be picked and returned, and any other value
     * shows coupons read-only.
     */
    private int type;

    /**
     * context is used for inflating and for resources. In mode 1 it is cast to Activity on a tap,
     * so it must then be an Activity.
     */
    public CouponAdapter(Context context,int type) {
        super(context);
        this.mContext = context;
        this.type = type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so 0 inflates the coupon row and any other
        // value, such as a header's type, inflates the header layout.
        if (viewType == 0)
            return new CouponHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wallet_coupon, parent, false));
        else
            return new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_headview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            final CouponHolder couponHolder = (CouponHolder) holder;
            CouponBean item = getItem(position);
            // userule codes 0, 1, 2 and 9 each set their own category label text.
            if ("0".equals(item.getUserule())) {
                couponHolder.mTvType.setText("通用");
            } else if ("1".equals(item.getUserule())) {
                couponHolder.mTvType.setText("电影");
            } else if ("2".equals(item.getUserule())){
                couponHolder.mTvType.setText("网剧");
            }else if ("9".equals(item.getUserule())){
                couponHolder.mTvType.setText("网综");
            }

            if (type == 1){
                // In picking mode, status 2 marks a coupon that cannot be picked: the selector is
                // hidden, the click listener is removed, and the background and type text are
                // greyed.
                if (item.getStatus()==2){
                    couponHolder.mIvSel.setVisibility(View.GONE);
                    couponHolder.mLLg.setOnClickListener(null);
                    if ("1".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_unuse_cuoponfalg);
                    }else if ("2".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_invalid_discount);
                    }else if ("3".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_invalid_discount);
                    }
                    couponHolder.mLLg.setBackgroundResource(R.drawable.wallet_unuse_coupon);
                    couponHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                }else {

                    // A pickable coupon maps sendtype 1 and 3 to one flag image and 2 to another,
                    // whereas a greyed coupon pairs 2 with 3. The same two mappings are used in
                    // display mode.
                    if ("1".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_use_coupon_flag);
                    }else if ("2".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_coupon_use_discount);
                    }else if ("3".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_use_coupon_flag);
                    }
                    // throttleFirst passes only the first tap in each 50 ms window, so two quick
                    // taps send one result. The coupon goes back in the "data" extra, which needs
                    // CouponBean to be Serializable, with result code 100, and the activity then
                    // finishes.
                    RxView.clicks(couponHolder.mLLg)
                            .throttleFirst(50, TimeUnit.MILLISECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    Intent intent = new Intent(mContext, BuyActivity.class);
                                    intent.putExtra("data", (Serializable)getList().get(position));
                                    ((Activity)mContext).setResult(100,intent);
                                    ((Activity)mContext).finish();
                                }
                            });
                    couponHolder.mIvSel.setVisibility(View.VISIBLE);
                    couponHolder.mLLg.setBackgroundResource(R.drawable.wallet_common_coupon);
                    couponHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.rgb_fd9627));
                }
                // In picking mode the selector's selected state is set from isChoose on every
                // bind, so a recycled row does not keep the previous coupon's selection.
                if (item.isChoose()) {
                    couponHolder.mIvSel.setSelected(true);
                }else {
                    couponHolder.mIvSel.setSelected(false);
                }
            }else {
                // Outside picking mode the selector is always hidden. Status 1 is styled as
                // usable, and every other status is greyed.
                couponHolder.mIvSel.setVisibility(View.GONE);
                if (item.getStatus() == 1){
                    if ("1".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_use_coupon_flag);
                    }else if ("2".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_coupon_use_discount);
                    }else if ("3".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_use_coupon_flag);
                    }
                    couponHolder.mLLg.setBackgroundResource(R.drawable.wallet_common_coupon);
                    couponHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.rgb_fd9627));
                }else {
                    couponHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                    if ("1".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_unuse_cuoponfalg);
                    }else if ("2".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_invalid_discount);
                    }else if ("3".equals(item.getSendtype())){
                        couponHolder.mTvFlag.setImageResource(R.drawable.wallet_invalid_discount);
                    }
                    // The greyed background depends on status: 2 uses the used image, while 3 and
                    // 4 share the invalid image.
                    if (item.getStatus() == 2){
                        couponHolder.mLLg.setBackgroundResource(R.drawable.wallet_used_coupon);
                    }else if (item.getStatus() == 3){
                        couponHolder.mLLg.setBackgroundResource(R.drawable.wallet_invalid_coupon);
                    }else if (item.getStatus() ==4){
                        couponHolder.mLLg.setBackgroundResource(R.drawable.wallet_invalid_coupon);
                    }
                }
            }

            // These three texts are set for every coupon row whatever the mode, and the end time
            // follows a fixed prefix.
            couponHolder.mTvTime.setText("有效期至："+item.getEndtime());
            couponHolder.mTvContent.setText(item.getName());
            couponHolder.mTvCondition.setText(item.getTitle());
        } else {
            HeadViewHolder holder1 = (HeadViewHolder) holder;
            // A header item reuses status and itemCount. Status 1 gives the usable heading and any
            // other status the unusable one, so status 1 with itemCount 3 reads "可用券 （3 张）".
            int status = getItem(position).getStatus();
            if (status == 1) {
                holder1.mTvUse.setText("可用券 （"+getItem(position).getItemCount()+" 张）");
            } else {
                holder1.mTvUse.setText("不可用券 （"+getItem(position).getItemCount()+" 张）");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the list take the item's own itemType. A position at or beyond the list
        // size, such as 5 in a list of 5, falls back to the base adapter's type.
        if (getList().size() > position) {
            return getItem(position).getItemType();
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * Fields are non-private because the binder assigns them directly, and ButterKnife.bind in the
     * constructor fills all eight from the row.
     */
    protected class CouponHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_wallet_couponSdv)
        SimpleDraweeView mSdv;
        @Bind(R.id.item_wallet_couponTvContent)
        TextView mTvContent;
        @Bind(R.id.item_wallet_couponTvCondition)
        TextView mTvCondition;
        @Bind(R.id.item_wallet_couponTvTime)
        TextView mTvTime;
        @Bind(R.id.item_iv_selector)
        ImageView mIvSel;
        @Bind(R.id.item_ll_bg)
        LinearLayout mLLg;
        @Bind(R.id.item_tv_type)
        TextView mTvType;
        @Bind(R.id.item_wallet_coupon_flag)
        ImageView mTvFlag;

        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    protected class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_tv_coupon_use)
        TextView mTvUse;
        @Bind(R.id.item_wallet_llHead)
        LinearLayout mLlHeadView;


        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
