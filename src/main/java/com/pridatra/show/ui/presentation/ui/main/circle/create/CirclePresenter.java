/*
 * Loads the circle list and the core list through a ProfileManager and uploads a file through
 * SourceFactory. Each call builds an Rx chain that runs the request on the io scheduler and
 * delivers the result on the Android main thread. Each subscription is registered with
 * addSubscription from BasePresenter. Only onSuccess is overridden, so each success hands the
 * response data to the matching CircleInterface method; any other outcome is left to BaseObserver,
 * which also receives the UI interface.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.create;

import com.pridatra.show.ui.data.bean.AudioUrlEntity;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.PullCoreListBean;
import com.pridatra.show.ui.data.bean.me.PullCircleListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CirclePresenter extends BasePresenter<CircleInterface> {

    /**
     * One ProfileManager per presenter supplies both list requests.
     */
    private ProfileManager pm=new ProfileManager();
    public CirclePresenter(CircleInterface circleInterface) {
        super(circleInterface);
    }
    /**
     * Subscribing starts the request; calling again adds a second subscription rather than
     * replacing the first.
     */
    public void PullCircleList(){
        addSubscription(pm.PullCircleList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<PullCircleListBean>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<PullCircleListBean>> response) {
                                // The response's data is passed on as is, with no null or empty
                                // check here.
                                getUiInterface().showCircleList(response.getData());
                            }
                        })
        );
    }
    public void PullCoreleList(){

        // Same scheduling as PullCircleList: request on io, result on the main thread.
        addSubscription(pm.PullCoreleList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<PullCoreListBean>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<PullCoreListBean> response) {
                                // The whole bean goes to the view, which can split it into the hot
                                // and new lists.
                                getUiInterface().showCoreList(response.getData());
                            }
                        })
        );
    }
    /**
     * 上传文件，成功后回传地址和 persistentId
     */
    public void uploadCircle(String filePath) {
        // A new source is obtained from SourceFactory.create() on each upload rather than reusing
        // pm.
        addSubscription(SourceFactory.create().uploadCircle(filePath)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<AudioUrlEntity>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<AudioUrlEntity> response) {
                                // The response data is split into its tape_url and persistentId
                                // fields, passed as the two arguments in that order.
                                getUiInterface().uploadCircle(response.getData().getTape_url(),response.getData().getPersistentId());
                            }
                        })
        );
    }

}
