/*
 * Shows circle banners in a ViewPager that looks endless: the adapter reports Integer.MAX_VALUE
 * pages and maps each page index back onto the banner list by modulo. setData stores the list,
 * builds one dot per banner and starts the pager near page 500, on a page that maps to the first
 * banner. The page-change listener then moves the focused dot. Tapping a banner logs an analytics
 * event and opens either a web view or the circle details screen. showNextPage moves the pager
 * only after setData has installed an adapter holding more than one banner, and touch dispatch
 * records the press time and position before passing every event on.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CircleBannerView extends RelativeLayout {
    private Context mContext;
    private BannerAdapter bannerAdapter;
    private ViewPager mViewPager;
    private TextView mInfo;
    private TextView mTitle;
    private LinearLayout group;
    private ImageView[] indicators;
    private TextView name;
    private TextView title;
    private List<CircleBannerBean.LiveBannar> view_data;
    // 点击的 x 坐标
    private float click_x=0;
    // 是否是在 onTouch 的过程中
    private boolean onTouch=false;
    // 点击超时时间 110ms
    private static final long click_timeout=110;
    /**
     * Static, so every banner instance shares the same last-press time.
     */
    private static long click_time;
    private boolean onShowNext= true;

    public CircleBannerView(Context context) {
        this(context, null);
    }

    public CircleBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }



    /**
     * With more than one banner this steps to the next page. Because the page count is
     * Integer.MAX_VALUE, the step keeps wrapping through the banners. Before setData has run, or
     * with a single banner, it does nothing.
     */
    public void showNextPage(){
        // 多于一页时切到下一页
        if(mViewPager!=null&&bannerAdapter!=null&&bannerAdapter.getList().size()>1){
            mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                click_time=System.currentTimeMillis();
                click_x=ev.getX();
                onTouch = true;
                onShowNext=false;
                break;

            case MotionEvent.ACTION_UP:
                onTouch  = false;

                // A release counts as a quick tap only within click_timeout of the last press. For
                // example, a press at t=1000 and a release at t=1100 qualifies, but a release at
                // t=1111 does not.
                if (bannerAdapter!=null  && mViewPager != null
                        && bannerAdapter.getCount()> mViewPager.getCurrentItem()
                        && click_time+click_timeout>=System.currentTimeMillis()){
                    float dis=Math.abs(ev.getX()-click_x);
                }
                break;
        }

        // The event is always handed on, so the ViewPager can still swipe and banner click
        // listeners still fire.
        return super.dispatchTouchEvent(ev);
    }


    private void init(){
        int ScreenWidth = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        LayoutInflater.from(getContext()).inflate(R.layout.circle_header, this);
        mViewPager =  (ViewPager) findViewById(R.id.ad_viewpager);
        name=(TextView) findViewById(R.id.movie_name);
        title=(TextView) findViewById(R.id.movie_title);
        // Keeps three pages on each side of the current page alive, so nearby banner images are
        // not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        group = (LinearLayout) findViewById(R.id.dot_layout);
        mInfo=(TextView) findViewById(R.id.tv_desc);

    }


    public void setData(List<CircleBannerBean.LiveBannar> data) {
        // For null or empty data the pager is collapsed to a height of 1 pixel, and any earlier
        // adapter and dots are left as they were.
        if (data == null || data.size() <= 0) {
            mViewPager.getLayoutParams().height = 1;
            return;
        }
        this.view_data = data;
        addIndicator(view_data.size());
        bannerAdapter = new BannerAdapter(view_data);
        mViewPager.setAdapter(bannerAdapter);
        mViewPager.setOnPageChangeListener(pagerChangeListener);
        // Starts on a multiple of the banner count, so the first page shows banner 0 and the user
        // can still swipe backwards. With 3 banners, 500 % 3 = 2, so the start is page 498, and
        // 498 % 3 = 0.
        mViewPager.setCurrentItem(500 - 500 % (view_data.size()));
    }


    private class BannerAdapter extends BasePagerAdapter<CircleBannerBean.LiveBannar> {

        public BannerAdapter(List<CircleBannerBean.LiveBannar> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // An empty list yields no pages, so the modulo in getItemView never divides by zero.
            if (getList() == null || getList().size() <= 0) {
                return 0;
            }else {
                // 设置一个很大的数字实现循环滚动
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public View getItemView(ViewGroup viewGroup, int i) {
            // Maps the virtual page index onto the real list. With 3 banners, page 499 shows
            // banner 1.
            final int position = i % getList().size();
            final CircleBannerBean.LiveBannar item = view_data.get(position);
            // Inflated without a parent, so the root of item_home_header must itself be an
            // ImageView for this cast to work.
            ImageView view = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_home_header,null);
            // When the image path is empty, Glide is skipped and the view keeps whatever drawable
            // the layout gives it.
            if (!TextUtils.isEmpty(item.getBimg())) {
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(item.getBimg()))
                        .placeholder(R.drawable.movie_ic_banner)
                        .error(R.drawable.movie_ic_banner)
                        .into(view);
            }


            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getContext(), "ciecle_crieat_ok");
                    // An actid of "0" opens binfo in a web view. Any other actid opens that
                    // circle's details screen.
                    if (item.getActid().equals("0")){
                        ActivityJumper.JumpToWebView(mContext, item.getBinfo());
                    }else {
                        mContext.startActivity(CircleDetailsActivity.createIntent(getContext(),item.getActid()));

                    }
                }
            });
            return view;
        }
    }


    private ViewPager.SimpleOnPageChangeListener pagerChangeListener=new ViewPager.SimpleOnPageChangeListener(){
        @Override
        public void onPageSelected(int i) {
            // Once the loop finishes, only the dot at i modulo the banner count shows focus. For
            // example, page 502 with 3 banners focuses dot 1.
            for (int j = 0; j < indicators.length; j++) {
                indicators[j].setImageResource(R.drawable.advertise_dot_unfocus);
                indicators[i % view_data.size()].setImageResource(R.drawable.advertise_dot_focus);
            }
            int i2 = i % view_data.size();
        }


    };

    /**
     * 根据图片数添加指示点
     */

    private void addIndicator(int size) {
        // Rebuilds the dots from scratch on each setData call. Each dot is a 5 dp square with 5 dp
        // side margins, and the first dot starts focused to match the starting page.
        indicators = new ImageView[size];
        group.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            int margin = PixelUtil.dp2px(getContext(),5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin, margin);
            layoutParams.setMargins(margin, 0, margin, 0);
            imageView.setLayoutParams(layoutParams);
            indicators[i] = imageView;
            indicators[i].setImageResource(i == 0 ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            group.addView(imageView);
        }
    }




}
