/*
 * Shows one to five post photos in a fixed pattern: setSource picks a layout resource by list size
 * and inflates it as the only child. setOnItemClickListener then sizes each tile from the screen
 * width, loads each path from list through Glide and wires a click on each tile. Clicks go through
 * onPhotoClick, which hands bigList and the tile's index to the registered listener, so bigList is
 * expected to line up index for index with list. Sizes 1, 2, 3 and 5 get bound tiles; any other
 * size inflates the two-photo layout and binds nothing. Each call to setSource replaces the
 * previous grid.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.List;

/**
 * 发表动态九宫格自定义view
 */

public class GridPhotoView extends LinearLayout {
    /**
     * Context kept from the constructor and used for inflation, pixel conversion and Glide
     * requests.
     */
    private Context mContext;
    /**
     * Root of the layout inflated by the latest setSource; setOnItemClickListener looks up every
     * tile inside it, so it must be assigned before that method runs.
     */
    private View view;
    /**
     * Usable width in pixels: the DvAppUtil screen width less 20dp, recomputed on every bind;
     * every tile and divider size below derives from it.
     */
    private int screenWidth;
    private OnItemClickListener onItemClickListener;
    /**
     * Paths shown in the tiles; its size alone decides which layout and which sizing branch are
     * used.
     */
    private List<String> list;
    /**
     * List handed to the click listener; it is never displayed here.
     */
    private List<String> bigList;
    /**
     * Read only for a single photo, where "2" selects a tall tile and any other value a wide one.
     */
    private String imageStatus;

    public GridPhotoView(Context context) {
        super(context);
        mContext = context;
    }

