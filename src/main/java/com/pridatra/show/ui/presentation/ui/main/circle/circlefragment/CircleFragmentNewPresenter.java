/*
 * Fetches pages of HotAnchorSummary for a list type through AnchorManager and hands them to the
 * view. getLiveData reloads page 1 and resets the counter, while appendLiveData asks for the page
 * after the last one loaded. Both share the page field, so a getLiveData call sets the base for
 * later appends.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * Loads the circle's live lists by type ("2" 月老 rooms, "3" PK rooms) a page at a time.
 */
public class CircleFragmentNewPresenter extends BasePresenter<CircleFragmentNewInterface> {
    /**
     * Last page successfully loaded; it starts at 1 to match the first getLiveData.
     */
    private int page = 1;
    private AnchorManager anchorManager = new AnchorManager();

    public CircleFragmentNewPresenter(CircleFragmentNewInterface uiInterface) {
        super(uiInterface);
    }

    public void getLiveData(String type) {
        addSubscription(anchorManager.getListFlow(type, 1).compose(BasePresenter.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        page = 1;
                        getUiInterface().getLiveData(response.getData());
                    }
                }));
    }

    public void appendLiveData(String type) {
        addSubscription(anchorManager.getListFlow(type, page + 1).compose(BasePresenter.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        // Only a non-empty page advances the counter, so after an empty page the
                        // next append asks for that same page again. Example: with page 3 loaded,
                        // an append asks for 4; if 4 comes back empty, page stays 3. The view
                        // receives the data either way, even when it is null or empty.
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            page++;
                        }
                        getUiInterface().appendLiveData(response.getData());
                    }
                }));
    }
}
