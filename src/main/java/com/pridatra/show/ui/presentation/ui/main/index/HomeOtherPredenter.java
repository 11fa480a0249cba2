/*
 * Runs the network requests for a movie or short-video screen and passes the results back to its
 * MovieInterface. Each call builds a request through AnchorManager, subscribes on the io
 * scheduler, delivers on the Android main thread and registers the subscription with
 * addSubscription. The movie paging and the short-video paging share one page counter. First-page
 * loads set it to 1 on success. Next-page loads request page+1 and add one only on success, so a
 * failed request asks for the same page again next time.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.bean.Moviebean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeOtherPredenter extends BasePresenter<MovieInterface> {
    private AnchorManager anchorManager;
    /**
     * The page counter is shared by both list types. For example, after a refresh and two
     * successful next loads it is 3; another refresh sets it back to 1.
     */
    private int page=1;
    public HomeOtherPredenter(MovieInterface anchorContext) {
        super(anchorContext);
        anchorManager = new AnchorManager();
    }


    public void loadMovieInfo(String cid){

        // The first load always requests page 1, with the flag "y" passed through unchanged.
        addSubscription(anchorManager.loadMovieInfo(cid,1,"y")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Moviebean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Moviebean> response) {
                        // The counter is reset only when the response arrives. A failed refresh
                        // leaves it as it was.
                        page =1;
                        getUiInterface().setMovieInfo(response.getData());
                    }
                }));

    }
    public void NextMoviePage(String cid){

        // page+1 is computed when the request is built. For example, with page 1 this requests
        // page 2, and page becomes 2 once the response succeeds.
        addSubscription(anchorManager.loadMovieInfo(cid,page+1,"y")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Moviebean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Moviebean> response) {
                        page+=1;
                        getUiInterface().NextMoviePage(response.getData());

                    }
                }));

    }

    public void loadShortMovieInfo(String uid, String topCid) {
        // The short-video first load also uses page 1 and resets the same shared counter on
        // success.
        addSubscription(anchorManager.loadShortMovieInfo(uid,1,topCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MovieInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MovieInfo>> response) {
                        page =1;
                        getUiInterface().ShortMovieInfo(response.getData());
                    }
                }));
    }
    public void NextShortMoviePage(String uid,String topCid) {
        // Next short-video page follows the same page+1 rule as NextMoviePage and advances the
        // same counter.
        addSubscription(anchorManager.loadShortMovieInfo(uid,page+1,topCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MovieInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MovieInfo>> response) {
                        page+=1;
                        getUiInterface().ShortNextMoviePage(response.getData());

                    }
                }));
    }

    /**
     * Only uid and videoId go to the server. position and url are captured, which is why they are
     * final, and handed back to the UI after a successful delete.
     */
    public void delShortVideo(String uid, final String videoId, final int position, final String url) {
        addSubscription(anchorManager.delShortVideo(uid,videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().delShortVideo(position,url);
                    }
                }));
    }
    /**
     * The watch record is sent and nothing is done with a successful response.
     */
    public void addWatchShortVideo(String videoId) {
        addSubscription(anchorManager.addWatchShortVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }
                }));
    }

}
