/*
 * Renders a six-tile anchor block under a heading: one large tile and five small ones, all sized
 * once at construction from the screen width. init inflates the layout, caches its views and fixes
 * every tile and row size. The setData overloads then fill the heading and tiles, either from a
 * guild entry or from a list of hot anchors. In the guild variant, tapping the member count logs
 * an analytics event and opens that guild's list through ActivityJumper.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildListEntity;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 直播页面热门推荐主播 热门数据自定义view
 */

public class GuildCircleView extends RelativeLayout {
    /**
     * Context used for pixel conversion, drawables, analytics and navigation.
     */
    private Context mContext;
    private TextView tvFamilyName;
    private TextView tvFamilyNum;
    private TextView tvFamilyTitle;
    /**
     * The first tile is the large AttentionBigAnchorView; the other five are AttentionAnchorView
     * and share one size.
     */
    private AttentionBigAnchorView anchorView_one;
    private AttentionAnchorView anchorView_two;
    private AttentionAnchorView anchorView_three;
    private AttentionAnchorView anchorView_four;
    private AttentionAnchorView anchorView_five;
    private AttentionAnchorView anchorView_six;
    private LinearLayout llTop;
    private LinearLayout llbottom;
    /**
     * Side of a small square tile in pixels; the large tile and both row heights derive from it.
     */
    private int parmWidth;
    /**
     * Gap of 4dp used between and around tiles.
     */
    private int paddingWidth;

    public GuildCircleView(Context context) {
        super(context);
        init(context);
    }

