/*
 * Handles third-party login and the phone-binding steps that can follow it, reporting to a
 * LoginUiInterface. thirdLogin stores the returned LoginInfo and hands navigation data to the UI;
 * whether_first then reads that stored record back, updates it and reports a single status string.
 * isNewPhone, sendCaptcha and the two bindingPhoto overloads serve phone binding. Every request is
 * registered through addSubscription, and only isNewPhone calls the UI's onError; the rest rely on
 * BaseObserver for failures.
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
import com.pridatra.show.ui.data.bean.BindingBean;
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

public class ThirdLoginPresenter extends BasePresenter<LoginUiInterface> {
    private LoginManager loginManager;
    public ThirdLoginPresenter(LoginUiInterface uiInterface) {
        super(uiInterface);
        loginManager = new LoginManager();
    }
    /**
     * Same flow as LoginPresenter.thirdLogin: an unknown platform throws IllegalArgumentException
     * before any request, and the Weibo branch trims res in place to four keys, where a non-String
     * value throws ClassCastException.
     */
    public void thirdLogin(Platform platform, final HashMap<String, Object> res) {
        final String loginId = platform.getDb().getUserId();
        final String platformName = formatPlatformName(platform);
        if (platformName.equals("sina")){ //微博的特殊性，其他有的字段裡面沒有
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
                        // The JSON of res as sent, after any trimming, goes to the next screen
                        // together with the platform name.
                        String json = gson.toJson(res);
                        getUiInterface().startActivityAndFinishOthers(loginInfoBaseResponse.getData().getUserId(), "0", json, platformName);
                        MobclickAgent.onProfileSignIn(platformName, loginInfoBaseResponse.getData().getUserId());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        // Only BaseObserver's handling runs; the UI is not told.
                        super.onDataFailure(loginInfoBaseResponse);
                    }
                }));
    }

    /**
     * Reads the LoginInfo saved by a previous login, so one must already be stored; the tape URL
     * and is_back flag are written back before the UI is called.
     */
    public void whether_first(String uId) {
        addSubscription(loginManager.whether_first(uId)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> loginInfoBaseResponse) {
                        LocalDataManager dataManager = LocalDataManager.getInstance();
                        LoginInfo loginInfo = dataManager.getLoginInfo();
                        loginInfo.setTapeUrl(loginInfoBaseResponse.getData().getTapeUrl());
                        loginInfo.setIs_back(loginInfoBaseResponse.getData().getIs_back());
                        dataManager.saveLoginInfo(loginInfo);
                        // The UI receives "0" only for an unbound phone on a new user; an unbound
                        // existing user becomes "1", and other binding values pass through.
                        // Example: is_bindingPhone "0" with is_new_user "0" gives
                        // whetherFirst("1").
                        if (loginInfoBaseResponse.getData().getIs_bindingPhone().equals("0")){
                            if (loginInfoBaseResponse.getData().getIs_new_user().equals("1")){
                                getUiInterface().whetherFirst(loginInfoBaseResponse.getData().getIs_bindingPhone());
                            }else {
                                getUiInterface().whetherFirst("1");
                            }
                        }else {
                            getUiInterface().whetherFirst(loginInfoBaseResponse.getData().getIs_bindingPhone());
                        }
                    }
                }));
    }

    /**
     * Asks whether a phone is new and passes on the isNewUser field; transport errors and failed
     * responses both also reach the UI's onError.
     */
    public void isNewPhone(String phone) {
        addSubscription(loginManager.isNewPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> loginInfoBaseResponse) {
                        getUiInterface().isNewUser(loginInfoBaseResponse.getData().getIsNewUser());
                    }
                    @Override
                    public void onError(Throwable e) {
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
     * Same request as LoginPresenter.sendCaptcha, carrying this class's MD5 digest of the phone.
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
     * Identical to LoginPresenter.MD5, so both presenters send the same digest for a given phone.
     */
    public String MD5(String phone){
        return MD5.md5(phone + "MD5_SALT_PLACEHOLDER");
    }
    /**
     * Binds a phone with password and captcha to the given user; both bindingPhoto overloads
     * report the BindingBean through the whetherFirst(BindingBean) overload.
     */
    public void bindingPhoto(String uId, String phone, String password, String Captcha) {
        addSubscription(loginManager.bindingPhoto(uId, phone, password, Captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BindingBean>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<BindingBean> loginInfoBaseResponse) {
                        getUiInterface().whetherFirst(loginInfoBaseResponse.getData());
                    }
                }));
    }


    /**
     * Shorter binding request keyed by platform name and phone, with no password or captcha.
     */
    public void bindingPhoto(String platformName, String phone) {
        addSubscription(loginManager.bindingPhoto(platformName, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BindingBean>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<BindingBean> loginInfoBaseResponse) {
                        getUiInterface().whetherFirst(loginInfoBaseResponse.getData());
                    }
                }));
    }

    public void pushdevice(String uId,String deviceId) {
        addSubscription(loginManager.pushdevice(uId,deviceId)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    // The response is ignored; only BaseObserver handles failures.
                    @Override
                    public void onSuccess(BaseResponse<Object> loginInfoBaseResponse) {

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
