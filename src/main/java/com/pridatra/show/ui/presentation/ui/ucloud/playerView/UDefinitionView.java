/*
 * Builds a four-row quality menu for a player: callers show the rows that have a source, label
 * them and highlight the current one, and taps are reported through a listener. After inflation,
 * onFinishInflate binds the views and attaches one click listener to each label. The showMenuView
 * overloads then set row visibility, showVip sets the label text and switchDefintion sets enabled
 * state, background and color. Each tap goes to the OnSelectListener stored by DefinitionCallback,
 * if one is set. Every method that touches a row uses the bound fields, so onFinishInflate must
 * have run first.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

import java.util.List;

/**
 * 清晰度选择菜单
 */

public class UDefinitionView extends RelativeLayout {

    /**
     * Receiver for label taps. It is null until DefinitionCallback is called, and each click
     * handler checks for null, so earlier taps are ignored.
     */
    private OnSelectListener onSelectListener;

    @Bind(R.id.rl_menu_lg)
    RelativeLayout rl_menu_lg;
    @Bind(R.id.tv_menu_lg)
    TextView tv_menu_lg;
    @Bind(R.id.rl_menu_cd)
    RelativeLayout rl_menu_cd;
    @Bind(R.id.tv_menu_cd)
    TextView tv_menu_cd;
    @Bind(R.id.rl_menu_hd)
    RelativeLayout rl_menu_hd;
    @Bind(R.id.tv_menu_hd)
    TextView tv_menu_hd;
    @Bind(R.id.rl_menu_bd)
    RelativeLayout rl_menu_bd;
    @Bind(R.id.tv_menu_bd)
    TextView tv_menu_bd;

    /**
     * Replaces any stored listener; passing null stops taps from being forwarded.
     */
    public void  DefinitionCallback(OnSelectListener onSelectListener){
        this.onSelectListener = onSelectListener;
    }

    public UDefinitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public UDefinitionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UDefinitionView(Context context) {
        this(context, null);
    }


    /**
     * The XML children exist only at this point, so binding happens here rather than in a
     * constructor. The listeners are set on the four TextViews, not on their row containers.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the eight @Bind fields through the generated binder; without it the
        // setOnClickListener calls below would throw a NullPointerException.
        ButterKnife.bind(this);
        tv_menu_lg.setOnClickListener(mLgClickListener);
        tv_menu_cd.setOnClickListener(mCdClickListener);
        tv_menu_hd.setOnClickListener(mHdClickListener);
        tv_menu_bd.setOnClickListener(mBdClickListener);
    }

    /**
     * 初始化清晰度
     */
    public void showMenuView(String lgUrl,String cdUrl,String hdUrl,String bdUrl,String isDefault,String vip) {
        // Labels are set first. Then each row is shown when its URL is non-empty and hidden when
        // it is null or empty; with only hdUrl set, just one row stays visible. Finally isDefault
        // picks the highlighted row. Only whether each URL is empty matters, and the URLs are not
        // stored.
        showVip(vip);
        if (TextUtils.isEmpty(lgUrl)){
            rl_menu_lg.setVisibility(GONE);
        }else {
            rl_menu_lg.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(cdUrl)){
            rl_menu_cd.setVisibility(GONE);
        }else {
            rl_menu_cd.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(hdUrl)){
            rl_menu_hd.setVisibility(GONE);
        }else {
            rl_menu_hd.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(bdUrl)){
            rl_menu_bd.setVisibility(GONE);
        }else {
            rl_menu_bd.setVisibility(VISIBLE);
        }
        switchDefintion(isDefault);
    }

    /**
     * 初始化清晰度
     */
    public void showMenuView(String isDefault,String vip) {
        // Updates the labels and the highlight only; row visibility stays as the last call left
        // it.
        showVip(vip);
        switchDefintion(isDefault);
    }

    /**
     * 判断清晰度
     */
    public void showMenuView(List<String> list) {
        // Four entries show every row without reading the values. One to three entries show only
        // the rows whose codes isQualitie recognises. Rows are never hidden here, so rows made
        // visible earlier stay visible. An empty list, or one with more than four entries, changes
        // nothing, and a null list throws.
        if (list.size() == 4){
            rl_menu_lg.setVisibility(VISIBLE);
            rl_menu_cd.setVisibility(VISIBLE);
            rl_menu_hd.setVisibility(VISIBLE);
            rl_menu_bd.setVisibility(VISIBLE);
        }else if (list.size() == 3){
            // For example, a two-entry list [HD, FD] makes the rl_menu_lg and rl_menu_bd rows
            // visible and leaves the other two as they were.
            for (int i = 0; i < list.size(); i++) {
                isQualitie(list.get(i));
            }
        }else if (list.size() == 2){
            for (int i = 0; i < list.size(); i++) {
                isQualitie(list.get(i));
            }
        }else if (list.size() == 1){
            for (int i = 0; i < list.size(); i++) {
                isQualitie(list.get(i));
            }
        }
    }

    /**
     * 清晰度vip 处理
     * @param isVip
     */
    public void showVip(String isVip) {
        // Codes "1" to "4" add the exclusive-tier suffix to one label, in row order lg, cd, hd,
        // bd. The default branch resets all four labels, so a later call with any other value,
        // null included, removes an earlier suffix.
        if ("1".equals(isVip)){
            tv_menu_lg.setText("蓝光（影视V卡专享）");
            tv_menu_cd.setText("超清");
            tv_menu_hd.setText("高清");
            tv_menu_bd.setText("标清");
        }else if("2".equals(isVip)){
            tv_menu_lg.setText("蓝光");
            tv_menu_cd.setText("超清（影视V卡专享）");
            tv_menu_hd.setText("高清");
            tv_menu_bd.setText("标清");
        }else if("3".equals(isVip)){
            tv_menu_lg.setText("蓝光");
            tv_menu_cd.setText("超清");
            tv_menu_hd.setText("高清（影视V卡专享）");
            tv_menu_bd.setText("标清");
        }else if("4".equals(isVip)){
            tv_menu_lg.setText("蓝光");
            tv_menu_cd.setText("超清");
            tv_menu_hd.setText("高清");
            tv_menu_bd.setText("标清（影视V卡专享）");
        }else {
            tv_menu_lg.setText("蓝光");
            tv_menu_cd.setText("超清");
            tv_menu_hd.setText("高清");
            tv_menu_bd.setText("标清");
        }
    }

