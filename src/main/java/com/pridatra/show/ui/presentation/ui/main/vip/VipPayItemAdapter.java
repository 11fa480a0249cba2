/*
 * Turns a list of VipPayType payment options into selectable rows. Each row shows the member type,
 * discount text, the applepay value, the real price and, when it differs, a struck-through
 * original price. Selection is read from each item's isCheck flag on bind. A tap only reports the
 * row position to the registered VipPayAdapterOnClickInterface, so the owner must change the flags
 * and refresh the list to move the highlight.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipPayType;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

/**
 * 特权会员支付类型选项adapter
 */

public class VipPayItemAdapter  extends BaseRecyclerAdapter<VipPayType> {
    /**
     * onClick calls this without a null check, so it must be set before any row can be clicked.
     */
    private VipPayAdapterOnClickInterface mListener;

    /**
     * 点击View标记
     */
    public void setVipPayAdapterView(final VipPayAdapterOnClickInterface listener) {
        mListener = listener;
    }

    public VipPayItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_vip_pay_item, parent, false);
        return new VipPayItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VipPayType item = getItem(position);
        final VipPayItemHolder itemHolder = (VipPayItemHolder) holder;

        itemHolder.tx_membertype.setText(item.getMembertype());
        itemHolder.tx_favourable.setText(item.getFavourable());
        itemHolder.tvVCardNum.setText(item.getApplepay());
        itemHolder.tx_realprice.setText("￥"+item.getRealprice());

        // Comparing from the literal side means a null order simply hides the badge.
        if("1".equals(item.getOrder())){
            itemHolder.image_order.setVisibility(View.VISIBLE);
        }else{
            itemHolder.image_order.setVisibility(View.GONE);
        }
        //如果原价与售价相同清空原价
        if(item.getOriginalprice().equals(item.getRealprice())){
            // Equal strings, such as original "30" and real "30", leave the text blank; "30" and
            // "25" take the else branch and show ￥30 struck through. getOriginalprice must not
            // return null here.
            itemHolder.tx_originalprice.setText("");
        }else{
            itemHolder.tx_originalprice.setText("￥"+item.getOriginalprice());
            itemHolder.tx_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // setFlags replaced every paint flag with strike-through alone, so anti-aliasing is
            // turned back on afterwards.
            itemHolder.tx_originalprice.getPaint().setAntiAlias(true);//抗锯齿
        }
        //如果点击了，改变背景颜色
        if(item.getIsCheck()==1){
            // Selected state is set in both branches on every bind, so a recycled row never keeps
            // the previous item's highlight.
            itemHolder.rl_pay_type.setSelected(true);
            itemHolder.tx_favourable.setSelected(true);
        }else{
            itemHolder.rl_pay_type.setSelected(false);
            itemHolder.tx_favourable.setSelected(false);
        }
        // A new listener is set on each bind and captures that bind's position, which is the value
        // TypeOnClick receives.
        itemHolder.rl_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace-engine enter and exit calls wrap the callback so the click is recorded
                // around it.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.TypeOnClick(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * The fields are package-private so the ButterKnife binder in this package can assign them.
     * ButterKnife.bind in the constructor fills all seven before onBindViewHolder uses them.
     */
    protected class VipPayItemHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.rl_pay_type)
        RelativeLayout rl_pay_type;
        @Bind(R.id.tx_membertype)
        TextView tx_membertype;
        @Bind(R.id.image_order)
        ImageView image_order;
        @Bind(R.id.tx_favourable)
        TextView tx_favourable;
        @Bind(R.id.tx_originalprice)
        TextView tx_originalprice;
        @Bind(R.id.tx_realprice)
        TextView tx_realprice;
        @Bind(R.id.tv_vcard_num)
        TextView tvVCardNum;

        public VipPayItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface VipPayAdapterOnClickInterface {
        /**
         * 类型
         */
        void TypeOnClick(int position);
    }

}
