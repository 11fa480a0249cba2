/*
 * Runs two email-account requests through LoginManager and forwards their results to a
 * LoginEmailInterface. Each call subscribes on the io scheduler, delivers on the Android main
 * thread and hands the subscription to addSubscription. On success the response data, or just a
 * signal, goes to the UI; every other outcome is left to BaseObserver's own handling.
 */
package com.pridatra.show.ui.presentation.ui.login;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.EmailRegisterEntity;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginEmailPresenter extends BasePresenter<LoginEmailInterface> {
    private LoginManager loginManager;


    public LoginEmailPresenter(LoginEmailInterface uiInterface) {
        super(uiInterface);
        loginManager = new LoginManager();
    }


    public void loginRegistered(String uId, String pwd) {
        addSubscription(loginManager.loginRegistered(uId, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<EmailRegisterEntity>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<EmailRegisterEntity> loginInfoBaseResponse) {
                        // Only the data part of the response reaches the UI; the BaseResponse
                        // wrapper is dropped here.
                        getUiInterface().emailRegistered(loginInfoBaseResponse.getData());
                    }

                }));
    }

    public void loginForGet(String uId) {
        addSubscription(loginManager.loginForGet(uId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<String> loginInfoBaseResponse) {
                        // The returned string is ignored; success alone tells the UI to continue.
                        getUiInterface().forgetpassword();
                    }

                }));
    }

}
