/*
 * Backend replacement (stand-in for the app's backend; see README): the Me tab's endpoints beside Api's —
 * privacy switch and third-party account binding, feedback, anchor certification, playbacks, quiet follows
 * and who liked me. Where a caller passes an argument in another field than its name says, the comment tells.
 */
package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.pridatra.show.server.Api.me;
import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

final class ApiMe {
    private final Store st;

    ApiMe(Store st, ImRelay relay) {
        this.st = st;
    }

    /** user_id holds the settings as JSON, e.g. {"switchs":"1"}; answers the user id. */
    public Object updataPrivacySetting(Api.Call c) {
        JsonObject settings;
        try {
            settings = com.google.gson.JsonParser.parseString(c.s("user_id")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Api.Fail(1, "设置格式错误");
        }
        String value = str(settings, "switchs");
        if (!"0".equals(value) && !"1".equals(value)) throw new Api.Fail(1, "设置格式错误");
        c.me.addProperty("privacy_switch", value);
        return me(c);
    }

    /** The caller's (platform, user_id, type) hold (my id, "wechat"|"qq"|"sina", the platform's user id). */
    public Object bindingAccountNumber(Api.Call c) {
        String type = c.s("user_id");
        String openId = c.s("type");
        if (openId.isEmpty() || !List.of("wechat", "qq", "sina").contains(type)) throw new Api.Fail(3, "绑定失败", obj("status", "0"));
        String third = type + ":" + openId;
        JsonObject other = st.find("users", "third", third);
        if (other != null && other != c.me) throw new Api.Fail(3, "该账号已绑定其他用户", obj("status", "1"));
        c.me.addProperty("third", third);
        return obj("status", "0");
    }

    /**
     * The caller's (encrypt_id, code, user_id) hold (my id, the platform type, the bound account as userBindingInfo gives it).
     * A failure, as a failed binding, still answers its status, which the caller reads ("1": the account is not bound so).
     */
    public Object untyingAccountNumber(Api.Call c) {
        String third = c.s("user_id");
        if (!third.startsWith(c.s("code") + ":") || !third.equals(str(c.me, "third"))) throw new Api.Fail(1, "未绑定该账号", obj("status", "1"));
        c.me.addProperty("third", "");
        return obj("status", "0");
    }

    /** FeedBackPresenter sends (content, phone, image, type) in (text, type, token, other). */
    public Object feedback(Api.Call c) {
        if (c.s("text").isEmpty()) throw new Api.Fail(1, "请输入反馈内容");
        String id = st.nextId();
        st.table("feedback").add(obj("id", id, "uid", me(c), "text", c.s("text"), "contact", c.s("type"),
                "image", c.s("token"), "type", c.s("other"), "time", Api.now()));
        return id;
    }

    /** An anchor application: needs every field and the captcha last sent to the phone; it is then under review (status 0). */
    public Object newApproveCheck(Api.Call c) {
        for (String k : List.of("real_name", "idcardno", "idcardfront", "idcardside", "idcardhold", "telephone")) {
            if (c.s(k).isEmpty()) throw new Api.Fail(1, "请填写完整的认证资料");
        }
        if ("1".equals(str(c.me, "status")) || "0".equals(str(c.me, "status"))) throw new Api.Fail(1, "已提交过认证");
        String sent = st.captchas.get(c.s("telephone"));
        if (sent == null || !sent.equals(c.s("code"))) throw new Api.Fail(1, "验证码错误");
        st.captchas.remove(c.s("telephone"));
        st.table("approvals").add(obj("uid", me(c), "real_name", c.s("real_name"), "idcardno", c.s("idcardno"),
                "front", c.s("idcardfront"), "side", c.s("idcardside"), "hold", c.s("idcardhold"), "time", Api.now()));
        c.me.addProperty("status", "0");
        return me(c);
    }

    private JsonObject playback(Api.Call c, JsonObject p) {
        JsonObject u = st.user(str(p, "uid"));
        return obj("pid", str(p, "pid"), "uid", str(p, "uid"), "id", str(p, "uid"), "curroomnum", str(p, "uid"), "title", str(p, "title"),
                "snap", media(c, str(p, "snap")), "url", media(c, str(p, "video")), "endtime", str(p, "endtime"), "status", "0",
                "watchsum", num(p, "watchsum"), "nickname", u == null ? "" : str(u, "nickname"),
                "ali_avatar", u == null ? "" : media(c, str(u, "avatar")));
    }

    /** The playbacks of userId, newest first, and the anchors live now. */
    public Object showPlayBackInfo(Api.Call c) {
        List<JsonObject> playback = new ArrayList<>();
        for (JsonObject p : st.table("playbacks")) if (c.s("userId").equals(str(p, "uid"))) playback.add(0, playback(c, p));
        List<JsonObject> online = new ArrayList<>();
        for (JsonObject u : st.table("users")) {
            if ("1".equals(str(u, "is_live"))) {
                online.add(obj("uid", str(u, "id"), "id", str(u, "id"), "title", str(u, "title"), "snap", media(c, str(u, "poster")),
                        "status", "1", "watchsum", num(u, "watchsum"), "nickname", str(u, "nickname")));
            }
        }
        return obj("playback", playback, "online", online);
    }

    /** Deletes one of my playbacks by its pid. */
    public Object deletePlayBack(Api.Call c) {
        if (!st.table("playbacks").removeIf(p -> c.s("id").equals(str(p, "pid")) && me(c).equals(str(p, "uid")))) {
            throw new Api.Fail(1, "回放不存在");
        }
        return null;
    }

    /** Follows targetId quietly: the anchor's room is not told. */
    public Object silFollow(Api.Call c) {
        String target = c.s("targetId");
        if (st.user(target) == null) throw new Api.Fail(1, "用户不存在");
        if (me(c).equals(target)) throw new Api.Fail(1, "不能关注自己");
        st.follows.add(me(c) + ">" + target);
        if (st.find("quietFollows", "key", me(c) + ">" + target) == null) {
            st.table("quietFollows").add(obj("key", me(c) + ">" + target, "fan", me(c), "anchor", target));
        }
        return null;
    }

    /** The users I followed quietly, paged; following tells whether I still follow each. */
    public Object getAnchorQqFollow(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.table("quietFollows")) {
            JsonObject u = me(c).equals(str(q, "fan")) ? st.user(str(q, "anchor")) : null;
            if (u == null) continue;
            out.add(obj("uid", str(u, "id"), "id", str(u, "id"), "nickname", str(u, "nickname"), "avatar", media(c, str(u, "avatar")),
                    "age", num(u, "age"), "height", str(u, "height"), "weights", str(u, "weights"), "role", Api.roleName(st, u),
                    "emceeLevel", str(u, "emceelevel").isEmpty() ? "0" : str(u, "emceelevel"), "level", str(u, "level"),
                    "is_vip", Api.vip(u) ? "1" : "0", "following", st.follows(me(c), str(u, "id"))));
        }
        return Api.page(out, c.i("page", 1), 0);
    }

