/*
 * Loads a user's service and participation lists, authentication state and agreements, and posts
 * order actions, handing each successful result back to the ServiceMyInterface screen. Every
 * request runs on the io scheduler, delivers on the Android main thread, and is registered through
 * addSubscription with the base presenter. The four list loaders share one page counter. The First
 * calls reset it to 1, and the More calls request page + 1, advancing the counter only when a
 * non-empty page comes back. Because both list kinds share that counter, switching between the
 * service and partake lists has to begin with a First call.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.OrderOperationStatus;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceMyPresenter extends BasePresenter<ServiceMyInterface> {
    private AnchorManager anchorManager;

    public ServiceMyPresenter(ServiceMyInterface uiInterface) {
        super(uiInterface);
        // This manager serves the list and order requests; authentication and agreement requests
        // go through SourceFactory.create() instead.
        anchorManager = new AnchorManager();
    }
    public void getAuthentication(String userId){
        addSubscription(SourceFactory.create().getAuthentication(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> entityBaseResponse) {
                         // Only the response data, not the wrapper, is passed on to getstate.
                         getUiInterface().getstate(entityBaseResponse.getData());
                    }
                }));
    }
    /**
     * Holds the last page loaded. It is only written inside onSuccess callbacks, so a request that
     * does not succeed leaves it unchanged.
     */
    private int page = 1;

    public void getMyServiceFirst(String userID) {
        addSubscription(anchorManager.myService(userID, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> listBaseResponse) {
                        getUiInterface().showData(listBaseResponse.getData());
                        // The reset happens only on success. For example, after three More loads
                        // the counter is 4, and a successful refresh sets it back to 1.
                        page = 1;
                    }
                }));
    }

    public void getMyServiceMore(String userId) {
        addSubscription(anchorManager.myService(userId, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> listBaseResponse) {
                        // A null or empty reply does not advance the counter: with page at 2 and
                        // an empty reply, the next More call asks for page 3 again. The data, null
                        // included, is still handed to showMore.
                        if (listBaseResponse.getData() != null && !listBaseResponse.getData().isEmpty()) {
                            page++;
                        }
                        getUiInterface().showMore(listBaseResponse.getData());
                    }
                }));
    }

    public void getMyPartakeFirst(String userID) {
        addSubscription(anchorManager.myPartake(userID, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> listBaseResponse) {
                        getUiInterface().showData(listBaseResponse.getData());
                        page = 1;
                    }
                }));
    }

    /**
     * Same paging rule as getMyServiceMore, but against the partake list, using the same shared
     * counter.
     */
    public void getMyPartakeMore(String userId) {
        addSubscription(anchorManager.myPartake(userId, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> listBaseResponse) {
                        if (listBaseResponse.getData() != null && !listBaseResponse.getData().isEmpty()) {
                            page++;
                        }
                        getUiInterface().showMore(listBaseResponse.getData());
                    }
                }));
    }

    public void IsreceiptService(String userID, String orderId) {
        addSubscription(anchorManager.IsreceiptService(userID, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {

                    }
                }));
    }



    public void orderOperation( String userId,final String o_id,final String type,final String o_status,String reason) {
        addSubscription(anchorManager.orderOperation(userId,o_id,type,o_status,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderOperationStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderOperationStatus> entityBaseResponse) {
                        // The screen receives the order status returned by the server, plus the
                        // id, type and status the caller passed in, which are captured as finals
                        // for use in this callback.
                        getUiInterface().orderOperation(entityBaseResponse.getData().getOrderStatus(),o_id,type,o_status);
                    }
                }));
    }


    public void getAgreement(final String type,final String oid,final String o_status) {
        addSubscription(SourceFactory.create().getAgreement(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(final BaseResponse<AgreementEntity> entityBaseResponse) {
                        // The arguments land positionally: type goes into the parameter the
                        // interface calls order_status, oid into order_id, and o_status into
                        // status.
                        getUiInterface().getAgreement(entityBaseResponse.getData(),type,oid,o_status);
                    }
                }));
    }

    public void serverAgreement(String id) {

        addSubscription(SourceFactory.create().serverAgreement(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(final BaseResponse<AgreementEntity> entityBaseResponse) {
                        // Unlike getAgreement, no order context exists here, so the three order
                        // parameters are sent as empty strings.
                        getUiInterface().getAgreement(entityBaseResponse.getData(),"","","");
                    }
                }));
    }

}
