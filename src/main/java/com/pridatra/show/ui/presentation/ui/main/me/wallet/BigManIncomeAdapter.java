/*
 * Binds service-order income rows, each showing an avatar, nickname, order time and the price with
 * a leading plus sign; tapping a row opens the matching order screen. Rows come from
 * BaseRecyclerAdapter's item list through getItem. onCreateViewHolder inflates the row layout,
 * BigManIncomeViewHolder looks up its views once, and onBindViewHolder fills them in and sets the
 * click target.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ServiceOrderIncome;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

public class BigManIncomeAdapter extends BaseRecyclerAdapter<ServiceOrderIncome> {
    public BigManIncomeAdapter(Context context){
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new BigManIncomeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_bigman_income, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BigManIncomeViewHolder viewHolder = (BigManIncomeViewHolder)holder;
        final ServiceOrderIncome entity = getItem(position);

        // The avatar path is passed through SourceFactory.wrapPathToUri before the drawee view
        // loads it.
        viewHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(entity.getAli_avatar()));
        // For example, an o_price of 30 shows as +30.
        viewHolder.tvCash.setText("+" + entity.getO_price());
        viewHolder.tvNickName.setText(entity.getNickname());
        viewHolder.tvTime.setText(entity.getO_addtime());
        // The listener captures this position's entity. A recycled holder gets a new listener on
        // each bind, so a tap always opens the row currently shown.
        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceOrderIncome order = entity;
                if (order != null){
                    // Type "1" opens the voice order detail with the order id and 1. Any other
                    // type, including null, logs an analytics event and opens the general order
                    // screen with f_id, the order id and the logged-in user's id.
                    if ("1".equals(order.getType())){
                        // 跳转声优订单详情
                        ActivityJumper.jumpToVoiceOrder(mContext, entity.getOrderId(), 1);

                    }else {
                        MobclickAgent.onEvent(mContext, "wallet_service_income_list");
                        ActivityJumper.jumpToOrderActivity(mContext, entity.getF_id(), entity.getOrderId(), LocalDataManager.getInstance().getLoginInfo().getUserId());
                    }
                }
            }
        });
    }

    /**
     * Finds the avatar, three text views and the clickable parent once, so binding only sets their
     * contents.
     */
    class BigManIncomeViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView sdv;
        private TextView tvNickName, tvTime, tvCash;
        private RelativeLayout rlParent;
        public BigManIncomeViewHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvNickName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCash = (TextView) itemView.findViewById(R.id.tv_cash);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }
}
