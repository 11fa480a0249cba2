/*
 * Backend replacement (stand-in for the app's backend; see README): the user-page endpoints beside Api's —
 * a user's latest posts with their visitors, "liking" a user, and reports of users, posts and photos.
 */
package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.pridatra.show.server.Api.me;
import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.mediaList;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Api.strings;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

final class ApiUser {
    private static final int PAGE_SIZE = 10;
    private final Store st;

    ApiUser(Store st, ImRelay relay) {
        this.st = st;
    }

    private JsonObject userOr(String id) {
        JsonObject u = st.user(id);
        if (u == null) throw new Api.Fail(1, "用户不存在");
        return u;
    }

    /**
     * user_id's page: their visitors and a page of their posts, newest first (LatestNewsBean).
     * dynamicstatus "1" tells a visitor that the owner hides posts (privacy switch on).
     */
    public Object getLatestNewsData(Api.Call c) {
        JsonObject u = userOr(c.s("user_id"));
        String id = str(u, "id");
        List<JsonObject> visitors = new ArrayList<>();
        for (JsonObject v : st.table("visits")) {
            JsonObject from = id.equals(str(v, "to")) ? st.user(str(v, "from")) : null;
            if (from != null) visitors.add(0, obj("uid", str(from, "id"), "avatar", media(c, str(from, "avatar"))));
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : st.table("posts")) if (id.equals(str(p, "p_uid"))) mine.add(p);
        mine.sort((a, b) -> Long.compare(num(b, "p_addtime"), num(a, "p_addtime")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Api.page(mine, c.i("page", 1), PAGE_SIZE)) rows.add(post(c, u, p));
        String hidden = "1".equals(str(u, "privacy_switch")) ? "1" : "0";
        return obj("dynamicstatus", hidden, "visitstatus", hidden, "visitList", visitors, "dynamicList", rows);
    }

    /** A post as a row of a user's page (DynamicListBean): type "6" is a voice post, "3" text and pictures. */
    private JsonObject post(Api.Call c, JsonObject author, JsonObject p) {
        List<String> likes = strings(p, "likes");
        List<JsonObject> likeList = new ArrayList<>();
        for (String l : likes) {
            JsonObject liker = st.user(l);
            if (liker != null) likeList.add(obj("uid", l, "avatar", media(c, str(liker, "avatar")), "p_id", str(p, "id"), "is_likebutton", "1"));
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject cm : st.table("comments")) {
            if (!str(p, "id").equals(str(cm, "p_id"))) continue;
            JsonObject from = st.user(str(cm, "uid"));
            JsonObject to = st.user(str(cm, "touid"));
            comments.add(obj("id", str(cm, "id"), "c_id", str(cm, "id"), "p_id", str(cm, "p_id"), "uid", str(cm, "uid"),
                    "nickname", str(from, "nickname"), "content", str(cm, "content"), "anonymous", str(cm, "anonymous"),
                    "touid", str(cm, "touid"), "tonickname", str(to, "nickname"), "tocid", str(cm, "tocid")));
        }
        List<String> imgs = mediaList(c, p, "ali_img");
        boolean voice = !str(p, "tapeUrl").isEmpty();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(num(p, "p_addtime") * 1000));
        return obj("id", str(p, "id"), "dynamicid", str(p, "id"), "pid", str(p, "id"), "p_uid", str(author, "id"),
                "uid", str(author, "id"), "type", voice ? "6" : "3", "p_content", str(p, "p_content"),
                "ali_img", imgs, "ali_thumbimg", imgs, "imageStatus", imgs.isEmpty() ? "0" : "1", "p_addtime", time, "p_lovesum", String.valueOf(likes.size()),
                "comment_num", String.valueOf(comments.size()), "commentsum", String.valueOf(comments.size()),
                "is_likebutton", likes.contains(me(c)) ? "1" : "0", "likeList", likeList, "tcommentList", comments,
                "nickname", str(author, "nickname"), "ali_avatar", media(c, str(author, "avatar")),
                "is_privilege_vip", Api.vip(author) ? "1" : "0", "authtype", Api.anchor(author) ? "1" : "0",
                "tapeUrl", media(c, str(p, "tapeUrl")), "tapeTime", str(p, "tapeTime"), "p_position", str(p, "p_position"),
                "t_id", str(p, "t_id"), "share_num", String.valueOf(num(p, "share_num")));
    }

    /** I "like" userId (once a day); answers how many likes they have. */
    public Object thumbUpLikeYouClick(Api.Call c) {
        JsonObject u = userOr(c.s("userId"));
        if (me(c).equals(str(u, "id"))) throw new Api.Fail(1, "不能给自己点赞");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int count = 0;
        for (JsonObject t : st.table("thumbUps")) {
            if (!str(u, "id").equals(str(t, "to"))) continue;
            count++;
            if (me(c).equals(str(t, "from")) && str(t, "time").startsWith(today)) throw new Api.Fail(1, "今天已经点过赞了");
        }
        st.table("thumbUps").add(obj("from", me(c), "to", str(u, "id"),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return String.valueOf(count + 1);
    }

    /**
     * A report: c_id is what is reported (a user, post or photo id), user_id whose it is, reason_id the
     * reason picked, describe the reporter's words, source the reporter, type the kind ("1" user, "2" post).
     */
    public Object AlbumReport(Api.Call c) {
        if (c.s("c_id").isEmpty() || c.s("reason_id").isEmpty()) throw new Api.Fail(1, "请选择举报原因");
        userOr(c.s("user_id"));
        JsonObject r = obj("id", st.nextId(), "uid", me(c), "target", c.s("c_id"), "owner", c.s("user_id"),
                "kind", c.s("type"), "reason", c.s("reason_id"), "why", c.s("describe"), "time", Api.now());
        st.table("reports").add(r);
        return 0;
    }
}
