/*
 * Shows VIP price options in a horizontal list and passes the tapped price to a registered
 * listener. initView inflates the layout into this RelativeLayout and connects the RecyclerView to
 * a VipOpenAdapter. It also installs an adapter listener that forwards each click. That listener
 * reads the field at click time, so setOnClickSelectVipPriceListener may be called after
 * construction, and clicks are dropped while no listener is set.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipPriceBean;

import java.util.List;

public class VipOpenPriceView extends RelativeLayout{

    private Context context;
    private VipOpenAdapter vipOpenAdapter;

    private OnClickSelectVipPriceListener onClickSelectVipPriceListener;

    interface OnClickSelectVipPriceListener{

        void onClickSelectVipPrice(VipPriceBean vipPriceBean);

    }

    public VipOpenPriceView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView(){

        // Inflating with this view as root attaches the layout to it, so the returned view is this
        // one and findViewById searches the inflated children.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_vipopen_price_recylcer, this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vipOpenAdapter = new VipOpenAdapter(context);
        recyclerView.setAdapter(vipOpenAdapter);

        vipOpenAdapter.setOnClickVipPriceListener(new VipOpenAdapter.OnClickVipPriceListener() {
            @Override
            public void onClickVipPrice(VipPriceBean vipPriceBean) {
                if(onClickSelectVipPriceListener != null){
                    onClickSelectVipPriceListener.onClickSelectVipPrice(vipPriceBean);
                }
            }
        });
    }



    public void setOnClickSelectVipPriceListener(OnClickSelectVipPriceListener onClickSelectVipPriceListener) {
        this.onClickSelectVipPriceListener = onClickSelectVipPriceListener;
    }

    public void setData(List<VipPriceBean> vipPriceBeanList) {
        // A null or empty list is ignored, so the items already shown stay on screen.
        if(vipPriceBeanList != null && vipPriceBeanList.size() > 0){
            vipOpenAdapter.setItems(vipPriceBeanList);
        }
    }
}
