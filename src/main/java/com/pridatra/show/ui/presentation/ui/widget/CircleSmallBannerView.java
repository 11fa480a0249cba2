/*
 * Shows a looping banner carousel of LiveBanner items in a ChildViewPager, with a row of dot
 * indicators and name/title text. setData builds the dots and adapter, then jumps to a page near
 * 500 in a nearly endless page range; the page-change listener maps positions back with modulo to
 * update dots and text. Some outside caller drives auto-advance through showNextPage, while
 * dispatchTouchEvent sets flags that make at least the next advance be skipped after a touch.
 * Tapping a page opens a screen chosen by the banner's addtype through ActivityJumper.
 */
package com.pridatra.show.ui.presentation.ui.widget;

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
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CircleSmallBannerView extends RelativeLayout{
    /**
     * Shared with the adapter and the page listener; set only when setData gets a non-empty list.
     */
    private List<LiveBanner> view_data;
    private BannerAdapter bannerAdapter;
    /**
     * One dot per banner, rebuilt by addIndicator on each non-empty setData.
     */
    private ImageView[] indicators;
    private ChildViewPager mViewPager;

    private TextView name;
    private TextView title;
    private LinearLayout group;
    private Context mContext;
    /**
     * Read once in init and used only to build the addtype 3 web address.
     */
    private LoginInfo loginInfo;

    public CircleSmallBannerView(Context context) {
        this(context,null);
    }

    public CircleSmallBannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleSmallBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }
    /**
     * 是否触摸轮播图
     */
    private boolean onTouch = false;
    /**
     * 是否轮播下一个图片
     */
    private boolean onShowNext = true;

    /**
     * 显示下一个图片
     */
    public void showNextPage (){
        // After a touch this call skips the advance. If the finger is already up, it re-arms
        // onShowNext. If the finger is still down, it clears onTouch, so the following call
        // re-arms instead, skipping a second advance.
        if(!onShowNext){
            if(!onTouch){
                onShowNext = true;
            } else {
                onTouch = false;
            }
        }
        else if(mViewPager!=null) {
            // A single banner never advances; otherwise it moves one step forward in the endless
            // range, which never wraps back to page 0.
            if(bannerAdapter!=null&&bannerAdapter.getList().size()>1)
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
        }
    }


    /**
     * 用户触摸图片时，设置标志
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Other actions, including move and cancel, leave the flags unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouch = true;
                onShowNext = false;
                break;
            case MotionEvent.ACTION_UP:
                onTouch = false;
                break;
        }
        // Passing the event on keeps swipes and taps working in the pager and its pages.
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // The layout is inflated into this view, so the findViewById calls below can only follow
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_banner_header, this);
        mViewPager = (ChildViewPager) findViewById(R.id.ad_viewpager);
        name = (TextView) findViewById(R.id.movie_name);
        title = (TextView) findViewById(R.id.movie_title);
        mViewPager.setOffscreenPageLimit(3);
        group = (LinearLayout) findViewById(R.id.dot_layout);
        // Replaces any layout params with full width and a fixed 120 dp height.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(getContext(), 120));
        setLayoutParams(layoutParams);
    }

    /**
     * data为空时清空标题并隐藏轮播
     */
    public void setData(List<LiveBanner> data,String name) {
        // A null or empty list clears the texts and dots and hides the pager.
        if(data != null && data.size() > 0) {
            this.view_data = data;
            // Dots are built before the listener is registered so that onPageSelected finds them.
            addIndicator(view_data.size());
            bannerAdapter = new BannerAdapter(view_data);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            // Starts on a multiple of the size so the first banner shows, with room to swipe back.
            // For 3 banners: 500 - 500 % 3 = 498, and 498 % 3 = 0.
            mViewPager.setCurrentItem(500 - 500 % view_data.size());
            mViewPager.setVisibility(View.VISIBLE);
        }else {
            // The this prefix is needed because the parameter called name hides the TextView
            // field.
            this.name.setText("");
            this.title.setText("");
            group.removeAllViews();
            mViewPager.setVisibility(View.GONE);
        }
    }

    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener(){

        @Override
        public void onPageSelected(int position) {
            // Exactly one dot, at position modulo size, gets the focus image; for example, page
            // 500 with 3 banners focuses dot 2.
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource(position % view_data.size() == i ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            }
            //防止出现数组越界的异常
            position=position% view_data.size();
            //设置图片名字
            name.setText(view_data.get(position).getName());
            //设置图片标题
            title.setText(view_data.get(position).getTitle());
        }
    };

    private void addIndicator(int size) {
        // Earlier dots are removed so repeated setData calls do not stack rows.
        this.indicators = new ImageView[size];
        group.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(getContext());
            // Each dot is 5 dp square with 3 dp of margin on both sides.
            int padding=PixelUtil.dp2px(getContext(), 3);
            int size2=PixelUtil.dp2px(getContext(), 5);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size2, size2);
            lp.setMargins(padding,0,padding,0);
            iv.setLayoutParams(lp);
            indicators[i] = iv;
            // Dot 0 starts focused, matching the start page chosen in setData.
            indicators[i].setImageResource(i == 0 ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            group.addView(iv);
        }
    }

    private class BannerAdapter extends BasePagerAdapter<LiveBanner> {

        public BannerAdapter(List<LiveBanner> items) {
            super(items);
        }

        @Override
        public int getCount() {
            if(getList() != null && getList().size() > 0) {
                // A non-empty list gives an almost unbounded page count, which is what makes the
                // carousel loop; the banners repeat through modulo.
                return Integer.MAX_VALUE;
            }
            return 0;
        }

        @Override
        public View getItemView(ViewGroup container, int position) {
            // Maps the virtual page to a banner; for example, page 7 with 3 banners gives banner
            // 1.
            position = position % (getList().size());
            final LiveBanner item =view_data.get(position);
            ImageView bannerView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_home_header, null);
            // With no image path, no load is made, so the inflated view shows whatever its layout
            // supplies.
            if(!TextUtils.isEmpty(item.getAli_bimg()))
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(item.getAli_bimg()))
                        .placeholder(R.drawable.movie_ic_banner)
                        .error(R.drawable.movie_ic_banner)
                        .into(bannerView);
            bannerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext,"live_item_banner");
                    // Type 1 opens service detail when f_id is set and not "0". Otherwise it opens
                    // the live room if is_live is "1", or else the user's page.
                    if(item.getAddtype().equals("1")){
                        if(!TextUtils.isEmpty(item.getF_id())&&!"0".equals(item.getF_id())){
                            ActivityJumper.jumpToServiceDetail(mContext,item.getF_id());
                        }else {
                            if(!TextUtils.isEmpty(item.getIs_live())&&item.getIs_live().equals("1")){
                                HotAnchorSummary hotAnchorSummary=new HotAnchorSummary(item.getUid(),"",item.getCurroomnum(),"",item.getAli_poster());
                                ActivityJumper.JumpToLive(mContext,hotAnchorSummary);
                            }else {
                                ActivityJumper.JumpToOtherUser(mContext,item.getUid());
                            }
                        }
                    }else if(item.getAddtype().equals("2")){
                        ActivityJumper.JumpToWebView(mContext,item.getAli_binfo());
                    }else if(item.getAddtype().equals("3")){
                        // Appends the user id and actid as query parameters; for example, a base
                        // of "page" becomes "page?uid=<id>&actid=<actid>".
                        String webUrl=item.getAli_binfo()+"?uid="+loginInfo.getUserId()+"&actid="+item.getActid();
                        ActivityJumper.JumpToWebView(mContext,webUrl);
                    }else if("4".equals(item.getAddtype())){
                        // Opens the video by its vid, passing "0" as the second argument.
                        ActivityJumper.JumpToVod(mContext,item.getVid(),"0");
                    }else if("5".equals(item.getAddtype())){
                        // Type 5 passes a type bean holding only the id and name.
                        ServerTypeBean bean=new ServerTypeBean();
                        bean.setId(item.getServerType_id());
                        bean.setName(item.getF_typeName());
                        ActivityJumper.jumpToBigmanDetailClassify(mContext,bean);
                    }else if(item.getAddtype().equals("6")){
                        // Any other addtype only logs the analytics event.
                        ActivityJumper.jumpToActionWeb(mContext,item.getAli_binfo());
                    }
                }
            });
            return bannerView;
        }
    }
}
