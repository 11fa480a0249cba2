/*
 * Displays a list of photo paths, either as one fixed-size image or, for two or more, as a
 * swipeable pager with a row of dots marking the current page. Its height is set from the screen
 * width. setData chooses the mode and the height, builds the dots and creates a new BannerAdapter;
 * the page-change listener then moves the focused dot, and the adapter makes one image per page.
 * Images load through Glide from SourceFactory.wrapPathToUcloudUri with a placeholder. A tap on
 * any image reports the whole list and its index to the OnItemClickListener, which must be set
 * before a tap.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.AutoHeightViewPager;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.List;

public class OtherUserPhoneBannerView extends RelativeLayout {

    private Context mContext;

    /**
     * 手指松开、检测是否为点击的阀值
     */
    private static final long click_timeout = 110;

    //记录按下的时间
    private static long click_time;
    //记录按下的X坐标位置
    private float click_x = 0f;


    private AutoHeightViewPager mViewPager;
    private ImageView banner_photo;
    private BannerAdapter bannerAdapter;
    /**
     * One dot per image, rebuilt by addIndicator and read by the page-change listener.
     */
    private ImageView[] indicators;
    private LinearLayout group;
    /**
     * The list last passed to setData with at least one item; the adapter, the page listener and
     * the click handlers all read it.
     */
    private List<String> view_data;
    private int screenWidth;

    public interface OnItemClickListener {
        void onItemClick(List<String> view_data, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public OtherUserPhoneBannerView(Context context) {
        this(context, null);
    }

    public OtherUserPhoneBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherUserPhoneBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Moves forward one page only when a pager adapter exists with more than one image. The count
     * equals the list size, so on the last page the pager clamps the index and stays where it is.
     */
    public void showNextPage() {
        if (mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // A press stores its time in click_time, which is static and so shared by all
            // instances, and stores its x position.
            case MotionEvent.ACTION_DOWN:
                //记录按下的时间
                click_time = System.currentTimeMillis();
                //记录按下的X坐标
                click_x = ev.getX();

                break;
            case MotionEvent.ACTION_UP:
                if (bannerAdapter != null && mViewPager != null && bannerAdapter.getCount() > mViewPager.getCurrentItem() &&
                        ((click_time + click_timeout >= System.currentTimeMillis() && Math.abs(ev.getX() - click_x) == 0))) {
                }

                break;
        }

        // The event is always passed on, so the pager still gets swipes and the images still get
        // taps.
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        // Must run before setData, which uses the screen width and the three views looked up here.
        screenWidth = DvAppUtil.getWidth(mContext);
        LayoutInflater.from(getContext()).inflate(R.layout.view_banner_otheruser_phone, this);

        mViewPager = (AutoHeightViewPager) findViewById(R.id.ad_viewpager);
        banner_photo = (ImageView) findViewById(R.id.banner_photo);
        group = (LinearLayout) findViewById(R.id.dot_layout);

    }

    /**
     * A null or empty list only shrinks the pager to 1 px and leaves the other views as they were.
     * For a non-empty list, type must not be null because it is compared with equals. Type 2 gives
     * a height of 1.3 times the screen width and any other type gives 0.75, so a 1080 px screen
     * yields 1404 or 810 px.
     */
    public void setData(List<String> data, final String type) {

        if (data != null && data.size() > 0) {
            view_data = data;

            if (view_data.size() == 1) {
                //只有一张图

                banner_photo.setVisibility(VISIBLE);
                mViewPager.setVisibility(GONE);
                group.setVisibility(GONE);


                if (type.equals("2")) {
                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 1.3f));
                    banner_photo.setLayoutParams(l);

                } else {
                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.75f));
                    banner_photo.setLayoutParams(l);
                }


                banner_photo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(view_data, 0);
                    }
                });

                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(data.get(0)))
                        .placeholder(R.drawable.movie_ic_banner)
                        .error(R.drawable.movie_ic_banner)
                        .into(banner_photo);


            } else {
                //多张图
                group.setVisibility(VISIBLE);
                mViewPager.setVisibility(VISIBLE);
                banner_photo.setVisibility(GONE);
                // The dots are built before the adapter, so they exist when a page-change event
                // arrives. Dot 0 starts focused, which covers setCurrentItem(0) when no page
                // change is reported.
                addIndicator(view_data.size());
                if (type.equals("2")) {
                    mViewPager.setHeight((int) (screenWidth * 1.3f));
                } else {
                    mViewPager.setHeight((int) (screenWidth * 0.75f));
                }
                bannerAdapter = new BannerAdapter(view_data);
                mViewPager.setAdapter(bannerAdapter);

                mViewPager.setOnPageChangeListener(pagerChangeListener);
                mViewPager.setCurrentItem(0);
            }


        } else {
            mViewPager.getLayoutParams().height = 1;

        }

    }

    /**
     * Marks the dot for the selected page as focused and every other dot as unfocused. The count
     * equals the list size, so position % size is the position itself; selecting page 2 of 3
     * focuses dot 2.
     */
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource(position % view_data.size() == i ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus_v2);
            }
        }
    };

    private class BannerAdapter extends BasePagerAdapter<String> {

        public BannerAdapter(List<String> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // The page count is the list size, or 0 for a null or empty list, so each page matches
            // one image.
            if (getList() != null && getList().size() > 0) {
                return getList().size();
            }
            return 0;
        }

        @Override
        public View getItemView(ViewGroup container, int position) {
            final int mPosition = position % (getList().size());
            String url = view_data.get(position);

            // Inflated without a parent, so layout attributes on the root of the item layout are
            // not applied here.
            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_otheruser_phone_banner, null);


            // An empty path skips loading and leaves the image as it was inflated.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(url))
                        .placeholder(R.drawable.movie_ic_banner)
                        .error(R.drawable.movie_ic_banner)
                        .into(imageView);
            }

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(view_data, mPosition);
                }
            });

            return imageView;


        }

    }


    /**
     * 底部的小圆圈数据的设置
     */
    private void addIndicator(int count) {
        // Removes the old dots first, so repeated setData calls do not stack them. Each dot is 5
        // dp square with 5 dp on each side; at density 3 that is 15 px wide plus 30 px of margin,
        // 45 px per dot.
        indicators = new ImageView[count];
        group.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            int padding = PixelUtil.dp2px(getContext(), 5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(padding, padding);
            layoutParams.setMargins(padding, 0, padding, 0);
            indicator.setLayoutParams(layoutParams);
            indicators[i] = indicator;
            indicators[i].setImageResource(i == 0 ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus_v2);
            group.addView(indicators[i]);
        }
    }
}
