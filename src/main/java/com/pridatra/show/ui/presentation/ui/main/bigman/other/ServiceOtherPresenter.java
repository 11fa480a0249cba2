/*
 * Runs the service-related requests of AnchorManager for a ServiceOtherInterface view and hands
 * each successful result back on the main thread. Every method follows the same chain: the request
 * is subscribed on the IO scheduler, observed on the Android main thread, and registered through
 * addSubscription. Only onSuccess is overridden, so other outcomes are left to BaseObserver, which
 * is built with the same view. The view calls these methods; nothing here tracks order or keeps
 * results between calls.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.other;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceOtherPresenter extends BasePresenter<ServiceOtherInterface> {
    private AnchorManager anchorManager;

    public ServiceOtherPresenter(ServiceOtherInterface baseUiInterface) {
        super(baseUiInterface);
        anchorManager = new AnchorManager();
    }

    public void getServeEvaluateLabel(String type){
        // The label list in the response's data goes unchanged to getServerType, so the view must
        // handle whatever list (or null) the server returns.
        addSubscription(anchorManager.getServeEvaluateLabel(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceTypeItem>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceTypeItem>> response) {
                        getUiInterface().getServerType(response.getData());
                    }
                }));
    }
    /**
     * Description:图片上传
     */
    public void uploadImageReportingInfo(String file, String keyName){
        // On success the response's data string goes to getImageUrl. A screen with several image
        // slots must track which upload it started, because the callback does not say which file
        // it was.
        addSubscription(anchorManager.uploadImageReportingInfo(file,keyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getImageUrl(response.getData());
                    }
                }));
    }

    /**
     * Up to three image values are sent along with the report. On success the view gets
     * getCreateSuccess with no payload.
     */
    public void uploadReportingInfo(String orderId,String reportUserId,String reportType,String content,String image1,
                             String image2, String image3, String reportDetail){
        addSubscription(anchorManager.uploadReportingInfo(orderId,reportUserId,reportType,
                content,image1, image2, image3,reportDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().getCreateSuccess();
                    }
                }));
    }

    /**
     *    订单评价
     */
    public void uploadOrderEvaluate(String orderId,String seviceUserId,String orderLevel,String evaluate,String orderLabelIds,
                             String isAnonymity, String useBlacklist){
        // Success calls the same getCreateSuccess as uploadReportingInfo, so a view that uses both
        // cannot tell them apart from the callback alone.
        addSubscription(anchorManager.uploadOrderEvaluate(orderId,seviceUserId,orderLevel,
                evaluate,orderLabelIds,isAnonymity,useBlacklist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().getCreateSuccess();
                    }
                }));
    }


}
