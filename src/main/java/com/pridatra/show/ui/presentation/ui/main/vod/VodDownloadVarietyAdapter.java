/*
 * Shows one variety download row per VodAnchorSummary with a cover image, title, a subtitle or
 * date line, a vip badge and a download-state icon, and reports taps on the whole row. The status
 * logic matches the teleplay adapter. mDownaStatus is set from outside and picks which of four
 * per-item status strings updateDownaStatus copies into the shared url_down_status field. Binding
 * reads that field to choose icons, and the click handler refreshes it for its own item. The
 * listener is set with VodVarietyItemAdapter and must exist before binding, because binding can
 * call it.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class VodDownloadVarietyAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    private VodVarietyItemInterface mListener;

    /**
     * Selects the per-item status getter: 1 to 4 map to the A, B, C and D getters in that order.
     */
    public int mDownaStatus;

    /**
     * One field shared by all rows and overwritten on each bind or click. It holds only the status
     * of the item that last went through updateDownaStatus.
     */
    private String url_down_status;

    public VodDownloadVarietyAdapter(Context context){
        super(context);
    }

    /**
     * An ordinary method despite its name: it only stores the listener, replacing any earlier one.
     */
    public void VodVarietyItemAdapter(VodVarietyItemInterface listener){
        this.mListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_download_variety, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder inholder, int position) {
        final VodAnchorSummary item = getItem(position);
        final int i=position;
        final VodItemdRecommenHolder itemHolder = (VodItemdRecommenHolder) inholder;
        //加载封面图
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(item.getVdimg()), PixelUtil.dp2px(mContext, 120), PixelUtil.dp2px(mContext, 70), itemHolder.item_recommend_img);
        itemHolder.tv_item_download_title.setText(item.getVdtitle());
        //更新时间
        if("1".equals(item.getCid())){
            // Items with cid "1" show vice_title and all others show putawaytime. A null value
            // skips setText, so a recycled holder keeps whatever text it showed before.
            if(item.getVice_title()!=null){
                itemHolder.tv_item_download_time.setText(item.getVice_title());
            }
        }else{
            if(item.getPutawaytime()!=null){
                itemHolder.tv_item_download_time.setText(item.getPutawaytime());
            }
        }
        //图标状态
        itemHolder.image_item_download_status.setVisibility(View.VISIBLE);
        // Must run before the checks below so they see this item's status, not that of the last
        // row bound or clicked.
        updateDownaStatus(item);
        // Status "2" shows the vip badge; an empty videoid hides it again further down.
        if("2".equals(url_down_status)){
            itemHolder.image_item_download_vip.setVisibility(View.VISIBLE);
        }else {
            itemHolder.image_item_download_vip.setVisibility(View.GONE);
        }
        // With db check 1, db status 3 gives the complete icon. Any other db status gives the
        // start icon and calls showDianOnClick, again on every rebind. Without the check, status
        // "0" or an empty videoid gives vip_no, and any other status hides the icon.
        if(1==item.getDb_down_check()){
            if(3==item.getDb_down_status()){//已完成
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_complete);
            }else{//下载中或者等待中
                //加个点拨提示展示
                mListener.showDianOnClick();
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_start);
            }
        }else{
            // For example, status "1" with videoid "abc" falls to the else branch and hides the
            // icon, while status "1" with an empty videoid shows vip_no.
            if("0".equals(url_down_status) || TextUtils.isEmpty(item.getVideoid())){
                //状态为0或者videoid为空
                if(TextUtils.isEmpty(item.getVideoid())){
                    itemHolder.image_item_download_vip.setVisibility(View.GONE);
                }
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_vip_no);
            }else{//不显示状态按钮
                itemHolder.image_item_download_status.setVisibility(View.GONE);
            }
        }
        //判断是否选中
        if(item.getIsCheck()==1){//选中
            // Selection styles the title and time text, not the cover. Both branches set both
            // views so a recycled holder drops the previous item's selection.
            itemHolder.tv_item_download_title.setSelected(true);
            itemHolder.tv_item_download_time.setSelected(true);

        }else{//未选中
            itemHolder.tv_item_download_title.setSelected(false);
            itemHolder.tv_item_download_time.setSelected(false);
        }
        //设置点击事件
        RxView.clicks(itemHolder.rl_recommend_item)//用rxjava解决快速重复点击事件
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst forwards the first row click and drops others within the next
                    // 50 ms. The status is recomputed because binding other rows may have
                    // overwritten url_down_status. The listener is called only when db check is
                    // not 1, the status is not "0" and a videoid exists, with the position
                    // captured at bind time.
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
     * For example, mDownaStatus 1 copies getAurl_down_status. Values outside 1 to 4 leave
     * url_down_status holding the previous item's status.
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
    public interface VodVarietyItemInterface{
        void VarietyItemOnClick(ImageView image_item_download_status,String durl_down_status,String videoid,int position);
        void showDianOnClick();
    }

    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_recommend_item)        RelativeLayout rl_recommend_item;

        @Bind(R.id.item_recommend_img)        SimpleDraweeView item_recommend_img;

        @Bind(R.id.tv_item_download_title)        TextView tv_item_download_title;

        @Bind(R.id.image_item_download_vip)        ImageView image_item_download_vip;

        @Bind(R.id.tv_item_download_time)        TextView tv_item_download_time;

        @Bind(R.id.image_item_download_status)        ImageView image_item_download_status;

        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
