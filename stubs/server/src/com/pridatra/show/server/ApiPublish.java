package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The anchor's live endpoints beside Api's: the live's report after start, the mic-link switch and viewers' mic-link
 * requests. Mic-link state on the anchor: connect_video_auth (the switch), connect_video_asks (viewers waiting, in
 * order), connect_video_uid (the viewer linked now).
 */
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

    /** The anchor (pwd = its id) reports its live is up (a new live starts with no mic-link); answers who was recorded. */
    public Object sendPlayuid(Api.Call c) {
        if (!Api.me(c).equals(c.s("pwd"))) throw new Api.Fail(1, "只能上报自己的直播");
        liveAnchor(Api.me(c));
        c.me.addProperty("connect_video_uid", "");
        c.me.remove("connect_video_asks");
        return Api.obj("uid", Api.me(c));
    }

    /**
     * The anchor's switch: isShare "1" allows mic-links (the first viewer waiting is linked at once) and PK
     * invitations, "0" not (a viewer linked now is let go).
     */
    public Object setAnchorConnectVideoAuth(Api.Call c) {
        if (!Api.me(c).equals(c.s("anchorId")) || !Api.anchor(c.me)) throw new Api.Fail(1, "只能设置自己的直播间");
        c.me.addProperty("connect_video_auth", "1".equals(c.s("isShare")) ? "1" : "0");
        List<String> asks = Api.strings(c.me, "connect_video_asks");
        if ("1".equals(c.s("isShare")) && !asks.isEmpty()) {
            link(c.me, asks.get(0));
        } else if (!"1".equals(c.s("isShare")) && !Store.str(c.me, "connect_video_uid").isEmpty()) {
            end(c.me, Store.str(c.me, "connect_video_uid"), "closeConnectVideo", "主播关闭了连麦");
        }
        return c.s("isShare");
    }

    private void push(String room, JsonObject event) {
        relay.sendToChatRoom(room, Store.str(event, "uid"), "RC:TxtMsg", Api.obj("content", BackendServer.json(event)).toString());
    }

    private String name(String uid) {
        return Store.str(st.user(uid), "nickname");
    }

    /** The viewer uid is linked with the anchor a: the room hears connectVideoSuccess. */
    private void link(JsonObject a, String uid) {
        List<String> asks = Api.strings(a, "connect_video_asks");
        asks.remove(uid);
        Api.putStrings(a, "connect_video_asks", asks);
        a.addProperty("connect_video_uid", uid);
        push(Store.str(a, "id"), Api.obj("type", "connectVideoSuccess", "uid", uid, "content", name(uid) + "与主播连麦成功"));
    }

    /** The request or the link of uid ends: the room hears type. */
    private void end(JsonObject a, String uid, String type, String content) {
        List<String> asks = Api.strings(a, "connect_video_asks");
        asks.remove(uid);
        Api.putStrings(a, "connect_video_asks", asks);
        if (uid.equals(Store.str(a, "connect_video_uid"))) a.addProperty("connect_video_uid", "");
        push(Store.str(a, "id"), Api.obj("type", type, "uid", uid, "content", content));
    }

    /**
     * A viewer asks the anchor anchorId for a mic-link: the room hears applyForConnectVideo; the viewer is linked
     * at once when the anchor allows mic-links and nobody is linked, else waits until the anchor allows them.
     */
    public Object getUserApplicationConnectVideo(Api.Call c) {
        JsonObject a = liveAnchor(c.s("anchorId"));
        String linked = Store.str(a, "connect_video_uid");
        if (!linked.isEmpty() && !linked.equals(Api.me(c))) throw new Api.Fail(1, "其他观众正在连麦中");
        List<String> asks = Api.strings(a, "connect_video_asks");
        if (linked.isEmpty() && !asks.contains(Api.me(c))) {
            asks.add(Api.me(c));
            Api.putStrings(a, "connect_video_asks", asks);
            push(c.s("anchorId"), Api.obj("type", "applyForConnectVideo", "uid", Api.me(c), "content", name(Api.me(c)) + "申请连麦"));
            if ("1".equals(Store.str(a, "connect_video_auth")) && asks.size() == 1) link(a, Api.me(c));
        }
        return Api.me(c);
    }

    /** The viewer withdraws its mic-link request to roomId, or ends its link: the room hears cancelConnectVideo. */
    public Object getUserCancelConnectVideo(Api.Call c) {
        end(liveAnchor(c.s("roomId")), Api.me(c), "cancelConnectVideo", name(Api.me(c)) + "取消了连麦");
        return Api.me(c);
    }
}
