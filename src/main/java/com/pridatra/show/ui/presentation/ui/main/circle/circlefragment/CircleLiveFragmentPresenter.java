/*
 * Fetches each section of the hot live screen and passes the response's data field to the matching
 * CircleLiveFragmentInterface method. Every request subscribes on the io scheduler and observes on
 * the Android main thread, so the view methods run on the UI thread. Each subscription is handed
 * to addSubscription. Only the live list is paged: page records the last page loaded, is reset by
 * a fresh load, and is advanced by each successful append.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CircleLiveBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LiveHotPkMixBean;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleLiveFragmentPresenter extends BasePresenter<CircleLiveFragmentInterface> {

    /**
     * Source of the paged live list; the other sections come from SourceFactory.create().
     */
    AnchorManager anchorManager;
    /**
     * Last live-list page shown; it is 1 after a fresh load.
     */
    private int page=1;
    public CircleLiveFragmentPresenter(CircleLiveFragmentInterface mUiInterface) {
        super(mUiInterface);
        anchorManager=new AnchorManager();
    }

    public void getbanner(){
        addSubscription(SourceFactory.create().getLiveBanner("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LiveBanner>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<LiveBanner>> data) {
                        // The data may be null or empty, in which case showBanner removes the
                        // banner header.
                        getUiInterface().showBanner(data.getData());
                    }
                }));
    }
    public void getLiveData(){
        // Always asks for page 1, and page goes back to 1 only after that response succeeds.
        addSubscription(anchorManager.getCircleLive(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CircleLiveBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleLiveBean> data) {
                        getUiInterface().getLiveData(data.getData());
                        page=1;
                    }
                }));
    }
    public void  appendLiveData(){
        // Asks for the page after the last one shown and raises page only on success, so a failed
        // load-more retries the same page. E.g. after a fresh load page is 1; two appends request
        // 2 and 3 and leave page at 3; if the request for 4 then fails, the next pull asks for 4
        // again.
        addSubscription(anchorManager.getCircleLive(page+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CircleLiveBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleLiveBean> data) {
                        getUiInterface().appendLiveData(data.getData());
                        page++;
                    }
                }));
    }

    public void getThreeRanking() {
        addSubscription(SourceFactory.create().getThreeRanking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RankingBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RankingBean> data) {
                        // showThreeRanking ignores a null ranking bean.
                        getUiInterface().showThreeRanking(data.getData());
                    }
                }));
    }

    public void getHotAnchor() {
        addSubscription(SourceFactory.create().getHotAnchor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> data) {
                        getUiInterface().hotAnchor(data.getData());

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void getPkMixAnchor() {
        addSubscription(SourceFactory.create().getPkMixAnchor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveHotPkMixBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveHotPkMixBean> data) {
                        getUiInterface().getPkMixAnchor(data.getData());
                    }
                }));
    }
}
