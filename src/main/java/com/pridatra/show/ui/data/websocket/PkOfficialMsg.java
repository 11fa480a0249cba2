/*
 * Carries a PK status text for the room chat; content has no setter or constructor, so only
 * reflection such as Gson's can fill it.
 */
package com.pridatra.show.ui.data.websocket;

import com.pridatra.show.ui.data.bean.websocket.RoomPublicMsg;

/** A PK status line shown in the room's chat (message type "pkStatusInfoType"). */
public class PkOfficialMsg implements RoomPublicMsg {

    private String content;

    public String getContent() {
        return content;
    }
}
