/*
 * Pages through the hot-anchor list and loads the followed-anchor strip for HotanchorActivity
 * through AnchorManager. Each request runs on the async schedulers and is kept with
 * addSubscription, so unsubscribeTasks can drop it. Replies reach the UI through BaseObserver's
 * onSuccess. page holds the last page that loaded, so loadNextPage asks for page 1 again if no
 * page has loaded yet.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorPageBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * Loads the hot anchors page by page and the "heart" strip above them.
 */
public class HotAnchorPresenter extends BasePresenter<HotAnchorInterface> {
    /**
     * Last page loaded; 0 until a first page succeeds.
     */
    private int page = 0;
    private AnchorManager anchorManager;

    public HotAnchorPresenter(HotAnchorInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    public void loadFirstPage() {
        addSubscription(anchorManager.loadHotAnchors(1)
                .compose(BasePresenter.<BaseResponse<HotAnchorPageBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<HotAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<HotAnchorPageBean> response) {
                        // Reset only on success, so a failed refresh keeps the earlier paging.
                        page = 1;
                        getUiInterface().showInfo(response);
                    }
                }));
    }

    public void loadNextPage() {
        // Asks for the page after the last one loaded: after page 3, page 4.
        addSubscription(anchorManager.loadHotAnchors(page + 1)
                .compose(BasePresenter.<BaseResponse<HotAnchorPageBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<HotAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<HotAnchorPageBean> response) {
                        // Advanced even when the reply has no data, so the next pull asks for the
                        // page after it.
                        page++;
                        if (response.getData() != null) {
                            getUiInterface().appendData(response.getData().getList());
                        }
                    }
                }));
    }

    public void loadLoveList(String uid) {
        addSubscription(anchorManager.loadLoveList(uid)
                .compose(BasePresenter.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        // The whole response goes to the UI, which reads its data itself.
                        getUiInterface().showLove(response);
                    }
                }));
    }
}
