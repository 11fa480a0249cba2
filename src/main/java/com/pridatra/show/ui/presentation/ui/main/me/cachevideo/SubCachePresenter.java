/*
 * Issues two AnchorManager requests keyed by an anchor id and a video id. Each runs on the io
 * scheduler, delivers on the Android main thread and is registered through addSubscription.
 * loadDownloadInfo hands a successful response to the IMe view's showDownloadInfo, while
 * sendDownloadCount discards its result.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.presentation.ui.main.me.IMe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:处理下载信息的请求
 */

public class SubCachePresenter extends BasePresenter<IMe>{

    private AnchorManager anchorManager = new AnchorManager();

    public SubCachePresenter(IMe uiInterface) {
        super(uiInterface);
    }

    public void loadDownloadInfo(String anchorId,String vid){
        // Only onSuccess is overridden here; every other outcome is left to BaseObserver, which is
        // built with the same view.
        addSubscription(anchorManager.getDownloadInfo(anchorId,vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> response) {
                        getUiInterface().showDownloadInfo(response);
                    }
                }));
    }

    public void sendDownloadCount(String anchorId,String vid){
        // Reports a download for the anchor and video; the success handler is empty, so the
        // response body is never read.
        addSubscription(anchorManager.sendDownloadCount(anchorId,vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> o) {

                    }
                }));
    }

}
