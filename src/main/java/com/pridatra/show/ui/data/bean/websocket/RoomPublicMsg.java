/*
 * Declares no methods; it is the common type the room message beans implement.
 */
package com.pridatra.show.ui.data.bean.websocket;

public interface RoomPublicMsg {

}
