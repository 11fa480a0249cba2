/*
 * Loads ranking lists for the ranking screen and passes each successful result to the
 * RankingInterface given at construction. Every request runs on the io scheduler, delivers on the
 * Android main thread, and is registered with addSubscription. The three user ranking requests end
 * in showData with a plain list, and the guild request ends in guildRanking.
 */
package com.pridatra.show.ui.presentation.ui.main.ranking;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.GuildRankingBean;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.CurrencyManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankingPresenter extends BasePresenter {
    /**
     * Same object passed to the superclass, kept here with its ranking-specific type so onSuccess
     * can call showData and guildRanking.
     */
    private RankingInterface iCurrency;
    private CurrencyManager mManager;

    public RankingPresenter(RankingInterface iBase) {
        super(iBase);
        this.iCurrency = iBase;
        mManager=new CurrencyManager();
    }


    /**
     * Fetches through CurrencyManager rather than SourceFactory. The manager takes title before
     * page, while getRankingBean below takes page before title, so callers must match each order.
     */
    public void getData(String type, String title, String page,  String z) {
        addSubscription(mManager.getRankingBean(type,title,page,z).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<RankingInfo>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<RankingInfo>> response) {
                // Only onSuccess is overridden, so every other outcome is left to BaseObserver,
                // which receives the screen through getUiInterface.
                iCurrency.showData(response.getData());
            }

        }));
    }


    public void getServerOrderRanking(String userId,String time,String page){
        addSubscription(SourceFactory.create().getServerOrderRanking(userId,time,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<RankingInfo>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<RankingInfo>> response) {
                iCurrency.showData(response.getData());
            }

        }));
    }

    public void getRankingBean(String type, String page, String title) {
        addSubscription(SourceFactory.create().getRankingBean(type,page,title).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<RankingInfo>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<RankingInfo>> response) {
                iCurrency.showData(response.getData());
            }

        }));
    }


    /**
     * Unlike the other loads, this one delivers GuildRankingBean items to guildRanking instead of
     * showData.
     */
    public void guildRankingList(String page,String page_size){
        addSubscription(SourceFactory.create().guildRanking(page,page_size).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<GuildRankingBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<GuildRankingBean>> response) {
                iCurrency.guildRanking(response.getData());
            }

        }));
    }
}
