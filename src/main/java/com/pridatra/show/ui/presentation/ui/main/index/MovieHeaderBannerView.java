/*
 * Shows a swipeable carousel of HeaderBanner slides, with a row of dots and a name and title line
 * for the current slide. setData builds the dots and an adapter that reports Integer.MAX_VALUE
 * pages, then jumps to a page near 500 so the user can swipe either way. Every page and listener
 * maps its position back into the list with position % size. Each showNextPage call advances one
 * page, but dispatchTouchEvent clears onShowNext on touch down, so the first call after the finger
 * lifts only re-arms advancing instead of turning the page. Tapping a slide opens a web page, live
 * room, profile, service, video or category, depending on the item's type.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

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
import com.pridatra.show.ui.data.bean.HeaderBanner;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 幻灯展示
 */
public class MovieHeaderBannerView extends RelativeLayout {
    /**
     * 最大触发时间
     */
    private static final long click_timeout = 110;
    /**
     * Time of the last touch down in milliseconds; it is static, so every instance of this view
     * shares it.
     */
    private static long click_time;
    private Context mContext;
    private ViewPager mViewPager;
    private TextView mTitle;
    private TextView mInfo;
    private BannerAdapter bannerAdapter;
    private LinearLayout group;
    private ImageView[] indicators;
    private List<HeaderBanner> view_data;
    private float click_x = 0;
    /**
     * Set on touch down and cleared on touch up; showNextPage re-enables onShowNext only while
     * this is false.
     */
    private boolean onTouch = false;
    /**
     * When false, the next showNextPage call sets it back to true instead of turning the page, so
     * auto-advance skips one step after a touch.
     */
    private boolean onShowNext = true;

    private TextView name;
    private TextView title;
    private LoginInfo loginInfo;

