/*
 * Entry screen with two buttons that open the phone login or the email login on top of itself;
 * once a login routes on without a phone binding step, route clears the task, this screen
 * included. When it is started with the Eject_Dialog extra set to true, it also shows a notice
 * with a single button about the ended session.
 */
package com.pridatra.show.ui.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * The login hub: phone login (with the third-party logins) or email login. The app comes here
 * without a valid login, and after being logged out because the account signed in on another
 * device.
 */
public class LoginSelectActivity extends BaseActivity {

    /** Result extra of the country picker: the chosen country code. */
    public static final String COUNTRY_ID = "country_id";

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginSelectActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_select;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        $(R.id.btn_login_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.createIntent(LoginSelectActivity.this));
            }
        });
        $(R.id.btn_login_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(EmailLoginActivity.createIntent(LoginSelectActivity.this));
            }
        });
        // Set by SealAppContext when the IM server reports a login on another device.
        if (getIntent().getBooleanExtra("Eject_Dialog", false)) {
            // The button has no listener, so it only dismisses the dialog, and the screen stays
            // open for a new login.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.login_kicked_offline)
                    .setPositiveButton(R.string.login_kicked_ok, null)
                    .show();
        }
    }
}
