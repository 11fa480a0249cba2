/*
 * Fetches the anchor's service-order data and hands the results to the ServiceManageInterface
 * view. Each request runs on the io scheduler, is observed on the Android main thread and is
 * registered through addSubscription. Its BaseObserver onSuccess forwards the response data to a
 * matching view method. The page field tracks the last list page loaded: getManageFirst resets it
 * to 1 on success, and getManageMore asks for page + 1 and moves page forward only when data comes
 * back.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.manage;

import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.OrderOperationStatus;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceManagePresenter extends BasePresenter<ServiceManageInterface> {
    /**
     * The last list page delivered. It starts at 1 and changes only inside onSuccess callbacks,
     * which run on the main thread.
     */
    private int page = 1;
    private AnchorManager anchorManager;

    public ServiceManagePresenter(ServiceManageInterface view) {
        super(view);
        anchorManager = new AnchorManager();
    }
    /**
     * 获取主播端服务管理顶部消息信息
     */
    public void getServiceManagementInfo(String uid, String token) {
        addSubscription(anchorManager.getServiceManagementInfo(uid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ServiceInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ServiceInfo> serviceInfoBaseResponse) {
                        getUiInterface().getstate(serviceInfoBaseResponse.getData());
                    }
                }));
    }
    /**
     * 加载订单数据 第一页
     */
    public void getManageFirst(String uid, String token, final String status) {
        addSubscription(anchorManager.getServiceManagement(uid, token, status, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> listBaseResponse) {
                        getUiInterface().showData(listBaseResponse.getData());
                        // page is reset after the first page reaches the view, so the next
                        // getManageMore asks for page 2.
                        page = 1;
                    }
                }));
    }

    /**
     * 加载订单数据 更多
     */
    public void getManageMore(String uid, String token, final String status) {
        // Asks for page + 1 without changing page yet. Two calls made before either one returns
        // both request the same page number.
        addSubscription(anchorManager.getServiceManagement(uid, token, status, page + 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> listBaseResponse) {
                        // page advances for any non-null data, even an empty list. The data is
                        // forwarded to showMore even when it is null.
                        if (listBaseResponse.getData() != null) {
                            if (listBaseResponse != null) {
                                page++;
                            }
                        }
                        getUiInterface().showMore(listBaseResponse.getData());
                    }
                }));
    }

    /**
     * 主播端订单操作一个接口 （确认接单，取消）
     */
    public void orderOperation(String uid, final String o_id, final String status, final String o_status, String token) {
        // o_id, status and o_status are passed back to the view together with the order status the
        // server returns. This lets the view match the result to its order and action.
        addSubscription(anchorManager.orderOperation(uid, o_id, status, o_status, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderOperationStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderOperationStatus> orderOperationStatus) {
                        getUiInterface().orderOperation(orderOperationStatus.getData().getOrderStatus(), o_id, status, o_status);
                    }
                }));
    }
    /**
     * 双方约定
     */
    public void getAgreement(final String type,final String oid,final String o_status) {
        // Fetches through SourceFactory rather than anchorManager and sends only oid. type and
        // o_status are passed through to the view's getAgreement together with the agreement that
        // comes back.
        addSubscription(SourceFactory.create().getAgreement(oid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AgreementEntity> agreementEntityBaseResponse) {
                        getUiInterface().getAgreement(agreementEntityBaseResponse.getData(),type,oid,o_status);
                    }
                }));
    }

}
