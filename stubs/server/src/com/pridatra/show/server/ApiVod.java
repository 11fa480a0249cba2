package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.me;
import static com.pridatra.show.server.Api.now;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Api.page;
import static com.pridatra.show.server.Api.strings;
import static com.pridatra.show.server.Api.vip;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

/**
 * Endpoints of the video-on-demand area that Api lacks: a video's page (synopsis, episodes,
 * recommendations, clips, comments), comments and their votes and reports, subscriptions, watch
 * history, downloads, tips to the video's anchor, coupons and the introduction. Fields are read as
 * the app fills them (VodActivity, BuyActivity, LargessActivity, VodIntroductionActivity,
 * MovieHistoryActivity): e.g. getAbstracts(pageSize = video id, pgnum = episode id),
 * getComments(did = video id, pageSize = page), sendComment(recontent = video id, rid = text).
 * A movie is one episode of itself; its clips are its anchor's short videos.
 */
final class ApiVod {
    private static final int PAGE_SIZE = 10;
    private final Store st;

    ApiVod(Store st, ImRelay relay) {
        this.st = st;
    }

    private JsonObject movieOr(String vid) {
        JsonObject m = st.find("movies", "vid", vid);
        if (m == null) throw new Api.Fail(1, "视频不存在");
        return m;
    }

    private boolean mayWatch(Api.Call c, JsonObject m) {
        if (!"1".equals(str(m, "ischarge")) || vip(c.me)) return true;
        for (JsonObject p : st.table("purchases")) if (me(c).equals(str(p, "uid")) && str(m, "vid").equals(str(p, "vid"))) return true;
        return false;
    }

    private JsonObject subscription(Api.Call c, String vid) {
        for (JsonObject s : st.table("subscriptions")) if (me(c).equals(str(s, "uid")) && vid.equals(str(s, "vid"))) return s;
        return null;
    }

    private void pay(JsonObject u, long coins) {
        if (coins < 0) throw new Api.Fail(1, "金额不正确");
        if (num(u, "coinbalance") < coins) throw new Api.Fail(2, "余额不足，请充值");
        u.addProperty("coinbalance", num(u, "coinbalance") - coins);
        u.addProperty("spendcoin", num(u, "spendcoin") + coins);
    }

    /** A movie as VodAnchorSummary; is_power says whether I may watch it. */
    private JsonObject summary(Api.Call c, JsonObject m) {
        JsonObject u = st.user(str(m, "uid"));
        String img = media(c, str(m, "img"));
        return obj("id", str(m, "vid"), "vid", str(m, "vid"), "sid", str(m, "vid"), "videoid", str(m, "vid"),
                "name", str(m, "name"), "vdtitle", str(m, "name"), "vice_title", str(m, "introduce"), "cid", str(m, "cid"),
                "type", str(m, "type"), "uid", str(m, "uid"), "nickname", str(u, "nickname"), "avatar", media(c, str(u, "avatar")),
                "vdimg", img, "bimg", img, "watchsum", num(m, "watchsum"), "putawaytime", str(m, "showtime"),
                "is_vip", "1".equals(str(m, "ischarge")) ? "1" : "0", "is_power", mayWatch(c, m) ? "1" : "0",
                "is_take", subscription(c, str(m, "vid")) != null ? "1" : "0", "discount", str(m, "discount"),
                "collect", "1", "isCheck", 0);
    }