    /**
     * Keeps the dots and text in step with the page: with 3 banners, page 499 gives 499 % 3 = 1,
     * so dot 1 is focused and banner 1's title and idxrec_title are shown.
     */
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource((position % view_data.size()) != i ? R.drawable.advertise_dot_unfocus : R.drawable.advertise_dot_focus);
            }
            int position_tmp = position % view_data.size();
            name.setText(view_data.get(position_tmp).getTitle());
            title.setText(view_data.get(position_tmp).getIdxrec_title());
        }
    };

    public MovieHeaderBannerView(Context context) {
        this(context, null);
    }

    public MovieHeaderBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieHeaderBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    // 向右滑动一页
    public void showNextPage() {
        if (onShowNext) {
            // The page moves only when an adapter exists and there are at least two banners; the
            // endless page count means +1 never runs past the end.
            if (mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        } else {
            if (!onTouch) {
                onShowNext = true;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch down stamps the time and x and pauses auto-advance, and touch up only clears
        // onTouch. Every event is still passed to super, so the ViewPager keeps receiving swipes
        // and taps.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                click_time = System.currentTimeMillis();
                click_x = ev.getX();
                onTouch = true;
                onShowNext = false;
                break;
            case MotionEvent.ACTION_UP:

                onTouch = false;
                if (bannerAdapter == null || mViewPager == null || bannerAdapter.getCount() <= mViewPager.getCurrentItem()) {
                    break;
                }
                if (click_time + click_timeout < System.currentTimeMillis()) {
                    break;
                }
                float offset = Math.abs(ev.getX() - click_x);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void init() {

        // Login info is read once here; it later supplies the uid appended to type 1 web links.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        int pageMaxWidth = Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        // Inflates the header layout into this view, so the pager, text and dot views below are
        // its children and can be found by id.
        LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_header, this);
        mViewPager = (ViewPager) findViewById(R.id.ad_viewpager);
        name = (TextView) findViewById(R.id.movie_name);
        title = (TextView) findViewById(R.id.movie_title);
        mViewPager.setPageMargin(20);
        // Keeps three pages attached on each side of the current one, so nearby slides are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(3);
        group = (LinearLayout) findViewById(R.id.dot_layout);

    }

    public void setData(List<HeaderBanner> data) {
        // A null or empty list shrinks the pager to 1 pixel high instead of hiding it, and no
        // adapter, dots or listener are set.
        if (data != null && data.size() > 0) {
            view_data = data;
            addIndicator(this.view_data.size());
            bannerAdapter = new BannerAdapter(this.view_data);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            // Starts on a multiple of the size near 500, so index 0 is shown with about 500 pages
            // to swipe back through. For 3 banners, 500 - 500 % 3 = 498 and 498 % 3 = 0, which
            // matches dot 0 that addIndicator marks as focused.
            mViewPager.setCurrentItem(500 - 500 % view_data.size());
        } else {
            mViewPager.getLayoutParams().height = 1;
        }
    }

    private void addIndicator(int size) {
        indicators = new ImageView[size];
        // Clearing the row first keeps repeated setData calls from stacking old dots next to the
        // new ones.
        group.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(getContext());
            // Each dot is a 5dp square with 5dp margins on the left and right, so dot centres sit
            // 15dp apart.
            int dip = PixelUtil.dp2px(getContext(), 5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip, dip);
            params.setMargins(dip, 0, dip, 0);
            view.setLayoutParams(params);
            indicators[i] = view;
            indicators[i].setImageResource(i == 0 ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            group.addView(view);
        }
    }


    private class BannerAdapter extends BasePagerAdapter<HeaderBanner> {

        public BannerAdapter(List<HeaderBanner> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // A null or empty list reports no pages. Otherwise the count is Integer.MAX_VALUE, so
            // the banner seems endless and pages wrap by modulo.
            if (getList() == null || getList().size() <= 0) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public View getItemView(ViewGroup collection, int position) {
            // Maps the huge pager position back into the list: with 4 banners, position 498
            // becomes 2.
            position = position % getList().size();
            final HeaderBanner item = MovieHeaderBannerView.this.view_data.get(position);
            ImageView image = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_home_header, null);
            // Without an image path no load is started, and the image is left as it was inflated.
            if (!TextUtils.isEmpty(item.getBimg())) {
                Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getBimg())).placeholder(R.drawable.movie_ic_banner).error(R.drawable.movie_ic_banner).into(image);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取当前类别，进入不同跳转内容
                    MobclickAgent.onEvent(mContext, "index_movie_banner");//统计--短视频首页banner数据
                    // Types are strings. Type 1 opens the web link with uid and actid appended as
                    // query parameters, 2 opens a user, live room or service, 3 opens a video by
                    // vid and sid, and 4 opens a category; any other type only logs the event.
                    switch (item.getType()) {
                        case "1":
                            String url = item.getBinfo() + "?uid=" + loginInfo.getUserId() + "&actid="+item.getActid();
                            ActivityJumper.JumpToWebView(mContext,url);
                            break;
                        case "2":
                            // An empty or "0" f_id means there is no service: a live user (is_live
                            // "1") opens the room, and anyone else opens the profile. Any other
                            // f_id opens that service's detail page.
                            if (TextUtils.isEmpty(item.getF_id()) || "0".equals(item.getF_id())) {
                                if ("1".equals(item.getIs_live())) {
                                    HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(item.getUid(), item.getNickname(), item.getCurroomnum(), item.getAvatar(), item.getSnap());
                                    ActivityJumper.JumpToLive(mContext, hotAnchorSummary);
                                } else {
                                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                                }
                            } else {
                                ActivityJumper.jumpToServiceDetail(mContext, item.getF_id());
                            }
                            break;
                        case "3":
                            ActivityJumper.JumpToVod(mContext,item.getVid(),item.getSid());
                            break;
                        case "4":
                            ServerTypeBean serverTypeBean = new ServerTypeBean();
                            serverTypeBean.setId(item.getServerType_id());
                            serverTypeBean.setName(item.getF_typeName());
                            ActivityJumper.jumpToBigmanDetailClassify(mContext, serverTypeBean);
                            break;
                    }
                }
            });
            return image;
        }

    }
}
