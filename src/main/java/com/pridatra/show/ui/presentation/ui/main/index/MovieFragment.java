/*
 * Shows one movie category, given by cid, as a pull-to-refresh list. In the list,
 * MovieListAdapter's rows sit inside a BaseWrapAdapter between a banner header and a footer
 * banner. initViews builds the helpers, shows a progress dialog when the network is up, requests
 * one express ad, and asks MoviePresenter for VIP info and page 1. The presenter answers through
 * the MovieInterface callbacks setMovieInfo, showInfo and showLoadingComplete. A delayed
 * SCROLL_VIEWPAGER_MOVIE message is kept pending only while the fragment is resumed. onPagerChange
 * advances the header banner. A rendered ad view is handed to the list adapter and removed again
 * when the user dislikes it.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.bean.Moviebean;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.circle.create.CreateCircleActivity;
import com.pridatra.show.ui.presentation.ui.main.search.SearchActivity;
import com.pridatra.show.ui.presentation.ui.widget.dialog.DislikeDialog;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.csjad.TTAdManagerHolder;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MovieFragment extends BaseFragment implements MovieInterface {
    /**
     * The category id sent with every movie load. It is re-read from the arguments in initViews,
     * so it is also set after the system recreates the fragment.
     */
    private String mCid;
    private BaseWrapAdapter packagingAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The message code for banner auto-scroll. It is scheduled in onResume and removed in onPause.
     */
    public static final int SCROLL_VIEWPAGER_MOVIE = 1;
    private PtrFrameLayout ptrFrameLayout;
    private FootBannerView footView;
    private MoviePresenter presenter;
    /**
     * The footer item the user last selected. footView's callback updates it, and each
     * setMovieInfo passes it back into setData so the selection survives a reload.
     */
    private int position = 1;
    private MovieListAdapter adapter;
    private HomeFragmentHandler handler;
    private MovieHeaderBannerView bannerView;
    private LoginInfo loginInfo;
    private ImageButton iv_Left;
    private ImageButton iv_Right;
    private ProgressDialog mProgressDialog;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private Context mContext;

    /**
     * mCid is kept in the arguments as well, so it is restored if the system recreates the
     * fragment.
     */
    public static MovieFragment newInstance(String cid) {
        MovieFragment movieFragment = new MovieFragment();
        movieFragment.mCid = cid;
        Bundle args = new Bundle();
        args.putString("cid", cid);
        movieFragment.setArguments(args);
        return movieFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.movie_activity;
    }

    @Override
    protected void initViews(View view) {
        mContext = getActivity();
        if (getArguments() != null) {
            mCid = getArguments().getString("cid");
        }
        handler = new HomeFragmentHandler();
        handler.setMovieContext(this);
        // Read once here. Its user id is reused for every VIP load, including those started by
        // pull-to-refresh.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter = new MoviePresenter(this);
        bannerView = new MovieHeaderBannerView(mContext);
        footView = new FootBannerView(getActivity());

        // The dialog is only shown when a network is available. It is closed in setMovieInfo, and
        // the user can also cancel it with Back.
        if (DvAppUtil.isNetworkAvailable(getActivity())) {
            showProgressDialog();
        }

        mRecyclerView = (RecyclerView) $(view, R.id.movie_recyclerview);

        ptrFrameLayout = (PtrFrameLayout) $(view, R.id.base_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);

        // The ad is requested at full screen width and a height of 250. The result arrives
        // asynchronously through loadExpressAd's listener.
        loadExpressAd("YOUR_AD_CODE_ID", DvAppUtil.getScreenWidth(mContext), 250);
        presenter.loadVip(loginInfo.getUserId());
        presenter.loadMovieInfo(mCid, 1);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mRecyclerView instead of the frame's content view. Refresh is therefore
                // judged by the list's own scroll position.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh reloads both VIP info and page 1. The spinner closes after 200 ms
                // whether or not the loads have finished. showLoadingComplete also closes it if it
                // is still showing.
                presenter.loadVip(loginInfo.getUserId());
                presenter.loadMovieInfo(mCid, 1);

                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }
        });

        iv_Right = (ImageButton) $(view, R.id.movie_history);
        iv_Left = (ImageButton) $(view, R.id.movie_search);
        // throttleFirst drops further clicks within 50 ms of the first, so a quick double tap
        // opens only one activity.
        RxView.clicks(iv_Right).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
              startActivity(CreateCircleActivity.createIntent(mContext));
            }
        });
        RxView.clicks(iv_Left).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                // Records the search click as an analytics event before opening search with the
                // argument "1".
                MobclickAgent.onEvent(getActivity(), "item_search");
                startActivity(SearchActivity.createIntent(getActivity(),"1"));
            }
        });

        init();
    }

    /**
     * Must run after bannerView and footView are created, because it adds them as the wrapper's
     * header and footer. MovieListAdapter keeps the middle rows, and all notifications go through
     * packagingAdapter.
     */
    protected void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new MovieListAdapter(mContext);
        packagingAdapter = new BaseWrapAdapter<>(adapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(packagingAdapter);
        packagingAdapter.addHeaderView(bannerView);
        packagingAdapter.addFooterView(footView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending message stops the banner from scrolling while the fragment is not
        // visible. It also keeps onResume from leaving two messages queued.
        handler.removeMessages(SCROLL_VIEWPAGER_MOVIE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll starts 3000 ms after each resume.
        handler.sendEmptyMessageDelayed(SCROLL_VIEWPAGER_MOVIE, 3000);
    }


    /**
     * Moves the header banner forward by one page.
     */
    public void onPagerChange() {
        bannerView.showNextPage();

    }

    @Override
    public void setMovieInfo(Moviebean moviebean) {
        // The first successful load closes the progress dialog that initViews opened.
        if(mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
        bannerView.setData(moviebean.getBannerData());
        adapter.update(moviebean.getVideoData());
        // The selection listener is registered again on every load. It only stores the index, and
        // setData then receives the last stored position.
        footView.onItemSelected(new FootBannerView.OnPositionSelected() {
            @Override
            public void onItemSelected(int position) {
                MovieFragment.this.position = position;
            }
        });
        footView.setData(moviebean.getVdpropertyData(), position);
        // The header and footer contents changed as well as the list, so the wrapper is told to
        // redraw all rows.
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work so that no callback reaches this destroyed
        // fragment. The ad is released only if one was loaded.
        presenter.unsubscribeTasks();
        if (mTTAd!=null)
            mTTAd.destroy();
    }

    /**
     * This screen shows only the first page, so the paging and short-video callbacks do nothing.
     */
    @Override
    public void NextMoviePage(Moviebean moviebean) {

    }

    @Override
    public void ShortMovieInfo(List<MovieInfo> list) {

    }

    @Override
    public void ShortNextMoviePage(List<MovieInfo> list) {

    }

    @Override
    public void delShortVideo(int position, String id) {

    }

    @Override
    public void showLoadingComplete() {
        // Closes the pull-to-refresh spinner only if a refresh is in progress.
        if (ptrFrameLayout.isRefreshing())
            ptrFrameLayout.refreshComplete();
    }
    @Override
    public void showInfo(VipBean info) {
        // Passes the user's VIP info to the list adapter.
        adapter.updatawatchinfo(info);
    }

    /**
     * Reuses one dialog instance across calls and only re-applies its settings before showing it.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//进度条的样式
        mProgressDialog.setMessage("加载中...");// 提示消息
        mProgressDialog.setIcon(android.R.drawable.btn_star);// 设置提示的图标
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        mProgressDialog.show();
    }

    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Creates the ad loader for this context and asks the ad SDK for any permissions it needs
        // before the request is made.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        //创建广告请求参数AdSlot
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
        // Requests a single ad with deep links allowed, sized to the width and height passed in.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //异步请求模板广告，加载成功后绑定监听并渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the error is only logged. No ad view is added and the list stays as
                // it is.
                Log.e("___", "________onError: " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns early, leaving mTTAd unset.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is kept, in a field, so that onDestroy can release it. Its
                // slide interval is 30 * 1000 = 30000 ms.
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // render() produces the view asynchronously. The view arrives in onRenderSuccess
                // on the listener bound just above.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("_________", "_____onAdShow: ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

                Log.e("ExpressView", "render fail:");
            }

            // The rendered ad view goes to the list adapter, and the wrapper is redrawn so the
            // view appears.
            @Override
            public void onRenderSuccess(View view, float width, float height) {

                Log.e("ExpressView", "render suc:");
                adapter.setCsjView(view);
                packagingAdapter.notifyDataSetChanged();
                Log.e("_________", "____________onRenderSuccess: ");
            }
        });
        // false selects the SDK's default dislike popup instead of DislikeDialog.
        bindDislike(ad, false);
        // The download listener is only attached to ads whose interaction type is a download.
        // Every other type returns here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words, and nothing is
     * bound if there are none. With false, the SDK's default popup is used. In both styles,
     * choosing a reason removes the ad views from the list adapter and redraws through the
     * wrapper.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            PersonalizationPrompt personalizationPrompt=ad.getPersonalizationPrompt();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words, personalizationPrompt);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    adapter.removeCsjViews();
                    packagingAdapter.notifyDataSetChanged();

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adapter.removeCsjViews();
                packagingAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }


}
