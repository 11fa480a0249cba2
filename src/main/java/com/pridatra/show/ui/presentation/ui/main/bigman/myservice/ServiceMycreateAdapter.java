/*
 * Shows the user's own services as rows of a RecyclerView and lets each row switch order taking on
 * or off. onCreateViewHolder inflates a row, and the holder binds its views. onBindViewHolder
 * fills the row from a ServiceInfo: the cover image, the price or coin display, the review-status
 * text and colour, and the switch icon. A click on the switch icon flips the item's f_switch in
 * place, redraws the row and reports the id with "on" or "off" to the OnIsreceiptClickLitener. A
 * click elsewhere on the row passes the id to one of two ActivityJumper calls, chosen by whether
 * persistentId is empty.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

public class ServiceMycreateAdapter extends BaseRecyclerAdapter<ServiceInfo> {


    /**
     * Receives switch clicks from every row. The click handler calls it directly, so it must be
     * set before any row can be clicked.
     */
    private OnIsreceiptClickLitener mOnIsreceiptClickLitener;


    public void setOnIsreceiptClickLitener(OnIsreceiptClickLitener mOnIsreceiptClickLitener) {
        this.mOnIsreceiptClickLitener = mOnIsreceiptClickLitener;
    }

    public ServiceMycreateAdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it; the RecyclerView attaches the view itself.
        View v = layoutInflater.inflate(R.layout.fargment_svc_item_adapter, parent, false);
        return new ServiceMycreateHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceInfo ventryInfo = getItem(position);
        final ServiceMycreateHolder holder1 = (ServiceMycreateHolder) holder;
        // The cover path is wrapped by SourceFactory.wrapPathToUcloudUri before loading. The same
        // square drawable shows while loading and on failure, and centerCrop fills the poster
        // view.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(ventryInfo.getF_cover()))
                .placeholder(R.drawable.movie_ic_square)
                .error(R.drawable.movie_ic_square)
                .centerCrop()
                .into(holder1.image_svc_poster);

        holder1.tv_svc_title.setText(ventryInfo.getF_title());
        holder1.tv_svc_tab.setText(ventryInfo.getTypeName());
        //付费类型 服务说明
        if (ventryInfo.getServer_type() == 1) {
            // Server type 1 shows only the coin box and hides both the price box and the
            // pending-count box. Every other type shows the price and pending-count boxes and
            // hides the coin box.
            holder1.tvCoin.setText(ventryInfo.getCoin());
            holder1.llCoin.setVisibility(View.VISIBLE);
            holder1.llPrice.setVisibility(View.GONE);
            holder1.ll_handle.setVisibility(View.GONE);
        } else {
            holder1.llPrice.setVisibility(View.VISIBLE);
            //处理 列表
            holder1.ll_handle.setVisibility(View.VISIBLE);
            holder1.llCoin.setVisibility(View.GONE);
            // When the time length is empty tvTimeLength is cleared, so a recycled row does not
            // show the previous row's "/duration".
            if (!TextUtils.isEmpty(ventryInfo.getF_timelong())) {
                holder1.tvMoneny.setText(ventryInfo.getF_price());
                // updateTime turns the minute count into text, so a time length of "120" shows the
                // price followed by "/2小时".
                holder1.tvTimeLength.setText("/" + updateTime(ventryInfo.getF_timelong()));
            } else {
                holder1.tvMoneny.setText(ventryInfo.getF_price());
                holder1.tvTimeLength.setText("");
            }
        }

        // The color string is read as two comma-separated hex values without '#'. For example,
        // "ff7e5f,feb47b" becomes a top-to-bottom gradient on the tag label from #ff7e5f to
        // #feb47b. With fewer than two parts, colorArray[1] throws.
        if (!TextUtils.isEmpty(ventryInfo.getColor())) {
            String[] colorArray = ventryInfo.getColor().split(",");
            holder1.tv_svc_tab.setBackgroundDrawable(drawable("#" + colorArray[0], "#" + colorArray[1]));
        }
