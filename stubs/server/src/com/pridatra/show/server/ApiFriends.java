/*
 * Backend replacement (stand-in for the app's backend; see README): the make-friends endpoints beside Api's —
 * the filtered nearby list and live strip, voice-matching cards and likes, and a guild's join records.
 * Where a caller passes an argument in another field than its name says, the comment tells.
 */
package com.pridatra.show.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pridatra.show.server.Api.me;
import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Api.strings;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

final class ApiFriends {
    private static final int PAGE_SIZE = 10;
    private final Store st;

    ApiFriends(Store st, ImRelay relay) {
        this.st = st;
    }

    /** Everyone but me and whom I blacklisted or who blacklisted me. */
    private List<JsonObject> others(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.table("users")) {
            String id = str(u, "id");
            if (id.equals(me(c)) || st.blacklist.contains(me(c) + ">" + id) || st.blacklist.contains(id + ">" + me(c))) continue;
            out.add(u);
        }
        return out;
    }

    /** A user as a make-friends / matching row (MatchingUserInfo). */
    private JsonObject row(Api.Call c, JsonObject u) {
        String id = str(u, "id");
        List<JsonObject> favorable = tags(u, c.me);
        int albums = 0;
        for (JsonObject p : st.table("photos")) if (id.equals(str(p, "uid"))) albums++;
        boolean live = "1".equals(str(u, "is_live"));
        return obj("id", id, "nickname", str(u, "nickname"), "ali_avatar", media(c, str(u, "avatar")),
                "age", String.valueOf(num(u, "age")), "height", str(u, "height"), "weights", str(u, "weights"),
                "role", str(u, "role"), "intro", str(u, "intro"),
                "emotion", str(u, "emotion").isEmpty() ? "0" : str(u, "emotion"), "is_live", live ? "1" : "0", "curroomnum", live ? id : "0", "distance", distance(c.me, u),
                "is_privilege_vip", Api.vip(u) ? "1" : "0", "is_Aman", Api.anchor(u) ? "1" : "0",
                "is_approve", Api.anchor(u) ? "1" : "0", "lastlogtime", str(u, "lastlogtime"), "matchingtime", likedAt(c, id),
                "tapeUrl", str(u, "tapeUrl").isEmpty() ? "" : media(c, str(u, "tapeUrl")), "tapeTime", str(u, "tapeTime"),
                "type", str(u, "tapeType"), "likeCount", String.valueOf(likesOf(id).size()),
                "attention", st.follows(me(c), id) ? "1" : "0", "album_count", String.valueOf(albums), "favorable", favorable);
    }

    private static List<String> tags(JsonObject u) {
        List<String> out = new ArrayList<>();
        for (String t : str(u, "tags").split("[\\s,]+")) if (!t.isEmpty()) out.add(t);
        return out;
    }

    /** u's tags as FavorableBean rows; is_same 1 where other has the same tag. */
    static List<JsonObject> tags(JsonObject u, JsonObject other) {
        List<String> theirs = tags(other);
        List<JsonObject> out = new ArrayList<>();
        for (String t : tags(u)) out.add(obj("name", t, "colour", "#FF4081", "is_same", theirs.contains(t) ? 1 : 0));
        return out;
    }

    /** "1.2km" between two users who reported a position, else "". */
    static String distance(JsonObject a, JsonObject b) {
        if (str(a, "lat").isEmpty() || str(b, "lat").isEmpty()) return "";
        try {
            double la1 = Math.toRadians(Double.parseDouble(str(a, "lat"))), la2 = Math.toRadians(Double.parseDouble(str(b, "lat")));
            double dLng = Math.toRadians(Double.parseDouble(str(b, "lng")) - Double.parseDouble(str(a, "lng")));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
            return String.format(java.util.Locale.US, "%.1fkm", 2 * 6371 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Whether value lies in the "min,max" range; an unknown value (0 or empty) passes. */
    static boolean inRange(String range, long value) {
        String[] r = range.split(",");
        if (value <= 0 || r.length != 2) return true;
        try {
            return value >= Long.parseLong(r[0].trim()) && value <= Long.parseLong(r[1].trim());
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Users matching the filter, nearest first. The caller passes the saved filter as JSON in pageIndex
     * (role "1,2", age/height/weights "min,max") and the page in pageSize.
     */
    public Object getNearbyUser(Api.Call c) {
        JsonObject f;
        try {
            f = JsonParser.parseString(c.s("pageIndex")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Api.Fail(1, "筛选条件错误");
        }
        List<String> roles = Arrays.asList(str(f, "role").split(","));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject u : others(c)) {
            if (!str(u, "role").isEmpty() && !roles.contains(str(u, "role"))) continue;
            if (!inRange(str(f, "age"), num(u, "age")) || !inRange(str(f, "height"), num(u, "height"))
                    || !inRange(str(f, "weights"), num(u, "weights"))) continue;
            hits.add(u);
        }
        hits.sort((a, b) -> Double.compare(km(c.me, a), km(c.me, b)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : Api.page(hits, c.i("pageSize", 1), PAGE_SIZE)) rows.add(row(c, u));
        return rows;
    }

    private static double km(JsonObject a, JsonObject b) {
        String d = distance(a, b);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.substring(0, d.length() - 2));
    }

    /** Users live now. */
    public Object getFindLiveUser(Api.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : others(c)) if ("1".equals(str(u, "is_live"))) rows.add(row(c, u));
        return rows;
    }

    /** When the user liked me, or "". */
    private String likedAt(Api.Call c, String id) {
        for (JsonObject l : st.table("matchLikes")) if (id.equals(str(l, "from")) && me(c).equals(str(l, "to"))) return str(l, "time");
        return "";
    }

    private List<String> likesOf(String id) {
        List<String> out = new ArrayList<>();
        for (JsonObject l : st.table("matchLikes")) if (id.equals(str(l, "to"))) out.add(str(l, "from"));
        return out;
    }

    /** Voice-matching cards (channelId holds the page): users I have not liked yet, those with a voice first. */
    public Object getMatchingUser(Api.Call c) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject u : others(c)) if (!likesOf(str(u, "id")).contains(me(c))) cards.add(u);
        cards.sort((a, b) -> Boolean.compare(str(a, "tapeUrl").isEmpty(), str(b, "tapeUrl").isEmpty()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : Api.page(cards, c.i("channelId", 1), PAGE_SIZE)) rows.add(row(c, u));
        return rows;
    }

    /**
     * I like a card: the caller passes my id in to_uid and the card's user in status. Answers
     * MatchingMySoundInfo with status "2" when the like is mutual, else "1".
     */
    public Object addLikeUser(Api.Call c) {
        String target = c.s("status");
        if (st.user(target) == null) throw new Api.Fail(1, "用户不存在");
        if (target.equals(me(c))) throw new Api.Fail(1, "不能喜欢自己");
        if (!likesOf(target).contains(me(c))) st.table("matchLikes").add(obj("from", me(c), "to", target, "time", Api.now()));
        boolean mutual = likesOf(me(c)).contains(target);
        int mutualCount = 0;
        for (String fan : likesOf(me(c))) if (likesOf(fan).contains(me(c))) mutualCount++;
        return obj("status", mutual ? "2" : "1", "likeCount", String.valueOf(likesOf(me(c)).size()),
                "mutualCount", String.valueOf(mutualCount), "is_vip", Api.vip(c.me) ? "1" : "0");
    }

    /** Whether my voice has changed since I last asked ("1" once after a change, then "0"). */
    public Object isSoundUpdate(Api.Call c) {
        String update = str(c.me, "tapeUrl").equals(str(c.me, "tape_seen")) ? "0" : "1";
        c.me.addProperty("tape_seen", str(c.me, "tapeUrl"));
        return obj("is_update", update, "tapeUrl", str(c.me, "tapeUrl").isEmpty() ? "" : media(c, str(c.me, "tapeUrl")),
                "tapeTime", str(c.me, "tapeTime"));
    }

    /**
     * The join records of guildId (its members but the owner, VisitUserBean rows). memberIds, when given
     * (ids by commas), are let in first; only the owner may do that.
     */
    public Object getGuildAddMember(Api.Call c) {
        JsonObject g = st.find("guilds", "familyid", c.s("guildId"));
        if (g == null) throw new Api.Fail(1, "公会不存在");
        boolean owner = me(c).equals(str(g, "owner"));
        List<String> members = strings(g, "members");
        if (!c.s("memberIds").isEmpty()) {
            if (!owner) throw new Api.Fail(1, "只有会长可以审核");
            for (String id : c.s("memberIds").split(",")) {
                if (st.user(id.trim()) != null && !members.contains(id.trim())) members.add(id.trim());
            }
            Api.putStrings(g, "members", members);
        }
        if (!owner && !members.contains(me(c))) throw new Api.Fail(1, "你不在该公会");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : members) {
            JsonObject u = st.user(id);
            if (u == null || id.equals(str(g, "owner"))) continue;
            rows.add(obj("id", id, "nickname", str(u, "nickname"), "avatar", media(c, str(u, "avatar")),
                    "age", String.valueOf(num(u, "age")), "height", str(u, "height"), "weights", str(u, "weights"),
                    "role", str(u, "role"), "userlevel", str(u, "level").isEmpty() ? "0" : str(u, "level"),
                    "is_vip", Api.vip(u) ? "1" : "0", "authtype", Api.anchor(u) ? "1" : "0", "addtime", ""));
        }
        return rows;
    }
}
