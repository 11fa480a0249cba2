/*
 * Builds request objects whose fields Gson turns into the JSON frames that WebSocketService sends.
 */
package com.pridatra.show.ui.data.websocket;

import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.websocket.WsRequest;
import com.pridatra.show.ui.domain.LocalDataManager;

/** Builds the requests the app sends on the room socket. */
public class WsObjectPool {

    /** The login to a room: {"type":"login","roomId":...,"uid":...,"token":...} for the logged-in user. */
    public static WsRequest newLoginRequest(String roomId) {
        // Needs a stored login: if getLoginInfo returns null, this line throws
        // NullPointerException.
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        return new LoginRequest(roomId, info.getUserId(), info.getToken());
    }

    private static class LoginRequest implements WsRequest {
        /**
         * An instance field, not a static one, so Gson writes it into every serialized request.
         */
        private final String type = SocketConstants.EVENT_LOGIN;
        private final String roomId;
        private final String uid;
        private final String token;

        LoginRequest(String roomId, String uid, String token) {
            this.roomId = roomId;
            this.uid = uid;
            this.token = token;
        }
    }
}
