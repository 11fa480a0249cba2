/*
 * Loads the data for the largess screen and submits a chosen amount, passing each result to the
 * LargessInterface view. Both calls build their Observable through AnchorManager, run it on the io
 * scheduler and deliver on the Android main thread. Each subscription is registered with
 * addSubscription.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LargessAnchorPresenter extends BasePresenter<LargessInterface> {

    /**
     * manager
     */
    private AnchorManager anchorManager = new AnchorManager();



    protected LargessAnchorPresenter(LargessInterface largessInterface) {
        super(largessInterface);
    }

    /**
     * On success the whole response goes to showInfo; other outcomes are left to BaseObserver.
     */
    public void loadLargess(String channelBox) {
        addSubscription(anchorManager.getLargess(channelBox).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LargessAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LargessAnchorBean> o) {
                        getUiInterface().showInfo(o);

                    }

                }));
    }

    /**
     * Success reports the response message through getCoinbalanceSuccess. A failure carried in the
     * response data goes instead to getCoinbalancefail with its message.
     */
    public void sendCoinbalance( String uid, String token,String  coinbalance) {
        addSubscription(anchorManager.sendCoinbalance(uid,token,coinbalance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> o) {
                        getUiInterface().getCoinbalanceSuccess(o.getMsg().toString());

                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        getUiInterface().getCoinbalancefail(response.getMsg());
                    }

                }));
    }



}
