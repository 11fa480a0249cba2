// Stand-in for the WeChat SDK (old package com.tencent.mm.sdk; WeChat is an outside app and payment
// service, not served; see README). No payment is made: a PayReq is answered "cancelled by the user",
// unless a test has called answerPaidForTest(true). The answer comes back the way WeChat gives it, by
// starting the app's <package>.wxapi.WXPayEntryActivity, which hands its intent to handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "standin_wx_err_code";
    private static final String EXTRA_PREPAY_ID = "standin_wx_prepay_id";
    private static final String EXTRA_TRANSACTION = "standin_wx_transaction";

    private static volatile boolean paidForTest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is ignored here, while the SDK's API is tied to the app id it is created with.
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** For tests only: makes later pay requests answer paid (true) or cancelled again (false). */
    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true, even with no WeChat installed, where the SDK's registerApp answers
            // false.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only a PayReq gets an answer here; the SDK passes any request type on to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXPayEntryActivity"));
            intent.putExtra(EXTRA_ERR_CODE, paidForTest ? BaseResp.ERR_OK : BaseResp.ERR_USER_CANCEL);
            intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without an entry activity the app gets no answer, as with WeChat itself.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Reads only this class's own extras and always builds a PayResp; onReq is never
            // called, though the SDK hands WeChat's requests to it.
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ERR_USER_CANCEL);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
