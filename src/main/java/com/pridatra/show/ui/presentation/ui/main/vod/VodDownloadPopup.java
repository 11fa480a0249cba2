/*
 * Bottom popup that lets the user pick one of four download qualities, labelled ld, cd, hd and bd.
 * The constructor inflates the layout, looks up each row, label and VIP badge, and sends all
 * clicks to onClick. showMenuView reads four VodAnchorSummary entries to decide which rows and
 * badges appear, and it marks the current quality through switchDefintion. show then places the
 * window at the bottom of the screen. A row click reports the choice through OnSelectListener,
 * marks that row and closes the popup.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.util.DvAppUtil;

import java.util.List;

/**
 * 视频下载清晰度
 */

@NBSInstrumented
public class VodDownloadPopup extends PopupWindow implements View.OnClickListener{

    // 上下文
    private Context mContext;
    // UI
    private View mMenuView;
    /**
     * The rows in list order 0 to 3 are ld, cd, hd and bd. The badge and label fields use the same
     * order, as do switchDefintion's values 1 to 4.
     */
    private RelativeLayout popup_rl_ld,popup_rl_cd,popup_rl_hd,popup_rl_bd;
    private ImageView popup_image_ld_vip,popup_image_cd_vip,popup_image_hd_vip,popup_image_bd_vip;
    private TextView btn_cancel,popup_tv_ld,popup_tv_cd,popup_tv_hd,popup_tv_bd;

    private OnSelectListener onSelectListener;

    /**
     * onSelectListener may be null; row clicks then only close the popup.
     */
    public VodDownloadPopup(Context context, OnSelectListener onSelectListener) {
        //获得上下文
        this.mContext = context;
        //获取点击回调事件
        this.onSelectListener = onSelectListener;

        // 设置布局
        super.setContentView(View.inflate(context, R.layout.popup_vod_download, null));

        // 设置宽度和高度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击外部可关闭
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置动画
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        //获得界面
        mMenuView=super.getContentView().findViewById(R.id.popup_vod_download);
        //获取控件
        popup_rl_ld = (RelativeLayout) super.getContentView().findViewById(R.id.popup_rl_ld);
        popup_rl_cd = (RelativeLayout) super.getContentView().findViewById(R.id.popup_rl_cd);
        popup_rl_hd = (RelativeLayout) super.getContentView().findViewById(R.id.popup_rl_hd);
        popup_rl_bd = (RelativeLayout) super.getContentView().findViewById(R.id.popup_rl_bd);
        btn_cancel  = (TextView) super.getContentView().findViewById(R.id.popup_tv_cancel);
        popup_tv_ld = (TextView) super.getContentView().findViewById(R.id.popup_tv_ld);
        popup_tv_cd = (TextView) super.getContentView().findViewById(R.id.popup_tv_cd);
        popup_tv_hd = (TextView) super.getContentView().findViewById(R.id.popup_tv_hd);
        popup_tv_bd = (TextView) super.getContentView().findViewById(R.id.popup_tv_bd);
        popup_image_ld_vip = (ImageView) super.getContentView().findViewById(R.id.popup_image_ld_vip);
        popup_image_cd_vip = (ImageView) super.getContentView().findViewById(R.id.popup_image_cd_vip);
        popup_image_hd_vip = (ImageView) super.getContentView().findViewById(R.id.popup_image_hd_vip);
        popup_image_bd_vip = (ImageView) super.getContentView().findViewById(R.id.popup_image_bd_vip);


        //设置点击事件
        btn_cancel.setOnClickListener(this);
        popup_rl_ld.setOnClickListener(this);
        popup_rl_cd.setOnClickListener(this);
        popup_rl_hd.setOnClickListener(this);
        popup_rl_bd.setOnClickListener(this);
        mMenuView.setOnClickListener(this);
    }


