/*
 * Builds a horizontal row: a leading icon, up to six circular avatars that open each person's
 * profile, and a trailing circle with caller-supplied text that opens a full list screen. Both
 * public methods rebuild the row from scratch with the same layout. They differ only in the entry
 * type, the id the avatar click passes, and the id given to the list screen. With a null or empty
 * list the row holds the icon plus an inflated placeholder instead. The constructors only store
 * the context and set orientation, so the row stays empty until a setter runs.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ZanListView extends LinearLayout {
    /**
     * Context from construction, used to create children and by the click handlers for analytics
     * and screen jumps.
     */
    private Context mContext;

    public ZanListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ZanListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ZanListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Shared by all three constructors: children run left to right and are centered vertically,
     * which keeps the 35dp avatars aligned with the icon.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Replaces all children with the row for list, where display is the trailing circle's text and
     * p_id goes to the list screen. Example: nine entries give nine loop passes, but only indexes
     * 0 to 5 become avatars, so the row ends with the icon, six avatars and the circle, eight
     * children in all.
     */
    public void setZanListView(List<ZanEntity> list, String display, String p_id) {
        // Clearing first lets the same view be refilled without stacking children left by an
        // earlier call.
        removeAllViews();
        // The icon is added before the list check, so it appears in both the filled and the
        // placeholder case, with a 10dp gap after it.
        ImageView iv_zan = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = PixelUtil.dp2px(getContext(), 10);
        iv_zan.setImageResource(R.drawable.vod_yes_nol);
        iv_zan.setLayoutParams(layoutParams);
        addView(iv_zan);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final ZanEntity zanEntity = list.get(i);
                // Only the first six entries get an avatar; the circle shows whatever display
                // holds, not a count derived from the list.
                if (i < 6) {
                    SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
                    // Each avatar gets its own center-cropped, circle-clipped hierarchy, showing
                    // the small default head while loading and on failure.
                    GenericDraweeHierarchyBuilder builder1 = new GenericDraweeHierarchyBuilder(getResources());
                    builder1.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    builder1.setFailureImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                    builder1.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                    RoundingParams roundingParams1 = new RoundingParams();
                    roundingParams1.setRoundAsCircle(true);
                    builder1.setRoundingParams(roundingParams1);
                    draweeView.setHierarchy(builder1.build());
                    // A 35dp square with a 6dp right margin, so each avatar takes 41dp of row
                    // width and six take 246dp.
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(PixelUtil.dp2px(getContext(), 35), PixelUtil.dp2px(getContext(), 35));
                    layoutParams2.rightMargin = PixelUtil.dp2px(getContext(), 6);
                    draweeView.setLayoutParams(layoutParams2);
                    // The path is turned into a Uri and decoded at the same 35dp size as the view.
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(zanEntity.getAvatar()), PixelUtil.dp2px(getContext(), 35), PixelUtil.dp2px(getContext(), 35), draweeView);
                    // The listener captures this pass's final entry, so each avatar opens its own
                    // user's profile.
                    draweeView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            MobclickAgent.onEvent(mContext, "atavar_circle_zan");
                            ActivityJumper.JumpToOtherUser(mContext, zanEntity.getUid());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    addView(draweeView);
                }
            }
            // For the trailing circle, the text is centered in a RelativeLayout, hence
            // RelativeLayout params with CENTER_IN_PARENT. The circle itself takes LinearLayout
            // params as a child of this row.
            TextView textView = new TextView(mContext);
            textView.setText(display);
            textView.setTextSize(12);
            textView.setTextColor(mContext.getResources().getColor(R.color.rgb_dddddd));
            textView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(layoutParams1);
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            relativeLayout.addView(textView);
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.jumpToZanList(mContext, p_id);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Same size and margin as an avatar so the circle matches them.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(PixelUtil.dp2px(getContext(), 35), PixelUtil.dp2px(getContext(), 35));
            layoutParams3.rightMargin=PixelUtil.dp2px(getContext(), 6);
            relativeLayout.setBackgroundResource(R.drawable.item_circle_zan);
            relativeLayout.setLayoutParams(layoutParams3);
            addView(relativeLayout);
        } else {
            // Inflated with no parent, so the placeholder's root layout attributes are dropped and
            // the row's default wrap-content params apply.
            View conentView = LayoutInflater.from(mContext).inflate(R.layout.community_zan_zhanwei, null);
            addView(conentView);
        }
    }

    /**
     * Same row as setZanListView but for AnchorSummary entries: avatars open the profile for
     * getId(), and the circle opens the list screen with id.
     */
    public void setCommunityListView(List<AnchorSummary> list, String display, String id) {
        removeAllViews();

        ImageView iv_zan = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = PixelUtil.dp2px(getContext(), 10);
        iv_zan.setImageResource(R.drawable.vod_yes_nol);
        iv_zan.setLayoutParams(layoutParams);
        addView(iv_zan);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final AnchorSummary anchorSummary = list.get(i);
                if (i < 6) {
                    SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
                    GenericDraweeHierarchyBuilder builder1 = new GenericDraweeHierarchyBuilder(getResources());
                    builder1.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    builder1.setFailureImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                    builder1.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                    RoundingParams roundingParams1 = new RoundingParams();
                    roundingParams1.setRoundAsCircle(true);
                    builder1.setRoundingParams(roundingParams1);
                    draweeView.setHierarchy(builder1.build());
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(PixelUtil.dp2px(getContext(), 35), PixelUtil.dp2px(getContext(), 35));
                    layoutParams2.rightMargin = PixelUtil.dp2px(getContext(), 6);
                    draweeView.setLayoutParams(layoutParams2);
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(anchorSummary.getAvatar()), PixelUtil.dp2px(getContext(), 35), PixelUtil.dp2px(getContext(), 35), draweeView);
                    draweeView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            MobclickAgent.onEvent(mContext, "atavar_circle_zan");

                            // Passes getId() where the other method passes getUid().
                            ActivityJumper.JumpToOtherUser(mContext, anchorSummary.getId());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    addView(draweeView);
                }
            }
            TextView textView = new TextView(mContext);
            textView.setText(display);
            textView.setTextSize(12);
            textView.setTextColor(mContext.getResources().getColor(R.color.rgb_dddddd));
            textView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(layoutParams1);
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            relativeLayout.addView(textView);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(PixelUtil.dp2px(getContext(), 35), PixelUtil.dp2px(getContext(), 35));
            layoutParams3.rightMargin=PixelUtil.dp2px(getContext(), 6);
            relativeLayout.setBackgroundResource(R.drawable.item_circle_zan);
            relativeLayout.setLayoutParams(layoutParams3);
            // Set after the layout params here, unlike the other method; the order does not change
            // the result.
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.jumpToZanList(mContext, id);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            addView(relativeLayout);
        } else {
            // Same placeholder as in setZanListView when there are no entries.
            View conentView = LayoutInflater.from(mContext).inflate(R.layout.community_zan_zhanwei, null);
            addView(conentView);
        }
    }
}
