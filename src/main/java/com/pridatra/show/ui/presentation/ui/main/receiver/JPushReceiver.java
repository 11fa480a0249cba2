/*
 * Handles push broadcasts from the JPush library, logging most of them and acting only when the
 * user opens a notification. onReceive dispatches on the intent action. For an opened notification
 * it parses the EXTRA JSON with Gson into ExtrasBean, then either jumps straight to the order
 * screen or asks MianPresenter for the logged-in user's live info. The receiver passes itself to
 * MianPresenter as its MainUiInterface. Its getLiveUserInfo(LiveRoomInfo) callback reads the
 * context and extras fields stored by onReceive, so those are set before the presenter is asked.
 */
package com.pridatra.show.ui.presentation.ui.main.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.data.bean.GiftDownloadEntity;
import com.pridatra.show.ui.data.bean.RongTokenBean;
import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.data.bean.VersionInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.MainUiInterface;
import com.pridatra.show.ui.presentation.ui.main.MianPresenter;
import com.pridatra.show.ui.util.ActivityJumper;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JPushReceiver extends BroadcastReceiver implements MainUiInterface {
    private static final String TAG = "JPush";
    /**
     * Built with this receiver as the MainUiInterface whose callbacks it fills; onReceive rebuilds
     * it if it is ever null.
     */
    private MianPresenter presenter = new MianPresenter(this);

    /**
     * Kept from the latest onReceive so getLiveUserInfo can start an activity later.
     */
    private Context context;
    ExtrasBean data;
    /**
     * Raw EXTRA JSON of the last opened notification; it is passed unchanged to
     * MainActivity.jPushcreateIntent.
     */
    String extras;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();

        Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Only the opened-notification branch does more than log; registration, custom message,
        // notification-received, rich-push and connection broadcasts are recorded and dropped.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");
            // A missing EXTRA makes Gson return null, so data is null and the flow falls to the
            // else branch rather than the order jump.
            extras = bundle.getString("cn.jpush.android.EXTRA");
            Gson gson = new Gson();
            data = gson.fromJson(extras, ExtrasBean.class);

            // Order notifications jump directly; anything else, including absent extras, goes
            // through the live-status check. In both paths nothing happens unless MainActivity
            // reports that it is running.
            if (data != null && "order".equals(data.getType())) {
                if (MainActivity.getIsRunning()) {
                    // For sendObject "Aman" the logged-in user id is passed as the last argument;
                    // for any other value an empty string is passed.
                    if ("Aman".equals(data.getSendObject())) {
                        ActivityJumper.jumpToOrderActivity(context, data.getF_id(), data.getO_id(), LocalDataManager.getInstance().getLoginInfo().getUserId());
                    } else {
                        ActivityJumper.jumpToOrderActivity(context, data.getF_id(), data.getO_id(), "");
                    }
                }
            } else {
                if (presenter == null) {
                    presenter = new MianPresenter(this);
                }
                if (MainActivity.getIsRunning()) {
                    // getLiveUserInfo(LiveRoomInfo) below is the callback on this receiver that
                    // can open MainActivity with the stored extras.
                    presenter.getLiveUserInfo(LocalDataManager.getInstance().getLoginInfo().getUserId());
                }
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read from the intent rather than the bundle; it defaults to false when the extra is
            // absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra and reads each known key with its own type: NOTIFICATION_ID as
        // int, CONNECTION_CHANGE as boolean, EXTRA expanded key by key, and everything else as a
        // string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds nothing to the output, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // For EXTRA {"type":"order","o_id":"5"} this appends two lines, each tagged
                    // with the EXTRA key, one showing "type - order" and one showing "o_id - 5".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and skipped, and the other extras are still
                    // printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Gson fills these fields by matching JSON keys to field names, so the push payload must use
     * exactly title, content, o_id, f_id, type and sendObject.
     */
    class ExtrasBean implements Serializable {

        private String title;
        private String content;
        private String o_id;
        private String f_id;
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getO_id() {
            return o_id;
        }

        public void setO_id(String o_id) {
            this.o_id = o_id;
        }

        public String getF_id() {
            return f_id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSendObject() {
            return sendObject;
        }

        public void setSendObject(String sendObject) {
            this.sendObject = sendObject;
        }

        private String sendObject;
    }

    /**
     * The remaining MainUiInterface callbacks are no-ops or return null; getLiveUserInfo is the
     * only one this receiver acts on.
     */
    @Override
    public Dialog showMianLoadingDialog() {
        return null;
    }

    @Override
    public void isVersion(VersionInfo versionInfo) {

    }

    @Override
    public void giftList(List<GiftDownloadEntity> result) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void getSplash(int code, Splashbean splashbean) {

    }

    @Override
    public void getLiveUserInfo(LiveRoomInfo data) {
        // Opens MainActivity only when is_live is present and not "1": a value of "0" starts it,
        // while "1", an empty value or a null result do nothing.
        if (data != null && !TextUtils.isEmpty(data.getIs_live()) && (!"1".equals(data.getIs_live()))) {
            context.startActivity(MainActivity.jPushcreateIntent(context, extras));
        }
    }

    @Override
    public void Rongconnit(RongTokenBean rongTokenBean) {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void showLoadingComplete() {

    }
}
