// Backend replacement (stand-in for the app's backend; see README): the service market's endpoints, routed by Api.
package com.pridatra.show.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.me;
import static com.pridatra.show.server.Api.merge;
import static com.pridatra.show.server.Api.now;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Api.page;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

/**
 * Endpoints of the service marketplace (bigman) that Api lacks: the home's ranking and recommendations,
 * the category lists, creating, editing and switching services, and the agreements. Fields are read as
 * the app's presenters fill them; where a presenter passes its values under other parameter names, the
 * method's comment says which field holds what. Services live in the "services" table (f_switch "1" =
 * not accepting orders, as the app reads it; a voice service has a persistentId), orders in "orders" (see ApiOrders).
 */
final class ApiBigman {
    private final Store st;

    ApiBigman(Store st, ImRelay relay) {
        this.st = st;
    }

    /** A service as the app's ServiceInfo / TypeListEntity / ServerDetailInfo read it: the service and its provider. */
    static JsonObject svc(Store st, Api.Call c, JsonObject s) {
        JsonObject u = st.user(str(s, "f_uid"));
        JsonObject t = st.find("serverTypes", "id", str(s, "f_type"));
        String avatar = media(c, str(u, "avatar"));
        return merge(merge(new JsonObject(), s), obj("f_cover", media(c, str(s, "f_cover")), "nickname", str(u, "nickname"),
                "ali_avatar", avatar, "avatar", avatar, "is_privilege_vip", Api.vip(u) ? "1" : "0", "sex", str(u, "sex"), "age", num(u, "age"), "is_live", str(u, "is_live"),
                "curroomnum", "1".equals(str(u, "anchor")) ? str(u, "id") : "", "typeName", str(t, "name"), "type_name", str(t, "name"),
                "coin", str(s, "f_price"), "tapeUrl", media(c, str(s, "tapeUrl")), "f_switch", str(s, "f_switch").isEmpty() ? "0" : str(s, "f_switch"),
                "is_attention", st.follows(me(c), str(s, "f_uid")) ? "1" : "0", "serverImages", images(c, s)));
    }

    private static List<String> images(Api.Call c, JsonObject s) {
        List<String> out = new ArrayList<>();
        for (String i : Api.strings(s, "images")) out.add(media(c, i));
        if (out.isEmpty()) out.add(media(c, str(s, "f_cover")));
        return out;
    }

    JsonObject service(String id) {
        JsonObject s = st.find("services", "id", id);
        if (s == null) throw new Api.Fail(1, "服务不存在");
        return s;
    }

    /** The category of a type id and its parent category. */
    private String parentOf(String type) {
        JsonObject t = st.find("serverTypes", "id", type);
        return t == null || "0".equals(str(t, "f_id")) ? type : str(t, "f_id");
    }

