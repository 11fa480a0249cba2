/*
 * Callbacks for the room-creation screen: a ready push URL and a room picture URL.
 */
package com.pridatra.show.ui.presentation.ui.room.create;

import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface CreateRoomInterface extends BaseUiInterface{

    void onPushStreamReady(String pushUrl);
    void getRoomPic(String picUrl);
}