    public GuildCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuildCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Runs from every constructor and is the only place sizes are set, so tile sizes stay fixed
     * for the view's lifetime.
     */
    private void init(Context context) {
        removeAllViews();
        mContext = context;
        paddingWidth = PixelUtil.dp2px(mContext, 4.0f);
        // Three columns with four gaps, two at the edges and two between: if the screen is 1080 px
        // and 4dp is 12 px, each small tile is (1080 - 48) / 3 = 344 px.
        parmWidth = (DvAppUtil.getWidth(mContext) - paddingWidth * 4) / 3;
        // Inflated against this view with attachToRoot false, so the root keeps the layout params
        // from its XML, and is then added by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.view_recylcer_guild, this, false);
        addView(view);
        anchorView_one = view.findViewById(R.id.anchorView_one);
        anchorView_two = view.findViewById(R.id.anchorView_two);
        anchorView_three = view.findViewById(R.id.anchorView_three);
        anchorView_four = view.findViewById(R.id.anchorView_four);
        anchorView_five = view.findViewById(R.id.anchorView_five);
        anchorView_six = view.findViewById(R.id.anchorView_six);
        tvFamilyName = view.findViewById(R.id.tvFamilyName);
        tvFamilyTitle = view.findViewById(R.id.tvFamilyTitle);
        tvFamilyNum = view.findViewById(R.id.tvFamilyNum);
        llbottom = view.findViewById(R.id.ll_anchor_bottom);
        llTop = view.findViewById(R.id.ll_anchor_top);
        // LayoutParams here resolves to RelativeLayout.LayoutParams: full width, height by
        // content.
        LayoutParams layoutParamsLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParamsLayout);
        // These casts require ll_anchor_top and ll_anchor_bottom to sit in LinearLayout parents.
        // The top row is two small tiles plus one gap tall (2 * 344 + 12 = 700 px), matching the
        // large tile; the bottom row is one tile plus a gap, 356 px.
        LinearLayout.LayoutParams layoutParamsTop = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        layoutParamsTop.height = parmWidth * 2 + paddingWidth;
        llTop.setLayoutParams(layoutParamsTop);
        LinearLayout.LayoutParams layoutParamsBottom = (LinearLayout.LayoutParams) llbottom.getLayoutParams();
        layoutParamsBottom.height = parmWidth + paddingWidth;
        llbottom.setLayoutParams(layoutParamsBottom);
        // The large tile is a 700 px square in the example, so it lines up with two stacked small
        // tiles and the gap between them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) anchorView_one.getLayoutParams();
        layoutParams.width = parmWidth * 2 + paddingWidth;
        layoutParams.height = parmWidth * 2 + paddingWidth;
        anchorView_one.setLayoutParams(layoutParams);
        setParams(anchorView_two, parmWidth);
        setParams(anchorView_three, parmWidth);
        setParams(anchorView_four, parmWidth);
        setParams(anchorView_five, parmWidth);
        setParams(anchorView_six, parmWidth);
    }

    public void setData(GuildListEntity bean, int position, int dpWidth) {
        // Recommend status "1" takes priority over ranking. Every path sets the right-hand
        // drawable, either to a badge or to null, so a recycled view never keeps an old badge.
        tvFamilyName.setText(bean.getFamilyname());
        if (!TextUtils.isEmpty(bean.getRecommendStatus()) && "1".equals(bean.getRecommendStatus())) {
            tvFamilyName.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5f));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_guild_list_recommend);
            tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (!TextUtils.isEmpty(bean.getRanking())) {
            tvFamilyName.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5f));
            // Only rankings 1 to 3 have badges. Any other non-empty ranking shows no badge.
            if ("1".equals(bean.getRanking())) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_guild_list_top_one);
                tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else if ("2".equals(bean.getRanking())) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_guild_list_top_two);
                tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else if ("3".equals(bean.getRanking())) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_guild_list_top_three);
                tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The member count gets the 人 suffix and a right arrow, and it is the only view this
        // method makes clickable.
        tvFamilyNum.setText(bean.getGuildMemberCount() + "人");
        tvFamilyNum.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5f));
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_guild_arrow_right);
        tvFamilyNum.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // This overload never changes the visibility of tvFamilyNum or tvFamilyTitle, which the
        // hot-anchor overload sets to GONE.
        tvFamilyTitle.setText(bean.getFamilyinfo());
        // The listener is replaced on every bind, so a recycled view opens the guild it currently
        // shows; the analytics event fires before the jump.
        tvFamilyNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext, "live_guild_list");
                ActivityJumper.jumpGuildList(mContext, bean.getFamilyid(), bean.getFamilyname());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Binds at most six anchors. With fewer anchors, the remaining tiles are hidden, so a
        // recycled view shows none of the guild it showed before.
        View[] tiles = {anchorView_one, anchorView_two, anchorView_three, anchorView_four, anchorView_five, anchorView_six};
        for (int i = 0; i < tiles.length; i++) {
            // INVISIBLE rather than GONE keeps the hidden tiles' space, so the fixed grid geometry
            // holds.
            tiles[i].setVisibility(i < bean.getUserAll().size() ? VISIBLE : INVISIBLE);
        }
        // Fills tiles in order and stops at six even if getUserAll() has more entries; with an
        // empty list the loop does nothing and every tile stays invisible.
        for (int i = 0; i < bean.getUserAll().size() && i < 6; i++) {
            switch (i) {
                case 0:
                    anchorView_one.setData(bean.getUserAll().get(i));
                    break;
                case 1:
                    anchorView_two.setData(bean.getUserAll().get(i));
                    break;
                case 2:
                    anchorView_three.setData(bean.getUserAll().get(i));
                    break;
                case 3:
                    anchorView_four.setData(bean.getUserAll().get(i));
                    break;
                case 4:
                    anchorView_five.setData(bean.getUserAll().get(i));
                    break;
                case 5:
                    anchorView_six.setData(bean.getUserAll().get(i));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置服务器请求回来的热门主播
     */
    public void setData(List<HotAnchorSummary> list, int position, int dpWidth) {
        // Hot-anchor variant: a fixed title with a hot icon on its left side, with the count and
        // subtitle hidden.
        tvFamilyName.setText("热门推荐主播");
        tvFamilyName.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5f));
        tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_guild_hot_anchor), null, null, null);
        tvFamilyNum.setVisibility(GONE);
        tvFamilyTitle.setVisibility(GONE);
        // Binds up to six anchors with the flag set to true. Unlike the guild overload, it leaves
        // tile visibility alone, so tiles past list.size() keep whatever they showed before.
        for (int i = 0; i < list.size() && i < 6; i++) {
            switch (i) {
                case 0:
                    anchorView_one.setData(list.get(i), true);
                    break;
                case 1:
                    anchorView_two.setData(list.get(i), true);
                    break;
                case 2:
                    anchorView_three.setData(list.get(i), true);
                    break;
                case 3:
                    anchorView_four.setData(list.get(i), true);
                    break;
                case 4:
                    anchorView_five.setData(list.get(i), true);
                    break;
                case 5:
                    anchorView_six.setData(list.get(i), true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Makes a tile a square of the given side by editing its existing params; the cast requires
     * the tile's parent to be a LinearLayout.
     */
    private void setParams(AttentionAnchorView view, int parmWith) {
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = parmWith;
        layoutParams.height = parmWith;
        view.setLayoutParams(layoutParams);
    }
}
