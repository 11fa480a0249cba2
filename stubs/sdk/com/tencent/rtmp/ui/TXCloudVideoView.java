// Stand-in for Tencent LiteAV (TRTC / live player; a native media engine, not served in this API; see
// README): the view a stream is rendered into. The stand-in engines show a plain frame in it while a
// stream plays (see TRTCCloud and TXLivePlayer).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
