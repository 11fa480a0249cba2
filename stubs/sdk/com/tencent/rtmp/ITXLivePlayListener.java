// Stand-in for Tencent LiteAV (not served in this API; see README): what a TXLivePlayer reports.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
