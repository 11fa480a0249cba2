/*
 * Fills a RecyclerView with service rows, one per ServerInfo taken from the base adapter's data
 * through getItem. Each bind sets the cover, title, position text and price, then decides whether
 * the tv_svc_isreceipt label and the voice icon show. It makes that choice by comparing the
 * service owner id with the id given to the constructor and with the logged-in user id read at
 * construction. Row taps open the service detail screen directly; taps on the label and the voice
 * icon go to the caller's OnItemClickListener and do nothing when none is set.
 */
package com.pridatra.show.ui.presentation.ui.room.bigman;

import android.content.Context;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

public class UserServiceDialogAdapter extends BaseRecyclerAdapter<ServerInfo> {

    private OnItemClickListener mListener;
    private String mUserId;
    /**
     * Read once in the constructor and used only for the voice icon owner check.
     */
    private LoginInfo info;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * onItemClick receives only the service id and fires only for rows whose status is "1";
     * onVoiceChat receives the whole ServerInfo.
     */
    public interface OnItemClickListener {
        void onItemClick(String serverId);

        void onVoiceChat(ServerInfo serverInfo);
    }

    public UserServiceDialogAdapter(Context context, String userId) {
        super(context);
        mUserId = userId;
        info = LocalDataManager.getInstance().getLoginInfo();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceMycreateHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_svc_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The listeners below capture this final item, so each rebind of a recycled holder
        // replaces them with ones tied to the current position's data.
        final ServerInfo item = getItem(position);
        final ServiceMycreateHolder svcholder = (ServiceMycreateHolder) holder;
        svcholder.image_svc_poster.setImageURI(SourceFactory.wrapPathToUcloudUri(item.getF_cover()));
        svcholder.tv_svc_title.setText(item.getF_title());
        svcholder.tv_svc_locus.setText(item.getF_position());
        // Both branches set visibility, so a recycled row does not keep the previous item's state;
        // for server_type 1 the later branch hides the label again regardless of this check.
        if (mUserId.equals(item.getF_uid())) {
            svcholder.tv_svc_isreceipt.setVisibility(View.GONE);
        } else {
            svcholder.tv_svc_isreceipt.setVisibility(View.VISIBLE);
            if (item.getF_status().equals("1")) {
                svcholder.tv_svc_isreceipt.setBackgroundResource(R.drawable.selector_room_svc_bg);
            } else {
                svcholder.tv_svc_isreceipt.setBackgroundResource(R.drawable.selector_room_svc_two_bg);
            }
        }
        // Row taps are logged as an analytics event and open the detail screen whether or not a
        // listener is set.
        svcholder.ll_svc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "room_service_details");
                ActivityJumper.jumpToServiceDetail(mContext, item.getId());
            }
        });

        svcholder.tv_svc_isreceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (item.getF_status().equals("1")) {
                        mListener.onItemClick(item.getId());
                    }
                }
            }
        });
        // server_type 1 shows a coin price per minute, e.g. coin 30 gives "30豆" and "/分钟"; every
        // other type shows f_price and a duration from updateTime.
        if (1 == item.getServer_type()) {
            svcholder.tv_svc_price_price.setText(item.getCoin() + "豆");
            svcholder.tv_svc_price_time.setText("/分钟");
            // The owner is compared here with the logged-in user id, not with mUserId, so the two
            // ownership checks in this method can disagree.
            if (info.getUserId().equals(item.getF_uid())) {
                svcholder.ivVoice.setVisibility(View.GONE);
            } else {
                svcholder.ivVoice.setVisibility(View.VISIBLE);
            }
            svcholder.tv_svc_isreceipt.setVisibility(View.GONE);
        } else {
            svcholder.ivVoice.setVisibility(View.GONE);
            // An empty price leaves the recycled view's previous text in place; an empty
            // duration clears it.
            if (!TextUtils.isEmpty(item.getF_price()))
                svcholder.tv_svc_price_price.setText("¥"  +item.getF_price());
            if (!TextUtils.isEmpty(item.getF_timelong()))
                svcholder.tv_svc_price_time.setText("/" + updateTime(item.getF_timelong()));
            else
                svcholder.tv_svc_price_time.setText("");
        }
        // Without a listener the tap does nothing, and the analytics event is logged only when one
        // is set.
        svcholder.ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    MobclickAgent.onEvent(mContext, "voice_live_invivation_chat");
                    mListener.onVoiceChat(item);
                }
            }
        });

    }

    /**
     * Above 60 the count is divided by 60: exact results print as whole numbers (120 gives "2小时")
     * and others as decimals (90 gives "1.5小时"); 60 and below stay in minutes (60 gives "60分钟"). A
     * non-numeric string makes Long.parseLong throw NumberFormatException out of onBindViewHolder.
     */
    private String updateTime(String f_timelong) {
        String tempTime = "";
        long temp = Long.parseLong(f_timelong);
        if (temp > 60) {
            if (temp % 60 == 0) {
                tempTime = (temp / 60) + "小时";
            } else {
                tempTime = (temp / 60.0) + "小时";
            }
        } else {
            tempTime = temp + "分钟";
        }
        return tempTime;
    }

    /**
     * Fields are package-visible so the ViewBinder can assign them; they hold the views of one
     * inflated item_room_svc_adapter row.
     */
    protected class ServiceMycreateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_svc_item)
        LinearLayout ll_svc_item;
        @Bind(R.id.image_svc_poster)
        SimpleDraweeView image_svc_poster;
        @Bind(R.id.tv_svc_title)
        TextView tv_svc_title;
        @Bind(R.id.tv_svc_price_price)
        TextView tv_svc_price_price;
        @Bind(R.id.tv_svc_price_time)
        TextView tv_svc_price_time;
        @Bind(R.id.tv_svc_locus)
        TextView tv_svc_locus;
        @Bind(R.id.tv_svc_isreceipt)
        TextView tv_svc_isreceipt;
        @Bind(R.id.iv_voice)
        ImageView ivVoice;

        public ServiceMycreateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
