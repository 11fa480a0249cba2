package com.pridatra.show.server;

import com.google.gson.JsonObject;

import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Store.str;

/** The chat area's endpoints that Api does not answer: whether a notice's post (and comment) still exists. */
final class ApiChat {
    private final Store st;
    private final ImRelay relay;

    ApiChat(Store st, ImRelay relay) {
        this.st = st;
        this.relay = relay;
    }

    /** pid = the post, type = the comment ("" for none), point = the notice's type; answers the post's notice row. */
    public Object getExistence(Api.Call c) {
        JsonObject p = st.find("posts", "id", c.s("pid"));
        if (p == null) throw new Api.Fail(1, "该动态已删除");
        if (!c.s("type").isEmpty() && st.find("comments", "id", c.s("type")) == null) throw new Api.Fail(1, "该评论已删除");
        return obj("p_id", str(p, "id"), "p_content", str(p, "p_content"), "c_id", c.s("type"), "type", c.s("point"));
    }
}