    /** Who liked me, newest first, paged. */
    public Object getThumbUpListData(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("thumbUps")) {
            JsonObject u = me(c).equals(str(t, "to")) ? st.user(str(t, "from")) : null;
            if (u == null) continue;
            out.add(0, obj("uid", str(u, "id"), "nickname", str(u, "nickname"), "avatar", media(c, str(u, "avatar")),
                    "is_vip", Api.vip(u) ? "1" : "0", "level", str(u, "level"), "intro", str(u, "intro"), "addtime", str(t, "time")));
        }
        return Api.page(out, c.i("page", 1), 0);
    }

    private List<String> likedBy(String to) {
        List<String> out = new ArrayList<>();
        for (JsonObject l : st.table("matchLikes")) if (to.equals(str(l, "to"))) out.add(str(l, "from"));
        return out;
    }

    private List<String> likesOf(String from) {
        List<String> out = new ArrayList<>();
        for (JsonObject l : st.table("matchLikes")) if (from.equals(str(l, "from"))) out.add(str(l, "to"));
        return out;
    }

    /**
     * Two forms share this route. (userid, status): my voice and its counts. (pagenum, checkType, token)
     * hold (my id, the list, the page): "1" mutual likes, "2" those I like, "3" those who like me.
     */
    public Object matchingInfo(Api.Call c) {
        String me = me(c);
        if (!c.has("checkType")) {
            int mutual = 0;
            for (String u : likesOf(me)) if (likesOf(u).contains(me)) mutual++;
            String tape = str(c.me, "tapeUrl").isEmpty() ? "" : media(c, str(c.me, "tapeUrl"));
            return obj("tape_url", tape, "tapeUrl", tape, "tapeTime", str(c.me, "tapeTime"), "type", str(c.me, "tapeType"),
                    "likeCount", String.valueOf(likesOf(me).size()), "bemovedCount", String.valueOf(likedBy(me).size()),
                    "mutualCount", String.valueOf(mutual), "is_vip", Api.vip(c.me) ? "1" : "0", "status", "1");
        }
        List<String> ids;
        switch (c.s("checkType")) {
            case "1":
                ids = new ArrayList<>();
                for (String u : likesOf(me)) if (likesOf(u).contains(me)) ids.add(u);
                break;
            case "2":
                ids = likesOf(me);
                break;
            case "3":
                ids = likedBy(me);
                break;
            default:
                throw new Api.Fail(1, "列表类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = st.user(id);
            if (u == null) continue;
            long time = 0;
            for (JsonObject l : st.table("matchLikes")) if (str(l, "from").equals(id) || str(l, "to").equals(id)) time = Math.max(time, num(l, "time"));
            rows.add(obj("id", id, "nickname", str(u, "nickname"), "ali_avatar", media(c, str(u, "avatar")), "age", num(u, "age"),
                    "height", str(u, "height"), "weights", str(u, "weights"), "intro", str(u, "intro"),
                    "is_privilege_vip", Api.vip(u) ? "1" : "0", "is_live", str(u, "is_live"),
                    "tapeUrl", str(u, "tapeUrl").isEmpty() ? "" : media(c, str(u, "tapeUrl")), "tapeTime", str(u, "tapeTime"),
                    "type", str(u, "tapeType"), "likeCount", String.valueOf(likedBy(id).size()), "matchingtime", String.valueOf(time)));
        }
        return Api.page(rows, c.i("token", 1), 0);
    }

    /** MySoundFragment sends (my id, the voice type, the recording) in (userid, temp_file, vtime). */
    public Object uploadTapeSM(Api.Call c) {
        List<Api.Upload> ups = c.files.get("vtime");
        if (ups == null || ups.isEmpty()) throw new Api.Fail(1, "没有上传录音");
        String name = "tape-" + st.nextId() + "-" + ups.get(0).filename;
        st.media.put(name, ups.get(0).data);
        c.me.addProperty("tapeUrl", name);
        c.me.addProperty("tapeType", c.s("temp_file"));
        // The caller sends no length; an earlier one stays, else the voice reads as 0 s long.
        if (str(c.me, "tapeTime").isEmpty()) c.me.addProperty("tapeTime", "0");
        return matchingInfo(Api.callWith(c, "userid", me(c)));
    }
}
