/*
 * Presenter for phone-based account flows: sending a verification code, checking whether a phone
 * belongs to a new user, changing the password and binding a phone number. Each call goes through
 * the one LoginManager created in the constructor and is registered with addSubscription. Success
 * results reach PasswordUiInterface through BaseObserver.onSuccess. sendCaptcha and editPassword
 * get their schedulers from the applyAsySchedulers transformer, while the other two set the IO and
 * main-thread schedulers directly.
 */
package com.pridatra.show.ui.presentation.ui.login.password;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.data.bean.Loginisperfectbean;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.util.MD5;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordPresenter extends BasePresenter<PasswordUiInterface> {
    private LoginManager loginManager;

    public PasswordPresenter(PasswordUiInterface pui) {
        super(pui);
        loginManager = new LoginManager();
    }
    /**
     * 发送验证码
     **/
    public void sendCaptcha(String phone, String country_Code) {
        // The third argument is the salted digest of the phone number from MD5 below, sent along
        // with the raw phone and country code.
        addSubscription(loginManager.sendCaptcha(phone, country_Code, MD5(phone))
                .compose(PasswordPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<String> basebean) {
                        getUiInterface().sendCaptcha();
                    }
                }));
    }
    /**
     * MD5（手机号+MD5加密的口令）
     **/
    public String MD5(String str) {
        // A fixed suffix is appended before hashing, so for a phone p the digest is taken over p
        // followed by that suffix.
        String user_phone = str + "YOUR_MD5_SALT";
        return MD5.md5(user_phone);
    }
    /**
     * 请求服务器验证本机是否是新用户
     **/
    public void  isNewPhone(String phone) {
        // Only the phone is sent; the country code is not part of this check.
        addSubscription(loginManager.isNewPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> basebean) {
                        // getData() is dereferenced directly, and the new-user flag is passed to
                        // the view as a String.
                        getUiInterface().isNewUser(basebean.getData().getIsNewUser());

                    }
                }));
    }
    /***
     *
     * 用户修改密码
     */
    public void editPassword(String country_Code, String phone, String verify_code) {
        addSubscription(loginManager.editPassword(country_Code, phone, verify_code).compose(PasswordPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> basebean) {
                        getUiInterface().editPassword();
                    }
                }));
    }


    /***
     * 绑定手机号
     */
    public void bindingPhoto(String os, String channelId, String phone_number, String country_Code) {
        // All four values are forwarded unchanged, and the resulting BindingBean goes to
        // whetherFirst.
        addSubscription(loginManager.bindingPhoto(os,channelId, phone_number, country_Code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BindingBean>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<BindingBean> basebean) {
                            getUiInterface().whetherFirst(basebean.getData());

                    }
                }));
    }
}
