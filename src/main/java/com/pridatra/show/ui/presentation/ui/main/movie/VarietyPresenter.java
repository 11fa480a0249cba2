/*
 * Loads pages of MovieInfo for a given type and pushes them to a VarietyInterface view.
 * loadMovieFirstPage requests page 1 and, on success, resets the page counter and calls showData.
 * loadMovieNextPage requests the page after the counter and, on success, advances the counter and
 * calls addData. Both run the request on the io scheduler and deliver the result on the Android
 * main thread, and each subscription goes through addSubscription.
 */
package com.pridatra.show.ui.presentation.ui.main.movie;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VarietyPresenter extends BasePresenter<VarietyInterface> {

    /**
     * The same view passed to the base presenter, kept with its concrete type for the showData and
     * addData calls.
     */
    private VarietyInterface variety;
    /**
     * Last page loaded successfully, 0 until the first page arrives. For example, after the first
     * page it is 1; loadMovieNextPage then asks for page 2 and, on success, sets it to 2.
     */
    private int page = 0;
    private AnchorManager anchorManager = new AnchorManager();

    public VarietyPresenter(VarietyInterface uiView) {
        super(uiView);
        variety = uiView;
    }

    /**
     * 首页数据
     */
    public void loadMovieFirstPage(String type) {
        // Always asks for page 1, whatever the current counter holds.
        addSubscription(
                anchorManager.loadMovieFirstPage(type, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<MovieInfo>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<MovieInfo>> result) {
                                // Resetting to 1 makes a refresh after several next pages restart
                                // paging so the next request asks for page 2.
                                page = 1;
                                variety.showData(result.getData());
                            }
                        })
        );
    }

    /**
     * 加载多页
     */
    public void loadMovieNextPage(String type) {
        // The counter is advanced only in onSuccess, so a failed request leaves it unchanged and
        // the next call asks for the same page again. Called before any first page has loaded, it
        // asks for page 1.
        addSubscription(
                anchorManager.loadMovieFirstPage(type, (page + 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<MovieInfo>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<MovieInfo>> result) {
                                page++;

                                variety.addData(result.getData());

                            }
                        })
        );

    }


}
