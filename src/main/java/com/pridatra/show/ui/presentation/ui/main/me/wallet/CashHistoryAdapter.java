/*
 * Binds withdrawal history rows from BaseRecyclerAdapter's CashBean list, each showing the time,
 * the status text and the cash amount. onBindViewHolder colours the status by matching its exact
 * text, and adds a role suffix to the amount chosen by is_president.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CashBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class CashHistoryAdapter extends BaseRecyclerAdapter<CashBean> {

    public CashHistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new CashHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_cashhistory, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CashHolder cashHolder = (CashHolder)holder;
        CashBean cashBean = getItem(position);

        cashHolder.tvTime.setText(cashBean.getTime());
        cashHolder.tvState.setText(cashBean.getStatus());

        // Only the four listed status texts set a colour. Any other status sets none, so the view
        // keeps whatever colour it already has.
        if ("待审核".equals(cashBean.getStatus())){
            cashHolder.tvState.setTextColor(Color.parseColor("#231916"));
        }else if ("审核通过".equals(cashBean.getStatus())){
            cashHolder.tvState.setTextColor(Color.parseColor("#06b400"));
        }else if ("审核不通过".equals(cashBean.getStatus())){
            cashHolder.tvState.setTextColor(Color.parseColor("#ee1300"));
        }else if ("提现成功".equals(cashBean.getStatus())){
            cashHolder.tvState.setTextColor(Color.parseColor("#ff8800"));
        }

        // For example, cash "100" with is_president "0" shows "100(主播)". Values other than "1",
        // "0" and "3", null included, show the amount alone.
        if ("1".equals(cashBean.getIs_president())){
            cashHolder.tvMoney.setText( cashBean.getCash() +  "(会长)");
        }else if ("0".equals(cashBean.getIs_president())){
            cashHolder.tvMoney.setText( cashBean.getCash() +  "(主播)");
        }else if ("3".equals(cashBean.getIs_president())){
            cashHolder.tvMoney.setText( cashBean.getCash() +  "(服务)");
        }else {
            cashHolder.tvMoney.setText( cashBean.getCash());
        }
    }

    /**
     * Looks up the three text views once per holder, so each bind only sets their text and colour.
     */
    class CashHolder extends RecyclerView.ViewHolder{
        TextView tvMoney, tvState, tvTime;
        public CashHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.item_cash_time);
            tvMoney = (TextView) itemView.findViewById(R.id.item_cash_money);
            tvState = (TextView) itemView.findViewById(R.id.item_cash_state);
        }
    }
}