    /**
     * Every click that reaches here ends with dismiss, whatever the view. For a row, the listener
     * runs first and switchDefintion then marks the chosen row. A row that switchDefintion
     * disabled does not perform its click, so the current quality can't be picked again.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.popup_rl_ld:
                if (null != onSelectListener) {
                    onSelectListener.onLdSelected();
                    switchDefintion(1);
                }
                break;

            case R.id.popup_rl_cd:
                if (null != onSelectListener) {
                    onSelectListener.onCdSelected();
                    switchDefintion(2);
                }
                break;

            case R.id.popup_rl_hd:
                if (null != onSelectListener) {
                    onSelectListener.onHdSelected();
                    switchDefintion(3);
                }
                break;
            case R.id.popup_rl_bd:
                if (null != onSelectListener) {
                    onSelectListener.onBdSelected();
                    switchDefintion(4);
                }
                break;
            // Cancel has no action of its own and only reaches dismiss below.
            case R.id.popup_tv_cancel:
                break;
            default:
                break;
        }
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * pointint is the current quality, 1 to 4, and is passed to switchDefintion. The list must
     * hold at least four entries, indexes 0 to 3 for ld, cd, hd and bd, or get throws
     * IndexOutOfBoundsException; a null entry leaves its row as it was. An is_show of "0" hides
     * the row, and any other value, null included, shows it. For a shown row, an is_vip of "0"
     * hides the VIP badge and any other value shows it. Example: is_show "1","1","0","1" with
     * is_vip "0","0","0","1" shows ld and cd without badges, hides hd, and shows bd with a badge.
     */
    public void showMenuView(List<VodAnchorSummary> vodAnchorSummaryList,int pointint){
        switchDefintion(pointint);
        if(vodAnchorSummaryList.get(0)!=null){
            if("0".equals(vodAnchorSummaryList.get(0).getIs_show())){
                popup_rl_ld.setVisibility(View.GONE);
            }else{
                popup_rl_ld.setVisibility(View.VISIBLE);
                if("0".equals(vodAnchorSummaryList.get(0).getIs_vip())){
                    popup_image_ld_vip.setVisibility(View.GONE);
                }else {
                    popup_image_ld_vip.setVisibility(View.VISIBLE);
                }
            }
        }
        if(vodAnchorSummaryList.get(1)!=null){
            if("0".equals(vodAnchorSummaryList.get(1).getIs_show())){
                popup_rl_cd.setVisibility(View.GONE);
            }else{
                popup_rl_cd.setVisibility(View.VISIBLE);
                if("0".equals(vodAnchorSummaryList.get(1).getIs_vip())){
                    popup_image_cd_vip.setVisibility(View.GONE);
                }else {
                    popup_image_cd_vip.setVisibility(View.VISIBLE);
                }
            }
        }
        if(vodAnchorSummaryList.get(2)!=null){
            if("0".equals(vodAnchorSummaryList.get(2).getIs_show())){
                popup_rl_hd.setVisibility(View.GONE);
            }else{
                popup_rl_hd.setVisibility(View.VISIBLE);
                if("0".equals(vodAnchorSummaryList.get(2).getIs_vip())){
                    popup_image_hd_vip.setVisibility(View.GONE);
                }else {
                    popup_image_hd_vip.setVisibility(View.VISIBLE);
                }
            }
        }
        if(vodAnchorSummaryList.get(3)!=null){
            if("0".equals(vodAnchorSummaryList.get(3).getIs_show())){
                popup_rl_bd.setVisibility(View.GONE);
            }else{
                // For this row the badge is set before the row is made visible; the end state is
                // the same as for the other rows.
                if("0".equals(vodAnchorSummaryList.get(3).getIs_vip())){
                    popup_image_bd_vip.setVisibility(View.GONE);
                }else {
                    popup_image_bd_vip.setVisibility(View.VISIBLE);
                }
                popup_rl_bd.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Marks quality i (1 ld, 2 cd, 3 hd, 4 bd): that row is disabled and its label coloured
     * rgb_fd9627, while the other three rows are enabled with black labels. Each branch sets all
     * four rows, so the result does not depend on the earlier state. Any other value of i changes
     * nothing and keeps the previous marking.
     */
    public void switchDefintion(int i){
          if(i==1){
              popup_rl_ld.setEnabled(false);
              popup_rl_cd.setEnabled(true);
              popup_rl_hd.setEnabled(true);
              popup_rl_bd.setEnabled(true);

              popup_tv_ld.setTextColor(super.getContentView().getResources().getColor(R.color.rgb_fd9627));
              popup_tv_cd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_hd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_bd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
          }
          else  if(i==2){
              popup_rl_ld.setEnabled(true);
              popup_rl_cd.setEnabled(false);
              popup_rl_hd.setEnabled(true);
              popup_rl_bd.setEnabled(true);

              popup_tv_ld.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_cd.setTextColor(super.getContentView().getResources().getColor(R.color.rgb_fd9627));
              popup_tv_hd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_bd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
          }
          else  if(i==3){
              popup_rl_ld.setEnabled(true);
              popup_rl_cd.setEnabled(true);
              popup_rl_hd.setEnabled(false);
              popup_rl_bd.setEnabled(true);

              popup_tv_ld.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_cd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_hd.setTextColor(super.getContentView().getResources().getColor(R.color.rgb_fd9627));
              popup_tv_bd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
          }
        else  if(i==4){
              popup_rl_ld.setEnabled(true);
              popup_rl_cd.setEnabled(true);
              popup_rl_hd.setEnabled(true);
              popup_rl_bd.setEnabled(false);

              popup_tv_ld.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_cd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_hd.setTextColor(super.getContentView().getResources().getColor(R.color.black));
              popup_tv_bd.setTextColor(super.getContentView().getResources().getColor(R.color.rgb_fd9627));
          }

    }


    /**
     * 显示窗口
     *
     */
    public void show() {
        // Places the popup at bottom centre, raised by the value DvAppUtil.getVirtualBarHeigh
        // returns for mContext.
        super.showAtLocation(super.getContentView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    /**
     * 事件回调接口
     */
    public interface OnSelectListener {
        void onLdSelected();

        void onCdSelected();

        void onHdSelected();

        void onBdSelected();
    }
}
