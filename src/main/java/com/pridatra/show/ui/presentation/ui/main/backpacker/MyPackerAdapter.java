/*
 * Shows the user's mounts from MyPackerBean in a RecyclerView, in one of two modes chosen by the
 * constructor's type. Each row gets a name, a label for how the mount was obtained, an end time
 * and an image. In the unexpired mode, the row whose is_show is "1" is highlighted as the current
 * entry mount and its position is kept in currentPosition. Taps on the set button are throttled,
 * then passed to OnSelectEnterMountsClickListener with the tapped position and the kept one, so
 * the caller can move the selection.
 */
package com.pridatra.show.ui.presentation.ui.main.backpacker;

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

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.GlideUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyPackerAdapter extends BaseRecyclerAdapter<MyPackerBean.MountsBean> {
    private Context context;
    private int type; //1：未过期的坐骑，其他：已过期的坐骑
    /**
     * Stays -1 until a row with is_show "1" is bound. It changes only when such a row binds, so it
     * holds the last current row that was bound, not the result of a scan of the whole list.
     */
    private int currentPosition = -1;
    private OnSelectEnterMountsClickListener onSelectEnterMountsClickListener;

    public MyPackerAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPackerViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_muypacker_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyPackerBean.MountsBean mountsBean = getItem(position);
        final MyPackerViewHolder viewHolder = (MyPackerViewHolder) holder;
        // Empty fields are skipped rather than cleared, so a recycled holder keeps the previous
        // row's text or image in that view.
        if (!TextUtils.isEmpty(mountsBean.getName())) {
            viewHolder.tvMountsName.setText(mountsBean.getName());
        }
        if (!TextUtils.isEmpty(mountsBean.getType())) {
            setMountsBuyType(mountsBean.getType(), viewHolder.tvMountsBuy);
        }

        if (!TextUtils.isEmpty(mountsBean.getEndtime())) {
            viewHolder.tvMountsTime.setText(String.format(context.getString(R.string.end_time_mounts), (mountsBean.getEndtime())));//到期时间：
        }
        if (!TextUtils.isEmpty(mountsBean.getName())) {
            viewHolder.tvMountsName.setText(mountsBean.getName());
        }
        if (!TextUtils.isEmpty(mountsBean.getImage())) {
            GlideUtils.loadImageView(context, mountsBean.getImage(), viewHolder.ivMountsHeader);
        }
        // In this mode both branches set the selected state, enabled state, background and text,
        // which resets a recycled row completely.
        if (type == 1) { //未过期的坐骑
            if (TextUtils.equals(mountsBean.getIs_show(), "1")) { //当前已设置入场坐骑
                // For example, if row 3 is current, currentPosition becomes 3, and a later tap on
                // row 5 reports newPosition 5 and currentPosition 3.
                currentPosition = position;
                viewHolder.tvSetMount.setSelected(true);
                viewHolder.tvSetMount.setEnabled(false);
                viewHolder.llMyPackerItem.setBackgroundColor(context.getResources().getColor(R.color.color_FFFEEED9));

                setEnterMountsTextColor(context, viewHolder.tvSetMount, R.color.rgb_FF8800, "当前坐骑");
            } else {
                viewHolder.tvSetMount.setSelected(false);
                viewHolder.tvSetMount.setEnabled(true);
                viewHolder.llMyPackerItem.setBackgroundColor(context.getResources().getColor(R.color.white));
                setEnterMountsTextColor(context, viewHolder.tvSetMount, R.color.white, "设置入场");
            }
        } else { //已经过期的坐骑
            // Expired rows get a disabled button with fixed text and a drawable background,
            // whatever is_show says.
            viewHolder.tvSetMount.setEnabled(false);
            viewHolder.tvSetMount.setText("已失效");
            viewHolder.tvSetMount.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_expiry_mounts_bg));
        }
        // throttleFirst lets through only the first click in each 50 ms window. The listener is
        // read when the click happens, so it may be set after rows are bound.
        RxView.clicks(viewHolder.tvSetMount).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (onSelectEnterMountsClickListener != null) {
                            onSelectEnterMountsClickListener.onClickSelectEnter(mountsBean, position, currentPosition);
                        }
                    }
                });

    }

    /**
     * Maps the type code to a label. "0" and any unknown code hide the view but keep its space;
     * codes "1" to "4" show a fixed label.
     */
    private void setMountsBuyType(String mountsBuyType, TextView textView) {
        switch (mountsBuyType) {
            case "0":
                textView.setVisibility(View.INVISIBLE);
                break;
            case "1": // 会员赠送
                textView.setVisibility(View.VISIBLE);
                textView.setText("VIP赠送");
                break;
            case "2": // 会员专属

                textView.setVisibility(View.VISIBLE);
                textView.setText("VIP专属");
                break;
            case "3": //   全员普通
                textView.setVisibility(View.VISIBLE);
                textView.setText("全员普通");
                break;
            case "4": //   活动限定
                textView.setVisibility(View.VISIBLE);
                textView.setText("活动限定");
                break;
            default:
                textView.setVisibility(View.INVISIBLE);
                break;

        }
    }

    class MyPackerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_my_packer_item)
        LinearLayout llMyPackerItem;

        @Bind(R.id.iv_mounts_header)
        ImageView ivMountsHeader;

        @Bind(R.id.tv_mounts_name)
        TextView tvMountsName;

        @Bind(R.id.tv_mounts_buy)
        TextView tvMountsBuy;

        @Bind(R.id.tv_mounts_time)
        TextView tvMountsTime;

        @Bind(R.id.tv_set_mounts)
        TextView tvSetMount;

        public MyPackerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Resolves a color resource id before applying it, so callers pass R.color ids, not ARGB
     * values.
     */
    public void setEnterMountsTextColor(Context context, TextView tv, int color, String text) {

        tv.setTextColor(context.getResources().getColor(color));
        tv.setText(text);
    }

    public void setOnSelectEnterMountsClickListener(OnSelectEnterMountsClickListener onSelectEnterMountsClickListener) {
        this.onSelectEnterMountsClickListener = onSelectEnterMountsClickListener;
    }

    /**
     * newPosition is the tapped row and currentPosition is the row last bound as current, or -1 if
     * there is none.
     */
    interface OnSelectEnterMountsClickListener {

        void onClickSelectEnter(MyPackerBean.MountsBean mountsBean, int newPosition, int currentPosition);
    }


}