    private List<JsonObject> comments(Api.Call c, String vid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.table("vodComments")) {
            if (!vid.equals(str(d, "vid"))) continue;
            JsonObject u = st.user(str(d, "uid"));
            out.add(obj("id", str(d, "id"), "vid", vid, "uid", str(d, "uid"), "nickname", str(u, "nickname"),
                    "avatar", media(c, str(u, "avatar")), "is_vip", vip(u) ? "1" : "0", "discuss", str(d, "content"),
                    "distime", str(d, "time"), "likesum", strings(d, "likes").size(), "tramplesum", strings(d, "tramples").size(),
                    "isreport", "0", "astrictType", strings(d, "likes").contains(me(c)) ? "1" : strings(d, "tramples").contains(me(c)) ? "2" : "0"));
        }
        out.sort(Comparator.comparing((JsonObject d) -> -num(d, "id")));
        return out;
    }

    /** Other movies of the same tab, most watched first. */
    private List<JsonObject> recommended(Api.Call c, JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : st.table("movies")) if (str(o, "cid").equals(str(m, "cid")) && o != m) list.add(o);
        list.sort((a, b) -> Long.compare(num(b, "watchsum"), num(a, "watchsum")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(summary(c, o));
        return out;
    }

    /** The anchor's short videos, played from their own address (playAuth). */
    private List<JsonObject> clips(Api.Call c, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : st.table("shortVideos")) {
            if (!str(v, "uid").equals(str(m, "uid"))) continue;
            out.add(obj("id", str(v, "id"), "vid", str(v, "id"), "sid", str(v, "id"), "vdtitle", str(v, "vdtitle"),
                    "vice_title", str(v, "vdtitle"), "vdimg", media(c, str(v, "coverurl")), "playAuth", media(c, str(v, "playurl")), "isCheck", 0));
        }
        return out;
    }

    private List<String> tips() {
        List<String> out = new ArrayList<>();
        for (JsonObject t : st.table("vodTips")) out.add(str(t, "coins"));
        return out;
    }

    public Object getAbstracts(Api.Call c) {
        JsonObject m = movieOr(c.s("pageSize"));
        JsonObject s = summary(c, m);
        List<JsonObject> all = comments(c, str(m, "vid"));
        List<JsonObject> episodes = new ArrayList<>();
        episodes.add(s);
        return obj("title", "play", "play", s, "abstracts", s, "videos", episodes, "recommendvideo", recommended(c, m),
                "movieClips", clips(c, m), "comments", page(all, 1, PAGE_SIZE), "commentscount", all.size(), "money", tips(),
                "user_vip", vip(c.me) ? "1" : "0", "defaultcache", "4", "coverimage", media(c, str(m, "img")));
    }

    public Object getRecommend(Api.Call c) {
        return obj("title", "recommend", "recommendvideo", recommended(c, movieOr(c.s("pageSize"))));
    }

    public Object getComments(Api.Call c) {
        List<JsonObject> all = comments(c, movieOr(c.s("did")).get("vid").getAsString());
        return obj("title", "comments", "comments", page(all, c.i("pageSize", 1), PAGE_SIZE), "commentscount", all.size());
    }

    public Object sendComment(Api.Call c) {
        JsonObject m = movieOr(c.s("recontent"));
        if (c.s("rid").isEmpty()) throw new Api.Fail(1, "评论内容不能为空");
        JsonObject d = obj("id", st.nextId(), "vid", str(m, "vid"), "uid", me(c), "content", c.s("rid"), "time", now(),
                "likes", new ArrayList<String>(), "tramples", new ArrayList<String>());
        st.table("vodComments").add(d);
        return str(d, "id");
    }

    /** A vote on a comment (score = comment id, other = 1 like / 2 trample); a second same vote takes it back. */
    public Object getEvaluate(Api.Call c) {
        JsonObject d = st.find("vodComments", "id", c.s("score"));
        if (d == null) throw new Api.Fail(1, "评论不存在");
        String key = "2".equals(c.s("other")) ? "tramples" : "likes";
        List<String> votes = strings(d, key);
        if (!votes.remove(me(c))) votes.add(me(c));
        d.add(key, Api.toJson(votes));
        return obj("likesum", strings(d, "likes").size(), "tramplesum", strings(d, "tramples").size());
    }

    /** A report (reason = what is reported, redata = its kind, extra = why). */
    public Object getReport(Api.Call c) {
        if (c.s("reason").isEmpty()) throw new Api.Fail(1, "举报对象不能为空");
        JsonObject r = obj("id", st.nextId(), "uid", me(c), "target", c.s("reason"), "kind", c.s("redata"),
                "video", c.s("retel"), "why", c.s("extra"), "time", now());
        st.table("reports").add(r);
        return str(r, "id");
    }

    /** Subscribes me to the video (code), or unsubscribes when I already am. */
    public Object addSubscribe(Api.Call c) {
        JsonObject m = movieOr(c.s("code"));
        JsonObject s = subscription(c, str(m, "vid"));
        if (s != null) {
            st.table("subscriptions").remove(s);
        } else {
            st.table("subscriptions").add(obj("uid", me(c), "vid", str(m, "vid"), "time", now()));
        }
        return obj("vid", str(m, "vid"), "is_take", s == null ? "1" : "0");
    }

    /** Remembers that I watched the video (pagenum) and its episode (pageSize), newest last. */
    public Object addWatchHistory(Api.Call c) {
        JsonObject m = movieOr(c.s("pagenum"));
        for (JsonObject h : new ArrayList<>(st.table("watchHistory"))) {
            if (me(c).equals(str(h, "uid")) && str(m, "vid").equals(str(h, "vid"))) st.table("watchHistory").remove(h);
        }
        JsonObject h = obj("id", st.nextId(), "uid", me(c), "vid", str(m, "vid"), "sid", c.s("pageSize"), "time", now());
        st.table("watchHistory").add(h);
        return str(h, "id");
    }

    private JsonObject watchInfo(Api.Call c, String id, String vid, String sid) {
        JsonObject m = st.find("movies", "vid", vid);
        return obj("id", id, "vid", vid, "sid", sid, "name", str(m, "name"), "img", media(c, str(m, "img")));
    }

    /** My watch history (newest first) and my subscriptions (take; their id is the video's). */
    public Object loadWatchList(Api.Call c) {
        List<JsonObject> watch = new ArrayList<>(), take = new ArrayList<>();
        for (JsonObject h : st.table("watchHistory")) {
            if (me(c).equals(str(h, "uid"))) watch.add(0, watchInfo(c, str(h, "id"), str(h, "vid"), str(h, "sid")));
        }
        for (JsonObject s : st.table("subscriptions")) {
            if (me(c).equals(str(s, "uid"))) take.add(watchInfo(c, str(s, "vid"), str(s, "vid"), str(s, "vid")));
        }
        return obj("watch", watch, "take", take);
    }

    public Object removieWatchList(Api.Call c) {
        JsonObject h = st.find("watchHistory", "id", c.s("id"));
        if (h == null || !me(c).equals(str(h, "uid"))) throw new Api.Fail(1, "记录不存在");
        st.table("watchHistory").remove(h);
        return str(h, "id");
    }

    public Object removieTakeList(Api.Call c) {
        JsonObject s = subscription(c, c.s("follow_id"));
        if (s == null) throw new Api.Fail(1, "未订阅该视频");
        st.table("subscriptions").remove(s);
        return str(s, "vid");
    }

    /**
     * The episodes that may be downloaded in the definition (sup, 1 blue ray .. 4 standard), each
     * with its state per definition: "1" open to me, "2" for VIP only, "0" not offered; and the four
     * definitions (cachelist: offered, VIP only). Blue ray is for VIP only; a paid video I may not
     * watch offers none.
     */
    public Object getDownloadInfo(Api.Call c) {
        JsonObject m = movieOr(c.s("code"));
        boolean may = mayWatch(c, m);
        String open = may ? "1" : "0";
        String blue = !may ? "0" : vip(c.me) ? "1" : "2";
        List<JsonObject> list = new ArrayList<>();
        list.add(obj("vid", str(m, "vid"), "sid", str(m, "vid"), "videoid", str(m, "vid"), "collect", "1", "name", str(m, "name"),
                "aurl_down_status", blue, "burl_down_status", open, "curl_down_status", open, "durl_down_status", open));
        List<JsonObject> definitions = new ArrayList<>();
        for (int d = 1; d <= 4; d++) definitions.add(obj("is_show", may ? "1" : "0", "is_vip", d == 1 ? "1" : "0"));
        return obj("title", "download", "videolist", list, "cachelist", definitions, "defaultcache", c.s("sup").isEmpty() ? "4" : c.s("sup"),
                "user_vip", vip(c.me) ? "1" : "0");
    }

    public Object sendDownloadCount(Api.Call c) {
        JsonObject m = movieOr(c.s("code"));
        m.addProperty("downloads", num(m, "downloads") + 1);
        return num(m, "downloads");
    }

    /** The tip amounts, what the video's anchor got in tips, and the tippers by what they gave. */
    public Object getLargess(Api.Call c) {
        JsonObject m = movieOr(c.s("title"));
        String owner = str(m, "uid");
        long sum = 0;
        List<JsonObject> senders = new ArrayList<>();
        for (JsonObject l : st.table("giftLog")) {
            if (!"tip".equals(str(l, "gift")) || !owner.equals(str(l, "to"))) continue;
            sum += num(l, "coins");
            JsonObject s = null;
            for (JsonObject x : senders) if (str(x, "id").equals(str(l, "from"))) s = x;
            if (s == null) {
                s = obj("id", str(l, "from"), "ali_avatar", media(c, str(st.user(str(l, "from")), "avatar")), "coinbalance", 0);
                senders.add(s);
            }
            s.addProperty("coinbalance", String.valueOf(num(s, "coinbalance") + num(l, "coins")));
        }
        senders.sort((a, b) -> Long.compare(num(b, "coinbalance"), num(a, "coinbalance")));
        List<JsonObject> amounts = new ArrayList<>();
        for (String t : tips()) amounts.add(obj("coinbalance", t));
        return obj("ali_img", media(c, str(m, "img")), "coinbalancesum", sum, "coinall", amounts, "list", senders);
    }

    private List<JsonObject> myCoupons(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : st.table("coupons")) if (me(c).equals(str(k, "uid")) && num(k, "status") == 1) out.add(k);
        return out;
    }

    /** My unused coupons that a video may be bought with. */
    public Object getCoupon(Api.Call c) {
        movieOr(c.s("vodid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : myCoupons(c)) {
            out.add(obj("name", str(k, "name"), "title", str(k, "title"), "sendtype", str(k, "sendtype"),
                    "status", num(k, "status"), "endtime", str(k, "endtime"), "userule", str(k, "userule")));
        }
        return obj("list", out);
    }

    /** Buys the video (vodid) with my coupon (coupons = its name); the coupon is used up. */
    public Object couponPay(Api.Call c) {
        JsonObject m = movieOr(c.s("vodid"));
        if (mayWatch(c, m)) throw new Api.Fail(1, "你已可以观看该视频");
        JsonObject coupon = null;
        for (JsonObject k : myCoupons(c)) if (str(k, "name").equals(c.s("coupons"))) coupon = k;
        if (coupon == null) throw new Api.Fail(1, "观影券不可用");
        long diff = Math.max(0, num(m, "price") - num(coupon, "value"));
        pay(c.me, diff);
        coupon.addProperty("status", 2);
        st.table("purchases").add(obj("uid", me(c), "vid", str(m, "vid"), "coins", diff, "coupon", str(coupon, "name"), "time", now()));
        return String.valueOf(num(c.me, "coinbalance"));
    }

    /** The video's name and synopsis, its director (the anchor who put it up) and its actors. */
    public Object loadlntroduction(Api.Call c) {
        JsonObject m = movieOr(c.s("pageSize"));
        JsonObject u = st.user(str(m, "uid"));
        List<JsonObject> actors = new ArrayList<>();
        actors.add(obj("name", str(u, "nickname"), "img", media(c, str(u, "avatar")), "type", "导演"));
        for (String a : strings(m, "actors")) actors.add(obj("name", a, "img", "", "type", "演员"));
        return obj("name", str(m, "name"), "introduce", str(m, "introduce"), "showtime", str(m, "showtime"), "actors", actors);
    }
}
