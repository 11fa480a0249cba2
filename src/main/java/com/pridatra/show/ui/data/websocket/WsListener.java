/*
 * Declares the single callback that WebSocketService.dispatch invokes through mainHandler once a
 * frame has been parsed.
 */
package com.pridatra.show.ui.data.websocket;

/**
 * Receives the room socket's frames of one type (see WebSocketService.registerListener), parsed with Gson into T;
 * called on the main thread. Subclass it with a concrete T: the service reads T from the subclass.
 */
public abstract class WsListener<T> {

    public abstract void handleData(T data);
}
