/*
 * Shows recharge options as selectable tiles and tracks the selection through each
 * RechargeMapItem's choose flag. Holders are inflated from the sugar item layout. Binding fills in
 * the currency and RMB amounts and copies the flag onto the background's selected state. A tap
 * sends the tapped item's RMB amount to the callback, clears the first item marked as chosen,
 * marks the tapped item, and refreshes both rows through updateItem.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.transaction.RechargeMapItem;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SugarAdapter extends BaseRecyclerAdapter<RechargeMapItem> {
    private Context mContext;
    private ICallBack iCallBack;

    public SugarAdapter(Context context, ICallBack iCallBack) {
        super(context);
        mContext = context;
        this.iCallBack = iCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wallet_sugar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CouponHolder bhWallet = (CouponHolder) holder;
        final RechargeMapItem data = getItem(position);
        // The currency amount is shown with the "盾" suffix appended, so an amount of 60 reads
        // "60盾".
        bhWallet.tvCurrency.setText(data.getCurrencyAmount() + "盾");
        bhWallet.tvRmb.setText(mContext.getString(R.string.recharge_rmb_amount, data.getRmbAmount()));
        // Both branches set the state because RecyclerView reuses holders, and a recycled holder
        // would otherwise keep the previous row's selection.
        if (data.isChoose()) {
            bhWallet.mLbg.setSelected(true);
        } else {
            bhWallet.mLbg.setSelected(false);
        }
        // throttleFirst passes a tap and then ignores further taps for 50 ms, so a double tap
        // selects only once.
        RxView.clicks(bhWallet.mLbg)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        iCallBack.chooseItem(data.getRmbAmount());
                        // The loop stops at the first chosen item and logs the analytics event
                        // only when such an item exists. For example, tapping the third tile while
                        // the first is chosen clears row 0 and logs the event once.
                        for (int i = 0; i < getList().size(); i++) {
                            RechargeMapItem map = getList().get(i);
                            if (!map.isChoose()) {
                                continue;
                            }
                            MobclickAgent.onEvent(mContext, "me_wallet_sugar");
                            map.setChoose(false);
                            updateItem(map, i);
                            break;
                        }
                        // This runs after the clearing loop. If the tapped tile was already the
                        // chosen one, it is cleared and then set again, and its row is updated
                        // twice.
                        data.setChoose(true);
                        updateItem(data, position);
                    }
                });
    }

    protected class CouponHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_wallet_tv_rmb_amount)
        TextView tvRmb;
        @Bind(R.id.item_wallet_tv_coin_amount)
        TextView tvCurrency;
        @Bind(R.id.item_wallet_bg)
        LinearLayout mLbg;

        public CouponHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The fragment receives the tapped option's RMB amount as a string and keeps it for payment.
     */
    interface ICallBack {
        void chooseItem(String count);
    }

}
