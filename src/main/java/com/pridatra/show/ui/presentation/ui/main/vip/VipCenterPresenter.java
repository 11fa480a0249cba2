/*
 * Presenter for a VIP centre screen. It fetches the user's VIP status through a MeFragmentManager
 * on the io scheduler and delivers it to VipCenterInterface on the main thread.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipCenterPresenter extends BasePresenter<VipCenterInterface> {

    /**
     * Created once in the constructor and used for every status request.
     */
    private final MeFragmentManager meFragmentManager;

    protected VipCenterPresenter(VipCenterInterface vipCenterInterface) {
        super(vipCenterInterface);
        meFragmentManager = new MeFragmentManager();
    }
    /**
     * 获取影视vip状态
     */
    public void getPrivilegeSelUserVipStatus() {
        addSubscription(meFragmentManager.getPrivilegeSelUserVipStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipBean>>(getUiInterface()) {
                    // A null response or null data shows the unknown-exception state instead of
                    // calling showPrivilegeSelUserVipStatus. Other failures go to BaseObserver's
                    // handling.
                    @Override
                    public void onSuccess(BaseResponse<VipBean> vipBeanBaseResponse) {
                        if(vipBeanBaseResponse!=null && vipBeanBaseResponse.getData()!=null){
                            getUiInterface().showPrivilegeSelUserVipStatus(vipBeanBaseResponse.getData());
                        }else{
                            getUiInterface().showUnknownException();
                        }
                    }
                }));
    }
}
