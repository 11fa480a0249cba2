/*
 * Shows a list of service orders as recycler rows and turns taps inside a row into calls on an
 * outside listener. onCreateViewHolder inflates one row layout and wraps it in
 * ServiceMycreateHolder, whose fields ButterKnife binds. onBindViewHolder fills the row from the
 * ServiceInfo at that position and picks which action buttons show, and their labels, from the
 * order status code. It then attaches click handlers that pass ids and status to
 * OnManageClickLitener. setOnManageClickLitener must be called before any tap, because the
 * handlers call the listener directly.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.manage;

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
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;
import com.pridatra.show.ui.util.PixelUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ServiceManageItemAdapter extends BaseRecyclerAdapter<ServiceInfo> {
    /**
     * Receives every row action. It is null until setOnManageClickLitener runs, and each click
     * handler dereferences it.
     */
    private OnManageClickLitener mOnManageClickLitener;

    public void setOnManageClickLitener(OnManageClickLitener mOnManageClickLitener) {
        this.mOnManageClickLitener = mOnManageClickLitener;
    }

    public ServiceManageItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is. attachToRoot is false because the
        // RecyclerView adds the view itself.
        return new ServiceMycreateHolder(LayoutInflater.from(mContext).inflate(R.layout.fargment_svcmanage_item_adapter, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceInfo item = getItem(position);
        ServiceMycreateHolder viewHolder = (ServiceMycreateHolder) holder;
        // The avatar path goes through SourceFactory.wrapPathToUcloudUri, and the image is cropped
        // to a circle. The same small default head is shown while loading and on error.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(viewHolder.image_svc_poster);
        //是否vip
        if (item.getIs_vip().equals("1")) {
            // Each branch sets visibility explicitly because a recycled holder keeps the previous
            // row's state. Any value other than "1" or "2" hides the badge. getIs_vip must be
            // non-null, since equals is called on it.
            viewHolder.image_vip.setVisibility(View.VISIBLE);
            viewHolder.image_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if (item.getIs_vip().equals("2")) {
            viewHolder.image_vip.setVisibility(View.VISIBLE);
            viewHolder.image_vip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            viewHolder.image_vip.setVisibility(View.GONE);
        }
        viewHolder.tv_svc_title.setText(item.getNickname());
        // The meet time string is multiplied by 1000 before formatting, so "1500000000" reaches
        // DataUtils.getLongToString as 1500000000000. A non-empty value that is not numeric makes
        // parseLong throw.
        if (!TextUtils.isEmpty(item.getO_meettime()))
            viewHolder.tv_svc_price_time.setText("见面时间:" + DataUtils.getLongToString(Long.parseLong(item.getO_meettime()) * 1000));
        viewHolder.tv_svc_locus.setText("见面地点:" + item.getO_position());
        //判定状态
        if (item.getO_status().equals("1")) {
            viewHolder.tv_svc_sure.setVisibility(View.VISIBLE);
            // Orange top-to-bottom gradient with 2dp corners. Status "4" gives the same button a
            // red gradient instead. Every other branch hides the button, so its background is not
            // reset there.
            GradientDrawable gd = drawable(PixelUtil.dp2px(mContext, 2), "#FFA200", "#FF8000");
            viewHolder.tv_svc_sure.setBackgroundDrawable(gd);
            viewHolder.tv_svc_phone.setVisibility(View.GONE);
            viewHolder.tv_svc_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_svc_sure.setText("确认接单");
            viewHolder.tv_svc_cancel.setText("拒绝接单");
            viewHolder.tv_svc_examine_state.setText("等待接单");
        } else if (item.getO_status().equals("2")) {
            viewHolder.tv_svc_sure.setVisibility(View.GONE);
            viewHolder.tv_svc_phone.setVisibility(View.VISIBLE);
            viewHolder.tv_svc_phone.setText("立即沟通");
            viewHolder.tv_svc_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_svc_cancel.setText("取消订单");
            viewHolder.tv_svc_examine_state.setText("等待双方见面");
        } else if (item.getO_status().equals("3")) {
            viewHolder.tv_svc_sure.setVisibility(View.GONE);
            viewHolder.tv_svc_phone.setVisibility(View.VISIBLE);
            viewHolder.tv_svc_phone.setText("立即沟通");
            viewHolder.tv_svc_cancel.setVisibility(View.GONE);
            viewHolder.tv_svc_examine_state.setText("等待双方见面");
        } else if (item.getO_status().equals("4")) {
            viewHolder.tv_svc_sure.setVisibility(View.VISIBLE);
            viewHolder.tv_svc_sure.setText("确认完成");
            GradientDrawable gd = drawable(PixelUtil.dp2px(mContext, 2), "#FF6E7B", "#FF3D5B");
            viewHolder.tv_svc_sure.setBackgroundDrawable(gd);
            viewHolder.tv_svc_phone.setVisibility(View.VISIBLE);
            viewHolder.tv_svc_phone.setText("立即沟通");
            viewHolder.tv_svc_cancel.setVisibility(View.GONE);
            viewHolder.tv_svc_examine_state.setText("等待双方见面");
        } else if (item.getO_status().equals("6") || item.getO_status().equals("7") || item.getO_status().equals("9")) {
            // In completed states the phone button becomes a report button, but only when is_show
            // is "1". Otherwise it is hidden.
            if (item.getIs_show().equals("1")) {
                viewHolder.tv_svc_phone.setVisibility(View.VISIBLE);
                viewHolder.tv_svc_phone.setText("报告问题");
            } else {
                viewHolder.tv_svc_phone.setVisibility(View.GONE);
            }
            viewHolder.tv_svc_sure.setVisibility(View.GONE);
            viewHolder.tv_svc_cancel.setVisibility(View.GONE);
            viewHolder.tv_svc_examine_state.setText("已完成");
        } else if (item.getO_status().equals("11") || item.getO_status().equals("12") || item.getO_status().equals("15") || item.getO_status().equals("13")) {
            viewHolder.tv_svc_sure.setVisibility(View.GONE);
            viewHolder.tv_svc_phone.setVisibility(View.GONE);
            viewHolder.tv_svc_cancel.setVisibility(View.GONE);
            viewHolder.tv_svc_examine_state.setText("已取消");
        } else if (item.getO_status().equals("10")) {
            viewHolder.tv_svc_sure.setVisibility(View.GONE);
            viewHolder.tv_svc_phone.setVisibility(View.GONE);
            viewHolder.tv_svc_cancel.setVisibility(View.GONE);
            viewHolder.tv_svc_examine_state.setText("已拒绝接单");
        } else {
            // Fallback for unlisted status codes: all three buttons are hidden and the row reads
            // as completed.
            viewHolder.tv_svc_sure.setVisibility(View.GONE);
            viewHolder.tv_svc_phone.setVisibility(View.GONE);
            viewHolder.tv_svc_cancel.setVisibility(View.GONE);
            viewHolder.tv_svc_examine_state.setText("已完成");
        }
        // The listeners are attached again on every bind so that each one captures this position's
        // item, replacing the handlers from whatever item the holder showed before.
        viewHolder.image_svc_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumper.JumpToOtherUser(mContext, item.getO_uid());
            }
        });
        viewHolder.tv_svc_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action type "1" is sent for this button and "2" for the cancel button below. The
                // current status goes along because this one button means accept under "1" and
                // confirm completion under "4".
                mOnManageClickLitener.onOrderOperationClick("1", item.getId(), item.getO_status());
            }
        });

        viewHolder.tv_svc_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnManageClickLitener.onOrderOperationClick("2", item.getId(), item.getO_status());
            }
        });
        viewHolder.tv_svc_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone button has two roles. Under "6", "7" or "9" its label is the report
                // text, so the tap goes to onServiceReportingClick. In every other status it opens
                // a chat with the order's f_uid.
                if (item.getO_status().equals("6") || item.getO_status().equals("7") || item.getO_status().equals("9")) {
                    mOnManageClickLitener.onServiceReportingClick(item.getF_id(), item.getF_uid(), item.getId(), item.getO_status());
                } else {
                    mOnManageClickLitener.onCallPhoneClick(item.getF_uid(), item.getNickname(), item.getAli_avatar());
                }
            }
        });
        viewHolder.ll_svc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnManageClickLitener.onAdapterItemClick(item.getF_id(), item.getId(), item.getF_uid());
            }
        });
    }

    /**
     * dp is used as the corner radius in pixels as given; callers pass the result of
     * PixelUtil.dp2px for 2dp. Color.parseColor throws if a color string is malformed.
     */
    private GradientDrawable drawable(int dp, String startColor, String endColor) {
        int[] clors = {Color.parseColor(startColor), Color.parseColor(endColor)};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, clors);// 创建drawable
        gd.setCornerRadius(dp);
        return gd;
    }

    protected class ServiceMycreateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_svc_item)
        LinearLayout ll_svc_item;//item
        @Bind(R.id.image_svc_poster)
        ImageView image_svc_poster;//头像
        @Bind(R.id.image_vip)
        ImageView image_vip;
        @Bind(R.id.tv_svc_title)
        TextView tv_svc_title;//昵称
        @Bind(R.id.tv_svc_price_time)
        TextView tv_svc_price_time;//速配时间
        @Bind(R.id.tv_svc_locus)
        TextView tv_svc_locus;//速配位置
        @Bind(R.id.tv_svc_examine_state)
        TextView tv_svc_examine_state;//订单状态
        @Bind(R.id.tv_svc_cancel)
        TextView tv_svc_cancel;//取消订单
        @Bind(R.id.tv_svc_phone)
        TextView tv_svc_phone;//拨打电话
        @Bind(R.id.tv_svc_sure)
        TextView tv_svc_sure;//确认接单
        @Bind(R.id.ll_svc_examine_state)
        LinearLayout ll_svc_examine_state;//订单右侧按钮ll

        public ServiceMycreateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Row callbacks. Ids and status are passed as the raw strings from ServiceInfo, and the type
     * argument of onOrderOperationClick is "1" or "2".
     */
    public interface OnManageClickLitener {

        void onServiceReportingClick(String f_id, String f_uid, String o_id, String status);

        void onOrderOperationClick(String type, String o_id, String status);

        void onCallPhoneClick(String anchor_id, String name, String headimg);

        void onAdapterItemClick(String f_id, String o_id, String to_uid);

    }
}
