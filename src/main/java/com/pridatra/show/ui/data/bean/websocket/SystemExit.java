/*
 * Read-only room message with an audience count, content and name, all strings, so the count must
 * be parsed before any arithmetic.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class SystemExit implements RoomPublicMsg {

    private String audiencenum;
    private String content;
    private String name;

    public String getAudiencenum() {
        return audiencenum;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
