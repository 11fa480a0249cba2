/*
 * Handler that turns messages posted from timer threads into view work on its looper's thread:
 * 1000 redraws the LoopView, 2000 calls onScrollStopped, and 3000 calls onItemSelected.
 */
package com.pridatra.show.ui.util.DatePickerView;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final LoopView loopView;

    MessageHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void handleMessage(Message message) {
        if(message.what == 1000) {
            loopView.invalidate();
        }
        if(message.what == 2000) {
            LoopView.onScrollStopped(loopView);
        } else
        if(message.what == 3000) {
            loopView.onItemSelected();
        }
        super.handleMessage(message);
    }
}
