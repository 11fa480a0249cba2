/*
 * Shows a guild's monthly income history in a RecyclerView, one row per GuildIncomeHistory item.
 * onCreateViewHolder inflates a single row layout, and its holder looks up the five text views
 * once. onBindViewHolder fills month time, income, percentage and the getNoputForwardMoney value
 * from the item. It then turns the item's withdraw code into a status label and color.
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
import com.pridatra.show.ui.data.bean.GuildIncomeHistory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class GuildIncomeHistoryAdapter extends BaseRecyclerAdapter<GuildIncomeHistory> {


    public GuildIncomeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one view type, so viewType is ignored. Inflating with attachToRoot false
        // lets the RecyclerView attach the row itself.
        return new GuildIncomeHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recylcer_guild_income_history,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuildIncomeHistoryViewHolder guildIncomeHistoryViewHolder = (GuildIncomeHistoryViewHolder)holder;
        // getItem supplies the bean at this position from the base adapter's list.
        GuildIncomeHistory incomeHistory = getItem(position);
        guildIncomeHistoryViewHolder.tvHistoryIncome.setText(incomeHistory.getMonthIncome());
        guildIncomeHistoryViewHolder.tvHistoryRatio.setText(incomeHistory.getPercentage());
        guildIncomeHistoryViewHolder.tvHistoryProfit.setText(incomeHistory.getNoputForwardMoney());
        // Withdraw codes 0, 1 and 2 each get their own label and color; for example, "1" shows
        // "已提现" in #06B400.
        if("0".equals(incomeHistory.getIs_withdraw())){
            guildIncomeHistoryViewHolder.tvHistoryStatus.setText("未提现");
            guildIncomeHistoryViewHolder.tvHistoryStatus.setTextColor(Color.parseColor("#FF8800"));
        }else if("1".equals(incomeHistory.getIs_withdraw())){
            guildIncomeHistoryViewHolder.tvHistoryStatus.setText("已提现");
            guildIncomeHistoryViewHolder.tvHistoryStatus.setTextColor(Color.parseColor("#06B400"));
        }else if("2".equals(incomeHistory.getIs_withdraw())){
            guildIncomeHistoryViewHolder.tvHistoryStatus.setText("无");
            guildIncomeHistoryViewHolder.tvHistoryStatus.setTextColor(Color.parseColor("#231916"));
        }

        guildIncomeHistoryViewHolder.tvHistoryTime.setText(incomeHistory.getMonthTime());
    }

    /**
     * Holds the five TextViews found once in the constructor, so rebinding a recycled row needs no
     * further lookups.
     */
    class GuildIncomeHistoryViewHolder extends RecyclerView.ViewHolder{

        private TextView tvHistoryTime;
        private TextView tvHistoryIncome;
        private TextView tvHistoryRatio;
        private TextView tvHistoryProfit;
        private TextView tvHistoryStatus;

        public GuildIncomeHistoryViewHolder(View itemView) {
            super(itemView);
            tvHistoryTime = (TextView) itemView.findViewById(R.id.tv_historytime);
            tvHistoryIncome = (TextView)itemView.findViewById(R.id.tv_historyIncome);
            tvHistoryRatio = (TextView)itemView.findViewById(R.id.tv_historyRatio);
            tvHistoryProfit = (TextView)itemView.findViewById(R.id.tv_historyProfit);
            tvHistoryStatus = (TextView)itemView.findViewById(R.id.tv_historyStatus);

        }
    }
}
