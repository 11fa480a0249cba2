/*
 * Declares the two callbacks a playback screen gets beyond BaseUiInterface: an audience list and a
 * ticket string.
 */
package com.pridatra.show.ui.presentation.ui.room.playback;

import com.pridatra.show.ui.data.bean.websocket.AudienceInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface PlaybackUiInterface extends BaseUiInterface {
    void initAudience(List<AudienceInfo> datas);

    void initPTicket(String uId);
}
