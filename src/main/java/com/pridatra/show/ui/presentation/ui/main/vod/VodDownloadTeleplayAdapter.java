/*
 * Shows one row per VodAnchorSummary with an episode label, a vip badge and a download-state icon,
 * and reports taps on the label image to a listener. The public mDownaStatus is set from outside
 * and picks which of four per-item status strings updateDownaStatus copies into the shared
 * url_down_status field. onBindViewHolder reads that field to choose icons. The click handler
 * refreshes the field for its own item before deciding whether to call the listener. The listener
 * must be set through VodDownloadVarietyItemAdapter before rows are bound, because binding itself
 * can call it.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class VodDownloadTeleplayAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    private VodDownloadVarietyItemInterface mListener;

    /**
     * Selects the per-item status getter: 1 to 4 map to the A, B, C and D getters in that order.
     */
    public int mDownaStatus;

    /**
     * One field shared by all rows and overwritten on each bind or click. It only holds the status
     * of whichever item last went through updateDownaStatus.
     */
    private String url_down_status;

    public VodDownloadTeleplayAdapter(Context context){
        super(context);
    }

    /**
     * An ordinary method despite its name: it only stores the listener, replacing any earlier one.
     */
    public void VodDownloadVarietyItemAdapter(VodDownloadVarietyItemInterface listener){
        this.mListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VodItemdTeleplayHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_download_teleplay, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder inholder, int position) {
        final VodAnchorSummary item = getItem(position);
        final int i=position;
        final VodItemdTeleplayHolder itemHolder = (VodItemdTeleplayHolder) inholder;
        itemHolder.tv_teleplay_collect.setText(item.getCollect());
        // Must run before the checks below so they read this item's status rather than the row
        // bound just before it.
        updateDownaStatus(item);
        // Reset to visible first because a recycled holder may have been hidden by the last branch
        // on an earlier bind.
        itemHolder.image_item_download_status.setVisibility(View.VISIBLE);
        if("2".equals(url_down_status)){
            itemHolder.image_item_download_vip.setVisibility(View.VISIBLE);
        }else {
            itemHolder.image_item_download_vip.setVisibility(View.GONE);
        }
        // With db check 1 the icon follows the stored download state. Otherwise it follows the URL
        // status: "0" or an empty videoid gives the vip_no icon, and any other status with a
        // videoid hides the icon.
        if(1==item.getDb_down_check()){
            // Any db status other than 3 also calls showDianOnClick during binding, so the
            // listener hears it again each time such a row is rebound.
            if(3==item.getDb_down_status()){//已完成
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_complete);
            }else{//下载中或者等待中
                //加个点拨提示展示
                mListener.showDianOnClick();
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_start);
            }
        }else{
            if("0".equals(url_down_status) || TextUtils.isEmpty(item.getVideoid())){
                //状态为0或者videoid为空
                if(TextUtils.isEmpty(item.getVideoid())){
                    // An empty videoid hides the badge even when the status is "2" turned it on
                    // above.
                    itemHolder.image_item_download_vip.setVisibility(View.GONE);
                }
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_vip_no);
            }else{//不显示状态按钮
                itemHolder.image_item_download_status.setVisibility(View.GONE);
            }
        }
        //判断是否选中
        if(item.getIsCheck()==1){//选中
            // Both branches set both views, so a recycled holder never keeps the selection of the
            // item it showed before.
            itemHolder.tv_teleplay_collect.setSelected(true);
            itemHolder.image_teleplay_collect.setSelected(true);

        }else{//未选中
            itemHolder.tv_teleplay_collect.setSelected(false);
            itemHolder.image_teleplay_collect.setSelected(false);
        }
        //设置点击事件
        RxView.clicks(itemHolder.image_teleplay_collect)//用rxjava解决快速重复点击事件
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst passes the first click and drops any others within the next 50
                    // ms. The status is re-read because other rows may have overwritten
                    // url_down_status since this row was bound. The listener is called only when
                    // db check is not 1, the status is not "0" and a videoid exists. The position
                    // passed is the one captured at bind time.
                    @Override
                    public void call(Void aVoid) {
                        updateDownaStatus(item);
                        if(1!=item.getDb_down_check()){
                            if(!"0".equals(url_down_status) && !TextUtils.isEmpty(item.getVideoid())){
                                mListener.VarietyItemOnClick(itemHolder.image_item_download_status, url_down_status, item.getVideoid(), i);
                            }
                        }
                    }
                });
    }

    /**
     * For example, mDownaStatus 3 copies getCurl_down_status. A value outside 1 to 4 changes
     * nothing, so the field keeps the last item's status.
     */
    public void updateDownaStatus(VodAnchorSummary item){
        if(mDownaStatus==1){
            url_down_status=item.getAurl_down_status();
        }else if(mDownaStatus==2){
            url_down_status=item.getBurl_down_status();
        }else if(mDownaStatus==3){
            url_down_status=item.getCurl_down_status();
        }else if(mDownaStatus==4){
            url_down_status=item.getDurl_down_status();
        }
    }

    /**
     * VarietyItemOnClick receives the row's status icon, the selected status string, the videoid
     * and the bind-time position. showDianOnClick carries no data.
     */
    public interface VodDownloadVarietyItemInterface{
        void VarietyItemOnClick(ImageView image_item_download_status,String durl_down_status,String videoid,int position);
        void showDianOnClick();
    }

    protected class VodItemdTeleplayHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_teleplay_collect)        ImageView image_teleplay_collect;

        @Bind(R.id.tv_teleplay_collect)        TextView tv_teleplay_collect;

        @Bind(R.id.image_item_download_vip)        ImageView image_item_download_vip;

        @Bind(R.id.image_item_download_status)        ImageView image_item_download_status;

        public VodItemdTeleplayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
