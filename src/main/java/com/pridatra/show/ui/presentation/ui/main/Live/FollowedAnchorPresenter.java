/*
 * Pages through the followed-anchor list for a FollowedAnchorInterface. Both loads call
 * AnchorManager.loadFollowedLives with the given string and a page number, run the request on the
 * io scheduler, deliver the result on the Android main thread, and register the subscription
 * through addSubscription. The two loads share the page counter: loadFirstPage resets it and
 * replaces the list, and loadNextPage asks for the page after it and appends.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.FollowAnchorPageBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public class FollowedAnchorPresenter extends BasePresenter<FollowedAnchorInterface> {
    /**
     * Last page loaded successfully; it stays 0 until the first success, so a loadNextPage before
     * then requests page 1.
     */
    private int page = 0;

    private AnchorManager anchorManager;

    public FollowedAnchorPresenter(FollowedAnchorInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    public void loadFirstPage(String string) {
        // Always requests page 1, whatever the counter holds.
        addSubscription(anchorManager.loadFollowedLives(string, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FollowAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<FollowAnchorPageBean> summaryBaseResponse) {

                        // Set only inside onSuccess, so a refresh that never succeeds leaves the
                        // old counter in place.
                        page = 1;

                        // Like loadNextPage, this checks getData for null; an empty reply shows an empty list.
                        if (summaryBaseResponse.getData() != null) {
                            getUiInterface().playbacklist(summaryBaseResponse.getData().getAttentionList());
                        } else {
                            getUiInterface().playbacklist(new ArrayList<>());
                        }


                    }
                }));
    }


    public void loadNextPage(String string) {
        // Example: once loadFirstPage succeeds page is 1, so this requests page 2, and on success
        // page becomes 2.
        addSubscription(anchorManager.loadFollowedLives(string, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FollowAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<FollowAnchorPageBean> summaryBaseResponse) {


                        // Incremented even when getData is null, so the next call moves on to the
                        // page after; the counter moves only inside onSuccess.
                        page++;


                        if (summaryBaseResponse.getData() != null) {
                            getUiInterface().appendData(summaryBaseResponse.getData().getAttentionList());
                        }

                    }
                }));
    }
}
