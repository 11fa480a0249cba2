/*
 * Phone login screen with three ways in: password, SMS code, and QQ, WeChat or Weibo through
 * ShareSDK. Requesting a code first asks isNewPhone; the answer in isNewUser is stored, only then
 * is the code sent with the chosen country code, and sendCaptcha starts a 60 s resend countdown.
 * Every successful login, whichever callback reports it, stores the uid and calls whether_first,
 * whose answer goes to route. route either opens the phone binding for result, which returns here
 * as REQUEST_BINDING, or clears the task and opens the profile or main screen.
 */
package com.pridatra.show.ui.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.login.country.CountrySelectActivity;
import com.pridatra.show.ui.presentation.ui.login.password.ForgetPasswordActivity;
import com.pridatra.show.ui.presentation.ui.login.perfect.PerfectDataActivity;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.util.share.ShareSdkUtil;

import java.util.HashMap;

/**
 * Phone login: by password, or by the SMS code (a phone without an account registers with the
 * code and a password), and third-party login. Every login ends in the first-login routing.
 */
public class LoginActivity extends BaseActivity implements LoginInterface, LoginUiInterface {

    /**
     * Request codes for startActivityForResult; REQUEST_BINDING is package-visible because route
     * also runs from EmailLoginActivity, which checks the same code.
     */
    static final int REQUEST_COUNTRY = 10;
    static final int REQUEST_BINDING = 11;

    private TextView mCountry;
    private EditText mPhone;
    private EditText mPass;
    private EditText mCaptcha;
    private TextView mVerificationCode;
    private Button mLogin;
    private Button mCaptchaLogin;

