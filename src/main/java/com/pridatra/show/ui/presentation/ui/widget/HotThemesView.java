/*
 * Builds a white, vertical block of "hot topic" entries in code instead of from a layout file.
 * setDataView first calls init, which clears every child and adds a header row whose right-hand
 * link opens CoreListActivity. It then adds one horizontal row for each pair of entries, up to
 * three rows. Each entry shows its name with an icon picked by its tag, and opens
 * CircleDetailsActivity with its id when clicked. A 1dp separator from addViewLine follows the
 * header and each row, so nothing is shown until setDataView is called.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotThemesEntity;
import com.pridatra.show.ui.presentation.ui.main.circle.core.CoreListActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.List;

public class HotThemesView extends LinearLayout {
    /**
     * Holds the list last passed to setDataView; only that method reads it.
     */
    private List<HotThemesEntity> mList;
    /**
     * Kept from whichever constructor ran, and used to create child views, read resources and
     * start activities from click listeners.
     */
    private Context mContext;

    public HotThemesView(Context context) {
        super(context);
        mContext = context;
    }

    public HotThemesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HotThemesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The list must not be null, since its size is read at once. An empty list leaves only the
     * header and its separator. Each call rebuilds the whole view, because init removes all
     * earlier children.
     */
    public void setDataView(List<HotThemesEntity> mList) {
        init();
        this.mList = mList;
        // Steps two entries per row and stops once i reaches 6, so at most three rows (six
        // entries) are shown. For example, 7 entries give rows for indices 0-1, 2-3 and 4-5, and
        // entry 6 is dropped; 5 entries give rows 0-1, 2-3 and 4 alone.
        for (int i = 0; i < this.mList.size(); i += 2) {
            if (i == 6) {
                break;
            }

            LinearLayout linearLayout = new LinearLayout(mContext);
            // Each row fills the width and is 35dp tall.
            LinearLayout.LayoutParams llltp = new LinearLayout
                    .LayoutParams
                    (LinearLayout
                            .LayoutParams
                            .MATCH_PARENT, PixelUtil
                    .dp2px(mContext, 35));
            llltp.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.setLayoutParams(llltp);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));


            TextView hotNameText = new TextView(mContext);
            // Zero width with weight 1 on both text cells splits the width left after the divider
            // equally between them. The margins mirror each other: 10dp on the outer edge and 5dp
            // next to the divider.
            LayoutParams hotNameParams = new LayoutParams
                    (0, LayoutParams
                            .WRAP_CONTENT);
            hotNameParams.weight = 1.0f;
            hotNameParams.rightMargin = PixelUtil.dp2px(mContext, 5);
            hotNameParams.gravity = Gravity.CENTER;
            hotNameParams.leftMargin = PixelUtil.dp2px(mContext, 10);

            LayoutParams moreNameParams = new LayoutParams
                    (0, LayoutParams
                            .WRAP_CONTENT);
            moreNameParams.weight = 1.0f;
            moreNameParams.gravity = Gravity.CENTER;
            moreNameParams.leftMargin = PixelUtil.dp2px(mContext, 5);
            moreNameParams.rightMargin = PixelUtil.dp2px(mContext, 10);


            // A 1dp by 27dp vertical divider with weight 0, so it keeps its fixed width and is
            // centred inside the 35dp row.
            LayoutParams viewparams = new LayoutParams(PixelUtil
                    .dp2px(mContext, 1), PixelUtil.dp2px(mContext, 27));
            viewparams.weight = 0.0f;
            viewparams.gravity = Gravity.CENTER_VERTICAL;
            hotNameText.setLayoutParams(hotNameParams);
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.page_bg));
            view.setLayoutParams(viewparams);
            final TextView moreNameText = new TextView(mContext);

            // Declared final so the click listener below captures this iteration's entry and opens
            // that entry's id.
            final HotThemesEntity hotEntity = mList.get(i);
            hotNameText.setText(hotEntity.getT_name());
            hotNameText.setTextColor(mContext.getResources().getColor(R.color.rgb_000000));
            hotNameText.setTextSize(14);
            hotNameText.setSingleLine();
            // Single line with an end ellipsis keeps a long name from wrapping and pushing the row
            // past 35dp.
            hotNameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            hotNameText.setGravity(Gravity.CENTER_VERTICAL);
            hotNameText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            hotNameText.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
            // equals is called on the literal, so a null tag is allowed and falls to the else
            // branch with the hot icon, like any tag other than the two matched here.
            if ("新".equals(hotEntity.getTag())) {
                hotNameText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_new)
                        , null, null, null);
            } else if ("荐".equals(hotEntity.getTag())) {
                hotNameText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_recommend)
                        , null, null, null);
            } else {
                hotNameText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_hot)
                        , null, null, null);
            }
            // The right cell is filled only when a partner entry exists. Otherwise it stays an
            // empty TextView with no click listener.
            if ((mList.size() > (i + 1))) {
                final HotThemesEntity moreEntity = mList.get(i + 1);
                moreNameText.setText(moreEntity.getT_name());
                moreNameText.setSingleLine();
                moreNameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                moreNameText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                moreNameText.setTextColor(mContext.getResources().getColor(R.color.rgb_000000));
                moreNameText.setTextSize(14);
                moreNameText.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
                if ("新".equals(moreEntity.getTag())) {
                    moreNameText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_new)
                            , null, null, null);
                } else if ("荐".equals(moreEntity.getTag())) {
                    moreNameText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_recommend)
                            , null, null, null);
                } else {
                    moreNameText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_hot)
                            , null, null, null);
                }
                moreNameText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        mContext.startActivity(CircleDetailsActivity.createIntent(mContext, moreEntity.getId()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            hotNameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mContext.startActivity(CircleDetailsActivity.createIntent(mContext, hotEntity.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The right cell is added even when empty, so a lone last entry still takes only the
            // left half of its row.
            moreNameText.setLayoutParams(moreNameParams);
            linearLayout.addView(hotNameText);
            linearLayout.addView(view);
            linearLayout.addView(moreNameText);
            addView(linearLayout);
            // The separator is added after the row, so the block always ends with a separator
            // line.
            addViewLine();
        }

    }

    /**
     * Resets the view to a vertical, white container holding only the header row and its
     * separator. It must run before rows are added, since removeAllViews would wipe them.
     */
    private void init() {
        removeAllViews();
        setBackgroundColor(mContext.getResources().getColor(R.color.white));
        setOrientation(LinearLayout.VERTICAL);
        // Header row is 40dp tall. A RelativeLayout lets the title sit on the left edge and the
        // link on the right edge, both centred vertically.
        RelativeLayout topLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams tlp = new LinearLayout
                .LayoutParams
                (LinearLayout
                        .LayoutParams
                        .MATCH_PARENT, PixelUtil
                .dp2px(mContext, 40));
        TextView topFirstText = new TextView(mContext);
        TextView topText = new TextView(mContext);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftParams.leftMargin = PixelUtil.dp2px(mContext, 10);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.rightMargin = PixelUtil.dp2px(mContext, 10);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        topFirstText.setLayoutParams(leftParams);
        topText.setLayoutParams(rightParams);
        topFirstText.setText("热门话题");
        topFirstText.setTextColor(mContext.getResources().getColor(R.color.rgb_000000));
        topFirstText.setTextSize(13);
        topFirstText.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 10));
        topFirstText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                .getDrawable(R.drawable.icon_circle_hotrecommend)
                , null, null, null);

        topText.setText("查看更多");
        topText.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        topText.setTextSize(11);
        topText.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
        // The arrow drawable goes in the right-hand slot, after the link text.
        topText.setCompoundDrawablesWithIntrinsicBounds(null,
                null, mContext.getResources().getDrawable(R.drawable.circle_moretopic)
                , null);
        // Opens CoreListActivity, with no extras, from the view's own context.
        topText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mContext.startActivity(CoreListActivity.createIntent(mContext));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        topLayout.addView(topFirstText);
        topLayout.addView(topText);
        topLayout.setLayoutParams(tlp);
        addView(topLayout);
        addViewLine();
    }


    /**
     * Appends a full-width, 1dp-tall line in the page_bg colour to this vertical container. It is
     * used after the header and after each row.
     */
    private void addViewLine() {
        final View view = new View(mContext);
        LinearLayout.LayoutParams viewparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(mContext, 1));
        view.setLayoutParams(viewparams);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.page_bg));
        addView(view);
    }
}
