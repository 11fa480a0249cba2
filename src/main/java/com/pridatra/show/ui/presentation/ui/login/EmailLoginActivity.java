/*
 * Email screen with two actions on the same two fields: login through LoginPresenter and
 * registration through LoginEmailPresenter. A successful login arrives in
 * startActivityAndFinishOthers, which keeps the uid and asks whether_first; whetherFirst hands the
 * answer to LoginActivity.route with this activity as the starter. When route opens the phone
 * binding for result, the answer lands in onActivityResult here, which runs the same check again
 * with the saved uid. Registration only shows a toast, so the user logs in afterwards.
 */
package com.pridatra.show.ui.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.EmailRegisterEntity;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.login.password.ForgetPasswordActivity;

/**
 * Email login and registration; a login ends in the first-login routing of LoginActivity.
 */
public class EmailLoginActivity extends BaseActivity implements LoginInterface, LoginEmailInterface {

    private EditText mEmail;
    private EditText mPass;
    /**
     * Uid of the last successful login, kept so the binding result can re-run the first-login
     * check.
     */
    private String mUid;
    private LoginPresenter presenter;
    private LoginEmailPresenter emailPresenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, EmailLoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_login;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mEmail = $(R.id.login_email);
        mPass = $(R.id.login_password);
    }

    @Override
    protected void init() {
        presenter = new LoginPresenter(this);
        emailPresenter = new LoginEmailPresenter(this);
        $(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filled()) {
                    // The email is trimmed but the password is sent as typed, spaces included.
                    presenter.loginByEmail(email(), mPass.getText().toString());
                }
            }
        });
        $(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filled()) {
                    emailPresenter.loginRegistered(email(), mPass.getText().toString());
                }
            }
        });
        $(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ForgetPasswordActivity.createIntent(EmailLoginActivity.this));
            }
        });
    }

    private String email() {
        return mEmail.getText().toString().trim();
    }

    private boolean filled() {
        // The email is tested after trimming, so "  " counts as empty; the password is tested only
        // for emptiness, with no 6-20 length rule as on the phone screens.
        if (TextUtils.isEmpty(email()) || TextUtils.isEmpty(mPass.getText())) {
            toastShort("邮箱和密码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void emailRegistered(EmailRegisterEntity emailRegisterEntity) {
        toastShort("注册成功，请登录");
    }

    @Override
    public void forgetpassword() {
    }

    @Override
    public void startActivityAndFinishOthers(String uid, String loginType, String json, String platformName) {
        mUid = uid;
        presenter.whether_first(uid);
    }

    @Override
    public void whetherFirst(String uid, String binding, String perfect) {
        LoginActivity.route(this, uid, binding, perfect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_BINDING is the request code route uses, so a bound phone brings the flow back to
        // the same check, which then routes onwards.
        if (requestCode == LoginActivity.REQUEST_BINDING && resultCode == RESULT_OK) {
            presenter.whether_first(mUid);
        }
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
    }

    @Override
    public void sendCaptcha() {
    }

    @Override
    public void loginCaptchaSuccess(String uId) {
    }

    @Override
    public void onError() {
        // Errors only close the loading dialog and leave the fields as typed.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Both presenters are unsubscribed, since either may have a request running.
        super.onDestroy();
        presenter.unsubscribeTasks();
        emailPresenter.unsubscribeTasks();
    }
}
