/*
 * Read-only room message with a sender name, a level string and an int color that reads 0 unless
 * set from outside the class's own code.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class LightHeartMsg implements RoomPublicMsg {

    private int color;
    private String fromClientName;
    private String level;

    public int getColor() {
        return color;
    }

    public String getFromClientName() {
        return fromClientName;
    }

    public String getLevel() {
        return level;
    }
}
