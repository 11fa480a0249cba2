/*
 * Loads a member's mount list for the expired-mounts view and passes it to ExpiryMountsInterface.
 * The request runs on the io scheduler and its result is delivered on the Android main thread. The
 * subscription is handed to addSubscription in BasePresenter.
 */
package com.pridatra.show.ui.presentation.ui.main.backpacker;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpiryMountsPresenter extends BasePresenter<ExpiryMountsInterface> {

    private MeFragmentManager meFragmentManager = new MeFragmentManager();

    protected ExpiryMountsPresenter(ExpiryMountsInterface uiInterface) {
        super(uiInterface);
    }



    /**
     * 获得会员用户坐骑列表
     */
    public void getPrivilegeVipUserMountsList(String user_id, String action) {
        addSubscription(meFragmentManager.getPrivilegeVipUserMountsList(user_id, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MyPackerBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MyPackerBean> response) {
                        // A response with no data body is shown as an unknown exception, so the
                        // view is never passed a null MyPackerBean.
                        if (response != null && response.getData() != null) {
                            getUiInterface().showExpiryMountsData(response.getData());
                        } else {
                            getUiInterface().showUnknownException();
                        }
                    }
                }));

    }

}
