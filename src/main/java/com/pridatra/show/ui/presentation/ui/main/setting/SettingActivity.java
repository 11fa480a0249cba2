/*
 * Shows the settings menu. Four entries each start their own screen, and the fifth logs the user
 * out. The views are looked up once in findViews, and one click handler tells the entries apart by
 * id, so init has nothing left to do.
 */
package com.pridatra.show.ui.presentation.ui.main.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;
import com.pridatra.show.ui.presentation.ui.main.feedback.FeedBackActivity;
import com.pridatra.show.ui.presentation.ui.main.me.black.BlackListActivity;
import com.pridatra.show.ui.util.SharedPreferencesUtils;

/**
 * 设置: privacy and account binding, black list, feedback, change password, log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Builds a plain intent with no extras, for callers that open the settings.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        $(R.id.setting_privacy).setOnClickListener(this);
        $(R.id.setting_black_list).setOnClickListener(this);
        $(R.id.setting_feedback).setOnClickListener(this);
        $(R.id.setting_change_password).setOnClickListener(this);
        $(R.id.setting_logout).setOnClickListener(this);
    }

    @Override
    protected void init() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_privacy) {
            startActivity(new Intent(this, PrivacySettingActivity.class));
        } else if (id == R.id.setting_black_list) {
            startActivity(new Intent(this, BlackListActivity.class));
        } else if (id == R.id.setting_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (id == R.id.setting_change_password) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (id == R.id.setting_logout) {
            logout();
        }
    }

    /** Leaves the IM, forgets the login and the stored profile, and goes back to the login hub. */
    private void logout() {
        // The IM connection is closed first, then stored preferences are cleared, then the saved
        // login and user info are replaced with null, so the next screen finds no logged-in user.
        SealAppContext.logout();
        SharedPreferencesUtils.clear(this);
        LocalDataManager.getInstance().saveLoginInfo(null);
        LocalDataManager.getInstance().saveUserInfo(null);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back from the
        // login hub cannot return to a logged-in screen. finish ends this one as well.
        startActivity(LoginSelectActivity.createIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
