package com.pridatra.show.ui.data.bean.websocket;

/**
 * 发送给服务器的请求
 */
public interface WsRequest {

}
