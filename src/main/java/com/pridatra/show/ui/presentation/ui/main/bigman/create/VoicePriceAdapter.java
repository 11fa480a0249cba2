/*
 * Shows voice prices as selectable rows, each labelled with its coin amount per minute. The
 * selection lives in each item's choose flag, not in the adapter. A tap on a row, or a call to
 * updateItemView, runs the same steps. It reports the coin through ICallBack, clears the first
 * item already marked chosen, marks the target item chosen, and refreshes both rows one at a time
 * with updateItem.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.create;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ServerCreateBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class VoicePriceAdapter extends BaseRecyclerAdapter<ServerCreateBean.ServerPrice> {

    private Context mContext;
    private ICallBack iCallBack;

    /**
     * iCallBack is called on every selection with no null check, so it must be non-null.
     */
    public VoicePriceAdapter(Context context,ICallBack iCallBack) {
        super(context);
        this.mContext = context;
        this.iCallBack = iCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_voice_price, parent, false);
        return new VoicePriceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VoicePriceHolder voicePriceHolder = (VoicePriceHolder) holder;
        final ServerCreateBean.ServerPrice data = getItem(position);
        // The coin string gets a per-minute unit suffix, so coin "5" shows as "5豆/分钟".
        voicePriceHolder.tvCoin.setText(data.getCoin() + "豆/分钟");

        // Both branches are needed because holders are recycled and may still carry another row's
        // selected state.
        if (data.isChoose()){
            voicePriceHolder.llBg.setSelected(true);
        }else {
            voicePriceHolder.llBg.setSelected(false);
        }
        // A new click subscription is made on each bind, and throttleFirst drops further taps for
        // 50 ms after one is accepted.
        RxView.clicks(voicePriceHolder.llBg).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //回调选中的价格
                        iCallBack.chooseItem(data.getCoin());
                        //遍历之前停留在选择状态的数据，单条更新变更UI
                        for (int i = 0; i < getList().size(); i++) {
                            ServerCreateBean.ServerPrice coin = getList().get(i);
                            if (coin.isChoose()){
                                coin.setChoose(false);
                                updateItem(coin,i);
                                break;
                            }
                        }
                        //设置选中状态,单条更新UI
                        data.setChoose(true);
                        // position is the value captured when this holder was bound.
                        updateItem(data,position);
                    }
                });
    }

    /**
     * Selects row i from code, with the same steps as a tap; i must be a valid index into the
     * list.
     */
    public void updateItemView(int i){
        //回调选中的价格
        iCallBack.chooseItem(getItem(i).getCoin());
        //遍历之前停留在选择状态的数据，单条更新变更UI
        for (int j = 0; j < getList().size(); j++) {
            ServerCreateBean.ServerPrice coin = getList().get(j);
            if (coin.isChoose()){
                coin.setChoose(false);
                updateItem(coin,j);
                break;
            }
        }
        //设置选中状态,单条更新UI
        getItem(i).setChoose(true);
        updateItem(getItem(i),i);
    }

    protected class VoicePriceHolder extends RecyclerView.ViewHolder {
        TextView tvCoin;
        LinearLayout llBg;

        public VoicePriceHolder(View view) {
            super(view);
            tvCoin = (TextView) view.findViewById(R.id.item_service_account);
            llBg = (LinearLayout) view.findViewById(R.id.item_service_bg);
        }
    }

    /**
     * Receives the coin string of the newly chosen price before any row is refreshed.
     */
    interface ICallBack {
        void chooseItem(String coin);
    }
}
