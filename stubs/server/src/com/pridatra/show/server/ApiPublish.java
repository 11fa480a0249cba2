package com.pridatra.show.server;

import com.google.gson.JsonObject;

/** The anchor's live endpoints beside Api's: the live's report after start, the mic-link switch and viewers' mic-link requests. */
final class ApiPublish {
    private final Store st;
    private final ImRelay relay;

    ApiPublish(Store st, ImRelay relay) {
        this.st = st;
        this.relay = relay;
    }

    private JsonObject liveAnchor(String id) {
        JsonObject a = st.user(id);
        if (a == null || !Api.anchor(a) || !"1".equals(Store.str(a, "is_live"))) throw new Api.Fail(1, "主播未开播");
        return a;
    }

    /** The anchor (pwd = its id) reports its live is up; answers who was recorded. */
    public Object sendPlayuid(Api.Call c) {
        if (!Api.me(c).equals(c.s("pwd"))) throw new Api.Fail(1, "只能上报自己的直播");
        liveAnchor(Api.me(c));
        return Api.obj("uid", Api.me(c));
    }

    /** The anchor's switch: isShare "1" lets viewers ask for a mic-link and anchors invite to a PK, "0" not. */
    public Object setAnchorConnectVideoAuth(Api.Call c) {
        if (!Api.me(c).equals(c.s("anchorId")) || !Api.anchor(c.me)) throw new Api.Fail(1, "只能设置自己的直播间");
        c.me.addProperty("connect_video_auth", "1".equals(c.s("isShare")) ? "1" : "0");
        return c.s("isShare");
    }

    private void push(String room, JsonObject event) {
        relay.sendToChatRoom(room, Store.str(event, "uid"), "RC:TxtMsg", Api.obj("content", BackendServer.json(event)).toString());
    }

    /** A viewer asks the anchor anchorId for a mic-link: the room hears applyForConnectVideo. */
    public Object getUserApplicationConnectVideo(Api.Call c) {
        JsonObject a = liveAnchor(c.s("anchorId"));
        if (!"1".equals(Store.str(a, "connect_video_auth"))) throw new Api.Fail(1, "主播未开启连麦");
        push(c.s("anchorId"), Api.obj("type", "applyForConnectVideo", "uid", Api.me(c), "content", Store.str(c.me, "nickname") + "申请连麦"));
        return Api.me(c);
    }

    /** The viewer withdraws its mic-link request to roomId: the room hears cancelConnectVideo. */
    public Object getUserCancelConnectVideo(Api.Call c) {
        liveAnchor(c.s("roomId"));
        push(c.s("roomId"), Api.obj("type", "cancelConnectVideo", "uid", Api.me(c), "content", Store.str(c.me, "nickname") + "取消了连麦申请"));
        return Api.me(c);
    }
}
