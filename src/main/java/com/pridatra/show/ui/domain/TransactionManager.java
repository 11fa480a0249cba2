/*
 * Each call gets a new source from SourceFactory.create() and returns its Observable as it is,
 * with no schedulers applied and nothing subscribed. The caller picks the threads, subscribes and
 * keeps the subscription. The manager holds no state, so any instance serves.
 */
package com.pridatra.show.ui.domain;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.IncomeBean;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.transaction.RechargeMapItem;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;

import java.util.List;

import rx.Observable;

/**
 * Wallet calls: income, certification state, the withdrawal rule page and the recharge packages.
 */
public class TransactionManager {

    public Observable<BaseResponse<IncomeBean>> getIncomeBean() {
        return SourceFactory.create().getIncomeBean();
    }

    /**
     * userId goes straight to the source; no check is made here.
     */
    public Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String userId) {
        return SourceFactory.create().getAuthentication(userId);
    }

    public Observable<BaseResponse<HtmlUrlbean>> getHtmlUrl() {
        return SourceFactory.create().getHtmlUrl();
    }

    public Observable<BaseResponse<List<RechargeMapItem>>> getRechargeMap() {
        return SourceFactory.create().getRechargeMap();
    }
}
