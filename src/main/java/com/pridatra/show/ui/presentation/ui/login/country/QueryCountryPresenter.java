/*
 * Presenter that asks LoginManager for the country list on the IO scheduler and returns the result
 * to QueryCountryInterface on the Android main thread. The subscription is registered with
 * addSubscription, and only the success path is overridden, so failures go to BaseObserver's own
 * handling.
 */
package com.pridatra.show.ui.presentation.ui.login.country;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CityInfo;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QueryCountryPresenter extends BasePresenter<QueryCountryInterface> {
    private LoginManager loginManager;

    public QueryCountryPresenter(QueryCountryInterface qci) {
        super(qci);
        loginManager = new LoginManager();
    }
   public void QueryCountry(){
       addSubscription(loginManager.QueryCountry()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseObserver<BaseResponse<List<CityInfo>>>(getUiInterface()) {
                   @Override
                   public void onSuccess(BaseResponse<List<CityInfo>> basebean) {
                       // The response data is passed on as is, without any check or copy.
                       getUiInterface().QueryAllCountry(basebean.getData());
                   }
               }));
   }

}
