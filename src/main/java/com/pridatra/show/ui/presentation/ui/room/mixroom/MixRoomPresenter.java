/*
 * Sends three room requests through AnchorManager, each subscribed on an io scheduler with results
 * observed on the Android main thread, and turns each reply into a call on the MixRoomInterface
 * view. Every subscription is handed to the inherited addSubscription. The first argument of
 * onSuccess is 0 for mixAsk and 1 for both mikeUp and mikeDown, so that value alone does not tell
 * a mikeUp result from a mikeDown one.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MixRoomPresenter extends BasePresenter<MixRoomInterface> {
    /**
     * One manager instance per presenter supplies the observables for all three requests.
     */
    private AnchorManager anchorManager = new AnchorManager();

    public MixRoomPresenter(MixRoomInterface uiView) {
        super(uiView);
    }

    /**
     * Sends the ask request with pTicket; on success the view gets onSuccess(0, "") and the
     * UserInfo payload is not read.
     */
    public void mixAsk(String pTicket) {
        addSubscription(
                anchorManager.mixAsk(pTicket)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<UserInfo> dataBeanBaseResponse) {
                                getUiInterface().onSuccess(0, "");
                            }

                            @Override
                            protected void onDataFailure(BaseResponse<UserInfo> dataBeanBaseResponse) {
                                // Code 7 takes its own path: the view gets onDataFailure(2) and no
                                // message. Any other failing code shows the server message
                                // instead.
                                if (dataBeanBaseResponse.getCode() == 7) {
                                    getUiInterface().onDataFailure(2);
                                } else {
                                    getUiInterface().showDataException(dataBeanBaseResponse.getMsg());
                                }
                            }
                        }));
    }

    public void mikeUp(String pTicket) {
        addSubscription(
                anchorManager.mikeUp(pTicket)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<MixPlayerOtherInfo>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<MixPlayerOtherInfo> dataBeanBaseResponse) {
                                getUiInterface().onSuccess(1, "");
                            }

                            @Override
                            protected void onDataFailure(BaseResponse<MixPlayerOtherInfo> dataBeanBaseResponse) {
                                // For codes 3, 4, 7 and 10 the view first gets onDataFailure(2).
                                // The message is then shown for every failing code, these four
                                // included. For example, code 4 triggers both calls and code 5
                                // only the message.
                                if (dataBeanBaseResponse.getCode() == 3 || dataBeanBaseResponse.getCode() == 4 || dataBeanBaseResponse.getCode() == 7 || dataBeanBaseResponse.getCode() == 10){
                                    getUiInterface().onDataFailure(2);
                                }
                                getUiInterface().showDataException(dataBeanBaseResponse.getMsg());

                            }
                        }));
    }

    /**
     * Only success is overridden here, so failing replies get whatever BaseObserver does by
     * default. Success reports 1, the same value mikeUp uses.
     */
    public void mikeDown(String pTicket) {
        addSubscription(
                anchorManager.mikeDown(pTicket)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<Object> dataBeanBaseResponse) {
                                getUiInterface().onSuccess(1, "");
                            }

                        }));
    }


}