    /**
     * 切换清晰度
     * @param isDefault
     */
    public void switchDefintion(String isDefault) {
        // Codes "1" to "4" make the lg, cd, hd or bd label current. That label is disabled so it
        // does not respond to taps, and it gets the start-live background and the rgb_fd9627
        // color. The other three are enabled, lose their background (resource 0) and turn white.
        // Any other value, null included, changes nothing, so the previous highlight stays.
        if ("1".equals(isDefault)){
            tv_menu_lg.setEnabled(false);
            tv_menu_cd.setEnabled(true);
            tv_menu_hd.setEnabled(true);
            tv_menu_bd.setEnabled(true);
            tv_menu_lg.setBackgroundResource(R.drawable.sel_bg_btn_startlive);
            tv_menu_cd.setBackgroundResource(0);
            tv_menu_hd.setBackgroundResource(0);
            tv_menu_bd.setBackgroundResource(0);
            tv_menu_lg.setTextColor(getResources().getColor(R.color.rgb_fd9627));
            tv_menu_cd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_hd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_bd.setTextColor(getResources().getColor(R.color.white));
        }else if("2".equals(isDefault)){
            tv_menu_lg.setEnabled(true);
            tv_menu_cd.setEnabled(false);
            tv_menu_hd.setEnabled(true);
            tv_menu_bd.setEnabled(true);
            tv_menu_lg.setBackgroundResource(0);
            tv_menu_cd.setBackgroundResource(R.drawable.sel_bg_btn_startlive);
            tv_menu_hd.setBackgroundResource(0);
            tv_menu_bd.setBackgroundResource(0);
            tv_menu_lg.setTextColor(getResources().getColor(R.color.white));
            tv_menu_cd.setTextColor(getResources().getColor(R.color.rgb_fd9627));
            tv_menu_hd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_bd.setTextColor(getResources().getColor(R.color.white));
        }else if("3".equals(isDefault)) {
            tv_menu_lg.setEnabled(true);
            tv_menu_cd.setEnabled(true);
            tv_menu_hd.setEnabled(false);
            tv_menu_bd.setEnabled(true);
            tv_menu_lg.setBackgroundResource(0);
            tv_menu_cd.setBackgroundResource(0);
            tv_menu_hd.setBackgroundResource(R.drawable.sel_bg_btn_startlive);
            tv_menu_bd.setBackgroundResource(0);
            tv_menu_lg.setTextColor(getResources().getColor(R.color.white));
            tv_menu_cd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_hd.setTextColor(getResources().getColor(R.color.rgb_fd9627));
            tv_menu_bd.setTextColor(getResources().getColor(R.color.white));
        }else if ("4".equals(isDefault)){
            tv_menu_lg.setEnabled(true);
            tv_menu_cd.setEnabled(true);
            tv_menu_hd.setEnabled(true);
            tv_menu_bd.setEnabled(false);
            tv_menu_lg.setBackgroundResource(0);
            tv_menu_cd.setBackgroundResource(0);
            tv_menu_hd.setBackgroundResource(0);
            tv_menu_bd.setBackgroundResource(R.drawable.sel_bg_btn_startlive);
            tv_menu_lg.setTextColor(getResources().getColor(R.color.white));
            tv_menu_cd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_hd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_bd.setTextColor(getResources().getColor(R.color.rgb_fd9627));
        }
    }

    /**
     * Maps a quality code to a row: "HD" to rl_menu_lg, "SD" to rl_menu_cd, "LD" to rl_menu_hd and
     * "FD" to rl_menu_bd. Matching is case-sensitive and unknown codes are ignored. The method
     * only ever shows rows, and a null code throws because equals is called on it.
     */
    public void isQualitie(String quality){
        if (quality.equals("HD")){
            rl_menu_lg.setVisibility(VISIBLE);
        }else if(quality.equals("SD")){
            rl_menu_cd.setVisibility(VISIBLE);
        }else if(quality.equals("LD")){
            rl_menu_hd.setVisibility(VISIBLE);
        }else if(quality.equals("FD")){
            rl_menu_bd.setVisibility(VISIBLE);
        }
    }


    /**
     * Handles a tap on tv_menu_lg by reporting onLdSelected. The four handlers differ only in the
     * callback they invoke.
     */
    View.OnClickListener mLgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The enter and exit calls bracket the callback for the tracing engine; exit runs only
            // if the listener returns normally.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (onSelectListener != null){
                onSelectListener.onLdSelected();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    View.OnClickListener mCdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (onSelectListener != null){
                onSelectListener.onCdSelected();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    View.OnClickListener mHdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (onSelectListener != null){
                onSelectListener.onHdSelected();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    View.OnClickListener mBdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (onSelectListener != null){
                onSelectListener.onBdSelected();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };



    /**
     * Callbacks for the four labels. The view only reports which label was tapped and never calls
     * switchDefintion itself, so updating the highlight is left to the receiver.
     */
    public interface OnSelectListener{
        void onLdSelected();
        void onCdSelected();
        void onHdSelected();
        void onBdSelected();
    }

}
