/*
 * Shows and changes the user's privacy switch, and binds or unbinds the WeChat, QQ and Weibo
 * accounts. init starts two presenter requests: one returns the phone number and the other returns
 * the binding info with the switch state. Those replies come back through the
 * PrivacySettingInterface callbacks. mSaved holds the switch state the server last accepted. The
 * switch listener compares against it, so only real user changes are sent. A bind or unbind goes
 * through ShareSDK sign-in or straight to the presenter, and every result reloads the binding
 * info.
 */
package com.pridatra.show.ui.presentation.ui.main.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Loginisperfectbean;
import com.pridatra.show.ui.data.bean.me.NumberBindingInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.HashMap;

import android.support.v7.widget.SwitchCompat;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 隐私设置: the privacy switch, and binding or unbinding the WeChat, QQ and Weibo accounts.
 */
public class PrivacySettingActivity extends BaseActivity implements PrivacySettingInterface, View.OnClickListener {

    private PrivacySettingPresenter mPresenter;
    private SwitchCompat mSwitch;
    private TextView mPhone, mWechat, mQQ, mSina;
    /**
     * Last binding info received. Clicks are ignored while it is null, and each bind or unbind
     * result replaces it by reloading.
     */
    private NumberBindingInfo mBinding;
    private String mUserId;
    /** The switch state last accepted by the server; a refused change goes back to it. */
    private boolean mSaved;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mSwitch = $(R.id.privacy_switch);
        mPhone = $(R.id.privacy_phone);
        mWechat = $(R.id.privacy_bind_wechat);
        mQQ = $(R.id.privacy_bind_qq);
        mSina = $(R.id.privacy_bind_sina);
    }

    @Override
    protected void init() {
        mPresenter = new PrivacySettingPresenter(this);
        mUserId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mWechat.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mSina.setOnClickListener(this);
        // The listener also fires when the code itself calls setChecked. Comparing against mSaved
        // keeps those calls from sending a request, so only a user change that differs from the
        // accepted state goes out.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != mSaved) {
                    // The body is JSON text built by hand, with switchs set to 1 for on and 0 for
                    // off.
                    mPresenter.updataPrivacySetting("{\"user_id\":\"" + mUserId + "\",\"switchs\":\"" + (isChecked ? 1 : 0) + "\"}");
                }
            }
        });
        // Both requests run at once, so the phone number and the binding info can arrive in either
        // order.
        mPresenter.whether_first(mUserId);
        mPresenter.userBindingInfo();
    }

    @Override
    public void whetherFirst(Loginisperfectbean loginisperfectbean) {
        if (loginisperfectbean != null && !TextUtils.isEmpty(loginisperfectbean.getPhone())) {
            mPhone.setText(loginisperfectbean.getPhone());
        }
    }

    @Override
    public void updataPrivacyCallBack(String result) {
        // Only "1" and "2" count as refusal. Any other result, null included, is success and makes
        // the current switch position the new mSaved.
        if ("1".equals(result) || "2".equals(result)) {
            toastShort("设置失败");
            // Restoring to mSaved re-enters the listener with isChecked equal to mSaved, so no
            // second request is sent.
            mSwitch.setChecked(mSaved);
        } else {
            mSaved = mSwitch.isChecked();
            toastShort("设置成功");
        }
    }

    @Override
    public void userBindingInfo(NumberBindingInfo bindinginfo) {
        if (bindinginfo == null) return;
        mBinding = bindinginfo;
        // mSaved is set before setChecked so the listener sees no difference and sends nothing.
        mSaved = "1".equals(bindinginfo.getSwitchs());
        mSwitch.setChecked(mSaved);
        showBound(mWechat, bindinginfo.getWeixinid());
        showBound(mQQ, bindinginfo.getQopenid());
        showBound(mSina, bindinginfo.getSinaid());
    }

    private static void showBound(TextView view, String openId) {
        // A null or empty open id shows the unbound label.
        view.setText(TextUtils.isEmpty(openId) ? "未绑定" : "已绑定");
    }

    @Override
    public void bandingReady(int type, int i) {
        // type 1 marks an unbind. For i, 1 is success and 2 is failure, and any other i shows no
        // toast. In every case the binding info is reloaded, which refreshes the labels and
        // mBinding and also resets the switch to the server's value.
        if (i == 1) {
            toastShort(type == 1 ? "解绑成功" : "绑定成功");
        } else if (i == 2) {
            toastShort(type == 1 ? "解绑失败" : "该账号已绑定其他用户");
        }
        mPresenter.userBindingInfo();
    }

    @Override
    public void onClick(View v) {
        if (mBinding == null) return;
        int id = v.getId();
        if (id == R.id.privacy_bind_wechat) {
            bindOrUnbind("wechat", mBinding.getWeixinid(), Wechat.NAME);
        } else if (id == R.id.privacy_bind_qq) {
            bindOrUnbind("qq", mBinding.getQopenid(), QQ.NAME);
        } else if (id == R.id.privacy_bind_sina) {
            bindOrUnbind("sina", mBinding.getSinaid(), SinaWeibo.NAME);
        }
    }

    /** A bound account is unbound; otherwise the platform signs in and its account is bound. */
    private void bindOrUnbind(String type, String openId, String platformName) {
        // An account that already has an open id is unbound directly, without signing in to the
        // platform.
        if (!TextUtils.isEmpty(openId)) {
            mPresenter.untyingAccountNumber(mUserId, type, openId, "");
            return;
        }
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                mPresenter.bindingAccountNumber(mUserId, platform, result);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                toastShort("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // showUser asks the platform to authorize and return the user's data, which arrives in
        // onComplete and goes to the presenter. A cancel does nothing.
        plat.showUser(null);
    }

    @Override
    protected void onDestroy() {
        // Presenter tasks are stopped before the activity is destroyed, so late results do not
        // reach released views.
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
