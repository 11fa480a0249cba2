/*
 * Fragment for requesting a password-reset email. The user types an address, and the login button
 * is enabled only while the field holds text. A throttled and filtered click sends the address to
 * LoginEmailPresenter.loginForGet. The presenter then calls forgetpassword, which shows a toast
 * and closes the host activity. Analytics events are logged when the field is tapped and when a
 * request is sent.
 */
package com.pridatra.show.ui.presentation.ui.login.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.EmailRegisterEntity;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.login.LoginEmailInterface;
import com.pridatra.show.ui.presentation.ui.login.LoginEmailPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class EmailForGetFragment extends BaseFragment implements LoginEmailInterface {
    private Button mLogin;
    private EditText mName;
    private LoginEmailPresenter presenter;
    private String name;
    private ImageView imgbtnnameInput;

    public static EmailForGetFragment newInstance() {
        return new EmailForGetFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.email_fotget_activity;
    }

    @Override
    protected void initViews(View view) {
        // The presenter is built with this fragment as its view, so its callbacks come back to
        // emailRegistered and forgetpassword below.
        presenter = new LoginEmailPresenter(this);
        mName = $(view,R.id.login_email_mima);
        mLogin = $(view,R.id.login_btn);
        imgbtnnameInput=$(view, R.id.edit_nickname_imgbtn_clear_input);

        // Clearing the field also fires onTextChanged with empty text, which disables the login
        // button.
        subscribeClick(imgbtnnameInput, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mName.setText("");
            }
        });
        // Tapping the field only logs an analytics event, bracketed by the enter and exit trace
        // calls.
        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                //login_retrieve_email_input_email
                MobclickAgent.onEvent(getActivity(),"login_retrieve_email_input_email");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // throttleFirst lets only the first click in each 50 ms window through: taps at 0 ms and
        // 30 ms send one request, and a tap at 60 ms sends another.
        RxView.clicks(mLogin)
                .throttleFirst(50L, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // The text is stored in the name field so that the subscriber below sends
                        // exactly the value that passed this check. Empty text shows a toast and
                        // drops the click.
                        name = mName.getText().toString();
                        if (name != null && !"".equals(name)) {
                            return true;
                        } else {
                            toastShort("邮箱不能为空");
                            return false;
                        }
                    }
                }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(),"login_retrieve_email_login");
                presenter.loginForGet(name);
            }
        });

        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button's look and enabled state follow whether the field is empty, and they
                // are updated on every edit.
                if(!TextUtils.isEmpty(charSequence)){
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_btn_bg));
                    mLogin.setEnabled(true);
                }else{
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.me2_button));
                    mLogin.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }
    /**
     * Left empty because this screen reacts only to the forgotten-password result.
     */
    @Override
    public void emailRegistered(EmailRegisterEntity emailRegisterEntity) {

    }

    @Override
    public void forgetpassword() {

        // The toast is shown before finish() closes the activity that hosts this fragment.
        toastShort("找回密码邮件已发送");
        getActivity().finish();


    }
}
