package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.me;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Api.page;
import static com.pridatra.show.server.Api.strings;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

/** The circle's endpoints that Api does not answer: the circle tab's flags, topics, anonymous comments, video uploads, the 月老/PK live lists. */
final class ApiCircle {
    private final Store st;
    private final ImRelay relay;

    ApiCircle(Store st, ImRelay relay) {
        this.st = st;
        this.relay = relay;
    }

    private List<JsonObject> liveOfType(String... types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.table("users")) {
            if (!"1".equals(str(u, "is_live"))) continue;
            for (String t : types) if (t.equals(str(u, "live_type"))) out.add(u);
        }
        out.sort(Comparator.comparing((JsonObject u) -> -num(u, "watchsum")));
        return out;
    }

    /** The circle tab's flags: a 月老 tab while a multi-guest room is live, a PK tab while a PK runs, a dot while someone I follow is live. */
    public Object getListCount(Api.Call c) {
        boolean atten = false;
        for (String f : st.followingOf(me(c))) atten |= "1".equals(str(st.user(f), "is_live"));
        return obj("is_yl", liveOfType("3", "4").isEmpty() ? "0" : "1", "is_pk", liveOfType("2").isEmpty() ? "0" : "1",
                "is_atten", atten ? "1" : "0");
    }

    /** Whether the user's last comment on the post (anchorId) was anonymous: "1" or "0". */
    public Object commentIsAnonymous(Api.Call c) {
        String flag = "0";
        for (JsonObject cm : st.table("comments")) {
            if (c.s("anchorId").equals(str(cm, "p_id")) && me(c).equals(str(cm, "uid"))) flag = "1".equals(str(cm, "anonymous")) ? "1" : "0";
        }
        return flag;
    }

    /** A video post's upload: a new video id, the media name its file is stored under, and the credential the upload shows. */
    public Object GetUploadInfo(Api.Call c) {
        String vid = "vod" + st.nextId() + ".mp4";
        JsonObject u = obj("videoId", vid, "uploadAddress", vid, "uploadAuth", st.newSecret());
        st.table("vodUploads").add(u);
        return u;
    }

    /** The Aliyun upload stand-in's file (part "file") with a credential from GetUploadInfo: stored once, as that video. */
    @Api.Open
    public Object upload(Api.Call c) {
        JsonObject u = st.find("vodUploads", "uploadAuth", c.s("uploadAuth"));
        List<Api.Upload> file = c.files.get("file");
        if (u == null) throw new Api.Fail(403, "上传凭证无效");
        if (file == null || file.isEmpty()) throw new Api.Fail(1, "没有上传文件");
        st.table("vodUploads").remove(u);
        st.media.put(str(u, "uploadAddress"), file.get(0).data);
        return media(c, str(u, "uploadAddress"));
    }

    private JsonObject theme(Api.Call c, JsonObject t) {
        int posts = 0, comments = 0;
        for (JsonObject p : st.table("posts")) {
            if (!str(t, "id").equals(str(p, "t_id"))) continue;
            posts++;
            for (JsonObject cm : st.table("comments")) if (str(p, "id").equals(str(cm, "p_id"))) comments++;
        }
        return obj("id", str(t, "id"), "t_name", str(t, "t_name"), "t_contents", str(t, "t_contents"),
                "t_ali_img", media(c, str(t, "t_img")), "theme_num", posts, "comment_num", comments);
    }

    /** Topics, each once: HotTheme those with posts (tagged hot in getbanner), most first; NewTheme those without any yet, newest first. */
    public Object PullCoreleList(Api.Call c) {
        List<JsonObject> hot = new ArrayList<>(), fresh = new ArrayList<>();
        for (JsonObject t : st.table("themes")) {
            JsonObject row = theme(c, t);
            if (num(row, "theme_num") > 0) hot.add(row); else fresh.add(0, row);
        }
        hot.sort(Comparator.comparing((JsonObject t) -> -num(t, "theme_num")));
        return obj("HotTheme", hot, "NewTheme", fresh);
    }

    /** Counts a share of a topic and answers its share count. */
    public Object sharedThemes(Api.Call c) {
        JsonObject t = st.find("themes", "id", c.s("media_id"));
        if (t == null) throw new Api.Fail(1, "话题不存在");
        t.addProperty("share_num", num(t, "share_num") + 1);
        return String.valueOf(num(t, "share_num"));
    }

    private JsonObject room(Api.Call c, JsonObject u) {
        String id = str(u, "id");
        String avatar = media(c, str(u, "avatar"));
        return obj("id", id, "uid", id, "nickname", str(u, "nickname"), "avatar", avatar, "ali_avatar", avatar,
                "curroomnum", id, "currentRoomNum", id, "title", str(u, "title"), "watchsum", num(u, "watchsum"),
                "live_type", str(u, "live_type"), "is_live", "1", "status", "1", "snap", media(c, str(u, "poster")));
    }

    /** Live rooms of one kind, paged by tm: mid "2" the multi-guest (月老) rooms, "3" the PKs with both sides. */
    public Object getListFlow(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        if ("3".equals(c.s("mid"))) {
            for (JsonObject pk : st.table("pks")) {
                JsonObject a = st.user(str(pk, "a")), b = st.user(str(pk, "b"));
                if ("over".equals(str(pk, "state")) || a == null || b == null || !liveOfType("2").contains(a)) continue;
                JsonObject row = room(c, a);
                row.add("uInfo", room(c, a));
                row.add("tInfo", room(c, b));
                out.add(row);
            }
        } else {
            for (JsonObject u : liveOfType("3", "4")) out.add(room(c, u));
        }
        return page(out, c.i("tm", 1), 10);
    }
}