//      审核状态 0 审核中  1 上架  2 审核失败 3下架  4 已下架
        if (ventryInfo.getF_status().equals("0")) {
            // Statuses are compared as strings, so getF_status() must not be null. Pending (0),
            // failed (2) and delisted (4) show the message and hide the counts box. Listed (1) and
            // stopped (3) hide the message and show the completed and pending counts. A value
            // outside 0–4 changes none of these views.
            holder1.tv_svc_examine_state.setVisibility(View.VISIBLE);
            holder1.tv_svc_examine_state.setText(ventryInfo.getMessage());
            holder1.rl_svc_examine_state.setVisibility(View.GONE);
            holder1.tv_svc_receipt_state.setText("审核中");
            holder1.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_57));
        } else if (ventryInfo.getF_status().equals("1")) {
            holder1.tv_svc_receipt_state.setText("接单中");
            holder1.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_5a87ff));
            holder1.tv_svc_examine_state.setVisibility(View.GONE);
            holder1.rl_svc_examine_state.setVisibility(View.VISIBLE);
            holder1.tv_svc_complete_num.setText(ventryInfo.getF_completecount());
            holder1.tv_svc_handle_num.setText(ventryInfo.getF_nocompletecount());
        } else if (ventryInfo.getF_status().equals("2")) {
            holder1.tv_svc_examine_state.setVisibility(View.VISIBLE);
            holder1.rl_svc_examine_state.setVisibility(View.GONE);
            holder1.tv_svc_examine_state.setText(ventryInfo.getMessage());
            holder1.tv_svc_receipt_state.setText("审核未通过");
            holder1.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_57));
        } else if (ventryInfo.getF_status().equals("3")) {
            holder1.rl_svc_examine_state.setVisibility(View.VISIBLE);
            holder1.tv_svc_examine_state.setVisibility(View.GONE);
            holder1.tv_svc_examine_state.setText(ventryInfo.getMessage());
            holder1.tv_svc_receipt_state.setText("停止接单");
            holder1.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_57));
            holder1.tv_svc_complete_num.setText(ventryInfo.getF_completecount());
            holder1.tv_svc_handle_num.setText(ventryInfo.getF_nocompletecount());
        } else if (ventryInfo.getF_status().equals("4")) {
            holder1.tv_svc_examine_state.setVisibility(View.VISIBLE);
            holder1.rl_svc_examine_state.setVisibility(View.GONE);
            holder1.tv_svc_examine_state.setText(ventryInfo.getMessage());
            holder1.tv_svc_receipt_state.setText("已下架");
            holder1.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.rgb_666666));
        }


        holder1.tv_svc_locus.setText(ventryInfo.getF_position());
        // f_switch "0" means order taking is on and shows the on icon; any other value shows the
        // off icon.
        if (ventryInfo.getF_switch().equals("0")) {
            holder1.image_svc_isreceipt.setBackgroundResource(R.drawable.ic_svc_state_on);
        } else {
            holder1.image_svc_isreceipt.setBackgroundResource(R.drawable.ic_svc_state_off);
        }

        // The listener captures this position's ventryInfo and holder1 and is replaced on every
        // bind, so a reused holder acts on the item it currently shows.
        holder1.image_svc_isreceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine's enter and exit calls bracket the whole click body and must
                // stay paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The click flips f_switch on the item itself, logs an analytics event, and passes
                // the id with the new state to the listener. It then redraws the icon and the
                // receipt text at once. For example, an item at "0" becomes "1", the listener gets
                // "off", and the row shows 停止接单.
                if (ventryInfo.getF_switch().equals("0")) {

                    ventryInfo.setF_switch("1");
                    MobclickAgent.onEvent(mContext, "myservice_mycreate_off");
                    mOnIsreceiptClickLitener.onIsreceiptClick(ventryInfo.getId(), "off");
                    holder1.image_svc_isreceipt.setBackgroundResource(R.drawable.ic_svc_state_off);
                    holder1.tv_svc_receipt_state.setText("停止接单");
                    holder1.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_57));

                } else {
                    ventryInfo.setF_switch("0");
                    MobclickAgent.onEvent(mContext, "myservice_mycreate_on");
                    mOnIsreceiptClickLitener.onIsreceiptClick(ventryInfo.getId(), "on");
                    holder1.image_svc_isreceipt.setBackgroundResource(R.drawable.ic_svc_state_on);
                    holder1.tv_svc_receipt_state.setText("接单中");
                    holder1.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_5a87ff));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder1.ll_svc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "myservice_mycreate_item");
                // A non-empty persistentId sends the id to jumpToVoiceManage; otherwise
                // JumpToServiceManage receives it.
                if (!TextUtils.isEmpty(ventryInfo.getPersistentId())) {
                    ActivityJumper.jumpToVoiceManage(mContext, ventryInfo.getId());
                } else {
                    ActivityJumper.JumpToServiceManage(mContext, ventryInfo.getId());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    protected class ServiceMycreateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_svc_item)
        LinearLayout ll_svc_item;
        @Bind(R.id.image_svc_poster)
        ImageView image_svc_poster;
        @Bind(R.id.tv_svc_title)
        TextView tv_svc_title;
        @Bind(R.id.tv_svc_tab)
        TextView tv_svc_tab;
        @Bind(R.id.tv_svc_receipt_state)
        TextView tv_svc_receipt_state;
        @Bind(R.id.tv_svc_locus)
        TextView tv_svc_locus;
        @Bind(R.id.tv_svc_examine_state)
        TextView tv_svc_examine_state;
        @Bind(R.id.tv_svc_complete_num)
        TextView tv_svc_complete_num;
        @Bind(R.id.tv_svc_handle_num)
        TextView tv_svc_handle_num;
        @Bind(R.id.ll_handle)
        LinearLayout ll_handle;
        @Bind(R.id.image_svc_isreceipt)
        ImageView image_svc_isreceipt;
        @Bind(R.id.rl_svc_examine_state)
        RelativeLayout rl_svc_examine_state;

        @Bind(R.id.rl_coin)
        LinearLayout llCoin;
        @Bind(R.id.tv_coin)
        TextView tvCoin;
        @Bind(R.id.rl_price)
        LinearLayout llPrice;
        @Bind(R.id.tv_money)
        TextView tvMoneny;
        @Bind(R.id.tv_timeLength)
        TextView tvTimeLength;

        public ServiceMycreateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the adapter's owner to act on a switch click. The id is the item's id, and
     * state is "on" or "off" as chosen in the click handler.
     */
    public interface OnIsreceiptClickLitener {
        void onIsreceiptClick(String id, String state);
    }

    /**
     * Builds the tag label's background as a top-to-bottom gradient between the two colours.
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
     * text it cannot parse.
     */
    private GradientDrawable drawable(String startColor, String endColor) {
        int[] colors = new int[2];
        colors[0] = Color.parseColor(startColor);
        colors[1] = Color.parseColor(endColor);
        int dp = PixelUtil.dp2px(mContext, 2);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
//  设置四个圆角半径和距离
        float[] radii = {0, 0, 0, 0, dp, dp, 0, 0};
        // The radii array holds x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the bottom-right corner gets the 2dp radius converted to
        // pixels.
        gd.setCornerRadii(radii);
        return gd;
    }

    /**
     * 用于转换时间格式
     */
    private String updateTime(String value) {
        // value is a minute count and must parse as a long, or NumberFormatException is thrown.
        // Above 60, whole hours print as an integer (120 → "2小时") and other values as a double (90
        // → "1.5小时", 100 → "1.6666666666666667小时"). At 60 or less the value stays in minutes (60 →
        // "60分钟").
        long toallalong = Long.parseLong(value);
        String vcTime = "";
        if (toallalong > 60) {
            //小时
            if (toallalong % 60 == 0) {
                vcTime = (toallalong / 60) + "小时";
            } else {
                double num = toallalong;
                vcTime = (num / 60) + "小时";
            }
        } else {
            vcTime = toallalong + "分钟";
        }
        return vcTime;
    }

}
