/*
 * Fills the rows of a list of service orders, one ServiceInfo per row, and routes taps on each
 * row. onCreateViewHolder inflates a row whose views the holder binds. onBindViewHolder picks a
 * coin layout when server_type is 1 and a price layout otherwise, chooses which of three buttons
 * show and what state text to write from v_status or o_status, and sets fresh click handlers. Taps
 * either open screens through ActivityJumper or go to the OnClickLitener given to
 * setOnClickLitener, which has to be set before any tap reaches it, since it is called without a
 * check.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.app.Activity;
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
import com.pridatra.show.ui.util.DataUtils;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

public class ServiceMypartakeAdapter extends BaseRecyclerAdapter<ServiceInfo> {
    /**
     * Receiver for order actions, calls and problem reports; the adapter holds one at a time, and
     * a later setter call replaces it.
     */
    private OnClickLitener mOnClickLitener;

    public void setOnClickLitener(OnClickLitener mOnClickLitener) {
        this.mOnClickLitener = mOnClickLitener;
    }

    public ServiceMypartakeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceMycreateHolder(LayoutInflater.from(mContext).inflate(R.layout.fargment_svc_partake_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The click handlers are rebuilt on each bind and capture this final info, so a recycled
        // holder's taps act on the item it shows now, not an earlier one.
        final ServiceInfo info = getItem(position);
        ServiceMycreateHolder holder = (ServiceMycreateHolder) viewHolder;
        // The cover path is turned into a full address before loading; the same square icon stands
        // in while loading and on failure, and the image is cropped to fill the poster.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(info.getF_cover()))
                .placeholder(R.drawable.movie_ic_square)
                .error(R.drawable.movie_ic_square)
                .centerCrop()
                .into(holder.image_svc_poster);
        holder.tv_svc_title.setText(info.getF_title());
            // Type 1 rows show a coin amount and an optional add time instead of a price. Their
            // buttons depend only on v_status: "1" shows the evaluate button in the orange
            // gradient, and anything else, null included, shows no buttons.
            if (1 == info.getServer_type()) {
                holder.tvCoin.setText(info.getCoin());
                holder.llCoin.setVisibility(View.VISIBLE);
                // This hiding is overridden by the f_position check after the branches, which
                // alone decides whether the location line ends up shown.
                holder.tv_svc_locus.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getO_addtime())) {
                    holder.tvTime.setText(DataUtils.getStringToDateThree(info.getO_addtime()));
                    holder.tvTime.setVisibility(View.VISIBLE);
                }
                holder.llPrice.setVisibility(View.GONE);
                if ("1".equals(info.getV_status())) {
                    holder.tv_svc_sure.setVisibility(View.VISIBLE);
                    holder.tv_svc_sure.setText("立即评价");
                    holder.tv_svc_sure.setBackgroundDrawable(drawable(PixelUtil.dp2px(mContext, 2), "#FFA200", "#FF8000"));
                    holder.tv_svc_phone.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("已结束，待评价");
                } else {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    holder.tv_svc_phone.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("已完成");
                }
            } else {
                holder.llPrice.setVisibility(View.VISIBLE);
                holder.llCoin.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
                // Price rows append a duration only when f_timelong is given; for example, "90"
                // gives "/1.5小时". An empty value leaves the duration text blank, so a recycled row
                // shows no old duration.
                if (!TextUtils.isEmpty(info.getF_timelong())) {
                    holder.tvMoneny.setText(info.getF_price());
                    holder.tvTimeLength.setText("/" + updateTime(info.getF_timelong()));
                } else {
                    holder.tvMoneny.setText(info.getF_price());
                    holder.tvTimeLength.setText("");
                }
                // o_status must be non-null here, since each test calls equals on it. Its value
                // picks which of the sure, cancel and phone buttons appear: "2" shows cancel and
                // phone, "1" cancel only, "4" phone only, "3" the sure button in red plus phone,
                // "6" to "8" the orange evaluate button, and "9" phone as a report button unless
                // is_show is "0". Every other code shows no buttons at all.
                if (info.getO_status().equals("2")) {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.VISIBLE);
                    holder.tv_svc_cancel.setText("取消订单");
                    holder.tv_svc_phone.setVisibility(View.VISIBLE);
                    holder.tv_svc_phone.setText("立即沟通");
                    holder.tv_svc_examine_state.setText("等待双方见面");
                } else if (info.getO_status().equals("1")) {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    holder.tv_svc_phone.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.VISIBLE);
                    holder.tv_svc_cancel.setText("取消订单");
                    holder.tv_svc_examine_state.setText("已付款，等待对方接单");
                } else if (info.getO_status().equals("4")) {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    holder.tv_svc_phone.setVisibility(View.VISIBLE);
                    holder.tv_svc_phone.setText("立即沟通");
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("等待双方见面");
                } else if (info.getO_status().equals("3")) {
                    holder.tv_svc_sure.setVisibility(View.VISIBLE);
                    holder.tv_svc_sure.setText("确认完成");
                    holder.tv_svc_sure.setBackgroundDrawable(drawable(PixelUtil.dp2px(mContext, 2), "#FF6E7B", "#FF3D5B"));
                    holder.tv_svc_phone.setVisibility(View.VISIBLE);
                    holder.tv_svc_phone.setText("立即沟通");
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("等待双方见面");
                } else if (info.getO_status().equals("6") || info.getO_status().equals("7") || info.getO_status().equals("8")) {
                    holder.tv_svc_sure.setVisibility(View.VISIBLE);
                    holder.tv_svc_sure.setText("立即评价");
                    holder.tv_svc_sure.setBackgroundDrawable(drawable(PixelUtil.dp2px(mContext, 2), "#FFA200", "#FF8000"));
                    holder.tv_svc_phone.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("已结束，待评价");
                } else if (info.getO_status().equals("9")) {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    // is_show must be non-null for status 9, as equals is called on it; "0" hides
                    // the report button.
                    if (info.getIs_show().equals("0")) {
                        holder.tv_svc_phone.setVisibility(View.GONE);
                    } else {
                        holder.tv_svc_phone.setVisibility(View.VISIBLE);
                        holder.tv_svc_phone.setText("报告问题");
                    }
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("已完成");
                } else if (info.getO_status().equals("13")) {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    holder.tv_svc_phone.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("已取消，已退款");
                } else if (info.getO_status().equals("15") || info.getO_status().equals("11") || info.getO_status().equals("12")) {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    holder.tv_svc_phone.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("已取消，待退款");
                } else if (info.getO_status().equals("10")) {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    holder.tv_svc_phone.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("对方拒绝接单");
                } else {
                    holder.tv_svc_sure.setVisibility(View.GONE);
                    holder.tv_svc_phone.setVisibility(View.GONE);
                    holder.tv_svc_cancel.setVisibility(View.GONE);
                    holder.tv_svc_examine_state.setText("已完成");
                }
            }
        // Runs after both branches, so an item with a location shows it even on type 1 rows.
        if(TextUtils.isEmpty(info.getF_position())){
            holder.tv_svc_locus.setVisibility(View.GONE);
        }else{
            holder.tv_svc_locus.setText(info.getF_position());
            holder.tv_svc_locus.setVisibility(View.VISIBLE);
        }
        holder.tv_svc_tab.setText(info.getTypeName());
        // getColor holds two hex colours without a leading hash, separated by a comma, such as
        // "FFA200,FF8000", which becomes the gradient "#FFA200" to "#FF8000". A value with no
        // comma, or a bad colour, makes the bind throw. When the value is empty, the tab keeps
        // whatever background it already had.
        if(!TextUtils.isEmpty(info.getColor())){
            String [] strTabColor=info.getColor().split(",");
            holder.tv_svc_tab.setBackgroundDrawable(drawable("#"+strTabColor[0],"#"+strTabColor[1]));
        }
        // For type 1 rows the sure button always opens the evaluate screen with flag "1". For
        // other rows, statuses 6 to 8 log an analytics event and open it with flag "0", and any
        // other status hands the order to the listener as action "1". The context is cast to
        // Activity, so the adapter must be built with an Activity.
        holder.tv_svc_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (1 == info.getServer_type()) {
                    ActivityJumper.jumpToServiceEvaluate((Activity) mContext, info.getF_id(), info.getF_uid(), info.getId(), info.getF_cover(),"1");
                } else {
                    if (info.getO_status().equals("6") || info.getO_status().equals("7") || info.getO_status().equals("8")) {
                        MobclickAgent.onEvent(mContext, "myservice_mypartake_evaluate");
                        ActivityJumper.jumpToServiceEvaluate((Activity) mContext, info.getF_id(), info.getF_uid(), info.getId(), info.getF_cover(),"0");
                    } else {
                        mOnClickLitener.onOrderOperationClick("1", info.getId(), info.getO_status());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Cancel is always passed to the listener as action "2", along with the order id and
        // current status.
        holder.tv_svc_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mOnClickLitener.onOrderOperationClick("2", info.getId(), info.getO_status());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Status 9 is the state where this button reads as a problem report, so the tap goes to
        // the report callback. In every other case where it is visible it is a chat button, and it
        // passes the other user's id, nickname and avatar.
        holder.tv_svc_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (info.getO_status().equals("9")) {
                    mOnClickLitener.onServiceReportingClick(info.getF_id(), info.getF_uid(), info.getId(), info.getO_status());
                } else {
                    mOnClickLitener.onCallPhoneClick(info.getF_uid(), info.getNickname(), info.getAli_avatar());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Tapping the row logs an analytics event, then opens the voice order page for type 1
        // items or the order page for the rest.
        holder.ll_svc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext, "myservice_mypartake_item");
                if (1 == info.getServer_type())
                    ActivityJumper.jumpToVoiceOrder(mContext, info.getId(), 0);
                else
                    ActivityJumper.jumpToOrderActivity(mContext, info.getF_id(), info.getId(), info.getF_uid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Builds a top-to-bottom two-colour gradient with the same corner radius on all four corners,
     * used for the sure button; Color.parseColor needs each colour in a form like "#FFA200".
     */
    private GradientDrawable drawable(int radius, String colotStartPart, String colotEndPart) {
        GradientDrawable shap;
        int[] colors = {Color.parseColor(colotStartPart), Color.parseColor(colotEndPart)}; //分别为开始颜色，结束颜色
        shap = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);//创建drawable
        shap.setCornerRadius(radius);
        return shap;
    }

    /**
     * Same gradient as above but for the type tab, where only the bottom-right corner is rounded,
     * by 2dp.
     */
    private GradientDrawable drawable(String colotStartPart, String colotEndPart) {
        GradientDrawable shap;
        int[] colors = {Color.parseColor(colotStartPart), Color.parseColor(colotEndPart)}; //分别为开始颜色，结束颜色
        int dp2pxTem = PixelUtil.dp2px(mContext, 2);
        shap = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);//创建drawable
        // The eight values are x and y radii for top-left, top-right, bottom-right and bottom-left
        // in turn, so only the fifth and sixth entries, the bottom-right pair, are non-zero.
        float[] rids = new float[]{0, 0, 0, 0, dp2pxTem, dp2pxTem, 0, 0};
        shap.setCornerRadii(rids);
        return shap;
    }

    /**
     * Turns a minute count into a display string. Above 60 minutes it shows hours: whole when
     * divisible by 60 (120 gives "2小时") and a double otherwise (100 gives "1.6666666666666667小时").
     * 60 or less stays in minutes (60 gives "60分钟"). A non-numeric value makes parseInt throw.
     */
    private String updateTime(String time) {
        String timeSig = "";
        long timeLength = Integer.parseInt(time);
        if (timeLength > 60) {
            if (timeLength % 60 == 0) {
                timeSig = timeLength / 60 + "小时";
            } else {
                timeSig = (double) timeLength / 60.0 + "小时";
            }
        } else {
            timeSig = timeLength + "分钟";
        }
        return timeSig;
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
        @Bind(R.id.tv_svc_locus)
        TextView tv_svc_locus;
        @Bind(R.id.tv_svc_examine_state)
        TextView tv_svc_examine_state;
        @Bind(R.id.tv_svc_cancel)
        TextView tv_svc_cancel;
        @Bind(R.id.tv_svc_phone)
        TextView tv_svc_phone;
        @Bind(R.id.tv_svc_sure)
        TextView tv_svc_sure;
        @Bind(R.id.ll_svc_examine_state)
        LinearLayout ll_svc_examine_state;


        @Bind(R.id.rl_coin)
        LinearLayout llCoin;
        @Bind(R.id.tv_coin)
        TextView tvCoin;
        @Bind(R.id.tv_time)
        TextView tvTime;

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
     * Callbacks for taps the adapter does not handle itself. stateId is "1" from the sure button
     * and "2" from the cancel button, while id and status are the order's id and o_status.
     */
    public interface OnClickLitener {
        void onOrderOperationClick(String stateId, String id, String status);

        void onCallPhoneClick(String uid, String nickname, String portrait);

        void onServiceReportingClick(String fId, String uid, String id, String status);
    }

}
