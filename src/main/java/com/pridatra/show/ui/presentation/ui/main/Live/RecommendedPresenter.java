/*
 * Pages through the recommended anchors for RecommendedActivity through AnchorManager, always
 * asking for category "10". Each request runs on the async schedulers and is kept with
 * addSubscription, so unsubscribeTasks can drop it. page holds the last page that loaded;
 * loadFirstPage resets it and loadNextPage asks for the one after.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * Loads the recommended anchors (category "10", as on the home page) page by page.
 */
public class RecommendedPresenter extends BasePresenter<RecmommendedInterface> {
    /**
     * Last page loaded; 0 until a first page succeeds.
     */
    private int page = 0;
    private AnchorManager anchorManager;

    public RecommendedPresenter(RecmommendedInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    public void loadFirstPage() {
        addSubscription(anchorManager.loadRecommendAnchors("10", 1)
                .compose(BasePresenter.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        // Reset only on success, so a failed refresh keeps the earlier paging.
                        page = 1;
                        // A null list and an empty list both count as no result.
                        if (response.getData() == null || response.getData().isEmpty()) {
                            getUiInterface().showEmptyResult();
                        } else {
                            getUiInterface().showData(response.getData());
                        }
                    }
                }));
    }

    public void loadNextPage() {
        // After page 2 has loaded, this asks for page 3.
        addSubscription(anchorManager.loadRecommendAnchors("10", page + 1)
                .compose(BasePresenter.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        // Advanced even for an empty page; appendData receives the data as it is,
                        // which may be null.
                        page++;
                        getUiInterface().appendData(response.getData());
                    }
                }));
    }
}
