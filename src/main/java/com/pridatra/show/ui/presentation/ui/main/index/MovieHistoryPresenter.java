/*
 * Loads and removes a user's watched and taken video lists through MeFragmentManager, and hands
 * loaded lists to the MovieHistoryInterface view. Each request runs on the io scheduler, delivers
 * its result on the Android main thread and is registered with addSubscription.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.util.SparseArray;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.WatchTakeBean;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MovieHistoryPresenter extends BasePresenter {

    /**
     * The same object as the base UI interface, kept with its own type so that showWatchInfo can
     * be called on it.
     */
    private MovieHistoryInterface movie;
    private MeFragmentManager mManager;

    protected MovieHistoryPresenter(MovieHistoryInterface ui) {
        super(ui);
        movie = ui;
        mManager = new MeFragmentManager();
    }

    public void loadWatchList(String json) {
        addSubscription(mManager.loadWatchList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WatchTakeBean>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<WatchTakeBean> data) {
                        new SparseArray<>();
                        data.getData().getWatch();
                        // Only the watch part of the response reaches the view.
                        movie.showWatchInfo(data.getData().getWatch());
                    }
                }));
    }
    /**
     * Sends the same request as loadWatchList but passes the take part of the response to
     * showWatchInfo, so one view method shows either list.
     */
    public void loadTakeList(String json) {
        addSubscription(mManager.loadWatchList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WatchTakeBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<WatchTakeBean> data) {
                        new SparseArray<>();
                        data.getData().getWatch();
                        movie.showWatchInfo(data.getData().getTake());
                    }
                }));
    }

    public void removieWatchList(String json) {
        addSubscription(mManager.removieWatchList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    // Success pushes nothing to the view, and the removal result is not read.
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                    }
                }));
    }

    public void removieTakeList(String json) {
        addSubscription(mManager.removieTakeList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    // As with watch removal, success leaves the view unchanged.
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                    }
                }));
    }

}
