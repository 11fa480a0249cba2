/*
 * A password-reset screen by phone: the user enters a phone number, a new password and a captcha,
 * with an optional country code from a picker. Tapping the captcha button first passes the phone
 * to presenter.isNewPhone. Only a later isNewUser("3") callback actually requests the captcha, and
 * the sendCaptcha callback then starts a 60-second lock on the button. Submitting checks the
 * fields and calls presenter.editPassword, and the editPassword callback closes the activity. The
 * isVerificationCodeShow flag is shared by the countdown and the phone watcher, and mCity is
 * shared by the picker result and the captcha request.
 */
package com.pridatra.show.ui.presentation.ui.login.password;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;
import com.pridatra.show.ui.presentation.ui.login.country.CountrySelectActivity;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class PhoneForGetFragment extends BaseFragment implements PasswordUiInterface {

    private LinearLayout mllCountry;
    private TextView mCountry;
    private EditText mPhone;
    private EditText mPass;
    private EditText mCaptcha;
    private TextView mVerificationCode;
    private Button mLogin;

    /**
     * Country calling code stored without a plus sign. It starts as "0086", is replaced by the
     * picker result, and is passed to presenter.sendCaptcha.
     */
    private String mCity;

    /**
     * True while the phone watcher may re-enable the captcha button. Each countdown tick sets it
     * false and onFinish sets it true again.
     */
    private boolean isVerificationCodeShow = true;
    private PasswordPresenter presenter;
    private ClearChatDialog clearChatDialog;
    /**
     * Built at the end of initViews, started only by sendCaptcha and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private ImageView imgbtnmimaInput;

    public static PhoneForGetFragment newInstance() {
        return new PhoneForGetFragment();
    }

    @Override
    protected void initViews(View rootView) {
        mllCountry = $(rootView, R.id.ll_login_country);
        mCountry = $(rootView, R.id.tv_login_country);
        mPhone = $(rootView, R.id.login_name);
        mPass = $(rootView, R.id.login_password);
        mCaptcha = $(rootView, R.id.login_code);
        mVerificationCode = $(rootView, R.id.login_captcha_countdown);
        mLogin = $(rootView, R.id.login_btn);
        imgbtnmimaInput = (ImageView) $(rootView, R.id.edit_nickname_imgbtn_clear_input);

        mCity = "0086";
        presenter = new PasswordPresenter(this);

        // Masks the password field, so typed characters show as dots.
        mPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // throttleFirst keeps the first tap and drops any repeat within 50 ms. Request code 10
        // must match the check in onActivityResult.
        RxView.clicks(mllCountry).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PhoneForGetFragment.this.startActivityForResult(CountrySelectActivity.createIntent(getActivity()), 10);
            }
        });

        RxView.clicks(imgbtnmimaInput).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Setting the text to empty fires the phone watcher's empty branch, which hides
                // this clear icon and disables the captcha button.
                mPhone.setText("");
            }
        });


        // The empty check reads the untrimmed text, while the subscriber below trims it. A phone
        // of only spaces passes here and reaches isNewPhone as an empty string.
        RxView.clicks(mVerificationCode).throttleFirst(50, TimeUnit.MILLISECONDS).filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                if (TextUtils.isEmpty(mPhone.getText().toString())) {
                    toastShort("你还没有输入手机号");
                    return false;
                }
                return true;
            }
        }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "login_retrieve_phone_verification");
                String phone = mPhone.getText().toString().trim();
                // No captcha is sent at this point. The reply delivered to isNewUser decides
                // whether one is requested.
                presenter.isNewPhone(phone);
            }
        });

        // Checks run in order: phone, password present, password length, captcha. The first
        // failure shows a toast and blocks the click. Lengths 6 to 20 inclusive pass, so a
        // 5-character password is rejected and a 6-character one is accepted.
        RxView.clicks(mLogin).throttleFirst(50, TimeUnit.MILLISECONDS).filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                if (TextUtils.isEmpty(mPhone.getText())) {
                    toastShort("手机号码不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(mPass.getText())) {
                    toastShort("密码不能为空");
                    return false;
                }
                if (mPass.getText().length() < 6 || mPass.getText().length() > 20) {
                    toastShort("密码6-20个字符");
                    return false;
                }
                if (TextUtils.isEmpty(mCaptcha.getText())) {
                    toastShort("你还没填写验证码");
                    return false;
                }
                return true;
            }
        }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String phone = mPhone.getText().toString().trim();
                String captcha = mCaptcha.getText().toString().trim();
                MobclickAgent.onEvent(getActivity(), "login_retrieve_phone_login");
                // Phone and captcha are trimmed but the password is sent exactly as typed, so
                // leading or trailing spaces count toward the 6-20 length check.
                presenter.editPassword(phone, mPass.getText().toString(), captcha);
            }
        });

        // These click listeners only record an analytics event, wrapped in the trace engine's
        // enter and exit calls.
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(), "login_retrieve_phone_input_phone");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    // While the countdown runs the captcha button stays disabled
                    if (isVerificationCodeShow) {
                        imgbtnmimaInput.setVisibility(View.VISIBLE);
                        mVerificationCode.setTextColor(getResources().getColor(R.color.rgb_333333));
                        mVerificationCode.setEnabled(true);
                    }

                } else {
                    imgbtnmimaInput.setVisibility(View.INVISIBLE);
                    mVerificationCode.setEnabled(false);
                    mVerificationCode.setTextColor(getResources().getColor(R.color.rgb_999999));
                }
                // The submit button is enabled only when all three fields are non-empty. Each of
                // the three watchers repeats this test, using its own s for its field and reading
                // the other two fields directly.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mCaptcha.getText().toString()) && !TextUtils.isEmpty(mPass.getText().toString())) {
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_btn_bg));
                    mLogin.setEnabled(true);
                } else {
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.me2_button));
                    mLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(), "login_retrieve_phone_input_password");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same all-fields test as the phone watcher, with s standing for the password.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mPhone.getText().toString()) && !TextUtils.isEmpty(mCaptcha.getText().toString())) {
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_btn_bg));
                    mLogin.setEnabled(true);
                } else {
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.me2_button));
                    mLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(), "login_retrieve_phone_input_captcha");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same all-fields test, with s standing for the captcha.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mPhone.getText().toString()) && !TextUtils.isEmpty(mPass.getText().toString())) {
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_btn_bg));
                    mLogin.setEnabled(true);
                } else {
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.me2_button));
                    mLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 60 000 ms in total, ticking every 1 000 ms. The label shows millisUntilFinished / 1000
        // in whole seconds, so 59 400 ms displays as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clearing the flag on every tick stops phone edits during the countdown from
                // re-enabling the button through the watcher.
                isVerificationCodeShow = false;
                mVerificationCode.setEnabled(false);
                mVerificationCode.setTextColor(getResources().getColor(R.color.rgb_999999));
                mVerificationCode.setText("重新发送" + getString(R.string.login_captcha_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the flag and re-enables the button, so the user can request a new
                // captcha.
                isVerificationCodeShow = true;
                mVerificationCode.setTextColor(getResources().getColor(R.color.rgb_333333));
                mVerificationCode.setEnabled(true);
                mVerificationCode.setText("重新发送");
                countDownTimer.cancel();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_fotget;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 with result code 200 and a non-null Intent updates the country. Any
        // other result leaves mCity at its previous value.
        if (requestCode == 10 && resultCode == 200 && data != null) {
            mCity = data.getStringExtra(LoginSelectActivity.COUNTRY_ID);
            // The code is shown with a plus prefix, so "0086" appears as "+0086".
            mCountry.setText("+" + mCity);
        }
    }


    @Override
    public void sendCaptcha() {
        // Starting the countdown here, rather than on tap, locks the button only after this
        // callback arrives.
        countDownTimer.start();
    }

    @Override
    public void isNewUser(String isNewUser) {
        // "1" and "2" show the same kind of dialog with different messages, and its button opens
        // LoginSelectActivity and finishes the current activity. "3" requests the captcha. Any
        // other value does nothing.
        if (isNewUser.equals("1")) {
            clearChatDialog = new ClearChatDialog(getActivity(), getResources().getString(R.string.phone_password_retrieve), 7);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    clearChatDialog.dismiss();
                    startActivity(LoginSelectActivity.createIntent(getActivity()));
                    getActivity().finish();
                }
            });
            clearChatDialog.show();
        } else if (isNewUser.equals("2")) {
            clearChatDialog = new ClearChatDialog(getActivity(), getResources().getString(R.string.phone_password_retrieve_two), 7);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    clearChatDialog.dismiss();
                    startActivity(LoginSelectActivity.createIntent(getActivity()));
                    getActivity().finish();
                }
            });
            clearChatDialog.show();
        } else if (isNewUser.equals("3")) {
            // Reads the phone field again at reply time, trimmed, together with the current mCity.
            presenter.sendCaptcha(mPhone.getText().toString().trim(), mCity);
        }
    }

    /**
     * This screen takes no action on the binding result.
     */
    @Override
    public void whetherFirst(BindingBean bean) {

    }

    @Override
    public void editPassword() {
        // On success a toast is shown and the hosting activity closes.
        toastShort("修改密码成功");
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter tasks are released first. The timer is then cancelled so its ticks stop
        // updating views after destruction. The null check covers a fragment whose initViews never
        // ran.
        presenter.unsubscribeTasks();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
