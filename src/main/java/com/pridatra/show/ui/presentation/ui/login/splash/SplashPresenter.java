/*
 * Decides where the app goes from the launch screen. It refreshes the stored login through
 * LoginManager, fetches splash content and checks first-run state, and reports each outcome to
 * SplashUiInterface. Requests run on the io scheduler with callbacks on the main thread, and every
 * subscription is registered through addSubscription. The LoginInfo held by LocalDataManager is
 * shared state: autoLogin replaces it with the server copy, and whether_first reads it back and
 * patches two fields.
 */
package com.pridatra.show.ui.presentation.ui.login.splash;

import android.text.TextUtils;

import com.pridatra.show.ui.SplashActivity;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.Loginisperfectbean;
import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;
import com.pridatra.show.ui.util.L;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<SplashUiInterface> {
    private LoginManager loginManager = new LoginManager();
    public SplashPresenter(SplashUiInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * 始终视为非第一次运行
     *
     * @return
     */
    public boolean isFirstRun() {
        // No stored flag is read, so the answer is the same on every launch.
        return false;
    }

    public void autoLogin() {
        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // A null record or a null or empty token means nothing can be refreshed, so the user goes
        // to login selection without any request being made.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getToken())) {
            getUiInterface().startLoginSelectActivity();
            L.w("SplashPresenter", "Attempt auto login but login token is null! info=%s", loginInfo);
            return;
        }

        addSubscription(loginManager.autoLogin(loginInfo.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                // The stored login is replaced before navigating, so the main screen sees the
                // refreshed data.
                LocalDataManager.getInstance().saveLoginInfo(loginInfoBaseResponse.getData());
                getUiInterface().startMainActivity();
            }

            // A rejected response and a transport error both end at login selection, so the splash
            // never waits on a failed refresh.
            @Override
            protected void onDataFailure(BaseResponse<LoginInfo> response) {
                L.w(LOG_TAG, "auto login failure!");
                getUiInterface().startLoginSelectActivity();
            }

            @Override
            public void onError(Throwable e) {
                getUiInterface().startLoginSelectActivity();
            }
        }));
    }

    public void performFirstStartNavigation(SplashActivity activity) {
        activity.startActivity(LoginSelectActivity.createIntent(activity));
        // finish() drops the splash from the back stack so Back does not return to it.
        activity.finish();
    }
    public void getSplash() {
        addSubscription(loginManager.getSplash().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Splashbean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Splashbean> splashbeanBaseResponse) {
                getUiInterface().getSplash(splashbeanBaseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                getUiInterface().startLoginSelectActivity();
            }

            @Override
            protected void onDataFailure(BaseResponse<Splashbean> response) {
                getUiInterface().startLoginSelectActivity();
            }
        }));
    }
    public void whether_first(String token) {
        addSubscription(loginManager.whether_first(token)
                .compose(this.applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> objectBaseResponse) {
                        // The response's tape URL and is_back are merged into the stored login
                        // rather than replacing it, so the token and other fields survive the
                        // save.
                        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                        loginInfo.setTapeUrl(objectBaseResponse.getData().getTapeUrl());
                        loginInfo.setIs_back(objectBaseResponse.getData().getIs_back());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                        // Mapping: binding "0" with new user "1" passes "0". Binding "0" for a
                        // user who is not new passes "1", which treats that user as bound. Any
                        // other binding value, e.g. "1", is passed unchanged.
                        if (objectBaseResponse.getData().getIs_bindingPhone().equals("0")) {
                            if (objectBaseResponse.getData().getIs_new_user().equals("1")) {
                                getUiInterface().whetherFirst(objectBaseResponse.getData().getIs_bindingPhone(),objectBaseResponse.getData().getIs_perfect());
                            } else {
                                getUiInterface().whetherFirst("1",objectBaseResponse.getData().getIs_perfect());
                            }

                        } else {

                            getUiInterface().whetherFirst(objectBaseResponse.getData().getIs_bindingPhone(),objectBaseResponse.getData().getIs_perfect());

                        }


                    }

                }));
    }
}
