/*
 * Drives the phone, email and third-party login flows. Each public method starts a LoginManager
 * request, registers its subscription with addSubscription and maps the outcome onto a
 * LoginInterface callback. Successful logins save the returned LoginInfo through the
 * LocalDataManager singleton before notifying the UI, and whether_first later reads that saved
 * record back, so a login must have stored one first. Some requests use the applyAsySchedulers
 * transformer and others set io and main-thread schedulers directly; the password, captcha and
 * first-login requests also send both transport errors and failed responses to the UI's onError.
 */
package com.pridatra.show.ui.presentation.ui.login;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.Loginisperfectbean;
import com.pridatra.show.ui.data.bean.ThirdLoginPlatform;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.util.MD5;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginInterface> {
    private LoginManager loginManager;


    public LoginPresenter(LoginInterface uiInterface) {
        super(uiInterface);
        loginManager = new LoginManager();
    }

    /**
     * Sends the phone, the code type and the digest from MD5(phone); the UI only learns that the
     * request succeeded.
     */
    public void sendCaptcha(String phone, String type) {
        addSubscription(loginManager.sendCaptcha(phone, type,MD5(phone))
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<String> loginInfoBaseResponse) {
                        getUiInterface().sendCaptcha();
                    }
                }));
    }

    /**
     * Appends a fixed suffix to the phone and hashes the result with the project's MD5 helper, so
     * a given phone always yields the same digest; a null phone is concatenated as the text
     * "null".
     */
    public String MD5(String phone){
        return MD5.md5(phone + "MD5_SALT_PLACEHOLDER");
    }
    public void loginByEmail(String uId, String pwd) {
        addSubscription(loginManager.loginByEmail(uId, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        // The login is saved before navigation so the next screen can read it from
                        // LocalDataManager.
                        LocalDataManager dataManager = LocalDataManager.getInstance();
                        dataManager.saveLoginInfo(loginInfoBaseResponse.getData());
                        // Arguments by position: the user id, the literal "2", no JSON and an
                        // empty platform name.
                        getUiInterface().startActivityAndFinishOthers(loginInfoBaseResponse.getData().getUserId(), "2", null, "");
                    }
                }));
    }

    public void pushdevice(String uId,String deviceId) {
        addSubscription(loginManager.pushdevice(uId,deviceId)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    // The response is ignored; failures get only BaseObserver's default handling.
                    @Override
                    public void onSuccess(BaseResponse<Object> loginInfoBaseResponse) {

                    }
                }));

    }

    /**
     * Checks the user's post-login status and copies the tape URL and is_back flag from the
     * response into the stored login before reporting to the UI.
     */
    public void whether_first(String uId) {
        addSubscription(loginManager.whether_first(uId)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> loginInfoBaseResponse) {
                        LocalDataManager dataManager = LocalDataManager.getInstance();
                        // Reads the record saved by an earlier login; the updated copy is written
                        // back before any UI callback runs.
                        LoginInfo loginInfo = dataManager.getLoginInfo();
                        loginInfo.setTapeUrl(loginInfoBaseResponse.getData().getTapeUrl());
                        loginInfo.setIs_back(loginInfoBaseResponse.getData().getIs_back());
                        dataManager.saveLoginInfo(loginInfo);
                        // Chooses the second argument: "0" passes through only when the phone is
                        // unbound and the user is new; an unbound existing user is reported as
                        // "1", and any other binding value is passed as is. Example:
                        // is_bindingPhone "0" with is_new_user "0" gives whetherFirst(uId, "1",
                        // is_perfect). Requires a non-null is_bindingPhone, and a non-null
                        // is_new_user when binding is "0".
                        if (loginInfoBaseResponse.getData().getIs_bindingPhone().equals("0")){
                            if (loginInfoBaseResponse.getData().getIs_new_user().equals("1")){
                                getUiInterface().whetherFirst(uId,loginInfoBaseResponse.getData().getIs_bindingPhone(), loginInfoBaseResponse.getData().getIs_perfect());
                            }else {
                                getUiInterface().whetherFirst(uId, "1", loginInfoBaseResponse.getData().getIs_perfect());
                            }
                        }else {
                            getUiInterface().whetherFirst(uId, loginInfoBaseResponse.getData().getIs_bindingPhone(), loginInfoBaseResponse.getData().getIs_perfect());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs BaseObserver's handling first, then calls the UI's onError; the
                        // same pattern repeats for failed responses below.
                        super.onError(e);
                        getUiInterface().onError();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Loginisperfectbean> loginInfoBaseResponse) {
                        super.onDataFailure(loginInfoBaseResponse);
                        getUiInterface().onError();
                    }
                }));

    }

    /**
     * Logs in with phone and password; on success the LoginInfo is stored and then passed to
     * loginSuccess.
     */
    public void passwordLogin(String phone, String password) {
        addSubscription(loginManager.passwordLogin(phone, password)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        LocalDataManager dataManager = LocalDataManager.getInstance();
                        dataManager.saveLoginInfo(loginInfoBaseResponse.getData());
                        getUiInterface().loginSuccess(loginInfoBaseResponse.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onError();
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        super.onDataFailure(loginInfoBaseResponse);
                        getUiInterface().onError();
                    }
                }));
    }

    /**
     * Registers a new phone user with the captcha and the chosen password, then stores and reports
     * the login exactly as passwordLogin does.
     */
    public void newMobileUserLogin(String phone, String captcha, String password) {
        addSubscription(loginManager.newMobileUserLogin(phone, captcha, password)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        LocalDataManager dataManager = LocalDataManager.getInstance();
                        dataManager.saveLoginInfo(loginInfoBaseResponse.getData());
                        getUiInterface().loginSuccess(loginInfoBaseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onError();
                    }


                    @Override
                    protected void onDataFailure(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        super.onDataFailure(loginInfoBaseResponse);
                        getUiInterface().onError();
                    }
                }));
    }

    /**
     * Unlike the other phone logins, success reports only the user id through loginCaptchaSuccess,
     * and after that the sign-in is recorded with Umeng analytics under that id.
     */
    public void loginByCaptcha(String phone, String captcha) {
        addSubscription(loginManager.loginByCaptcha(phone, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        LocalDataManager dataManager = LocalDataManager.getInstance();
                        dataManager.saveLoginInfo(loginInfoBaseResponse.getData());
                        getUiInterface().loginCaptchaSuccess(loginInfoBaseResponse.getData().getUserId());
                        MobclickAgent.onProfileSignIn(loginInfoBaseResponse.getData().getUserId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().onError();
                    }


                    @Override
                    protected void onDataFailure(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        super.onDataFailure(loginInfoBaseResponse);
                        getUiInterface().onError();
                    }
                }));
    }

    /**
     * Logs in with a ShareSDK platform account: the platform's stored user id and its mapped name
     * are sent with the profile map res, which is also serialized to JSON for the next screen.
     */
    public void thirdLogin(Platform platform, final HashMap<String, Object> res) {
        final String loginId = platform.getDb().getUserId();
        // An unsupported platform throws IllegalArgumentException here, before any request is
        // made.
        final String platformName = formatPlatformName(platform);
        if (platformName.equals("sina")){ //微博的特殊性，其他有的字段裡面沒有
            // res is trimmed in place to these four keys, so the caller's map changes too; keys
            // absent from the map become null entries, and a non-String value fails the cast with
            // ClassCastException.
            String name = (String) res.get("name");
            String description = (String) res.get("description");
            String gender = (String) res.get("gender");
            String avatar_hd = (String) res.get("avatar_hd");
            res.clear();
            res.put("name", name);
            res.put("description", description);
            res.put("gender", gender);
            res.put("avatar_hd", avatar_hd);
        }
        addSubscription(loginManager.thirdLogin(loginId, platformName, res)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        LoginInfo loginInfo = loginInfoBaseResponse.getData();
                        LocalDataManager dataManager = LocalDataManager.getInstance();
                        dataManager.saveLoginInfo(loginInfo);

                        Gson gson = new Gson();
                        // res is captured by the observer, so the JSON reflects the map as it was
                        // sent, including the Weibo trimming.
                        String json = gson.toJson(res);
                        getUiInterface().startActivityAndFinishOthers(loginInfoBaseResponse.getData().getUserId(), "0", json, platformName);
                        // This analytics sign-in is tagged with the platform name, whereas the
                        // captcha login passes only the id.
                        MobclickAgent.onProfileSignIn(platformName, loginInfoBaseResponse.getData().getUserId());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        // Only defers to BaseObserver; the UI gets no onError call for a failed
                        // third-party login.
                        super.onDataFailure(loginInfoBaseResponse);
                    }
                }));
    }

    @ThirdLoginPlatform
    private String formatPlatformName(Platform platform) {
        if (platform instanceof SinaWeibo) {
            return "sina";
        } else if (platform instanceof QQ || platform instanceof QZone) {
            return "qq";
        } else if (platform instanceof Wechat || platform instanceof WechatMoments) {
            return "wechat";
        } else {
            throw new IllegalArgumentException(String.format("Unsupported platform %s!", platform));
        }
    }

}
