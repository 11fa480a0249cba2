/*
 * Requests attestation info, sends a verification code and submits attestation details through
 * MeFragmentManager. Each request runs on an io thread, its result arrives on the Android main
 * thread, and it is registered with addSubscription. Successful results go to the Attestation view
 * held in mAttestation.
 */
package com.pridatra.show.ui.presentation.ui.main.me.transaction;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttestationPresenter extends BasePresenter {
    /**
     * The same object passed to super; it is kept with its own type because BasePresenter is
     * extended without a type argument.
     */
    private Attestation mAttestation;
    private MeFragmentManager mManager;
    /**
     * Protected, so only code in this package or a subclass can create it.
     */
    protected AttestationPresenter(Attestation uiInterface) {
        super(uiInterface);
        mAttestation=uiInterface;
        mManager = new MeFragmentManager();
    }
    public void getattestationinfo(String userId) {
        addSubscription(mManager.getattestationinfo(userId).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<CeritifiedreviseBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<CeritifiedreviseBean> response) {
                // Passes getData() unchecked, so the view may receive null.
                mAttestation.getattestationinfo(response.getData());

            }
        }));
    }
    //获取发送验证码
    public void getcode(String phone){
        addSubscription(mManager.sendcode(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {

            }
        }));
    }
    public void getattestationsubmit(String name,String idcard,String phone,String code){
        // The submitted name, idcard, phone and code go unchanged to MeFragmentManager, in that
        // order.
        addSubscription(mManager.getattestationsubmit(name,idcard,phone,code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The whole response is handed on, not just its data.
                mAttestation.getSuccess(response);

            }
        }));

    }

}
