/*
 * Shows VIP price options as a selectable list, one row per VipPriceBean, and reports the chosen
 * bean through OnClickVipPriceListener. Selection is kept in two places that must agree: each
 * bean's select flag, which drives the row's selected look, and selectPosition, the index of the
 * bean last marked selected. While nothing is selected, binding marks a default bean and reports
 * it. A tap moves the flag from the old bean to the new one, then redraws every row.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipPriceBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class VipOpenAdapter extends BaseRecyclerAdapter<VipPriceBean> {

    private Context context;
    /**
     * Stays -1 until a selected bean is bound or a row is tapped; the tap handler uses it to find
     * the bean whose flag must be cleared.
     */
    private int selectPosition = -1;// -1 表示尚未选中任何item

    /**
     * 接口回调：点击VIP价格条目，返回价格数据
     */
    public interface OnClickVipPriceListener {
        /**
         * Called with the default bean during binding and with the tapped bean on each click.
         */
        void onClickVipPrice(VipPriceBean vipPriceBean);
    }

    public void setOnClickVipPriceListener(OnClickVipPriceListener onClickVipPriceListener) {
        this.onClickVipPriceListener = onClickVipPriceListener;
    }

    private OnClickVipPriceListener onClickVipPriceListener;

    public VipOpenAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with its parent but not attached, so the layout's own parameters
        // apply and RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_vipopen_recylcer, parent, false);
        return new VipOpenHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VipPriceBean item = getItem(position);
        VipOpenHolder vipOpenHolder = (VipOpenHolder) holder;
        // Text fields are written only when the bean's value is non-empty; an empty value leaves
        // whatever text the recycled view already holds.
        if (!TextUtils.isEmpty(item.getName())) {
            vipOpenHolder.vipType.setText(item.getName());
        }
        // 购买价格
        if (!TextUtils.isEmpty(item.getBuy_price())) {
            // Prices are shown as the raw strings after the ¥ sign, with no numeric formatting, so
            // "30" shows as ¥30.
            vipOpenHolder.vipMoney.setText("\u00a5" + item.getBuy_price());
        }
        // 标签
        if (!TextUtils.isEmpty(item.getTag())) {
            // The tag view is hidden rather than emptied when a bean has no tag, so its space
            // collapses.
            vipOpenHolder.vipOpenTop.setVisibility(View.VISIBLE);
            vipOpenHolder.vipOpenTop.setText(item.getTag());
        } else {
            vipOpenHolder.vipOpenTop.setVisibility(View.GONE);
        }
        // 原价
        if (!TextUtils.isEmpty(item.getOriginal_price())) {
            vipOpenHolder.vipPrice.setText("\u00a5" + item.getOriginal_price());
        }
        if (!TextUtils.isEmpty(item.getPreferential_rules())) {
            vipOpenHolder.vipMoneyMonth.setText(item.getPreferential_rules());
        }
        // 默认点击选择第一个item，回调最新数据
        if (selectPosition == -1) {
            // The first row bound while nothing is selected gets its flag set and is reported to
            // the listener; the isSelect branch below then records its position, so later binds
            // skip this step.
            item.setSelect(true);
            if (onClickVipPriceListener != null) {
                onClickVipPriceListener.onClickVipPrice(item);
            }
        }
        // 展示选中效果
        if (item.isSelect()) {
            vipOpenHolder.viewRoot.setSelected(true);
            // Recording the position here keeps selectPosition in step with a flag that was set
            // before binding, such as on a bean that arrives already selected.
            selectPosition = position;
        } else {
            vipOpenHolder.viewRoot.setSelected(false);
        }
        // 添加点击方法切换选中状态
        vipOpenHolder.viewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without a listener the tap changes nothing, so the selection can only move once
                // a listener is set.
                if (onClickVipPriceListener != null) {
                    if (selectPosition != -1) {
                        // Example: with row 0 selected and row 2 tapped, bean 0's flag is cleared,
                        // bean 2's is set and selectPosition becomes 2; notifyDataSetChanged then
                        // rebinds both rows so their selected state matches the flags.
                        getItem(selectPosition).setSelect(false);
                    }
                    item.setSelect(true);
                    selectPosition = position;
                    notifyDataSetChanged();
                    onClickVipPriceListener.onClickVipPrice(item);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    class VipOpenHolder extends RecyclerView.ViewHolder {

        private TextView vipType, vipMoney, vipMoneyMonth, vipOpenTop, vipPrice;
        private RelativeLayout viewRoot;

        private VipOpenHolder(View itemView) {
            super(itemView);

            // rl_root is the view whose selected state and click listener the adapter drives.
            viewRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            vipType = (TextView) itemView.findViewById(R.id.tv_vip_type);
            vipMoney = (TextView) itemView.findViewById(R.id.tv_vip_money);
            vipMoneyMonth = (TextView) itemView.findViewById(R.id.tv_vip_money_month);
            vipOpenTop = (TextView) itemView.findViewById(R.id.tv_vip_open_top);
            vipPrice = (TextView) itemView.findViewById(R.id.tv_yuan_price);
        }
    }

}
