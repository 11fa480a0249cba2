/*
 * Builds a fixed three-row VIP purchase screen. The header shows the user's avatar, name and
 * membership status. The middle row hands the whole price list to a single VipOpenPriceView. The
 * footer holds the coin balance, the payment-method choices and the buy button, and every user
 * action there is forwarded to OnClickOpenBigAdapterListener. The chosen price, kept in
 * currentVipPriceBean, is weighed against vipInfo's coin balance to pick the footer's default
 * payment method when the footer is bound.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipInfo;
import com.pridatra.show.ui.data.bean.vip.VipPriceBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.SelectableRoundedImageView;
import com.pridatra.show.ui.util.Const;
import com.pridatra.show.ui.util.GlideUtils;
import com.pridatra.show.ui.util.StringUtils;

public class VipOpenBigAdapter extends BaseRecyclerAdapter<VipPriceBean> {

    private Context context;
    public static final int TYPE_PRICE_ITEM = 0;
    public static final int TYPE_FOOTER_ITEM = 1;
    public static final int TYPE_HEADER_ITEM = 2;
    /**
     * Set by VipOpenPriceHolder's constructor and used when binding the price row, so it refers to
     * the price view created most recently.
     */
    private VipOpenPriceView vipOpenView;
    private String price;
    private VipInfo vipInfo;
    /**
     * Last price chosen in the price view or passed to setVipInfoData. While it is null the footer
     * skips its default payment choice.
     */
    private VipPriceBean currentVipPriceBean;

    /**
     * Has one callback for a new price choice and one for each footer control: coin payment,
     * WeChat Pay, Alipay and the buy button.
     */
    public interface OnClickOpenBigAdapterListener {
        void onClickSelectVipPrice(VipPriceBean vipPriceBean);

        void onClickTangDou();

        void onClickWXPay();

        void onClickAliPay();

        void onClickBuyButton();
    }

    public void setOnClickOpenBigAdapterListener(OnClickOpenBigAdapterListener onClickOpenBigAdapterListener) {
        this.onClickOpenBigAdapterListener = onClickOpenBigAdapterListener;
    }

    private OnClickOpenBigAdapterListener onClickOpenBigAdapterListener;


    public VipOpenBigAdapter(Context context, VipInfo vipInfo) {
        super(context);
        this.context = context;
        this.vipInfo = vipInfo;
    }


    @Override
    public int getItemViewType(int position) {
        //根据条件返回不同的type（可扩展多种多条目类型）
        if (position == 0) {
            return TYPE_HEADER_ITEM;
        } else if (position == 1) {
            return TYPE_PRICE_ITEM;
        } else {
            return TYPE_FOOTER_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // 头部+中间价格选择部分+底部购买V卡部分
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRICE_ITEM) {
            // The price row is a VipOpenPriceView built in code rather than inflated, and its
            // holder stores it in vipOpenView.
            VipOpenPriceView vipOpenPriceView = new VipOpenPriceView(context);
            return new VipOpenPriceHolder(vipOpenPriceView);
        } else if (viewType == TYPE_HEADER_ITEM) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_header_vipopen, parent, false);
            return new VipOpenHeaderHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_vipopen_foooter_recylcer, parent, false);
            return new VipOpenFooterHolder(inflate);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 中间价格选择
        if (getItemViewType(position) == TYPE_PRICE_ITEM) {
            // Binding passes the adapter's whole list to the price view and replaces its listener,
            // so each rebind refreshes the options. A choice made there updates
            // currentVipPriceBean before it is forwarded.
            vipOpenView.setData(getList());
            vipOpenView.setOnClickSelectVipPriceListener(new VipOpenPriceView.OnClickSelectVipPriceListener() {
                @Override
                public void onClickSelectVipPrice(VipPriceBean vipPriceBean) {
                    currentVipPriceBean = vipPriceBean;
                    if (onClickOpenBigAdapterListener != null) {
                        onClickOpenBigAdapterListener.onClickSelectVipPrice(vipPriceBean);
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_HEADER_ITEM) {
            // Without vipInfo the header keeps whatever the inflated layout shows.
            if (vipInfo == null)
                return;
            // 头部
            VipOpenHeaderHolder vipOpenHeaderHolder = (VipOpenHeaderHolder) holder;
            setHeaderData(vipOpenHeaderHolder.vipStatus);
            if (!TextUtils.isEmpty(vipInfo.getAvatar())) {
                GlideUtils.loadImageView(context, vipInfo.getAvatar(), vipOpenHeaderHolder.userIcon);
            }
            if (!TextUtils.isEmpty(vipInfo.getNickname())) {
                vipOpenHeaderHolder.userName.setText(vipInfo.getNickname());
            }
        } else {
            // 底部 我的唐豆余额
            if (onClickOpenBigAdapterListener == null)
                return;
            // The footer is left unbound when no listener is set, since every click handler below
            // calls the listener without a null check. The balance text falls back to "0" when
            // vipInfo is missing.
            final VipOpenFooterHolder vipOpenFooterHolder = (VipOpenFooterHolder) holder;
            vipOpenFooterHolder.tv_buy_coinbalance.setText(mContext.getString(R.string.your_bean, vipInfo == null ? "0" : vipInfo.getCoinbalance()));
            // 唐豆按钮
            vipOpenFooterHolder.rl_buy_bean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onClickOpenBigAdapterListener.onClickTangDou();
                    // Each payment handler reports the choice, then selects its own icon and
                    // clears the other two, so at most one of the three icons is selected after a
                    // tap.
                    vipOpenFooterHolder.image_buy_bean.setSelected(true);
                    vipOpenFooterHolder.image_buy_wechat.setSelected(false);
                    vipOpenFooterHolder.image_buy_alipay.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // 微信按钮
            vipOpenFooterHolder.rl_buy_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onClickOpenBigAdapterListener.onClickWXPay();
                    vipOpenFooterHolder.image_buy_bean.setSelected(false);
                    vipOpenFooterHolder.image_buy_wechat.setSelected(true);
                    vipOpenFooterHolder.image_buy_alipay.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // 支付宝按钮
            vipOpenFooterHolder.rl_buy_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onClickOpenBigAdapterListener.onClickAliPay();
                    vipOpenFooterHolder.image_buy_bean.setSelected(false);
                    vipOpenFooterHolder.image_buy_wechat.setSelected(false);
                    vipOpenFooterHolder.image_buy_alipay.setSelected(true);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // 支付
            vipOpenFooterHolder.ll_buy_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onClickOpenBigAdapterListener.onClickBuyButton();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // 唐豆余额不足时默认选中微信支付，否则默认选中唐豆支付
            if (currentVipPriceBean != null && vipInfo != null) {
                // The price is compared in coins at 100 per unit of price. Example: buy price "30"
                // and balance "2500" give 3000 > 2500, so WeChat is preselected and the coin icon
                // hidden. A balance of "3000" is not exceeded, so coins are preselected. Both
                // strings must parse as numbers for Double.valueOf to succeed.
                Double price = Double.valueOf(currentVipPriceBean.getBuy_price());
                Double currentBean = Double.valueOf(vipInfo.getCoinbalance());
                if (price * 100 > currentBean) {
                    updateItemAdapterView(2, vipOpenFooterHolder.image_buy_bean, vipOpenFooterHolder.image_buy_wechat, vipOpenFooterHolder.image_buy_alipay, vipOpenFooterHolder.tv_buy_bean);
                } else {
                    updateItemAdapterView(1, vipOpenFooterHolder.image_buy_bean, vipOpenFooterHolder.image_buy_wechat, vipOpenFooterHolder.image_buy_alipay, vipOpenFooterHolder.tv_buy_bean);
                }
            }
            // 设置文字样式
            String obj = context.getResources().getString(R.string.wallet_coupon_rule_vip);
            // The range handed to setCenterTextColor is counted back from the end of the rule
            // string; for a 20-character string it runs from 13 to 19.
            StringUtils.setCenterTextColor(context, vipOpenFooterHolder.tvVcardRule, obj, R.color.rgb_fd9627, Const.VIP_SERVICE, obj.length() - 7, obj.length() - 1);
        }
    }

    /**
     * Type 1 shows and selects the coin icon and hides tv_tangdou. Type 2 shows tv_tangdou, hides
     * the coin icon and selects WeChat. Alipay is cleared in both cases, and any other type
     * changes nothing.
     */
    public void updateItemAdapterView(int type, ImageView tangdou, ImageView wechat, ImageView alipay, TextView tv_tangdou) {
        if (1 == type) {
            tangdou.setVisibility(View.VISIBLE);
            tangdou.setSelected(true);
            wechat.setSelected(false);
            alipay.setSelected(false);
            tv_tangdou.setVisibility(View.GONE);
        } else if (2 == type) {
            tv_tangdou.setVisibility(View.VISIBLE);
            tangdou.setVisibility(View.GONE);
            tangdou.setSelected(false);
            wechat.setSelected(true);
            alipay.setSelected(false);
        }

    }

    /**
     * A null vipInfo leaves both fields unchanged, so a price choice passed along with it is
     * dropped too. Nothing is redrawn here; the rows show the new values only when they are
     * rebound.
     */
    public void setVipInfoData(VipInfo vipInfo, VipPriceBean currentVipPriceBean) {
        if (vipInfo != null) {
            this.vipInfo = vipInfo;
            this.currentVipPriceBean = currentVipPriceBean;
        }

    }

    class VipOpenHeaderHolder extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView userIcon;
        private TextView userName, vipStatus;

        public VipOpenHeaderHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.tv_name);
            userIcon = (SelectableRoundedImageView) itemView.findViewById(R.id.sdv_photo);
            vipStatus = (TextView) itemView.findViewById(R.id.tv_vipTime);
        }
    }

    class VipOpenPriceHolder extends RecyclerView.ViewHolder {

        private VipOpenPriceHolder(VipOpenPriceView itemView) {
            super(itemView);
            // Storing the view in the adapter's field lets onBindViewHolder reach it without
            // casting the holder.
            vipOpenView = itemView;
        }
    }

    class VipOpenFooterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_buy_bean)
        RelativeLayout rl_buy_bean;
        @Bind(R.id.rl_buy_wechat)
        RelativeLayout rl_buy_wechat;
        @Bind(R.id.rl_buy_alipay)
        RelativeLayout rl_buy_alipay;
        @Bind(R.id.image_buy_bean)
        ImageView image_buy_bean;
        @Bind(R.id.image_buy_wechat)
        ImageView image_buy_wechat;
        @Bind(R.id.image_buy_alipay)
        ImageView image_buy_alipay;
        @Bind(R.id.ll_buy_pay)
        LinearLayout ll_buy_pay;
        @Bind(R.id.tv_buy_coinbalance)
        TextView tv_buy_coinbalance;
        @Bind(R.id.tv_buy_bean)
        TextView tv_buy_bean;
        @Bind(R.id.tv_vcard_rule)
        TextView tvVcardRule;

        private VipOpenFooterHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields from itemView through the matching
            // ViewBinder class.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Maps is_privilege_vip to a status text and colour. Empty or null shows the opened text in
     * the default colour. "1" formats the opening text with the end time, and "2" shows the opened
     * text in red. "0" or any other value shows the not-open text.
     */
    private void setHeaderData(TextView textView) {
        if (vipInfo == null)
            return;
        // The empty check also covers null, which a switch on a String would not accept.
        if (TextUtils.isEmpty(vipInfo.getIs_privilege_vip())) {
            setVipStatus(textView, context.getResources().getString(R.string.vip_opened), context.getResources().getColor(R.color.color_ff785333));
            return;
        }
        switch (vipInfo.getIs_privilege_vip()) {
            case "1":// 会员
                setVipStatus(textView, String.format(context.getResources().getString(R.string.vip_opening), vipInfo.getEndtime()), context.getResources().getColor(R.color.color_ff785333));
                break;
            case "2":// 过期会员
                setVipStatus(textView, context.getResources().getString(R.string.vip_opened), context.getResources().getColor(R.color.color_red_charactor_show));
                break;
            case "0":// 非会员
            default:
                setVipStatus(textView, context.getResources().getString(R.string.vip_not_open), context.getResources().getColor(R.color.color_ff785333));
                break;
        }
    }


    private void setVipStatus(TextView textView, String content, int color) {
        textView.setText(content);
        textView.setTextColor(color);
    }

}
