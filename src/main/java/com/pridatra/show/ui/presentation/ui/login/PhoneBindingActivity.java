/*
 * Phone binding screen: it checks that the phone has no account yet, sends a code to it under
 * 0086, then binds the phone, password and code to the uid from the intent. After bindingPhoto
 * succeeds, whetherFirst(BindingBean) asks the server again, and whetherFirst(String) finishes
 * with RESULT_OK only when the binding flag is no longer "0". The caller, such as an activity that
 * ran LoginActivity.route, resumes in its onActivityResult.
 */
package com.pridatra.show.ui.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * Binds a phone (with the SMS code and a login password) to the user's account, after a
 * third-party login or where a feature needs a bound phone. Answers RESULT_OK once bound.
 */
public class PhoneBindingActivity extends BaseActivity implements LoginUiInterface {

    private EditText mPhone;
    private EditText mPass;
    private EditText mCaptcha;
    private TextView mVerificationCode;

    /**
     * Account the phone is bound to, read once from the "uid" extra in init.
     */
    private String uid;
    private ThirdLoginPresenter presenter;
    private CountDownTimer countDownTimer;

    /** type tells where the binding is asked for: "1" login, "2" anchor certification, "3" services, "4" withdrawal, "9" rooms. */
    public static Intent createIntent(Context context, String uid, String type) {
        Intent intent = new Intent(context, PhoneBindingActivity.class);
        intent.putExtra("uid", uid);
        // init reads only the uid back; the type travels with the intent.
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_binding;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mPhone = $(R.id.login_name);
        mPass = $(R.id.login_password);
        mCaptcha = $(R.id.login_code);
        mVerificationCode = $(R.id.login_captcha_countdown);
    }

    @Override
    protected void init() {
        uid = getIntent().getStringExtra("uid");
        presenter = new ThirdLoginPresenter(this);
        mVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone())) {
                    toastShort("你还没有输入手机号");
                    return;
                }
                // Same pre-check as the login screen, but here isNewUser refuses a phone that
                // already has an account instead of switching to a login.
                presenter.isNewPhone(phone());
            }
        });
        $(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone()) || TextUtils.isEmpty(mCaptcha.getText())) {
                    toastShort("你还没填写验证码");
                    return;
                }
                // A password is always required here, 6 to 20 characters: "abc123" passes and
                // "abc12" does not.
                if (mPass.getText().length() < 6 || mPass.getText().length() > 20) {
                    toastShort("密码6-20个字符");
                    return;
                }
                // Sent in the order uid, phone, password, trimmed code.
                presenter.bindingPhoto(uid, phone(), mPass.getText().toString(), mCaptcha.getText().toString().trim());
            }
        });
        // Same 60 s countdown as the login screen, started by sendCaptcha.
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

    /** Only a phone without an account ("1") can be bound. */
    @Override
    public void isNewUser(String isNew) {
        if ("1".equals(isNew)) {
            // The country code is fixed here, because this screen has no country picker.
            presenter.sendCaptcha(phone(), "0086");
        } else {
            toastShort("该手机号已注册");
        }
    }

    @Override
    public void sendCaptcha() {
        countDownTimer.start();
    }

    /** Bound: reads the binding flag back from the server. */
    @Override
    public void whetherFirst(BindingBean bindingBean) {
        presenter.whether_first(uid);
    }

    @Override
    public void whetherFirst(String binding) {
        // A flag still at "0" leaves the screen open with no message; any other value, null
        // included, counts as bound.
        if (!"0".equals(binding)) {
            toastShort("绑定成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void startActivityAndFinishOthers(String uid, String loginType, String json, String platformName) {
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
        // Stops a running countdown so it does not touch the views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