    /**
     * Country code sent with the SMS request; it starts as 0086 and is replaced by the picker's
     * result.
     */
    private String mCity = "0086";
    /** The answer of isNewPhone for the phone the code was sent to: "1" has no account yet. */
    private String isNewUser;
    /**
     * Uid of the current login, needed again when the binding screen returns or when a callback
     * carries no uid.
     */
    private String mUid;
    private LoginPresenter presenter;
    private ThirdLoginPresenter thirdPresenter;
    private CountDownTimer countDownTimer;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mCountry = $(R.id.tv_login_country);
        mPhone = $(R.id.login_name);
        mPass = $(R.id.login_password);
        mCaptcha = $(R.id.login_code);
        mVerificationCode = $(R.id.login_captcha_countdown);
        mLogin = $(R.id.login_btn);
        mCaptchaLogin = $(R.id.login_captcha_btn);
    }

    @Override
    protected void init() {
        presenter = new LoginPresenter(this);
        thirdPresenter = new ThirdLoginPresenter(this);
        $(R.id.ll_login_country).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(CountrySelectActivity.createIntent(LoginActivity.this), REQUEST_COUNTRY);
            }
        });
        mVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone())) {
                    toastShort("你还没有输入手机号");
                    return;
                }
                // Checks isNewPhone before sending the code, so that the captcha button later
                // knows whether to register or log in.
                thirdPresenter.isNewPhone(phone());
            }
        });
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone()) || TextUtils.isEmpty(mPass.getText())) {
                    toastShort("手机号和密码不能为空");
                    return;
                }
                // Password login sends only the phone and the password; mCity is not part of it.
                presenter.passwordLogin(phone(), mPass.getText().toString());
            }
        });
        mCaptchaLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String captcha = mCaptcha.getText().toString().trim();
                if (TextUtils.isEmpty(phone()) || TextUtils.isEmpty(captcha)) {
                    toastShort("你还没填写验证码");
                    return;
                }
                // isNewUser stays null until a code has been requested, so a typed code without
                // that request goes to loginByCaptcha.
                if ("1".equals(isNewUser)) {
                    // A new phone registers: the code and a password of 6-20 characters.
                    if (mPass.getText().length() < 6 || mPass.getText().length() > 20) {
                        toastShort("密码6-20个字符");
                        return;
                    }
                    presenter.newMobileUserLogin(phone(), captcha, mPass.getText().toString());
                } else {
                    presenter.loginByCaptcha(phone(), captcha);
                }
            }
        });
        $(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ForgetPasswordActivity.createIntent(LoginActivity.this));
            }
        });
        // Each platform gets its own listener; an authorised result goes with the Platform and its
        // raw fields to thirdPresenter.thirdLogin, while errors and cancels only show a toast.
        thirdLoginButton(R.id.iv_login_qq, QQ.NAME);
        thirdLoginButton(R.id.iv_login_wechat, Wechat.NAME);
        thirdLoginButton(R.id.iv_login_weibo, SinaWeibo.NAME);

        // Runs 60 s with one tick a second; each tick disables the resend button and shows the
        // whole seconds left (42500 ms left shows 42), and onFinish enables it again. Built once
        // here and started by sendCaptcha.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mVerificationCode.setEnabled(false);
                mVerificationCode.setText("重新发送" + getString(R.string.login_captcha_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mVerificationCode.setEnabled(true);
                mVerificationCode.setText("重新发送");
            }
        };
    }

    private String phone() {
        return mPhone.getText().toString().trim();
    }

    private void thirdLoginButton(int id, final String platformName) {
        $(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSdkUtil.loginThirdPlatform(LoginActivity.this, platformName, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                        thirdPresenter.thirdLogin(platform, res);
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        toastShort("授权失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        toastShort("授权已取消");
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with result code 200, not RESULT_OK, so 200 is what is matched;
        // leaving the picker with back keeps mCity as it was.
        if (requestCode == REQUEST_COUNTRY && resultCode == 200 && data != null) {
            mCity = data.getStringExtra(LoginSelectActivity.COUNTRY_ID);
            mCountry.setText("+" + mCity);
        } else if (requestCode == REQUEST_BINDING && resultCode == RESULT_OK) {
            // The phone is bound now: ask again for the profile step.
            presenter.whether_first(mUid);
        }
    }

    @Override
    public void isNewUser(String isNew) {
        // The answer is stored before the code is sent, so the later captcha tap sees it; the code
        // goes out with the current mCity.
        isNewUser = isNew;
        presenter.sendCaptcha(phone(), mCity);
    }

    @Override
    public void sendCaptcha() {
        // The countdown starts only when this callback arrives, not at the tap.
        countDownTimer.start();
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        mUid = loginInfo.getUserId();
        presenter.whether_first(mUid);
    }

    @Override
    public void loginCaptchaSuccess(String uId) {
        mUid = uId;
        presenter.whether_first(uId);
    }

    @Override
    public void startActivityAndFinishOthers(String uid, String loginType, String json, String platformName) {
        // Keeps only the uid; the login type, JSON and platform name are not used by this screen.
        mUid = uid;
        presenter.whether_first(uid);
    }

    @Override
    public void whetherFirst(String uid, String binding, String perfect) {
        route(this, uid, binding, perfect);
    }

    @Override
    public void whetherFirst(String binding) {
        // This answer has no profile flag, so route gets null for perfect and a bound account goes
        // to the main screen, since "0".equals(null) is false.
        route(this, mUid, binding, null);
    }

    @Override
    public void whetherFirst(BindingBean bindingBean) {
        // Asks whether_first again for the stored uid so the routing uses fresh flags.
        presenter.whether_first(mUid);
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
        thirdPresenter.unsubscribeTasks();
        // Cancels the countdown so it stops touching the views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * First-login routing: an unbound phone ("0") goes to the phone binding, which answers with
     * RESULT_OK to REQUEST_BINDING; an incomplete profile ("0") to the profile screens; else the
     * main screen. The login screens behind are closed.
     */
    static void route(Activity activity, String uid, String binding, String perfect) {
        // Returns without finishing, so the caller stays alive to receive REQUEST_BINDING and its
        // onActivityResult can ask whether_first again; the binding screen gets type "1".
        if ("0".equals(binding)) {
            activity.startActivityForResult(PhoneBindingActivity.createIntent(activity, uid, "1"), REQUEST_BINDING);
            return;
        }
        // A null perfect flag, or any value but "0", counts as complete: binding "1" with perfect
        // "1" opens MainActivity.
        Intent next = "0".equals(perfect) ? PerfectDataActivity.createIntent(activity) : new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, the login hub included, so
        // back cannot return to login; finish closes the caller as well.
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(next);
        activity.finish();
    }
}
