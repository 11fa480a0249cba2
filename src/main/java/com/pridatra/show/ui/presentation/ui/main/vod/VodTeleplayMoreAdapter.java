/*
 * RecyclerView adapter for a grid of teleplay entries. Each row shows the item's collect text, a
 * badge chosen from is_power, and an icon whose selected state follows isCheck. Clicking the icon
 * reports sid and position to one VodVarietyItemInterface, unless the item is already checked. The
 * adapter only reads isCheck; whoever handles the listener is left to change the flag and redraw.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

 public class VodTeleplayMoreAdapter extends BaseRecyclerAdapter<VodAnchorSummary>{
    private VodVarietyItemInterface mListener;

    public VodTeleplayMoreAdapter(Context context) {
        super(context);
     }

    /**
     * A void method that stores the click listener. It must be called before the first icon click,
     * because the handler calls mListener directly.
     */
    public void VodVarietyItemAdapter(VodVarietyItemInterface listener)
    {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VodItemdTeleplayHolder(LayoutInflater.from(mContext).inflate(
                R.layout.view_vod_teleplay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);

        VodItemdTeleplayHolder anchorHolder = (VodItemdTeleplayHolder) holder;
        anchorHolder.tv_teleplay_collect.setText(item.getCollect());

        String isPower = item.getIs_power();
        // is_power is compared with the literal first, so a null value falls through to the last
        // branch and hides the badge.
        if ("0".equals(isPower)) {
            anchorHolder.image_videos_buy.setVisibility(View.VISIBLE);
            Context context = mContext;
            Resources resources = context.getResources();
            String defType = "drawable";
            String discount = item.getDiscount();
            String packageName = context.getPackageName();
            // For "0" the badge is looked up by name at run time. For example, a discount of "8"
            // gives "mvoie_discount8" among this package's drawables.
            String strDis = "mvoie_discount" + discount;
            // getIdentifier returns 0 when no drawable has that name.
            int drawable = resources.getIdentifier(strDis, defType, packageName);
            anchorHolder.image_videos_buy.setImageResource(drawable);
            //是否为抵用券
        }else if ("2".equals(isPower)){
            anchorHolder.image_videos_buy.setVisibility(View.VISIBLE);
            anchorHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_voucher);
      //限免
        }else if ("5".equals(isPower)){
            anchorHolder.image_videos_buy.setVisibility(View.VISIBLE);
            anchorHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_freelimit);
      //是否为VIP
        }else if ("3".equals(isPower)){
            anchorHolder.image_videos_buy.setVisibility(View.VISIBLE);
            anchorHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_vip);
        }else{
            // Hiding the badge here matters because holders are recycled and could still show the
            // previous item's badge.
            anchorHolder.image_videos_buy.setVisibility(View.GONE);
        }

        // The text and the icon are selected together and set in both branches, so a recycled row
        // does not keep a stale selection.
        if (item.getIsCheck() == 1) {
            anchorHolder.tv_teleplay_collect.setSelected(true);
            anchorHolder.image_teleplay_collect.setSelected(true);
        }else{
            anchorHolder.tv_teleplay_collect.setSelected(false);
            anchorHolder.image_teleplay_collect.setSelected(false);
        }

        anchorHolder.image_teleplay_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int isCheck = item.getIsCheck();
                // Clicking an already checked item only closes the trace and never reaches the
                // listener.
                if (isCheck == 1)
                {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mListener.VarietyItemOnClick(item.getSid(), position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

     protected class VodItemdTeleplayHolder extends RecyclerView.ViewHolder {
         @Bind(R.id.image_teleplay_collect)
         ImageView image_teleplay_collect;
         @Bind(R.id.image_videos_buy)
         ImageView image_videos_buy;
         @Bind(R.id.tv_teleplay_collect)
         TextView tv_teleplay_collect;
         public VodItemdTeleplayHolder(View view) {
             super(view);
             ButterKnife.bind(this, view);
          }
     }

    public interface  VodVarietyItemInterface{
        public void VarietyItemOnClick(String sid, int position);
    }
}
