/*
 * Shows a horizontally paging strip of LiveBanner images, with one dot per banner beneath it.
 * setData hands the list to an adapter that reports Integer.MAX_VALUE pages and maps each page to
 * a banner by the position modulo the list size, so swiping never reaches an end. An outside
 * caller drives automatic paging through showNextPage. dispatchTouchEvent records touches, so at
 * least one automatic step after a touch is skipped. Tapping a banner opens a user page or a web
 * page, depending on its add type.
 */
package com.pridatra.show.ui.presentation.ui.widget.room;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.ChildViewPager;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.GlideRoundTransform;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RoomBannerView extends RelativeLayout {


    private List<LiveBanner> view_data;
    private ChildViewPager mViewPager;
    private LinearLayout group;
    private Context mContext;
    private float click_x=0;
    /**
     * Set by ACTION_DOWN and cleared by ACTION_UP or by showNextPage; together with onShowNext it
     * decides whether an automatic page turn is skipped.
     */
    private boolean onTouch=false;
    /**
     * False from the moment a finger goes down until showNextPage re-arms it; automatic page turns
     * happen only while it is true.
     */
    private boolean onShowNext=true;
    private LoginInfo loginInfo;
    /**
     * Dot views, created only when setData receives two or more banners; null until then, which
     * onPageSelected checks.
     */
    private ImageView[] indicators;

    /**
     * Moves one page forward unless a touch happened since the last turn. Trace: ACTION_DOWN sets
     * onTouch true and onShowNext false. If ACTION_UP has already cleared onTouch, the next call
     * only re-arms onShowNext and the call after that turns the page. If the finger is still down,
     * the first call clears onTouch and a third call is needed. Nothing moves with a single banner
     * or before setData.
     */
    public void showNextPage(){
        if (!onShowNext){
            if (!onTouch){
                onShowNext=true;
            }else{
                onTouch=false;
            }
        }else {
            if(mViewPager!=null&&bannerAdapter!=null&&bannerAdapter.getList().size()>1)
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
        }
    }

    /**
     * Records the touch state and then passes the event on, so the pager still receives every
     * gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                click_x = ev.getX();
                onTouch=true;
                onShowNext=false;
                break;
            case MotionEvent.ACTION_UP:
                onTouch=false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    private ViewPager.SimpleOnPageChangeListener pagerChangeListener=new ViewPager.SimpleOnPageChangeListener(){
        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Focuses the dot whose index equals the page position modulo the banner count; with 3
            // banners, page 499 gives 499 % 3 = 1, so the second dot is focused.
            if(indicators !=null&& indicators.length>0){
                for(int i=0;i<indicators.length;i++){
                    indicators[i].setImageResource(position%view_data.size()!=i?
                            R.drawable.advertise_dot_unfocus:R.drawable.advertise_dot_focus);
                }
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }
    };

    public RoomBannerView(Context context) {
        this(context,null);
    }
    public RoomBannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public RoomBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        this.mContext = context;
        init();
    }

    /**
     * Reads the login info once; banners of add type 1 later use this snapshot's user id.
     */
    private void init(){
        loginInfo=LocalDataManager.getInstance().getLoginInfo();

        int width=Math.min(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_banner_room,this);
        mViewPager = (ChildViewPager)findViewById(R.id.ad_viewpager);
        // Keeps up to three pages on each side of the current one attached, so nearby banners are
        // not rebuilt while paging.
        mViewPager.setOffscreenPageLimit(3);
        group = (LinearLayout)findViewById(R.id.dot_layout);
        // Fixes the banner height at 120dp whatever the parent asks for.
        LayoutParams paramsi=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(getContext(),120));
        setLayoutParams(paramsi);

    }

    /**
     * Null or empty data leaves the adapter and listener unset and shrinks the pager to 1 pixel
     * high, so the banner takes almost no space.
     */
    public void setData(List<LiveBanner> data){
        if (data != null && data.size() > 0){
            view_data = data;
            // A single banner gets no dots.
            if(view_data.size()>=2){
                addIndicator(view_data.size());
            }
            // 设置适配器
            bannerAdapter=new BannerAdapter(view_data);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            // Starts at the largest multiple of the banner count not above 500, so the first
            // banner shows and hundreds of pages remain for swiping back; with 3 banners this is
            // 500 - 2 = 498, and 498 % 3 = 0.
            mViewPager.setCurrentItem(500-500%view_data.size());
        }else{
            mViewPager.getLayoutParams().height=1;
        }

    }

    /**
     * Rebuilds the dot row from scratch, each dot 5dp square with 3dp on both sides, and focuses
     * the first dot to match the starting page.
     */
    private void addIndicator(int count){
        indicators = new ImageView[count];
        group.removeAllViews();
        ImageView imageView;
        LinearLayout.LayoutParams params ;
        int margin_width= PixelUtil.dp2px(getContext(),3);
        int ceil_width=5;
        int width = PixelUtil.dp2px(getContext(),ceil_width);
        for(int i = 0 ; i < count ; i++) {
            imageView = new ImageView(getContext());
            params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(margin_width, 0, margin_width, 0);
            imageView.setLayoutParams(params);
            indicators[i] = imageView;
            indicators[i].setImageResource(i==0?R.drawable.advertise_dot_focus:R.drawable.advertise_dot_unfocus);
            group.addView(imageView);
        }
    }
/**
 * Null until setData runs with data; showNextPage checks for that.
 */
private BannerAdapter bannerAdapter;
    private class BannerAdapter extends BasePagerAdapter<LiveBanner>{

        public BannerAdapter(List<LiveBanner> list) {
            super(list);
        }

        /**
         * Reports an effectively endless count for any non-empty list so the pager can keep
         * moving; getItemView folds each position back into range.
         */
        @Override
        public int getCount() {
            if(getList()!=null&&getList().size()>0){
                return Integer.MAX_VALUE;
            }
            return 0;
        }

        @Override
        public View getItemView(ViewGroup container, int position) {

            // For example, position 498 with 3 banners maps to banner 0.
            int realPosition=position%getList().size();

            final LiveBanner item=view_data.get(realPosition);

            ImageView imageView= (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_room_banner,null);

            // Banners without an image path keep the layout's own image; otherwise the image is
            // loaded at 70x80dp with rounded corners and a fallback drawable on error.
            if(!TextUtils.isEmpty(item.getAli_bimg())){

                Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getAli_bimg())).transform(new GlideRoundTransform(mContext)).override(PixelUtil.dp2px(mContext,70),PixelUtil.dp2px(mContext,80)).error(R.drawable.movie_ic_smart_vertical).into(imageView);
            }

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext,"room_live_banner");
                    //  0 :个人中心  1：网页
                    if(item.getAddtype().equals("0")){
                        ActivityJumper.JumpToOtherUser(mContext,item.getUid());
                    }else if(item.getAddtype().equals("1")){
                        // Appends the logged-in user's id as a uid query parameter; for example,
                        // link x/page with id 42 becomes x/page?uid=42.
                        String url = item.getAli_binfo()+"?uid="+loginInfo.getUserId();
                        ActivityJumper.JumpToWebView(mContext,url);
                    }else{
                        ActivityJumper.JumpToWebView(mContext,item.getAli_binfo());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return imageView;
        }
    }

}
