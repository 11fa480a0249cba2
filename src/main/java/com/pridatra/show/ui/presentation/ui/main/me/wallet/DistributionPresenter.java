/*
 * Fetches agent information for an IDistribution view. getAgentInfo runs the request on an I/O
 * thread and delivers the response on the Android main thread. On success it hands the response's
 * data to showDistribution.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.DistributionBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributionPresenter extends BasePresenter<IDistribution> {
    protected DistributionPresenter(IDistribution iDistribution) {
        super(iDistribution);
    }

    public void  getAgentInfo(){
        // The chain is built and subscribed in one step, and the resulting subscription is handed
        // to addSubscription.
        addSubscription(SourceFactory.create().getAgentInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DistributionBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<DistributionBean> baseResponse) {
                        mUiInterface.showDistribution(baseResponse.getData());
                    }
                }));
    }

}
