/*
 * Receives WeChat's payment result through an intent and lets the WeChat API parse it and call
 * onResp. onResp turns the result into an EventPayment on the default EventBus. The activity
 * finishes at once in onCreate, so it shows no screen of its own.
 */
package com.pridatra.show.ui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pridatra.show.ui.util.Event.EventPayment;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat's answer to a payment: posts an EventPayment, "200" when paid, else WeChat's error code.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent as well.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Success posts "200"; any other code posts its decimal text, so -2 posts "-2".
        EventBus.getDefault().post(new EventPayment(resp.errCode == BaseResp.ERR_OK ? "200" : String.valueOf(resp.errCode)));
    }
}
