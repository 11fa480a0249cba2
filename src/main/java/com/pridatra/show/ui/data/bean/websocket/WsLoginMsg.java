/*
 * Room message type with no fields; an instance carries no data beyond its class.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class WsLoginMsg implements RoomPublicMsg {

}
