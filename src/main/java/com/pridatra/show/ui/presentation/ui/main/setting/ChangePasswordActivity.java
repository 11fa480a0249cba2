/*
 * Lets the user change the password with a phone captcha, reusing the login module's
 * PasswordPresenter and its PasswordUiInterface callbacks. The send button requests a captcha for
 * the typed phone, and the commit button sends phone, new password and captcha together. The
 * presenter's success callbacks show a toast and, after the change, close the screen; the
 * callbacks this flow doesn't use are left empty.
 */
package com.pridatra.show.ui.presentation.ui.main.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.login.password.PasswordPresenter;
import com.pridatra.show.ui.presentation.ui.login.password.PasswordUiInterface;

/**
 * 修改密码: a captcha to the account's phone, then the new password.
 */
public class ChangePasswordActivity extends BaseActivity implements PasswordUiInterface {

    /**
     * Sent with every captcha request; this screen offers no other country code.
     */
    private static final String COUNTRY_CODE = "0086";

    private PasswordPresenter mPresenter;
    private EditText mPhone, mCaptcha, mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mPhone = $(R.id.change_password_phone);
        mCaptcha = $(R.id.change_password_captcha);
        mPassword = $(R.id.change_password_new);
    }

    @Override
    protected void init() {
        mPresenter = new PasswordPresenter(this);
        $(R.id.change_password_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or all-space phone sends nothing and shows no message.
                if (!TextUtils.isEmpty(phone())) {
                    mPresenter.sendCaptcha(phone(), COUNTRY_CODE);
                }
            }
        });
        $(R.id.change_password_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is checked here, so empty fields reach the presenter as they are; the
                // new password is not trimmed, unlike the phone and captcha, so spaces in it are
                // kept.
                mPresenter.editPassword(phone(), mPassword.getText().toString(), mCaptcha.getText().toString().trim());
            }
        });
    }

    private String phone() {
        return mPhone.getText().toString().trim();
    }

    @Override
    public void sendCaptcha() {
        toastShort("验证码已发送");
    }

    @Override
    public void isNewUser(String s) {
    }

    @Override
    public void editPassword() {
        toastShort("密码修改成功");
        finish();
    }

    @Override
    public void whetherFirst(BindingBean bindingBean) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
