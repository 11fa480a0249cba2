/*
 * Two-tab password reset: each tab tap calls showTab, which builds that tab's fragment once, marks
 * the tab as selected and swaps the fragment into the content frame. init opens the phone tab
 * first.
 */
package com.pridatra.show.ui.presentation.ui.login.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * Password reset, by phone (PhoneForGetFragment) or by email (EmailForGetFragment), one tab each.
 */
public class ForgetPasswordActivity extends BaseActivity {

    private TextView mTabPhone;
    private TextView mTabEmail;
    /**
     * Index 0 holds the phone fragment and index 1 the email one; each is created the first time
     * it is shown and reused afterwards.
     */
    private final Fragment[] fragments = new Fragment[2];

    public static Intent createIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mTabPhone = $(R.id.tv_tab_phone);
        mTabEmail = $(R.id.tv_tab_email);
    }

    @Override
    protected void init() {
        mTabPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        mTabEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        showTab(0);
    }

    private void showTab(int index) {
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? PhoneForGetFragment.newInstance() : EmailForGetFragment.newInstance();
        }
        // The selected state is set on both tabs, so exactly one of them shows as selected.
        mTabPhone.setSelected(index == 0);
        mTabEmail.setSelected(index == 1);
        // commitNow applies the replace synchronously, so the fragment is in place when showTab
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_forget_content, fragments[index]).commitNow();
    }
}
