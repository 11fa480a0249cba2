/*
 * Requests one page of a user's contribution ranking through CurrencyManager on async schedulers.
 * It routes the answer by page number: page 1 goes to showRefreshData to replace the list, and any
 * other page goes to showData to append.
 */
package com.pridatra.show.ui.presentation.ui.main.currency;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CurrencyRankItem;
import com.pridatra.show.ui.data.bean.PageBean;
import com.pridatra.show.ui.domain.CurrencyManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

/**
 * Loads a user's fan-contribution ranking page by page: page 1 replaces the list, later pages add to it.
 */
public class CurrencyPresenter extends BasePresenter<ICurrency> {

    /**
     * A single manager per presenter, used for every page request.
     */
    private final CurrencyManager manager = new CurrencyManager();

    public CurrencyPresenter(ICurrency ui) {
        super(ui);
    }

    /**
     * The subscription is registered with addSubscription so that unsubscribeTasks can cancel it.
     */
    public void loadPage(String userId, final int page) {
        addSubscription(manager.getCurrentByUser(userId, page)
                .compose(this.<BaseResponse<PageBean<CurrencyRankItem>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PageBean<CurrencyRankItem>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<CurrencyRankItem>> response) {
                        // The page number captured at call time decides the route, so a reload
                        // must ask for page 1 to replace the list.
                        if (page == 1) {
                            getUiInterface().showRefreshData(response.getData());
                        } else {
                            getUiInterface().showData(response.getData());
                        }
                    }
                }));
    }
}
