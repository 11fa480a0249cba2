package com.pridatra.show.ui.util.Event;

/**
 * Posted when a gift animation is tapped; a non-empty msg makes the room handle it as a tap on
 * the room.
 */
public class Eventgif {
    private final String msg;

    public Eventgif(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
