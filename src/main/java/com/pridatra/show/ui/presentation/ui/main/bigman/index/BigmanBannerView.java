/*
 * Shows a looping banner of LiveBanner items in a ViewPager, with a row of dot indicators and name
 * and title text for the current slide. setData builds the dots and installs an adapter whose
 * count is Integer.MAX_VALUE. It then starts near page 500 so the user can swipe both ways, and
 * every page index is reduced modulo the list size to pick its banner. showNextPage is the
 * auto-advance step, and dispatchTouchEvent sets the two flags it reads so that a touch pauses
 * advancing. Tapping a slide records an analytics event and opens a screen chosen by the banner's
 * addtype.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.ChildViewPager;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BigmanBannerView extends RelativeLayout{

    private Context mContext;
    private ChildViewPager mViewPager;
    private ImageView[] indicators;
    private LinearLayout group;
    private TextView name, title;
    private BannerAdapter bannerAdapter;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or by showNextPage; with onShowNext it decides
     * whether the next call advances.
     */
    private boolean onTouch = false;
    private boolean onShowNext = true;
    private RelativeLayout rl_view;
    private List<LiveBanner> view_data;
    private LoginInfo loginInfo;

    /**
     * Each call either advances one page or, after a touch, re-arms. When onShowNext is false, a
     * call made with the finger up sets it back to true. A call made during a touch only clears
     * onTouch, so the following call re-enables advancing. A tap therefore skips one or two calls
     * before the pager moves again, and nothing advances with fewer than two banners or before
     * setData.
     */
    public void  showNextPage(){
        if(!onShowNext){
            if(!onTouch){
                onShowNext = true;
            }else{
                onTouch = false;
            }
        }else{
            if(mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1){
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    }


    /**
     * The flags change before the event is passed on, and the event is never consumed here, so the
     * pager still receives the swipe.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                onTouch = true;
                onShowNext = false;
                break;
            case MotionEvent.ACTION_UP:
                onTouch = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BigmanBannerView(Context context) {
        super(context);
        this.mContext=context;
        init();
    }

    /**
     * The login info is read once here, so links built on tap carry the user id that was current
     * when the view was created.
     */
    private void init() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        View rootView=LayoutInflater.from(mContext).inflate(R.layout.bigman_banner_header,this,false);
        addView(rootView);
        rl_view = (RelativeLayout) rootView.findViewById(R.id.rl_view);
        mViewPager=(ChildViewPager)rootView.findViewById(R.id.ad_viewpager);
        name = (TextView)rootView.findViewById(R.id.movie_name);
        title = (TextView)rootView.findViewById(R.id.movie_title);
        group = (LinearLayout)rootView.findViewById(R.id.dot_layout);
        // Keeps up to three pages on each side of the current page attached.
        mViewPager.setOffscreenPageLimit(3);
    }


    /**
     * A null or empty list clears the texts and dots and hides the pager instead of installing an
     * adapter.
     */
    public void setData(List<LiveBanner> view_data){
        if(view_data != null && view_data.size() > 0){
            this.view_data = view_data;
            addIndicator(this.view_data.size());
            bannerAdapter = new BannerAdapter(view_data);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            //开始的位置选择
            mViewPager.setCurrentItem(500 - 500 % view_data.size());
            mViewPager.setVisibility(VISIBLE);
        } else {
            name.setText("");
            title.setText("");
            group.removeAllViews();
            mViewPager.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds one 5dp dot per banner with 3dp side margins and focuses dot 0 to match the
     * starting page; onPageSelected walks this array.
     */
    private void addIndicator(int size) {
        indicators=new ImageView[size];
        group.removeAllViews();
        for(int i=0;i<size;i++){
            ImageView imageView=new ImageView(getContext());
            //设置布局宽高
            int distance= PixelUtil.dp2px(getContext(),3);
            int imgsize=PixelUtil.dp2px(getContext(),5);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(imgsize,imgsize);
            lp.setMargins(distance,0,distance,0);
            imageView.setLayoutParams(lp);
            indicators[i]=imageView;
            indicators[i].setImageResource(i==0?R.drawable.advertise_dot_focus:R.drawable.advertise_dot_unfocus);
            group.addView(imageView);


        }

    }

    public void isShowView(boolean isMainPage){
        if (isMainPage){
            rl_view.setVisibility(VISIBLE);
        }else{
            rl_view.setVisibility(GONE);
        }
    }

    /**
     * Maps the absolute page to a banner index, e.g. page 502 with 3 banners gives 1, then focuses
     * that dot and shows that banner's name and title. It reads indicators and view_data, which
     * setData fills before attaching this listener.
     */
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener=new ViewPager.SimpleOnPageChangeListener(){
        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            for (int i=0;i<indicators.length;i++){
                indicators[i].setImageResource(position%view_data.size()!=i?R.drawable.advertise_dot_unfocus:R.drawable.advertise_dot_focus);
            }
            int p=position%view_data.size();
            name.setText(view_data.get(p).getName());
            title.setText(view_data.get(p).getTitle());
            NBSEventTraceEngine.onPageSelectedExit();
        }
    };


    private class BannerAdapter extends BasePagerAdapter<LiveBanner> {

        public BannerAdapter(List<LiveBanner> data) {
            super(data);
        }

        @Override
        public int getCount() {
            // Any non-empty list reports Integer.MAX_VALUE pages, which is what makes the banner
            // loop; getItemView folds positions back with modulo.
            if (getList()!=null&&getList().size()>0)
            return Integer.MAX_VALUE;
            else
                return 0;
        }


        @Override
        public View getItemView(ViewGroup parent, int position) {
            // The index uses the adapter's list size but the item comes from view_data; setData
            // passes the same list to both.
            int p=position%getList().size();
            final LiveBanner liveBanner=view_data.get(p);
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_bigman_banner, null);
            final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView;
            if (!TextUtils.isEmpty(liveBanner.getAli_bimg())) {
                simpleDraweeView.setImageURI(SourceFactory.wrapPathToUri(liveBanner.getAli_bimg()));
            }
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Every tap is recorded before routing, whatever the addtype.
                    MobclickAgent.onEvent(mContext, "bigman_service_home_banner");

                    // Type 1 opens the service detail when f_id is set and not "0", otherwise a
                    // live room when is_live is "1", and otherwise the user's profile.
                    if (liveBanner.getAddtype().equals("1")) {//添加的uid
                        if (!TextUtils.isEmpty(liveBanner.getF_id()) && !"0".equals(liveBanner.getF_id())) {//发布的服务，跳转到服务详情
                            ActivityJumper.jumpToServiceDetail(mContext, liveBanner.getF_id());
                        } else if (!TextUtils.isEmpty(liveBanner.getIs_live()) && liveBanner.getIs_live().equals("1")) {//正在直播
                            HotAnchorSummary tempJson = new HotAnchorSummary(liveBanner.getUid(), "", liveBanner.getCurroomnum(), "", liveBanner.getAli_poster());
                            ActivityJumper.JumpToLive(mContext, tempJson);

                        } else {//个人主页
                            ActivityJumper.JumpToOtherUser(mContext, liveBanner.getUid());
                        }
                        //输入链接
                    } else if (liveBanner.getAddtype().equals("2")) {
                        ActivityJumper.JumpToWebView(mContext, liveBanner.getAli_binfo());
                    }else if(liveBanner.getAddtype().equals("3")){

                        // Type 3 joins the logged-in user id and the banner's actid to the link as
                        // a query string that starts with '?', giving link?uid=...&actid=....
                        String string = liveBanner.getAli_binfo()+"?uid="+loginInfo.getUserId()+"&actid="+liveBanner.getActid();
                        ActivityJumper.JumpToWebView(mContext, string);
                    }else if("4".equals(liveBanner.getAddtype())){//跳转到视频详情
                        ActivityJumper.JumpToVod(mContext,liveBanner.getVid(),"0");
                    }else if("5".equals(liveBanner.getAddtype())){//跳转到服务品类分类页面
                        // Type 5 builds a ServerTypeBean from the banner's type id and name for
                        // the category page; any other addtype only records the event.
                        ServerTypeBean tempBean=new ServerTypeBean();
                        tempBean.setId(liveBanner.getServerType_id());
                        tempBean.setName(liveBanner.getF_typeName());
                        ActivityJumper.jumpToBigmanDetailClassify(mContext,tempBean);

                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return simpleDraweeView;
        }
    }

}