    public GridPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public GridPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Clears the old child first so repeated calls on a reused view do not stack layouts, then
     * stores all four arguments and inflates by size. Example: a list of 4 falls to the else
     * branch and gets the two-photo layout, but no sizing branch in setOnItemClickListener matches
     * 4.
     */
    public void setSource(List<String> list, List<String> bigList, OnItemClickListener onItemClickListener, String imageStatus) {
        removeAllViews();
        this.list = list;
        this.bigList = bigList;
        this.onItemClickListener = onItemClickListener;
        this.imageStatus = imageStatus;
        if (list.size() == 3) {
            // Inflated without a parent, so the root's own layout attributes are not applied and
            // addView gives it this LinearLayout's default params.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_circle_photo_three, null);
            addView(view);
        } else if (list.size() == 5) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_circle_photo_five, null);
            addView(view);
        } else if (list.size() == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_circle_photo_one, null);
            addView(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_circle_photo_two, null);
            addView(view);
        }
        // Must come after the inflation above, since it reads view.
        setOnItemClickListener();
    }

    /**
     * Does all the per-tile work, not just clicks: size, image load and click handler for each
     * tile, with one branch per supported count.
     */
    private void setOnItemClickListener() {
        // Example: if the screen is 1080 px and 20dp is 60 px, screenWidth is 1020.
        screenWidth = DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext, 20.0f);
        if (list.size() == 3) {
            ImageView imageViewOne = view.findViewById(R.id.grid_photo_one);
            imageViewOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler wraps onPhotoClick between NBSEventTraceEngine enter and exit
                    // calls; new handlers should keep that pairing.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Three photos: the first tile spans the full width at a fixed 200dp height.
            LayoutParams layoutParamsOne = new LayoutParams(screenWidth, PixelUtil.dp2px(mContext, 200.0f));
            imageViewOne.setLayoutParams(layoutParamsOne);
            View lineView = view.findViewById(R.id.grid_view_line);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(imageViewOne);
            ImageView imageViewTwo = view.findViewById(R.id.grid_photo_two);
            // The second and third tiles are squares sharing one row with a 4dp divider. With
            // screenWidth 1020 and 4dp as 12 px, each side is (1020 - 12) / 2 = 504.
            LayoutParams layoutParamsTwo = new LayoutParams((screenWidth - PixelUtil.dp2px(mContext, 4.0f)) / 2, (screenWidth - PixelUtil.dp2px(mContext, 4.0f)) / 2);
            imageViewTwo.setLayoutParams(layoutParamsTwo);
            // The divider is as wide as the gap and as tall as the squares beside it.
            LayoutParams layoutParamsLine = new LayoutParams(PixelUtil.dp2px(mContext, 4.0f), (screenWidth - PixelUtil.dp2px(mContext, 4.0f)) / 2);
            lineView.setLayoutParams(layoutParamsLine);
            imageViewTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(1))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(imageViewTwo);
            ImageView imageViewThree = view.findViewById(R.id.grid_photo_three);
            // Shares the second tile's params object, so both tiles keep the same size.
            imageViewThree.setLayoutParams(layoutParamsTwo);
            imageViewThree.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(2);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(2))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(imageViewThree);
        } else if (list.size() == 5) {
            ImageView imageViewOne = view.findViewById(R.id.grid_photo_one);
            imageViewOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Five photos: the first row holds two half-width squares, 504 px each in the 1020 px
            // example.
            LayoutParams layoutParamsPage = new LayoutParams((screenWidth - PixelUtil.dp2px(mContext, 4.0f)) / 2, (screenWidth - PixelUtil.dp2px(mContext, 4.0f)) / 2);
            imageViewOne.setLayoutParams(layoutParamsPage);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(imageViewOne);
            ImageView imageViewTwo = view.findViewById(R.id.grid_photo_two);
            imageViewTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            imageViewTwo.setLayoutParams(layoutParamsPage);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(1))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(imageViewTwo);
            ImageView imageViewThree = view.findViewById(R.id.grid_photo_three);
            imageViewThree.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(2);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The second row holds three squares with two gaps: (1020 - 2 * 12) / 3 = 332 px each
            // in the same example; integer division drops any remainder.
            LayoutParams layoutParams = new LayoutParams((screenWidth - PixelUtil.dp2px(mContext, 4.0f) * 2) / 3, (screenWidth - PixelUtil.dp2px(mContext, 4.0f) * 2) / 3);
            imageViewThree.setLayoutParams(layoutParams);
            // The three smaller tiles use a different placeholder and error drawable from the
            // other tiles.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(2))).placeholder(R.drawable.movie_ic_smart_vertical).error(R.drawable.movie_ic_smart_vertical).into(imageViewThree);
            ImageView imageViewFour = view.findViewById(R.id.grid_photo_four);
            imageViewFour.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(3);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            imageViewFour.setLayoutParams(layoutParams);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(3))).placeholder(R.drawable.movie_ic_smart_vertical).error(R.drawable.movie_ic_smart_vertical).into(imageViewFour);
            ImageView imageViewFive = view.findViewById(R.id.grid_photo_five);
            imageViewFive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(4);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            imageViewFive.setLayoutParams(layoutParams);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(4))).placeholder(R.drawable.movie_ic_smart_vertical).error(R.drawable.movie_ic_smart_vertical).into(imageViewFive);
            View viewLineOne = view.findViewById(R.id.grid_five_viewLine1);
            View viewLineTwo = view.findViewById(R.id.grid_five_viewLine2);
            View viewLineThree = view.findViewById(R.id.grid_five_viewLine3);
            // viewLine1 takes the half-width row's height; viewLine2 and viewLine3 take the
            // third-width row's height.
            LayoutParams layoutParamsLinePage = new LayoutParams(PixelUtil.dp2px(mContext, 4.0f), (screenWidth - PixelUtil.dp2px(mContext, 4.0f)) / 2);
            LayoutParams lineParamsThree = new LayoutParams(PixelUtil.dp2px(mContext, 4.0f), (screenWidth - PixelUtil.dp2px(mContext, 4.0f) * 2) / 3);
            viewLineOne.setLayoutParams(layoutParamsLinePage);
            viewLineTwo.setLayoutParams(lineParamsThree);
            viewLineThree.setLayoutParams(lineParamsThree);
        } else if (list.size() == 1) {
            ImageView imageViewOne = view.findViewById(R.id.grid_photo_one_one);
            imageViewOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Single photo: status "2" gives a tall tile, half the width across and width less
            // 80dp high, and any other status swaps the two. With screenWidth 1020 and 80dp as 240
            // px that is 510 x 780 versus 780 x 510.
            if (imageStatus.equals("2")) {
                LayoutParams layoutParamsOne = new LayoutParams(screenWidth / 2, screenWidth - PixelUtil.dp2px(mContext, 80f));
                imageViewOne.setLayoutParams(layoutParamsOne);
            } else {
                LayoutParams layoutParamsOne = new LayoutParams(screenWidth - PixelUtil.dp2px(mContext, 80f), screenWidth / 2);
                imageViewOne.setLayoutParams(layoutParamsOne);
            }
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(imageViewOne);
        } else if (list.size() == 2) {
            ImageView imageViewOne = view.findViewById(R.id.grid_photo_one);
            imageViewOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Two photos: each tile is half the width less the gap across and screenWidth less
            // 80dp high; the second tile reuses these params.
            LayoutParams layoutParamsOne = new LayoutParams((screenWidth - PixelUtil.dp2px(mContext, 4.0f)) / 2, screenWidth - PixelUtil.dp2px(mContext, 80.0f));
            imageViewOne.setLayoutParams(layoutParamsOne);
            View lineView = view.findViewById(R.id.grid_two_viewLine1);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(imageViewOne);
            ImageView imageViewTwo = view.findViewById(R.id.grid_photo_two);
            imageViewTwo.setLayoutParams(layoutParamsOne);
            // The divider height is (screenWidth - gap) / 2, the same formula as in the
            // three-photo branch.
            LayoutParams layoutParamsLine = new LayoutParams(PixelUtil.dp2px(mContext, 4.0f), (screenWidth - PixelUtil.dp2px(mContext, 4.0f)) / 2);
            lineView.setLayoutParams(layoutParamsLine);
            imageViewTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPhotoClick(1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(1))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(imageViewTwo);
        }
    }

    /**
     * Turns a tile index into the callback with bigList; a click when no listener was supplied
     * does nothing.
     */
    private void onPhotoClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(bigList, position);
        }
    }

    /**
     * Receives bigList and the zero-based index of the tapped tile.
     */
    public interface OnItemClickListener {
        void onItemClick(List<String> list, int position);
    }

}
