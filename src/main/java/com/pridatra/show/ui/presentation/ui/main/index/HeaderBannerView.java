/*
 * Runs the top banner carousel of the home list: a ViewPager whose adapter reports an effectively
 * endless page count and maps each page to a banner by position modulo the list size, so swiping
 * never reaches an end. setData builds one dot indicator per banner, installs the adapter and page
 * listener, and starts near page 500 on a page that maps to the first banner. The page listener
 * moves the focused dot and shows the banner's titles, and tapping a banner opens a destination
 * chosen by its type string.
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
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

public class HeaderBannerView extends RelativeLayout {
    private Context mContext;
    private TextView mInfo;
    private ViewPager mViewPager;
    private TextView name;
    private TextView title;
    private TextView mTitle;
    private List<HeaderBanner> view_data;
    private BannerAdapter bannerAdapter;
    private LinearLayout group;
    private ImageView[] indicators;
    private float click_x = 0;
    private boolean onTouch = false;
    private static long click_time;
    private boolean onShowNext = true;
    private static final long click_timeout = 110;



    public HeaderBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public HeaderBannerView(Context context) {
        this(context, null);
    }

    public HeaderBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Advances one page only after setData has installed an adapter with at least two banners;
     * because the page count is effectively endless, stepping past the last banner wraps to the
     * first.
     */
    public void showNextPage() {
        if (mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Records the time and x position of each touch-down and marks the banner as touched, clearing
     * that mark on release; the event always goes on to super, so the pager still scrolls and
     * pages still get clicks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                click_time = System.currentTimeMillis();
                click_x = ev.getX();
                onTouch = true;
                onShowNext = false;
                break;
            case MotionEvent.ACTION_UP:


                onTouch = false;
                if (bannerAdapter != null && mViewPager != null && bannerAdapter.getCount() > mViewPager.getCurrentItem()) {

                    if (click_time + click_timeout >= System.currentTimeMillis()) {
                        Math.abs(ev.getX() - click_x);
                    }

                }

                break;
        }


        return super.dispatchTouchEvent(ev);
    }

    private void init() {

        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        int min = Math.min(w, h);

        LayoutInflater.from(getContext()).inflate(R.layout.home_recyclerview_header, this);
        mViewPager = (ViewPager) this.findViewById(R.id.ad_viewpager);
        name=(TextView)this.findViewById(R.id.movie_name);
        title=(TextView)this.findViewById(R.id.movie_title);
        // Keeps three pages on each side of the current one alive, so neighbouring banner images
        // stay loaded.
        mViewPager.setOffscreenPageLimit(3);
        group = (LinearLayout) this.findViewById(R.id.dot_layout);
        mInfo=(TextView)this.findViewById(R.id.tv_desc);

    }

    /**
     * Null or empty data keeps the previous list and collapses the pager to 1 pixel high.
     */
    public void setData(List<HeaderBanner> data) {
        if (data != null && data.size() > 0) {
            view_data = data;
            // Dots are rebuilt and the listener set before setCurrentItem, so the page selection
            // it fires finds one dot per banner.
            addIndicator(view_data.size());
            bannerAdapter = new BannerAdapter(view_data);
            mViewPager.setAdapter(bannerAdapter);
            // Starts at the largest multiple of the list size not above 500, so the first page
            // shows the first banner with room to swipe back. Example with three banners: 500 % 3
            // = 2, the pager opens at page 498, and 498 % 3 = 0.
            int i = 500 % view_data.size();
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            mViewPager.setCurrentItem(500 - i);
        } else {
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.height=1;
        }
    }



    /**
     * Replaces the dot row with one 5 dp square dot per banner, each with 5 dp margins left and
     * right, and focuses the first dot.
     */
    private void addIndicator(int size) {
        indicators = new ImageView[size];
        group.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(getContext());
            int px = PixelUtil.dp2px(getContext(), 5);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px, px);
            lp.setMargins(px, 0, px, 0);
            iv.setLayoutParams(lp);
            indicators[i] = iv;
            indicators[i].setImageResource(i == 0 ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            group.addView(iv);
        }
    }

    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Maps the endless page back to a banner index; with three banners, page 500 gives 500
            // % 3 = 2, so the third dot is focused and the third banner's titles are shown.
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource(position % view_data.size() == i ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            }
            int pos=position%view_data.size();
            name.setText(view_data.get(pos).getTitle());
            title.setText(view_data.get(pos).getIdxrec_title());
            NBSEventTraceEngine.onPageSelectedExit();
        }
    };

    private class BannerAdapter extends BasePagerAdapter<HeaderBanner> {
        public BannerAdapter(List<HeaderBanner> list) {
            super(list);

        }

        /**
         * Reports Integer.MAX_VALUE pages for any non-empty list and zero otherwise.
         */
        @Override
        public int getCount() {
            int size = 0;
            if (getList() != null && getList().size() > 0) {
                size = Integer.MAX_VALUE;
            }
            return size;

        }

        @Override
        public View getItemView(ViewGroup container, final int position) {
           // view_data is the same list this adapter was built with, so the reduced index is valid
           // for it.
           final int post=position % getList().size();
            final HeaderBanner item = view_data.get(post);
            // A fresh image view is inflated for every page, and its image is loaded only when the
            // banner has an image path.
            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_home_header, null);

            if (!TextUtils.isEmpty(item.getBimg())) {
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(item.getBimg()))
                        .placeholder(R.drawable.movie_ic_banner)
                        .error(R.drawable.movie_ic_banner)
                        .into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext,"index_live_banner");

                    // Picks the destination from the banner type string; types other than 1, 2, 3,
                    // 4 and 6 only record the analytics event.
                    switch (item.getType()) {
                        case "2":
                            //商家或服务广告
                            if (TextUtils.isEmpty(item.getF_id()) || "0".equals(item.getF_id())) {
                                // Reached when the banner has no service id (empty or "0"): a user
                                // marked live ("1") opens their room, any other user opens their
                                // profile.
                                if("1".equals(item.getIs_live())){
                                    HotAnchorSummary anchor = new HotAnchorSummary(item.getUid(), item.getNickname(), item.getCurroomnum(), item.getAvatar(), item.getSnap());

                                    ActivityJumper.JumpToLive(mContext,anchor);
                                }else
                                ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                            } else {
                                ActivityJumper.jumpToServiceDetail(mContext, item.getF_id());
                            }
                            break;
                        case "1":
                            //H5
                            LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();

                            // Appends the signed-in user id and the activity id as query
                            // parameters, e.g. link L, user 7 and activity 3 give L?uid=7&actid=3.
                            String url = item.getBinfo() + "?uid=" + loginInfo.getUserId() + "&actid=" + item.getActid();
                            ActivityJumper.JumpToWebView(mContext, url);
                            break;
                        case "3":
                            //影视
                            ActivityJumper.JumpToVod(mContext,item.getId(),item.getSid());
                            break;
                        case "4":
                            //大神
                            ServerTypeBean serverType = new ServerTypeBean();
                            serverType.setId(item.getServerType_id());
                            serverType.setName(item.getF_typeName());
                            ActivityJumper.jumpToBigmanDetailClassify(mContext, serverType);
                            break;
                        case "6":
                            //排行榜
                            ActivityJumper.JumpToRanking(mContext);
                            // Ranking banners record a second analytics event besides the banner
                            // one.
                            MobclickAgent.onEvent(mContext, "index_live_rank");
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            return imageView;
        }
    }
}
