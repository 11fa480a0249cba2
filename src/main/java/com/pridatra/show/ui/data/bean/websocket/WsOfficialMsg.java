/*
 * Read-only room message with only content and uid strings, the same shape as SystemMsg.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class WsOfficialMsg implements RoomPublicMsg {

    private String content;
    private String uid;

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }
}
