/*
 * Gives callers RxJava Observables for ranking data: one user's currency ranking page, six paged
 * ranking lists, and a ranking query bounded by start and end times. Each method gets a source
 * from SourceFactory.create() at call time and forwards its arguments unchanged. The class keeps
 * no fields, so calls share no state and need no order.
 */
package com.pridatra.show.ui.domain;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CurrencyRankItem;
import com.pridatra.show.ui.data.bean.PageBean;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.bean.RankingListbean;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.List;

import rx.Observable;

public class CurrencyManager {
    /**
     * The page number goes through as-is with no range check, so paging rules such as whether the
     * first page is 0 or 1 belong to the source.
     */
    public Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrentByUser(String userId, int page) {
        return SourceFactory.create().getCurrencyRankList(userId, page);
    }

    public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_dayRaningList(int page) {
        return SourceFactory.create().getAll_dayRaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_weekRaningList(int page) {
        return SourceFactory.create().getAll_weekRaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_monthRaningList(int page) {
        return SourceFactory.create().getAll_monthRaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_day1RaningList(int page) {
        return SourceFactory.create().getAll_day1RaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_week1RaningList(int page) {
        return SourceFactory.create().getAll_week1RaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_month1RaningList(int page) {
        return SourceFactory.create().getAll_month1RaningList(page);
    }

    /**
     * Unlike the int-paged lists above, the page and time bounds travel as strings, and the result
     * is a plain List of RankingInfo, not a RankingListbean wrapper.
     */
    public Observable<BaseResponse<List<RankingInfo>>> getRankingBean(String type, String startTime, String endTime,
                                                                      String page) {

        return SourceFactory.create().getRankingBean(type,startTime,endTime,page);
    }

}
