/*
 * Prompts the user to start identity authentication and opens IdentificationActivity once
 * permission is granted. A throttled tap on the authentication text logs an analytics event and
 * requests permission through PermissionUtils with code 8. The grant callback held in
 * mPermissionGrant checks that code, picks the user id, starts the activity and dismisses the
 * dialog. The context must be an Activity, because it is cast to one for the request.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.pridatra.show.ui.util.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@NBSInstrumented
public class AuthenticationDialog extends Dialog implements View.OnClickListener{
    private TextView tv_authentication;
    private ImageView ivCancel;
    private Context mContext;
    private UserInfo userInfo;
    /**
     * Passed unchanged to IdentificationActivity; it stays 0 when the one-argument constructor is
     * used.
     */
    private int type;

    public AuthenticationDialog(Context context) {
        super(context, R.style.DialogUpdataStyle);
        mContext=context;
    }
    /**
     * Without userInfo (or before it has loaded) the logged-in user is the one authenticated.
     */
    public  AuthenticationDialog(Context context, UserInfo info,int type){
        super(context,R.style.DialogUpdataStyle);
        this.userInfo=info;
        this.type=type;
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authentication);
        findView();
        init();
    }

    private void findView() {
        tv_authentication = (TextView) findViewById(R.id.dialog_tv_authentication);
        ivCancel = (ImageView) findViewById(R.id.dialog_iv_cancel);
    }

    private void init() {
        ivCancel.setOnClickListener(this);

        // throttleFirst keeps the first tap in each 50 ms window and drops the rest, so a double
        // tap sends one permission request.
        RxView.clicks(tv_authentication)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(mContext,"index_live_authentication");
                        // Request code 8 must match the check in onPermissionGranted, or the grant
                        // is ignored.
                        PermissionUtils.requestPermission((Activity) mContext,
                                8, mPermissionGrant);

                    }
                });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dialog_iv_cancel:
                // Only the close icon is routed to this handler; the authentication text is
                // handled by the Rx subscription in init().
                dismiss();
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * As a field initializer it exists before init() runs, so the subscription can always pass it.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if (requestCode == 8) {
                String userId = userInfo != null ? userInfo.getId() : LocalDataManager.getInstance().getLoginInfo().getUserId();
                mContext.startActivity(IdentificationActivity.createIntent(mContext, userId, type));
                dismiss();
            }

        }
    };
}
