package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Live room endpoints beside Api's: the mic-link state of a room, a replay's audience and view count. */
final class ApiRoom {
    private final Store st;

    ApiRoom(Store st, ImRelay relay) {
        this.st = st;
    }

    private JsonObject anchorOr(String id) {
        JsonObject a = st.user(id);
        if (a == null || !Api.anchor(a)) throw new Api.Fail(1, "主播不存在");
        return a;
    }

    /**
     * The mic-link state of the room onlyChannel as the caller sees it (connectVideoAuth): "4" the caller asked or is
     * linked, "2" another viewer is linked, "3" the caller may ask; who is linked now, the level it asks for, and the
     * caller's standing ("4" = no phone bound yet, else "1").
     */
    public Object getAnchorConnectVideoAuth(Api.Call c) {
        JsonObject a = anchorOr(c.s("onlyChannel"));
        String linked = Store.str(a, "connect_video_uid");
        String auth = Api.me(c).equals(linked) || Api.strings(a, "connect_video_asks").contains(Api.me(c)) ? "4" : linked.isEmpty() ? "3" : "2";
        return Api.obj("connectVideoAuth", auth,
                "connectVideoUid", linked,
                "connectStatus", linked.isEmpty() ? "0" : "1",
                "level", String.valueOf(Store.num(a, "connect_video_level")),
                "status", Store.str(c.me, "phone").isEmpty() ? "4" : "1",
                "content", "");
    }

    /** The people in the rooms the caller is in (AudienceInfo has no fields of its own: one object each). */
    public Object getAudience(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        String me = Api.me(c);
        for (Map.Entry<String, Set<String>> room : st.audience.entrySet()) {
            if (!room.getValue().contains(me)) continue;
            for (String uid : room.getValue()) {
                if (st.user(uid) != null) out.add(new JsonObject());
            }
        }
        return out;
    }

    /** A replay of the anchor roomId was watched: its view count grows. */
    public Object wacthsum(Api.Call c) {
        JsonObject a = anchorOr(c.s("roomId"));
        Api.add(a, "watchsum", 1);
        return String.valueOf(Store.num(a, "watchsum"));
    }
}
