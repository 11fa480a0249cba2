/*
 * Fetches, deletes and uploads album photos through a ProfileManager created with the presenter.
 * Each method runs its request on an RxJava IO thread, handles the reply on the Android main
 * thread, registers the subscription with addSubscription and passes the returned PhotoListBean
 * list to its own UserPhotoInterface callback. The class binds BasePresenter to
 * UserPhotoInterface, so getUiInterface() is already typed and no separate view field is kept.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser.presenter;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPhotoPresenter extends BasePresenter<UserPhotoInterface> {

    private ProfileManager pm = new ProfileManager();

    public UserPhotoPresenter(UserPhotoInterface iInterface) {
        super(iInterface);
    }

    public void getPhotoList(String userId) {
        addSubscription(pm.getPhotoList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PhotoListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhotoListBean>> response) {
                        getUiInterface().showPhotoListInfo(response.getData());
                    }
                }));
    }

    /* 删除相册数据信息 */
    public void deletePhotoList(String userId, String pId) {
        // The server replies with a photo list, which goes to deletePhotoListInfo. Errors get only
        // the base handling, so the view hears nothing after a failed delete.
        addSubscription(pm.DeletePhotoList(userId, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PhotoListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhotoListBean>> response) {
                        getUiInterface().deletePhotoListInfo(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    //上传照片
    public void pushMyPhotoList(List<String> list) {
        // list holds the photos to upload as strings. The reply list goes to
        // pushPhotoListCallBack, and errors get only the base handling.
        addSubscription(pm.pushMyPhotoList(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PhotoListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhotoListBean>> response) {
                        getUiInterface().pushPhotoListCallBack(response.getData());
                    }
                })
        );
    }
}