    private List<JsonObject> open() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.table("services")) if (!"1".equals(str(s, "f_switch")) && !"0".equals(str(s, "f_status"))) out.add(s);
        return out;
    }

    // ------------------------------------------------------------------ the service home

    /**
     * Buyers by what they paid for orders (comtribute_*) and providers by what they earned (income_*),
     * for the last day, the last week and the last month (the *_all_list boards).
     */
    public Object getBigmanRanking(Api.Call c) {
        JsonObject out = new JsonObject();
        long[] since = {now() - 86400L, now() - 7 * 86400L, now() - Api.MONTH};
        String[] names = {"day", "week", "all"};
        for (int i = 0; i < 3; i++) {
            out.add("comtribute_" + names[i] + "_list", board(c, "uid", since[i]));
            out.add("income_" + names[i] + "_list", board(c, "f_uid", since[i]));
        }
        return out;
    }

    private JsonArray board(Api.Call c, String who, long since) {
        Map<String, Long> sums = new TreeMap<>();
        for (JsonObject o : st.table("orders")) {
            if (num(o, "o_paytime") > 0 && num(o, "o_paytime") >= since) sums.merge(str(o, who), num(o, "o_price"), Long::sum);
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Long> e : list) {
            JsonObject u = st.user(e.getKey());
            a.add(obj("uid", e.getKey(), "nickname", str(u, "nickname"), "avatar_yuan", media(c, str(u, "avatar")),
                    "level", str(u, "level"), "serverCoin", e.getValue(), "total", e.getValue()));
        }
        return a;
    }

    /** Recommended services (the best rated, others' only), paged: BigManHomePresenter sends (pageIndex = my id, pageSize = page). */
    public Object getAmanRecommend(Api.Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject s : open()) if (!me(c).equals(str(s, "f_uid"))) all.add(s);
        all.sort((a, b) -> Double.compare(Double.parseDouble("0" + str(b, "f_score")), Double.parseDouble("0" + str(a, "f_score"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : page(all, c.i("pageSize", 1), 6)) out.add(merge(svc(st, c, s), obj("is_recommend", "1")));
        return out;
    }

    /**
     * The services of a category (typeId: a category or a sub-category), filtered by the provider's city
     * (type, empty for all) and sex ("1" men, "2" women, else all; a user's own sex is "0" man, "1" woman),
     * sorted by order ("1" price, "2" orders done, else score), paged.
     */
    public Object getTypeList(Api.Call c) {
        String type = c.s("typeId"), sex = c.s("sex"), order = c.s("order"), city = c.s("type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject s : open()) {
            if (!type.isEmpty() && !type.equals(str(s, "f_type")) && !type.equals(parentOf(str(s, "f_type")))) continue;
            JsonObject u = st.user(str(s, "f_uid"));
            if (("1".equals(sex) || "2".equals(sex)) && !("1".equals(sex) ? "0" : "1").equals(str(u, "sex")) || !city.isEmpty() && !city.equals(str(u, "city"))) continue;
            all.add(s);
        }
        String key = "1".equals(order) ? "f_price" : "2".equals(order) ? "f_completecount" : "f_score";
        all.sort((a, b) -> Double.compare(Double.parseDouble("0" + str(b, key)), Double.parseDouble("0" + str(a, key))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : page(all, c.i("page", 1), c.i("size", 10))) out.add(svc(st, c, s));
        return out;
    }

    /** Other services of the category of service fid. */
    public Object pronounRecommend(Api.Call c) {
        JsonObject of = service(c.s("fid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : open()) {
            if (s != of && parentOf(str(s, "f_type")).equals(parentOf(str(of, "f_type")))) out.add(merge(svc(st, c, s), obj("is_recommend", "1")));
        }
        return page(out, 1, 6);
    }

    /** The old provider list: BigManOldFragment sends (uid = page, type = city, page = "category/sub-category", size = my id). */
    public Object getAmanList(Api.Call c) {
        String city = c.s("type");
        String[] cat = c.s("page").split("/");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : open()) {
            JsonObject u = st.user(str(s, "f_uid"));
            if (!city.isEmpty() && !city.equals(str(u, "city"))) continue;
            if (cat.length > 1 && !cat[1].isEmpty() && !"0".equals(cat[1]) && !cat[1].equals(str(s, "f_type"))) continue;
            if (!cat[0].isEmpty() && !"0".equals(cat[0]) && !cat[0].equals(parentOf(str(s, "f_type")))) continue;
            JsonObject o = svc(st, c, s);
            o.addProperty("color", "");
            o.addProperty("distance", "");
            out.add(o);
        }
        return page(out, c.i("uid", 1), 10);
    }

    /** The cities where providers offer services. */
    public Object serverArea(Api.Call c) {
        Set<String> cities = new LinkedHashSet<>();
        for (JsonObject s : open()) {
            String city = str(st.user(str(s, "f_uid")), "city");
            if (!city.isEmpty()) cities.add(city);
        }
        return new ArrayList<>(cities);
    }

    /** The agreement of the marketplace (rules "service_agreement"). */
    public Object serverAgreement(Api.Call c) {
        return agreement(st, "service_agreement", "");
    }

    static JsonObject agreement(Store st, String rule, String oStatus) {
        JsonObject r = st.find("rules", "id", rule);
        List<String> lines = new ArrayList<>();
        for (String l : str(r, "text").split("\n")) if (!l.isEmpty()) lines.add(l);
        return obj("content", lines, "url", str(r, "url"), "o_status", oStatus, "status", "1");
    }

    // ------------------------------------------------------------------ creating and managing services

    /** The coin prices a voice service may ask (rules "tape_prices": "10,20,..."), and the rules for one. */
    public Object tapeServerPrice(Api.Call c) {
        JsonObject r = st.find("rules", "id", "tape_prices");
        List<JsonObject> prices = new ArrayList<>();
        for (String p : str(r, "text").split(",")) prices.add(obj("coin", p.trim(), "choose", false));
        return obj("tapeServerPrice", prices, "createTapeServerIntroduce", agreement(st, "tape_introduce", "").get("content"));
    }

    /** A recorded introduction: its URL and its stored name. */
    public Object uploadTape(Api.Call c) {
        String url = upload(c, "voice");
        return obj("wav_url", url, "persistentId", url.substring(url.lastIndexOf('/') + 1));
    }

    /** Evidence images of a report: the field that carries the file is stored. */
    public Object uploadImageReportingInfo(Api.Call c) {
        return upload(c, c.files.containsKey("filetype") ? "filetype" : "filePath");
    }

    private String upload(Api.Call c, String field) {
        List<Api.Upload> ups = c.files.get(field);
        if (ups == null || ups.isEmpty()) throw new Api.Fail(1, "没有上传文件");
        Api.Upload up = ups.get(0);
        String name = st.nextId() + "_" + up.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        st.media.put(name, up.data);
        return media(c, name);
    }

    /** Only certified anchors create services (getAuthentication's createServerAuth). */
    private void mayCreate(Api.Call c) {
        if (!"1".equals(str(c.me, "anchor"))) throw new Api.Fail(1, "请先完成认证");
    }

    private static List<String> names(String joined) {
        List<String> out = new ArrayList<>();
        for (String p : joined.split(",")) {
            String n = p.trim();
            if (!n.isEmpty()) out.add(n.contains("/media/") ? n.substring(n.lastIndexOf('/') + 1) : n);
        }
        return out;
    }

    private JsonObject newService(Api.Call c, String title, String type, String price, String intro, String images, String timelong) {
        if (title.isEmpty() || price.isEmpty()) throw new Api.Fail(1, "请填写服务名称和价格");
        if (st.find("serverTypes", "id", type) == null) throw new Api.Fail(1, "请选择服务类型");
        JsonObject s = obj("id", "s" + st.nextId(), "f_uid", me(c), "f_title", title, "f_price", price, "f_type", type,
                "f_timelong", timelong, "f_introduce", intro, "f_status", "1", "f_switch", "0", "f_score", "5",
                "f_completecount", "0", "f_addtime", now());
        Api.putStrings(s, "images", names(images));
        s.addProperty("f_cover", Api.strings(s, "images").isEmpty() ? "" : Api.strings(s, "images").get(0));
        st.table("services").add(s);
        return s;
    }

    /**
     * An ordinary service: ServiceCreatePresenter sends (server_name = images, server_type = title, server_money = intro,
     * server_usdw = "2", server_intro = price, server_phone = type id, server_address = time length).
     */
    public Object userCreateServer(Api.Call c) {
        mayCreate(c);
        JsonObject s = newService(c, c.s("server_type"), c.s("server_phone"), c.s("server_intro"), c.s("server_money"), c.s("server_name"), c.s("server_address"));
        s.addProperty("server_type", 2);
        return str(s, "id");
    }

    /**
     * Edits my service: (order_id = id, server_type = images, server_name = title, server_cover = intro,
     * server_phone = "2", bonus = price, server_intro = type id, server_bulletin = time length).
     */
    public Object userEditServer(Api.Call c) {
        JsonObject s = service(c.s("order_id"));
        if (!me(c).equals(str(s, "f_uid"))) throw new Api.Fail(1, "只能编辑自己的服务");
        if (c.s("server_name").isEmpty() || c.s("bonus").isEmpty()) throw new Api.Fail(1, "请填写服务名称和价格");
        if (st.find("serverTypes", "id", c.s("server_intro")) == null) throw new Api.Fail(1, "请选择服务类型");
        List<String> images = names(c.s("server_type"));
        if (!images.isEmpty()) {
            Api.putStrings(s, "images", images);
            s.addProperty("f_cover", images.get(0));
        }
        merge(s, obj("f_title", c.s("server_name"), "f_introduce", c.s("server_cover"), "f_price", c.s("bonus"),
                "f_timelong", c.s("server_bulletin"), "f_type", c.s("server_intro")));
        return str(s, "id");
    }

    /** A voice service: one per provider, priced in coins, with its recorded introduction. */
    public Object userVoiceCreateServer(Api.Call c) {
        mayCreate(c);
        for (JsonObject s : st.table("services")) {
            if (me(c).equals(str(s, "f_uid")) && !str(s, "persistentId").isEmpty()) throw new Api.Fail(1, "您已创建语音服务");
        }
        if (c.s("serviceVoice").isEmpty()) throw new Api.Fail(1, "请录制语音介绍");
        JsonObject s = newService(c, c.s("serviceName"), c.s("rydzTypeId"), c.s("servicePrice"), c.s("serviceIntro"), c.s("sevicePoster"), "1");
        merge(s, obj("server_type", "1", "tapeUrl", names(c.s("serviceVoice")).get(0), "tapeTime", c.s("tapeDuration"),
                "persistentId", c.s("persistentId")));
        return str(s, "id");
    }

    /** My services, newest first: ServiceMyPresenter sends (type = my id, pageIndex). */
    public Object myService(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = st.table("services");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject s = all.get(i);
            if (!me(c).equals(str(s, "f_uid"))) continue;
            int[] n = ApiOrders.counts(st, str(s, "id"));
            out.add(merge(svc(st, c, s), obj("f_nocompletecount", n[0], "f_completecount", n[1], "ConductCount", n[0], "finishedCount", n[1])));
        }
        return page(out, c.i("pageIndex", 1), 10);
    }

    /** Switches my service's order taking: (order_sn = service id, subserver = "on" | "off"). */
    public Object IsreceiptService(Api.Call c) {
        JsonObject s = service(c.s("order_sn"));
        if (!me(c).equals(str(s, "f_uid"))) throw new Api.Fail(1, "只能管理自己的服务");
        s.addProperty("f_switch", "on".equals(c.s("subserver")) ? "0" : "1");
        return str(s, "f_switch");
    }

    /** The head of a service's management: the service with its ongoing and ended order counts (its id in server_type or server_id). */
    public Object getServiceManagementInfo(Api.Call c) {
        JsonObject s = st.find("services", "id", c.s("server_type"));
        if (s == null) s = service(c.s("server_id"));
        int[] n = ApiOrders.counts(st, str(s, "id"));
        int calls = 0;
        for (JsonObject v : st.table("voiceOrders")) if (str(s, "id").equals(str(v, "f_id"))) calls++;
        return merge(svc(st, c, s), obj("ConductCount", n[0], "finishedCount", n[1], "voiceCount", calls));
    }
}
