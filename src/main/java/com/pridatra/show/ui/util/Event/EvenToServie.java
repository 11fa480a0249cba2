package com.pridatra.show.ui.util.Event;

/**
 * Tells the service pages that an order or service changed (msg names what, e.g. "order").
 */
public class EvenToServie {
    private final String msg;

    public EvenToServie(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
