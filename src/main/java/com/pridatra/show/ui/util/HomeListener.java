package com.pridatra.show.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells when the user presses Home, long-presses it, or opens the recent apps, from the system's
 * close-system-dialogs broadcast.
 */
public class HomeListener {

    public interface KeyFun {
        void home();

        void longHome();

        void recent();
    }

    static final String REASON = "reason";
    static final String REASON_HOME = "homekey";
    static final String REASON_LONG_HOME = "assist";
    static final String REASON_RECENT = "recentapps";

    private final Context context;
    private KeyFun keyFun;
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String reason = intent.getStringExtra(REASON);
            if (keyFun == null || reason == null) {
                return;
            }
            if (REASON_HOME.equals(reason)) {
                keyFun.home();
            } else if (REASON_LONG_HOME.equals(reason)) {
                keyFun.longHome();
            } else if (REASON_RECENT.equals(reason)) {
                keyFun.recent();
            }
        }
    };

    public HomeListener(Context context) {
        this.context = context;
    }

    public void setInterface(KeyFun keyFun) {
        this.keyFun = keyFun;
    }

    public void startListen() {
        if (!listening) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            listening = true;
        }
    }

    public void stopListen() {
        if (listening) {
            context.unregisterReceiver(receiver);
            listening = false;
        }
    }
}
