/*
 * Backend replacement (stand-in for the app's backend; see README): the ISource calls answered by the server.
 * Each public method is the endpoint POST /api/<its name>; it reads the form fields named as the ISource
 * parameters (RetrofitSource), works on the Store and returns the "data" of the envelope. Callers pass some
 * arguments in other places than the parameter names say; where they do, the comment tells which field holds what.
 * Calls need a valid "token" (header or field) unless marked @Open; a missing or unknown one answers code 401.
 */
package com.pridatra.show.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

final class Api {
    @Retention(RetentionPolicy.RUNTIME)
    @interface Open {
    }

    static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    static final class Call {
        final String method;
        final String base;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, List<Upload>> files = new HashMap<>();
        String token;
        JsonObject me;

        Call(String method, String base) {
            this.method = method;
            this.base = base;
        }

        String s(String k) {
            String v = fields.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return fields.containsKey(k) || files.containsKey(k);
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        /** A failure whose answer still carries data (the callers that read it on a failure). */
        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static final int PAGE_SIZE = 10;
    private final Store st;
    private final ImRelay relay;
    private final Map<String, Method> routes = new HashMap<>();
    private final Map<String, Object> targets = new HashMap<>();

    Api(Store st, ImRelay relay) {
        this.st = st;
        this.relay = relay;
        register(this);
        for (String area : AREAS) {
            try {
                register(Class.forName("com.pridatra.show.server." + area).getDeclaredConstructor(Store.class, ImRelay.class).newInstance(st, relay));
            } catch (ClassNotFoundException e) {
                // that area has no endpoints of its own yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The endpoint classes beside this one, by area: each has a (Store, ImRelay) constructor and public Object m(Call) endpoints. */
    private static final String[] AREAS = {"ApiAccount", "ApiMe", "ApiWallet", "ApiHome", "ApiVod", "ApiRoom", "ApiPublish",
            "ApiMix", "ApiCircle", "ApiFriends", "ApiUser", "ApiChat", "ApiBigman", "ApiOrders"};

    private void register(Object target) {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (Modifier.isPublic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == Call.class) {
                if (routes.put(m.getName(), m) != null) throw new IllegalStateException("two endpoints " + m.getName());
                targets.put(m.getName(), target);
            }
        }
    }

    JsonObject handle(Call c) {
        JsonObject env = new JsonObject();
        Method m = routes.get(c.method);
        try {
            if (m == null) throw new Fail(404, "unknown method " + c.method);
            String uid = c.token == null ? null : st.tokens.get(c.token);
            c.me = st.user(uid);
            if (c.me == null && m.getAnnotation(Open.class) == null) throw new Fail(401, "请先登录");
            Object data = m.invoke(targets.get(c.method), c);
            env.addProperty("code", 0);
            env.addProperty("msg", "");
            env.add("data", toJson(data));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (!(t instanceof Fail)) throw new IllegalStateException(t);
            fail(env, (Fail) t);
        } catch (Fail f) {
            fail(env, f);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return env;
    }

    static void fail(JsonObject env, Fail f) {
        env.addProperty("code", f.code);
        env.addProperty("msg", f.getMessage());
        env.add("data", f.data == null ? JsonNull.INSTANCE : toJson(f.data));
    }

    // ------------------------------------------------------------------ helpers

    static JsonElement toJson(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) v) a.add(toJson(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A JSON object from key, value pairs; numbers are sent as strings, as the app's beans mostly hold them. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], toJson(kv[i + 1]));
        return o;
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = PAGE_SIZE;
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String media(Call c, String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return c.base + "/media/" + name;
    }

    static List<String> mediaList(Call c, JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(media(c, x.getAsString()));
        return out;
    }

    static String me(Call c) {
        return str(c.me, "id");
    }

    private JsonObject userOr(String id, String what) {
        JsonObject u = st.user(id);
        if (u == null) throw new Fail(1, what + "不存在");
        return u;
    }

    static void add(JsonObject o, String key, long delta) {
        o.addProperty(key, num(o, key) + delta);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The period of a month board: the last 30 days. */
    static final long MONTH = 30 * 86400L;

    static boolean vip(JsonObject u) {
        return num(u, "vip_end") > now();
    }

    /** The VIP end as the VIP screens show it before "到期". */
    static String vipEnd(JsonObject u) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(num(u, "vip_end") * 1000));
    }

    static boolean anchor(JsonObject u) {
        return "1".equals(str(u, "anchor"));
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static void putStrings(JsonObject o, String key, List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        o.add(key, a);
    }

    /** Stores an uploaded file part (or keeps a URL sent as text) and answers its absolute media URL. */
    private String saveUpload(Call c, String field) {
        List<Upload> ups = c.files.get(field);
        if (ups == null || ups.isEmpty()) {
            if (c.s(field).isEmpty()) throw new Fail(1, "没有上传文件");
            return media(c, c.s(field));
        }
        return storeUpload(c, ups.get(0));
    }

    /** Whole seconds of an uploaded MPEG-4 clip, read from its movie header (mvhd: timescale, duration); 0 without one. */
    private String clipSeconds(String url) {
        byte[] b = st.media.get(url.substring(url.lastIndexOf('/') + 1));
        for (int i = 4; b != null && i + 32 <= b.length; i++) {
            if (b[i] != 'm' || b[i + 1] != 'v' || b[i + 2] != 'h' || b[i + 3] != 'd') continue;
            java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(b);
            boolean v1 = b[i + 4] == 1;
            h.position(i + 8 + (v1 ? 16 : 8));
            long scale = h.getInt() & 0xffffffffL;
            long duration = v1 ? (i + 40 <= b.length ? h.getLong() : 0) : h.getInt() & 0xffffffffL;
            return scale == 0 ? "0" : String.valueOf(Math.round((double) duration / scale));
        }
        return "0";
    }

    private String storeUpload(Call c, Upload up) {
        String name = st.nextId() + "_" + up.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        st.media.put(name, up.data);
        return media(c, name);
    }

    /** Pushes a room event (the JSON SealAppContext.dispatchMessage reads) into the IM chat room. */
    private void pushRoom(String room, String sender, JsonObject event) {
        relay.sendToChatRoom(room, sender, "RC:TxtMsg", obj("content", BackendServer.json(event)).toString());
    }

    /** A room event meant for one user: a system message whose extra the app dispatches as a room event. */
    private void pushUser(String uid, String sender, JsonObject event) {
        relay.sendToUser(uid, sender, "SYSTEM", "RC:TxtMsg",
                obj("content", str(event, "content"), "extra", BackendServer.json(event)).toString());
    }

    // ------------------------------------------------------------------ bean shapes

    /** The user fields shared by the app's user beans (UserInfo, AnchorSummary, HotAnchorSummary, ...). */
    /** The name of the user's role (its number 1-4 picks a line of rules "user_roles"), which the user rows print. */
    static String roleName(Store st, JsonObject u) {
        JsonArray names = ApiBigman.agreement(st, "user_roles", "").getAsJsonArray("content");
        int i = parse(str(u, "role")) - 1;
        return i >= 0 && i < names.size() ? names.get(i).getAsString() : "";
    }

    private JsonObject card(Call c, JsonObject u) {
        String id = str(u, "id");
        String viewer = me(c);
        boolean isAnchor = anchor(u);
        boolean followed = st.follows(viewer, id);
        String avatar = media(c, str(u, "avatar"));
        JsonObject guild = guildOf(id);
        return obj("id", id, "uid", id, "userId", id, "nickname", str(u, "nickname"),
                "avatar", avatar, "ali_avatar", avatar, "avatar_yuan", avatar,
                "curroomnum", isAnchor ? id : "", "currentRoomNum", isAnchor ? id : "",
                "level", str(u, "level"), "userlevel", str(u, "level"),
                "emceelevel", str(u, "emceelevel"), "emceeLevel", str(u, "emceelevel"),
                "is_vip", vip(u) ? "1" : "0", "is_privilege_vip", vip(u) ? "1" : "0",
                "sex", str(u, "sex"), "age", num(u, "age"), "city", str(u, "city"), "intro", str(u, "intro"),
                "height", str(u, "height"), "weights", str(u, "weights"), "role", roleName(st, u),
                "constellation", str(u, "constellation"), "emotion", str(u, "emotion"),
                "authtype", isAnchor ? "1" : "0", "title", str(u, "title"),
                "ali_poster", media(c, str(u, "poster")), "is_live", str(u, "is_live").isEmpty() ? "0" : str(u, "is_live"),
                "live_type", str(u, "live_type"), "online", online(id), "watchsum", num(u, "watchsum"),
                "is_attention", followed ? "1" : "0", "isAttention", followed ? "1" : "0", "following", followed,
                "followers_cnt", st.fansOf(id).size(), "followees_cnt", st.followingOf(id).size(),
                "Fanssum", st.fansOf(id).size(), "Concernssum", st.followingOf(id).size(),
                "familyname", guild == null ? "" : str(guild, "familyname"), "familyid", guild == null ? "" : str(guild, "familyid"),
                "tapeUrl", media(c, str(u, "tapeUrl")));
    }

    private long online(String room) {
        return st.audienceOf(room).size();
    }

    private JsonObject guildOf(String uid) {
        for (JsonObject g : st.table("guilds")) if (strings(g, "members").contains(uid)) return g;
        return null;
    }

    private JsonObject loginInfo(Call c, JsonObject u, String token) {
        JsonObject card = card(c, u);
        return merge(card, obj("token", token, "coin", num(u, "coinbalance"), "totalBalance", num(u, "coinbalance"),
                "status", str(u, "status"), "f_id", str(card, "familyid"), "is_back", "0", "is_update", "0"));
    }

    /** me.UserInfo: the card plus balances and counters. */
    private JsonObject userInfo(Call c, JsonObject u) {
        boolean self = u == c.me;
        String id = str(u, "id");
        List<JsonObject> top = new ArrayList<>();
        for (Map.Entry<String, Long> e : contributors(id)) {
            JsonObject fan = st.user(e.getKey());
            if (fan != null && top.size() < 3) top.add(obj("ali_contribute_avatar", media(c, str(fan, "avatar")), "contribute_vip", vip(fan) ? "1" : "0"));
        }
        int posts = 0, photos = 0, playbacks = 0;
        for (JsonObject p : st.table("posts")) if (id.equals(str(p, "p_uid"))) posts++;
        for (JsonObject p : st.table("photos")) if (id.equals(str(p, "uid"))) photos++;
        for (JsonObject p : st.table("playbacks")) if (id.equals(str(p, "uid"))) playbacks++;
        return merge(card(c, u), obj("coinbalance", num(u, "coinbalance"), "coin", num(u, "coinbalance"),
                "anchorBalance", num(u, "beanbalance"), "beanbalance", num(u, "beanbalance"),
                "earnbean", num(u, "beanbalance"), "total_earnbean", num(u, "total_earnbean"),
                "total_contribution", num(u, "spendcoin"), "status", str(u, "status"),
                "mobile", self ? str(u, "phone") : "", "phone", self ? str(u, "phone") : "",
                "is_black", st.blacklist.contains(me(c) + ">" + id) ? "1" : "0",
                "is_Aman", anchor(u) ? "1" : "0", "dynamicsum", posts, "albumsum", photos, "playback_cnt", playbacks, "contribute", top,
                "broadcasting", str(u, "is_live"), "room_id", anchor(u) ? id : "",
                "vip_auth", st.table("vipPrices").isEmpty() ? "0" : "1"));
    }

    private List<Map.Entry<String, Long>> contributors(String anchorId) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject g : st.table("giftLog")) {
            if (anchorId.equals(str(g, "to"))) sums.merge(str(g, "from"), num(g, "coins"), Long::sum);
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** HotAnchorSummary: the anchor's card with its room's state. */
    private JsonObject hot(Call c, JsonObject u) {
        return merge(card(c, u), obj("status", str(u, "is_live"), "pid", str(u, "id"), "broadcasting", "1".equals(str(u, "is_live")) ? "y" : "n",
                "location", str(u, "city"), "onlineCount", online(str(u, "id"))));
    }

    private List<JsonObject> anchors(boolean liveOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.table("users")) {
            if (anchor(u) && (!liveOnly || "1".equals(str(u, "is_live")))) out.add(u);
        }
        return out;
    }

    /** Live anchors first, then by audience and by watch count. */
    private List<JsonObject> byHeat(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject u) -> !"1".equals(str(u, "is_live")))
                .thenComparing(u -> -online(str(u, "id")))
                .thenComparing(u -> -num(u, "watchsum")));
        return out;
    }

    private List<JsonObject> hots(Call c, List<JsonObject> users) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) out.add(hot(c, u));
        return out;
    }

    // ------------------------------------------------------------------ login / account

    /** Keeps a fresh code for the phone (printed, and readable through BackendServer.captchaOf). */
    @Open
    public Object sendCaptcha(Call c) {
        String phone = c.s("phone");
        if (!phone.matches("\\+?[0-9]{5,15}")) throw new Fail(1, "手机号码格式不正确");
        String code = st.newCaptcha();
        st.captchas.put(phone, code);
        System.out.println("captcha for " + phone + ": " + code);
        return phone;
    }

    @Open
    public Object sendcode(Call c) {
        return sendCaptcha(c);
    }

    private void checkCaptcha(String phone, String code) {
        String sent = st.captchas.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail(1, "验证码错误");
        st.captchas.remove(phone);
    }

    private JsonObject newUser(String phone, String password) {
        JsonObject u = obj("id", st.nextId(), "phone", phone, "password", password, "level", 1, "emceelevel", 0,
                "coinbalance", 0, "beanbalance", 0, "status", "2", "anchor", "0", "new", "1");
        u.addProperty("nickname", "用户" + str(u, "id"));
        st.table("users").add(u);
        return u;
    }

    /** Logs in with the code sent to the phone; an unknown phone becomes a new user. */
    @Open
    public Object loginByCaptcha(Call c) {
        String phone = c.s("phone");
        checkCaptcha(phone, c.s("captcha"));
        JsonObject u = st.find("users", "phone", phone);
        if (u == null) u = newUser(phone, "");
        return loginInfo(c, u, st.login(u));
    }

    @Open
    public Object passwordLogin(Call c) {
        JsonObject u = st.find("users", "phone", c.s("phone"));
        if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(c.s("password"))) {
            throw new Fail(1, "手机号或密码错误");
        }
        return loginInfo(c, u, st.login(u));
    }

    @Open
    public Object register(Call c) {
        String phone = c.s("username");
        if (phone.isEmpty() || c.s("passwd").length() < 6) throw new Fail(1, "账号或密码格式不正确");
        if (st.find("users", "phone", phone) != null) throw new Fail(1, "该账号已注册");
        JsonObject u = newUser(phone, c.s("passwd"));
        return loginInfo(c, u, st.login(u));
    }

    /** Called with the saved login token (the parameter is named deviceId). */
    @Open
    public Object autoLogin(Call c) {
        String token = c.s("deviceId");
        JsonObject u = st.user(st.tokens.get(token));
        if (u == null) throw new Fail(401, "登录已过期，请重新登录");
        return loginInfo(c, u, token);
    }

    /** isNewUser: "3" the phone has an account with a password, "2" an account without one, "1" no account. */
    @Open
    public Object isNewPhone(Call c) {
        JsonObject u = st.find("users", "phone", c.s("phone"));
        String state = u == null ? "1" : str(u, "password").isEmpty() ? "2" : "3";
        return obj("isNewUser", state, "is_new_user", u == null ? "1" : "0", "phone", c.s("phone"),
                "is_bindingPhone", u == null ? "0" : "1");
    }

    /** Callers pass (phone, captcha, password) in (FromDevice, mobile, new_user_id). */
    @Open
    public Object newMobileUserLogin(Call c) {
        String phone = c.s("FromDevice");
        String password = c.s("new_user_id");
        checkCaptcha(phone, c.s("mobile"));
        if (password.length() < 6) throw new Fail(1, "密码至少6位");
        JsonObject u = st.find("users", "phone", phone);
        if (u == null) {
            u = newUser(phone, password);
        } else if (str(u, "password").isEmpty()) {
            u.addProperty("password", password);
        } else {
            throw new Fail(1, "该手机号已注册");
        }
        return loginInfo(c, u, st.login(u));
    }

    /** Callers (PhoneForGetFragment) pass (phone, new password, captcha) in (oldPassword, newPassword, userId). */
    @Open
    public Object editPassword(Call c) {
        String phone = c.s("oldPassword");
        JsonObject u = st.find("users", "phone", phone);
        if (u == null) throw new Fail(1, "该手机号未注册");
        checkCaptcha(phone, c.s("userId"));
        if (c.s("newPassword").length() < 6) throw new Fail(1, "密码至少6位");
        u.addProperty("password", c.s("newPassword"));
        return phone;
    }

    @Open
    public Object loginByEmail(Call c) {
        JsonObject u = st.find("users", "email", c.s("email"));
        if (u == null || !str(u, "password").equals(c.s("captcha")) || c.s("captcha").isEmpty()) {
            throw new Fail(1, "邮箱或密码错误");
        }
        return loginInfo(c, u, st.login(u));
    }

    /** Registers an email account; the password comes in "captcha". */
    @Open
    public Object loginRegistered(Call c) {
        String email = c.s("email");
        if (!email.contains("@") || c.s("captcha").length() < 6) throw new Fail(1, "邮箱或密码格式不正确");
        if (st.find("users", "email", email) != null) throw new Fail(1, "该邮箱已注册");
        JsonObject u = newUser("", c.s("captcha"));
        u.addProperty("email", email);
        return obj("id", str(u, "id"), "email", email);
    }

    /** type = the platform's user id, platform = qq|wechat|sina, pwds = the profile map as JSON. */
    @Open
    public Object thirdLogin(Call c) {
        String key = c.s("platform") + ":" + c.s("type");
        if (c.s("type").isEmpty()) throw new Fail(1, "授权失败");
        JsonObject u = st.find("users", "third", key);
        if (u == null) {
            u = newUser("", "");
            u.addProperty("third", key);
            try {
                JsonObject profile = JsonParser.parseString(c.s("pwds")).getAsJsonObject();
                String name = str(profile, "nickname").isEmpty() ? str(profile, "name") : str(profile, "nickname");
                if (!name.isEmpty()) u.addProperty("nickname", name);
            } catch (RuntimeException ignored) {
                // no readable profile: the generated nickname stays
            }
        }
        return loginInfo(c, u, st.login(u));
    }

    /** Called with a user id or with the login token. */
    public Object whether_first(Call c) {
        String arg = c.s("userId");
        JsonObject u = st.user(arg);
        if (u == null) u = st.user(st.tokens.get(arg));
        if (u == null) u = c.me;
        boolean perfect = !str(u, "sex").isEmpty() && num(u, "age") > 0;
        return obj("is_perfect", perfect ? "1" : "0", "is_bindingPhone", str(u, "phone").isEmpty() ? "0" : "1",
                "isNewUser", str(u, "new"), "is_new_user", "1".equals(str(u, "new")) ? "1" : "0",
                "phone", str(u, "phone"), "tapeUrl", media(c, str(u, "tapeUrl")), "is_back", "0");
    }

    /** The IM token of the logged-in user (ImRelay resolves it back to the user). */
    public Object getToken(Call c) {
        return obj("ry_token", st.rongToken(me(c)), "level", str(c.me, "level"));
    }

    public Object pushdevice(Call c) {
        c.me.addProperty("deviceToken", c.s("deviceToken"));
        return null;
    }

    @Open
    public Object putDeviceToken(Call c) {
        if (c.me != null) c.me.addProperty("deviceToken", c.s("deviceToken"));
        return c.s("device_id");
    }

    public Object submitLocation(Call c) {
        c.me.addProperty("lng", c.s("longitude"));
        c.me.addProperty("lat", c.s("latitude"));
        return c.s("longitude") + "," + c.s("latitude");
    }

    public Object reportLocation(Call c) {
        return submitLocation(c);
    }

    public Object consentAgreement(Call c) {
        c.me.addProperty("agreed", "1");
        return str(c.me, "agreed");
    }

    public Object knowQsn(Call c) {
        c.me.addProperty("qsn_known", "1");
        return str(c.me, "qsn_known");
    }

    /** The popups still due for this user: the agreement until consented, the youth-mode notice until known. */
    public Object getPopupStatus(Call c) {
        return obj("is_xy_popup", "1".equals(str(c.me, "agreed")) ? "0" : "1",
                "is_qsn_popup", "1".equals(str(c.me, "qsn_known")) ? "0" : "1",
                "is_show", 0, "ali_img_url", "", "ali_target_url", "");
    }

    public Object userBindingInfo(Call c) {
        String third = str(c.me, "third");
        return obj("id", me(c), "mobile", str(c.me, "phone"), "weixinid", third.startsWith("wechat:") ? third : "",
                "sinaid", third.startsWith("sina:") ? third : "", "qopenid", third.startsWith("qq:") ? third : "",
                "switch", str(c.me, "privacy_switch").isEmpty() ? "1" : str(c.me, "privacy_switch"));
    }

    // ------------------------------------------------------------------ the start

    @Open
    public Object getSplash(Call c) {
        JsonObject s = st.splash;
        return obj("ali_img_url", media(c, str(s, "img_url")), "ali_target_url", str(s, "target_url"), "is_show", num(s, "is_show"),
                "is_qsn_popup", "0", "is_xy_popup", "0");
    }

    /** Compares the client's version (callers send it in "channel") with the current one. */
    @Open
    public Object isVersion(Call c) {
        String client = c.s("channel").contains(".") ? c.s("channel") : c.s("version");
        String current = str(st.appVersion, "version");
        boolean newer = compareVersions(current, client) > 0;
        return obj("version", current, "is_update", newer ? "1" : "0", "url", media(c, str(st.appVersion, "url")),
                "content", newer ? String.join("\n", changes(client)) : "");
    }

    @Open
    public Object getUpdataMessage(Call c) {
        return changes(c.s("version"));
    }

    private List<String> changes(String since) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : st.appVersion.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            if (compareVersions(str(h, "version"), since) > 0) out.add(str(h, "version") + ": " + str(h, "note"));
        }
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Object getHomeTabItem(Call c) {
        return st.table("homeTabs");
    }

    // ------------------------------------------------------------------ profile and follows

    public Object getUserInfo(Call c) {
        String id = c.s("otherid");
        return userInfo(c, id.isEmpty() ? c.me : userOr(id, "用户"));
    }

    public Object getTopUserInfo(Call c) {
        String id = c.s("user_id");
        return userInfo(c, id.isEmpty() ? c.me : userOr(id, "用户"));
    }

    /** UserInforBean of uid as login_uid sees it. */
    public Object getUserInformationData(Call c) {
        JsonObject u = userOr(c.s("uid"), "用户");
        visit(me(c), str(u, "id"));
        List<JsonObject> contribute = new ArrayList<>();
        for (Map.Entry<String, Long> e : contributors(str(u, "id"))) {
            JsonObject fan = st.user(e.getKey());
            if (fan != null) contribute.add(obj("ali_contribute_avatar", media(c, str(fan, "avatar")), "contribute_vip", vip(fan) ? "1" : "0"));
        }
        return merge(card(c, u), obj("vip", vip(u) ? "1" : "0", "spendcoin", num(u, "spendcoin"),
                "total_contribution", num(u, "spendcoin"), "anchorBalance", num(u, "beanbalance"),
                "avatartime", media(c, str(u, "avatar")), "fans_number", st.fansOf(str(u, "id")).size(),
                "contribute", contribute, "approveInfo", anchor(u) ? List.of(obj("authtype", "1", "authname", str(u, "nickname"))) : List.of(),
                "hobbyList", hobbyPicks(c, u), "favorable", ApiFriends.tags(u, c.me), "usermy", ApiFriends.tags(c.me, u)));
    }

    /** The hobby categories u picked from, each with u's picks; is_same 1 where I picked the same. */
    private List<JsonObject> hobbyPicks(Call c, JsonObject u) {
        List<String> his = strings(u, "hobbies"), mine = strings(c.me, "hobbies");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : st.table("hobbies")) {
            List<JsonObject> data = new ArrayList<>();
            for (JsonElement e : h.getAsJsonArray("contents")) {
                String item = str(e.getAsJsonObject(), "id");
                if (his.contains(item)) data.add(obj("name", str(e.getAsJsonObject(), "name"), "is_same", mine.contains(item) ? 1 : 0));
            }
            if (!data.isEmpty()) out.add(obj("colour", str(h, "colour"), "image", media(c, str(h, "image")), "data", data));
        }
        return out;
    }

    /** Callers (the perfect-data screen) pass (uid, gender, age, avatar file, constellation) in these five fields. */
    public Object upLoadEditProfile(Call c) {
        if (!c.s("img").isEmpty()) c.me.addProperty("sex", c.s("img"));
        if (!c.s("nickname").isEmpty()) c.me.addProperty("age", c.s("nickname"));
        if (c.files.containsKey("interest") || !c.s("interest").isEmpty()) c.me.addProperty("avatar", saveUpload(c, "interest"));
        if (!c.s("intro").isEmpty()) c.me.addProperty("constellation", c.s("intro"));
        c.me.addProperty("new", "0");
        return me(c);
    }

    static final List<String> EDITABLE = List.of("nickname", "intro", "sex", "age", "city", "height", "weights",
            "emotion", "constellation", "birthday", "avatar");

    /** One-argument form: a JSON object of profile fields; four-argument form: city, company, job, avatar. */
    public Object editProfile(Call c) {
        if (c.has("profileJson")) {
            JsonObject p;
            try {
                p = JsonParser.parseString(c.s("profileJson")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(1, "资料格式不正确");
            }
            for (String k : EDITABLE) if (p.has(k)) c.me.addProperty(k, str(p, k));
        } else {
            if (!c.s("provinceCity").isEmpty()) c.me.addProperty("city", c.s("provinceCity"));
            c.me.addProperty("company", c.s("company"));
            c.me.addProperty("job", c.s("person"));
            if (!c.s("portrait").isEmpty()) c.me.addProperty("avatar", c.s("portrait"));
        }
        return me(c);
    }

    public Object uploadUserInfo(Call c) {
        if (!c.s("nickname").isEmpty()) c.me.addProperty("nickname", c.s("nickname"));
        c.me.addProperty("interest", c.s("interest"));
        c.me.addProperty("intro", c.s("intro"));
        return me(c);
    }

    public Object uploadAvatar(Call c) {
        String url = saveUpload(c, "uri");
        c.me.addProperty("avatar", url);
        return url;
    }

    public Object newUploadAvatar(Call c) {
        return uploadAvatar(c);
    }

    private void follow(Call c, String target) {
        JsonObject u = userOr(target, "用户");
        if (me(c).equals(target)) throw new Fail(1, "不能关注自己");
        if (!st.follows.add(me(c) + ">" + target)) return;
        if ("1".equals(str(u, "is_live"))) {
            pushRoom(target, me(c), obj("type", "follow", "uid", me(c), "name", str(c.me, "nickname"),
                    "ali_avatar", media(c, str(c.me, "avatar")), "is_vip", vip(c.me) ? "1" : "0", "level", str(c.me, "level")));
        }
        relay.sendToUser(target, "11111", "SYSTEM", "RC:TxtMsg",
                obj("content", str(c.me, "nickname") + " 关注了你", "extra", "").toString());
    }

    private void unfollow(Call c, String target) {
        userOr(target, "用户");
        st.follows.remove(me(c) + ">" + target);
    }

    /** roomID is the anchor's room number, which is the anchor's user id. */
    public Object followAnchor(Call c) {
        follow(c, c.s("roomID"));
        return st.fansOf(c.s("roomID")).size();
    }

    public Object unfollowAnchor(Call c) {
        unfollow(c, c.s("anchorId"));
        return st.fansOf(c.s("anchorId")).size();
    }

    public Object starUser(Call c) {
        follow(c, c.s("user_id"));
        return String.valueOf(st.fansOf(c.s("user_id")).size());
    }

    public Object unStarUser(Call c) {
        unfollow(c, c.s("user_id"));
        return String.valueOf(st.fansOf(c.s("user_id")).size());
    }

    public Object isFollow(Call c) {
        JsonObject u = userOr(c.s("user_id"), "用户");
        return merge(card(c, u), obj("addtime", ""));
    }

    private JsonObject anchorSummary(Call c, JsonObject u) {
        return merge(card(c, u), obj("message", str(u, "intro")));
    }

    private JsonObject pageBean(List<JsonObject> all, int page, List<JsonObject> rows) {
        return obj("list", rows, "total_cnt", all.size(), "page", Math.max(page, 1));
    }

    private JsonObject userPage(Call c, List<String> ids, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = st.user(id);
            if (u != null) all.add(u);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : page(all, page, PAGE_SIZE)) rows.add(anchorSummary(c, u));
        return pageBean(all, page, rows);
    }

    /** The users userId follows. */
    public Object getUserStars(Call c) {
        String id = c.s("userId").isEmpty() ? me(c) : c.s("userId");
        return userPage(c, st.followingOf(id), c.i("page", 1));
    }

    /** The users following userId. */
    public Object getUserFans(Call c) {
        String id = c.s("userId").isEmpty() ? me(c) : c.s("userId");
        return userPage(c, st.fansOf(id), c.i("page", 1));
    }

    public Object AddChatBlack(Call c) {
        String target = c.s("followId");
        userOr(target, "用户");
        st.blacklist.add(me(c) + ">" + target);
        if (anchor(c.me)) relay.restrict(me(c), target, "REJECTED_BY_BLACKLIST");
        st.follows.remove(me(c) + ">" + target);
        st.follows.remove(target + ">" + me(c));
        return null;
    }

    public Object removeBlacklist(Call c) {
        if (!st.blacklist.remove(me(c) + ">" + c.s("blackuid"))) throw new Fail(1, "该用户不在黑名单中");
        relay.restrict(me(c), c.s("blackuid"), null);
        return null;
    }

    public Object queryBlacklist(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (String b : st.blacklist) {
            if (!b.startsWith(me(c) + ">")) continue;
            JsonObject u = st.user(b.substring(me(c).length() + 1));
            if (u != null) list.add(card(c, u));
        }
        return obj("list", list);
    }

    // ------------------------------------------------------------------ live lists

    /** All anchors by heat, paged. */
    public Object loadHotAnchors(Call c) {
        List<JsonObject> all = byHeat(anchors(false));
        return obj("total_cnt", all.size(), "list", hots(c, page(all, c.i("page", 1), PAGE_SIZE)));
    }

    /** The anchors userId follows: all of them (attentionList, list) and the live ones (onlinelist). */
    public Object loadFollowedLives(Call c) {
        String id = c.s("userId").isEmpty() ? me(c) : c.s("userId");
        List<JsonObject> all = new ArrayList<>();
        for (String f : st.followingOf(id)) {
            JsonObject u = st.user(f);
            if (u != null && anchor(u)) all.add(u);
        }
        all = byHeat(all);
        List<JsonObject> rows = hots(c, page(all, c.i("page", 1), PAGE_SIZE));
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject h : rows) if ("1".equals(str(h, "is_live"))) live.add(h);
        return obj("attentionList", rows, "list", rows, "onlinelist", live);
    }

    /** The followed anchors that are live now. */
    public Object getAttentionLiveList(Call c) {
        List<JsonObject> live = new ArrayList<>();
        for (String f : st.followingOf(me(c))) {
            JsonObject u = st.user(f);
            if (u != null && "1".equals(str(u, "is_live"))) live.add(u);
        }
        return hots(c, page(byHeat(live), c.i("page", 1), PAGE_SIZE));
    }

    /** Anchors the user does not follow yet, by heat. */
    public Object loadRecommendAnchors(Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : anchors(false)) if (!st.follows(me(c), str(u, "id")) && u != c.me) all.add(u);
        return hots(c, page(byHeat(all), c.i("page", 1), PAGE_SIZE));
    }

    /** Live anchors whose tags or city match the user's (HotanchorActivity sends its user id in tags); all live anchors when the user has no tags. */
    public Object loadLoveList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject viewer = st.user(c.s("tags"));
        for (JsonObject u : anchors(true)) {
            if (str(viewer, "tags").isEmpty() || str(u, "tags").contains(str(viewer, "tags")) || str(u, "city").equals(str(viewer, "city"))) out.add(u);
        }
        return hots(c, byHeat(out));
    }

    public Object getHotAnchor(Call c) {
        return hots(c, page(byHeat(anchors(true)), 1, PAGE_SIZE));
    }

    public Object loadtenList(Call c) {
        return getHotAnchor(c);
    }

    /** Banners by position (1 = live home); loadBannerList gives HeaderBanner, getLiveBanner LiveBanner. A web banner's binfo is its page's address. */
    private List<JsonObject> banners(Call c, String pos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.table("banners")) {
            if (!pos.equals(str(b, "pos"))) continue;
            JsonObject u = st.user(str(b, "uid"));
            JsonObject o = merge(new JsonObject(), b);
            String img = media(c, str(b, "bimg"));
            String info = str(b, "url").isEmpty() ? str(b, "title") : media(c, str(b, "url"));
            merge(o, obj("bimg", img, "ali_bimg", img, "binfo", info, "ali_binfo", info,
                    "curroomnum", str(b, "uid"), "is_live", u == null ? "0" : str(u, "is_live"),
                    "nickname", u == null ? "" : str(u, "nickname"), "avatar", u == null ? "" : media(c, str(u, "avatar")),
                    "ali_poster", u == null ? "" : media(c, str(u, "poster"))));
            out.add(o);
        }
        return out;
    }

    public Object loadBannerList(Call c) {
        return banners(c, c.s("type"));
    }

    public Object getLiveBanner(Call c) {
        return banners(c, c.s("type"));
    }

    /** Banners of a room: the room's own ones (pos "room"). */
    public Object getRoomBanner(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : banners(c, "room")) if (str(b, "uid").equals(c.s("roomid")) || str(b, "uid").isEmpty()) out.add(b);
        return out;
    }

    // ------------------------------------------------------------------ live rooms

    private JsonObject room(String roomId) {
        JsonObject u = st.user(roomId);
        if (u == null || !anchor(u)) throw new Fail(1, "直播间不存在");
        return u;
    }

    private JsonObject liveRoomInfo(Call c, JsonObject a) {
        String id = str(a, "id");
        JsonObject horn = st.find("goods", "id", "horn");
        boolean kicked = st.blacklist.contains(id + ">" + me(c)) || strings(a, "kicked").contains(me(c));
        boolean fan = fanOf(id, me(c)) != null;
        JsonObject info = merge(card(c, a), obj("client", online(id), "coin", num(a, "room_coin"), "earnbean", num(a, "beanbalance"),
                "url", media(c, "live_" + id + ".flv"), "starttime", str(a, "starttime"), "endtime", str(a, "endtime"),
                "is_black", kicked ? "1" : "0", "horn_coin", num(horn, "price"), "horn_image", media(c, str(horn, "image")),
                "horn_send_count", num(c.me, "horn_count"), "is_force_show", "0",
                "fans_status", str(a, "fans_open").isEmpty() ? "0" : str(a, "fans_open"), "fans_admin_status", st.find("goods", "id", "fanclub") == null ? "0" : "1",
                "fans_level", fan ? "1" : "0", "fans_exists", fan ? "1" : "0", "user_exists", fan ? "1" : "0",
                "fans_number", fansClub(id).size(), "uscore", "0", "other_score", "0",
                "allpk_switch", "0", "is_save", "0", "subUsers", guestList(c, a), "is_Aman", "1",
                "content", str(a, "notice")));
        JsonObject pk = livePkOf(id);
        if (pk != null) {
            JsonObject e = pkEvent(c, "", pk, id);
            for (String k : List.of("pk_endtime", "pk_other_uid", "pk_other_nickname", "pk_other_avatar", "uscore", "other_score")) info.add(k, e.get(k));
            info.addProperty("pk_interacttime", str(pk, "interact_endtime"));
        }
        return info;
    }

    /** roomId is the anchor's room number (= the anchor's user id). */
    public Object getLiveUserInfo(Call c) {
        return liveRoomInfo(c, room(c.s("roomId")));
    }

    /** The "join" event of a user entering a room, with the room's new audience count. */
    JsonObject welcome(String uid, String room, String base) {
        JsonObject u = st.user(uid);
        JsonObject mount = null;
        for (JsonObject m : st.table("userMounts")) {
            if (uid.equals(str(m, "uid")) && "1".equals(str(m, "is_show")) && num(m, "endtime") > now()) mount = st.find("mounts", "id", str(m, "mid"));
        }
        return obj("type", "join", "id", uid, "uid", uid, "name", str(u, "nickname"), "nickname", str(u, "nickname"),
                "ali_avatar", media(new Call("", base), str(u, "avatar")), "level", str(u, "level").isEmpty() ? "1" : str(u, "level"),
                "is_vip", vip(u) ? "1" : "0", "audiencenum", online(room), "content", "进入了直播间",
                "mounts_url", mount == null ? "" : str(mount, "mounts_url"), "gift_id", mount == null ? "" : str(mount, "id"),
                "fans_exists", "0", "fans_level", "0", "position", "0", "ask_status", 0, "inc_coin", "0");
    }

    /** A user left a room: counts drop and the room is told. */
    void leaveRoom(String uid, String room) {
        if (!st.audienceOf(room).remove(uid)) return;
        JsonObject u = st.user(uid);
        pushRoom(room, uid, obj("type", "exit", "uid", uid, "name", str(u, "nickname"), "audiencenum", online(room), "content", "离开了直播间"));
    }

    /** Entering a live room: the user joins its audience and the room is told (join). */
    public Object selectChatRoom(Call c) {
        String room = c.s("roomId").isEmpty() ? c.s("anchorId") : c.s("roomId");
        JsonObject a = room(room);
        if (st.blacklist.contains(room + ">" + me(c)) || strings(a, "kicked").contains(me(c))) throw new Fail(1, "你已被踢出该直播间");
        if (st.audienceOf(room).add(me(c))) add(a, "watchsum", 1);
        List<String> viewers = strings(a, "viewers");
        if (!room.equals(me(c)) && !viewers.contains(me(c))) viewers.add(me(c));
        putStrings(a, "viewers", viewers);
        pushRoom(room, me(c), welcome(me(c), room, c.base));
        return loginInfo(c, c.me, c.token);
    }

    /** The anchor kicks uid out of the room. */
    public Object selectOutRoom(Call c) {
        String room = c.s("roomid"), uid = c.s("uid");
        JsonObject a = room(room);
        if (!room.equals(me(c))) throw new Fail(1, "只有主播可以踢人");
        JsonObject u = userOr(uid, "用户");
        List<String> kicked = strings(a, "kicked");
        if (!kicked.contains(uid)) kicked.add(uid);
        putStrings(a, "kicked", kicked);
        st.audienceOf(room).remove(uid);
        pushRoom(room, me(c), obj("type", "shotOff", "uid", uid, "name", str(u, "nickname"), "audiencenum", online(room), "content", "被主播踢出了房间"));
        pushUser(uid, me(c), obj("type", "shotOffUser", "uid", uid, "content", "你已被主播踢出直播间"));
        relay.restrict(room, uid, "KICKED_FROM_CHATROOM");
        return null;
    }

    /** The anchor mutes uid in the room. */
    public Object addGagUser(Call c) {
        String room = c.s("roomid"), uid = c.s("uid");
        room(room);
        if (!room.equals(me(c))) throw new Fail(1, "只有主播可以禁言");
        JsonObject u = userOr(uid, "用户");
        if (!st.gagged.computeIfAbsent(room, k -> new java.util.HashSet<>()).add(uid)) throw new Fail(1, "该用户已被禁言");
        pushRoom(room, me(c), obj("type", "shutup", "uid", uid, "name", str(u, "nickname"), "content", "被主播禁言"));
        pushUser(uid, me(c), obj("type", "shutUpUser", "uid", uid, "content", "你已被主播禁言"));
        relay.restrict(room, uid, "FORBIDDEN_IN_CHATROOM");
        return null;
    }

    private JsonObject myRoom(Call c) {
        if (!anchor(c.me)) throw new Fail(1, "请先完成主播认证");
        return c.me;
    }

    /** The anchor's room is created (its number is the anchor's id); the audience and this live's viewers start empty. */
    public Object createChatRoom(Call c) {
        JsonObject a = myRoom(c);
        st.audienceOf(me(c)).clear();
        for (String uid : st.gagged.getOrDefault(me(c), Collections.emptySet())) relay.restrict(me(c), uid, null);
        for (String uid : strings(a, "kicked")) relay.restrict(me(c), uid, null);
        st.gagged.remove(me(c));
        a.remove("kicked");
        a.remove("viewers");
        return str(a, "id");
    }

    public Object generatePushStreaming(Call c) {
        myRoom(c);
        String stream = "rtmp://" + c.base.substring("http://".length()) + "/live/" + me(c) + "_" + st.newSecret().substring(0, 8);
        c.me.addProperty("stream", stream);
        return obj("tx_stream_id", stream);
    }

    /** Four-argument form starts the live (title, cover); one-argument form marks the room live again. */
    public Object setLiveStatus(Call c) {
        JsonObject a = myRoom(c);
        if (c.has("title")) a.addProperty("title", c.s("title"));
        if (!c.s("cover").isEmpty()) a.addProperty("poster", c.s("cover"));
        a.addProperty("is_live", "1");
        if (c.has("anchorId")) {
            // the four-argument form's anchorId holds the room type: "1" normal, "3" or "4" a mix room
            String type = c.s("anchorId");
            a.addProperty("live_type", "3".equals(type) || "4".equals(type) ? type : "1");
        }
        a.addProperty("room_coin", 0);
        a.addProperty("starttime", now());
        return str(a, "id");
    }

    public Object uploadRoomPic(Call c) {
        String url = saveUpload(c, "featureUrl");
        myRoom(c).addProperty("poster", url);
        return url;
    }

    private void endLive(Call c, JsonObject a) {
        if (!"1".equals(str(a, "is_live"))) return;
        JsonObject pk = livePkOf(str(a, "id"));
        if (pk != null) {
            pk.addProperty("quit", str(a, "id"));
            pk.addProperty("state", "over");
            String o = other(pk, str(a, "id"));
            st.user(o).addProperty("live_type", "1");
            pushRoom(o, str(a, "id"), pkEvent(c, "applyForConnectPkEnd", pk, o));
        }
        a.remove("guests");
        st.table("mixAsks").removeIf(x -> str(a, "id").equals(str(x, "room")));
        a.addProperty("is_live", "0");
        a.addProperty("endtime", now());
        pushRoom(str(a, "id"), str(a, "id"), obj("type", "closed", "uid", str(a, "id"), "content", "直播已结束"));
    }

    public Object stopLiveStatus(Call c) {
        endLive(c, myRoom(c));
        return null;
    }

    /** The anchor closes the room: the live ends, the room is told, the audience is emptied. */
    public Object destroyChatRoom(Call c) {
        JsonObject a = myRoom(c);
        endLive(c, a);
        st.audienceOf(str(a, "id")).clear();
        return null;
    }

    /** The summary of a finished live: the viewers and coins of the session. */
    public Object entryOfflineRoom(Call c) {
        JsonObject a = room(c.s("roomId"));
        JsonObject info = liveRoomInfo(c, a);
        info.addProperty("client", String.valueOf(strings(a, "viewers").size()));
        return info;
    }

    public Object getPlaybackUrl(Call c) {
        JsonObject a = room(c.s("code"));
        return "1".equals(str(a, "is_live")) ? media(c, "live_" + str(a, "id") + ".flv") : "";
    }

    // ------------------------------------------------------------------ gifts, horns, balances

    private List<JsonObject> gifts(Call c, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.table("gifts")) {
            if (!type.equals(str(g, "type"))) continue;
            // title: the price line that the gift panel's cells print
            out.add(merge(merge(new JsonObject(), g), obj("image", media(c, str(g, "image")), "giftUrl", media(c, str(g, "giftUrl")),
                    "title", str(g, "price") + "熊盾")));
        }
        return out;
    }

    public Object getAvailableGifts(Call c) {
        return gifts(c, "1");
    }

    public Object getTqGiftList(Call c) {
        return gifts(c, "2");
    }

    /** Mounts, as gifts of type 3. */
    public Object getZqGiftList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.table("mounts")) {
            out.add(merge(merge(new JsonObject(), m), obj("type", "3", "image", media(c, str(m, "image")), "title", str(m, "price") + "熊盾")));
        }
        return out;
    }

    /** The gifts that have an animation file to fetch. */
    public Object getGiftList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.table("gifts")) {
            if (!str(g, "giftUrl").isEmpty()) out.add(obj("id", str(g, "id"), "giftUrl", media(c, str(g, "giftUrl"))));
        }
        return out;
    }

    private void pay(JsonObject u, long coins) {
        if (coins < 0) throw new Fail(1, "金额不正确");
        if (num(u, "coinbalance") < coins) throw new Fail(2, "余额不足，请充值");
        add(u, "coinbalance", -coins);
        add(u, "spendcoin", coins);
    }

    /**
     * Sends a gift to the anchor in userId. The fourth field, when it names a room (mix rooms), is the room the
     * gift is shown in; otherwise it is the number of gifts.
     */
    private Object giveGift(Call c, String giftId, String to, String fourth, boolean privileged) {
        JsonObject gift = st.find("gifts", "id", giftId);
        if (gift == null || privileged != "2".equals(str(gift, "type"))) throw new Fail(1, "礼物不存在");
        JsonObject anchor = userOr(to, "主播");
        if (privileged && !vip(c.me)) throw new Fail(3, "开通VIP才能赠送特权礼物");
        String room = to;
        long count = 1;
        if (!fourth.isEmpty()) {
            JsonObject r = st.user(fourth);
            if (r != null && anchor(r)) room = fourth;
            else if (fourth.matches("[1-9][0-9]{0,5}")) count = Long.parseLong(fourth);
            else throw new Fail(1, "数量不正确");
        }
        long cost = num(gift, "price") * count;
        pay(c.me, cost);
        add(anchor, "beanbalance", cost);
        add(anchor, "total_earnbean", cost);
        JsonObject roomOwner = st.user(room);
        if (roomOwner != null) add(roomOwner, "room_coin", cost);
        JsonObject pk = livePkOf(to);
        boolean firstKill = false;
        if (pk != null && "pk".equals(str(pk, "state"))) {
            firstKill = score(pk, str(pk, "a")) + score(pk, str(pk, "b")) == 0;
            add(pk, to.equals(str(pk, "a")) ? "a_score" : "b_score", cost);
        } else {
            pk = null;
        }
        st.table("giftLog").add(obj("from", me(c), "to", to, "gift", giftId, "count", count, "coins", cost, "time", now(),
                "pk", pk == null ? "" : str(pk, "id")));
        JsonObject event = obj("type", "sendGift", "uid", me(c), "nickName", str(c.me, "nickname"),
                "avatar", media(c, str(c.me, "avatar")), "ali_avatar", media(c, str(c.me, "avatar")),
                "anchorUid", to, "anchorBalance", num(anchor, "beanbalance"), "anchorLevel", str(anchor, "emceelevel"),
                "gift_id", giftId, "gift_count", count, "giftType", str(gift, "type"), "giftName", str(gift, "name"),
                "giftNameTemp", str(gift, "name"), "giftIcon", media(c, str(gift, "image")), "giftUrl", media(c, str(gift, "giftUrl")),
                "giftAnimetionType", str(gift, "giftAnimetionType"), "level", str(c.me, "level").isEmpty() ? "1" : str(c.me, "level"),
                "is_privilege_vip", vip(c.me) ? "1" : "0", "uscore", "0", "tscore", "0", "is_first_kill", 0, "is_smf", 0,
                "fans_exists", fanOf(to, me(c)) != null ? "1" : "0", "fans_level", "1", "act", new ArrayList<>());
        if (pk != null) {
            event.addProperty("uscore", String.valueOf(score(pk, to)));
            event.addProperty("tscore", String.valueOf(score(pk, other(pk, to))));
            event.addProperty("is_first_kill", firstKill ? "1" : "0");
        }
        pushRoom(room, me(c), event);
        if (pk != null) {
            JsonObject mirror = merge(new JsonObject(), event);
            mirror.addProperty("type", "pkOtherSendGift");
            mirror.addProperty("uscore", String.valueOf(score(pk, other(pk, to))));
            mirror.addProperty("tscore", String.valueOf(score(pk, to)));
            pushRoom(other(pk, to), me(c), mirror);
        }
        return userInfo(c, c.me);
    }

    /** Sender = the logged-in user; callers pass the anchor in userId. */
    public Object sendGift(Call c) {
        return giveGift(c, c.s("giftId"), c.s("userId"), c.s("amount"), false);
    }

    public Object sendTqGift(Call c) {
        return giveGift(c, c.s("gift_id"), c.s("user_id"), c.s("amount"), true);
    }

    /** Buys a mount: callers pass (uid, anchorId, days, money, mountId); the days pick one of the mount's buy_price_list. */
    public Object buyZuoji(Call c) {
        JsonObject m = st.find("mounts", "id", c.s("vod_object_id"));
        if (m == null) throw new Fail(1, "坐骑不存在");
        JsonObject option = null;
        for (JsonElement e : m.getAsJsonArray("buy_price_list")) if (c.s("position").equals(str(e.getAsJsonObject(), "day"))) option = e.getAsJsonObject();
        if (option == null) throw new Fail(1, "购买时长不正确");
        long days = num(option, "day");
        pay(c.me, num(option, "money"));
        JsonObject owned = null;
        for (JsonObject o : st.table("userMounts")) if (me(c).equals(str(o, "uid")) && str(m, "id").equals(str(o, "mid"))) owned = o;
        if (owned == null) {
            for (JsonObject o : st.table("userMounts")) if (me(c).equals(str(o, "uid"))) o.addProperty("is_show", "0");
            owned = obj("uid", me(c), "mid", str(m, "id"), "is_show", "1", "endtime", now());
            st.table("userMounts").add(owned);
        }
        owned.addProperty("endtime", Math.max(num(owned, "endtime"), now()) + days * 86400);
        return merge(merge(new JsonObject(), m), obj("type", "3", "image", media(c, str(m, "image"))));
    }

    /** My mounts: still valid (objectId "1") or expired ("2"), each with its end day as the backpack prints it. */
    public Object getPrivilegeVipUserMountsList(Call c) {
        boolean expired = "2".equals(c.s("objectId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : st.table("userMounts")) {
            if (!me(c).equals(str(o, "uid")) || (num(o, "endtime") <= now()) != expired) continue;
            JsonObject m = st.find("mounts", "id", str(o, "mid"));
            list.add(obj("id", str(o, "mid"), "name", str(m, "name"), "image", media(c, str(m, "image")),
                    "endtime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(num(o, "endtime") * 1000)),
                    "is_show", str(o, "is_show"), "type", "3"));
        }
        return obj("mounts", list, "list", list);
    }

    /** Shows one of my mounts on entering rooms (show = 1) or hides it; only one is shown at a time. */
    public Object setUserMountsShow(Call c) {
        JsonObject mine = null;
        for (JsonObject o : st.table("userMounts")) if (me(c).equals(str(o, "uid")) && c.s("mountsId").equals(str(o, "mid"))) mine = o;
        if (mine == null) throw new Fail(1, "你还没有这个坐骑");
        boolean show = "1".equals(c.s("show"));
        if (show) for (JsonObject o : st.table("userMounts")) if (me(c).equals(str(o, "uid"))) o.addProperty("is_show", "0");
        mine.addProperty("is_show", show ? "1" : "0");
        return null;
    }

    private JsonObject labaInfo(Call c) {
        JsonObject horn = st.find("goods", "id", "horn");
        return obj("horn_count", num(c.me, "horn_count"), "buy_horn_count", num(c.me, "horn_bought"),
                "vipcount", "0", "activitycount", "0", "buycount", num(c.me, "horn_bought"),
                "sum", num(c.me, "horn_count"), "coin", num(c.me, "coinbalance"), "horn_price", num(horn, "price"), "status", "1");
    }

    public Object getBiglabaHorn(Call c) {
        return labaInfo(c);
    }

    /** Buys one big horn at the horn's price. */
    public Object buyBigHorn(Call c) {
        pay(c.me, num(st.find("goods", "id", "horn"), "price"));
        add(c.me, "horn_count", 1);
        add(c.me, "horn_bought", 1);
        return labaInfo(c);
    }

    /**
     * Sends a horn message to every room; callers pass (uid, anchorId, "1", horn price, text, room) in
     * (pid, content, other, note, dynamic, token). A horn from the backpack is used first, else it is bought.
     */
    public Object sendLaba(Call c) {
        String text = c.s("dynamic");
        if (text.isEmpty() || text.length() > 30) throw new Fail(1, "喇叭内容为1到30个字");
        JsonObject a = userOr(c.s("content"), "主播");
        if (num(c.me, "horn_count") > 0) add(c.me, "horn_count", -1);
        else pay(c.me, num(st.find("goods", "id", "horn"), "price"));
        JsonObject event = obj("type", "bigSpeaker", "uid", me(c), "nickName", str(c.me, "nickname"),
                "ali_avatar", media(c, str(c.me, "avatar")), "anchorUid", str(a, "id"), "anchorName", str(a, "nickname"),
                "curroomnum", str(a, "id"), "level", str(c.me, "level"), "is_privilege_vip", vip(c.me) ? "1" : "0",
                "content", text, "all_pk_push", "0");
        for (JsonObject live : anchors(true)) pushRoom(str(live, "id"), me(c), event);
        return liveRoomInfo(c, a);
    }

    /** Tips coins to the owner of the short video / VOD id. */
    public Object sendCoinbalance(Call c) {
        long money = c.i("money", -1);
        if (money <= 0) throw new Fail(1, "金额不正确");
        JsonObject v = st.find("shortVideos", "id", c.s("id"));
        JsonObject owner = v == null ? null : st.user(str(v, "uid"));
        if (owner == null) {
            JsonObject m = st.find("movies", "vid", c.s("id"));
            owner = m == null ? null : st.user(str(m, "uid"));
        }
        if (owner == null) throw new Fail(1, "视频不存在");
        pay(c.me, money);
        add(owner, "beanbalance", money);
        st.table("giftLog").add(obj("from", me(c), "to", str(owner, "id"), "gift", "tip", "count", 1, "coins", money, "time", now()));
        return num(c.me, "coinbalance");
    }

    // ------------------------------------------------------------------ VIP and payments

    public Object getPrivilegeVipPrice(Call c) {
        return st.table("vipPrices");
    }

    /** Buys VIP with coins, a hundred a yuan of buy_price (VipOpenBigAdapter's rule): the price's days are added to the VIP end. */
    public Object getCoinPayPrivilegeVip(Call c) {
        JsonObject p = st.find("vipPrices", "id", c.s("vipId"));
        if (p == null) throw new Fail(1, "套餐不存在");
        pay(c.me, Math.round(Double.parseDouble(str(p, "buy_price")) * 100));
        c.me.addProperty("vip_end", Math.max(num(c.me, "vip_end"), now()) + num(p, "days") * 86400);
        return obj("is_vip", "1", "endtime", vipEnd(c.me), "coinbalance", num(c.me, "coinbalance"));
    }

    /** An order kept unpaid: WeChat/Alipay cannot be reached, so nothing is granted. */
    private JsonObject unpaidOrder(Call c, String what, String money) {
        JsonObject o = obj("id", st.nextId(), "uid", me(c), "what", what, "money", money, "status", "unpaid", "time", now());
        st.table("orders").add(o);
        return o;
    }

    private JsonObject wxpay(JsonObject order) {
        // In this stub appid, partnerid and sign are fixed empty strings, and prepayid and
        // noncestr are both the local order id. WeChat Pay's app-payment parameters are different:
        // they carry the merchant's app and partner ids, a prepay id issued by its unified order,
        // and a signature that the WeChat client checks.
        return obj("appid", "", "partnerid", "", "prepayid", str(order, "id"), "packagee", "Sign=WXPay",
                "noncestr", str(order, "id"), "timestamp", str(order, "time"), "sign", "");
    }

    public Object getPrivilegeWxPayPrivilegeVip(Call c) {
        JsonObject p = st.find("vipPrices", "id", c.s("vipId"));
        if (p == null) throw new Fail(1, "套餐不存在");
        return wxpay(unpaidOrder(c, "vip:" + c.s("vipId"), str(p, "buy_price")));
    }

    public Object getPrivilegeAliPayPrivilegeVip(Call c) {
        JsonObject p = st.find("vipPrices", "id", c.s("vipId"));
        if (p == null) throw new Fail(1, "套餐不存在");
        return "out_trade_no=" + str(unpaidOrder(c, "vip:" + c.s("vipId"), str(p, "buy_price")), "id");
    }

    public Object payWechat(Call c) {
        return wxpay(unpaidOrder(c, "coins", c.s("money")));
    }

    public Object payAlipay(Call c) {
        // In this stub the Alipay answer is only "out_trade_no=" followed by the local order id.
        // Alipay's app payment is different: it takes a signed order string that carries the app
        // id and the order details.
        return "out_trade_no=" + str(unpaidOrder(c, "coins", c.s("money")), "id");
    }

    public Object vipPayWechat(Call c) {
        return wxpay(unpaidOrder(c, "vip:" + c.s("vipUrl"), c.s("status")));
    }

    public Object vipPayAlipay(Call c) {
        return "out_trade_no=" + str(unpaidOrder(c, "vip:" + c.s("info"), c.s("vip_week")), "id");
    }

    // ------------------------------------------------------------------ circle (posts, comments, likes)

    private JsonObject post(Call c, JsonObject p) {
        JsonObject author = st.user(str(p, "p_uid"));
        JsonObject o = author == null ? new JsonObject() : card(c, author);
        List<String> likes = strings(p, "likes");
        List<JsonObject> likeList = new ArrayList<>();
        for (String l : likes) {
            JsonObject u = st.user(l);
            if (u != null) likeList.add(obj("uid", l, "avatar", media(c, str(u, "avatar")), "p_id", str(p, "id"), "is_likebutton", "1"));
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject cm : commentsOf(str(p, "id"))) comments.add(pComment(cm));
        List<String> imgs = mediaList(c, p, "ali_img");
        return merge(o, obj("id", str(p, "id"), "p_uid", str(p, "p_uid"), "uid", str(p, "p_uid"), "fid", str(p, "p_uid"),
                "p_content", str(p, "p_content"), "ali_img", imgs, "ali_thumbimg", imgs, "p_addtime", ApiWallet.time(num(p, "p_addtime"), "yyyy-MM-dd HH:mm"),
                "p_lovesum", likes.size(), "comment_num", comments.size(), "share_num", num(p, "share_num"),
                "is_likebutton", likes.contains(me(c)) ? "1" : "0", "likeList", likeList, "tcommentList", comments,
                "t_id", str(p, "t_id"), "p_position", str(p, "p_position"), "imageStatus", imgs.isEmpty() ? "0" : "1",
                "vid", str(p, "vid"), "playurl", media(c, str(p, "playurl")), "tapeUrl", media(c, str(p, "tapeUrl")),
                "tapeTime", str(p, "tapeUrl").isEmpty() ? "" : clipSeconds(str(p, "tapeUrl")),
                "coverurl", imgs.isEmpty() ? "" : imgs.get(0), "posts_type", str(p, "playurl").isEmpty() ? "1" : "2",
                "p_type", "1".equals(str(p, "anonymous")) ? "1" : "0", "p_coordinate", "0"));
    }

    private List<JsonObject> commentsOf(String postId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : st.table("comments")) if (postId.equals(str(cm, "p_id"))) out.add(cm);
        return out;
    }

    /** The name a comment shows for its writer: 匿名用户 for an anonymous one. */
    private String writer(JsonObject cm) {
        return "1".equals(str(cm, "anonymous")) ? "匿名用户" : str(st.user(str(cm, "uid")), "nickname");
    }

    /** A comment as the feeds show it: its writer, and the one answered (the answered comment's writer, else the post's author). */
    private JsonObject pComment(JsonObject cm) {
        JsonObject answered = st.find("comments", "id", str(cm, "tocid"));
        return obj("id", str(cm, "id"), "c_id", str(cm, "tocid"), "p_id", str(cm, "p_id"), "uid", str(cm, "uid"),
                "nickname", writer(cm), "content", str(cm, "content"), "anonymous", str(cm, "anonymous"),
                "tocid", str(cm, "tocid"), "touid", str(cm, "touid"),
                "tonickname", answered != null ? writer(answered) : str(st.user(str(cm, "touid")), "nickname"),
                "toanonymous", answered != null ? str(answered, "anonymous") : "0", "p_nick", writer(cm));
    }

    private List<JsonObject> postsNewest() {
        List<JsonObject> all = new ArrayList<>(st.table("posts"));
        Collections.reverse(all); // the later of two posts in the same second comes first
        all.sort((a, b) -> Long.compare(num(b, "p_addtime"), num(a, "p_addtime")));
        return all;
    }

    private List<JsonObject> posts(Call c, List<JsonObject> list, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : page(list, page, PAGE_SIZE)) {
            if (!st.blacklist.contains(me(c) + ">" + str(p, "p_uid"))) out.add(post(c, p));
        }
        return out;
    }

    /** All posts, newest first. */
    public Object PullAllCircleList(Call c) {
        return posts(c, postsNewest(), c.i("p_start", 1));
    }

    /** Posts of the users I follow, newest first. */
    public Object PullFollowCircleList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : postsNewest()) if (st.follows(me(c), str(p, "p_uid"))) list.add(p);
        return posts(c, list, c.i("p_start", 1));
    }

    /** Posts by likes, then comments. */
    public Object PullHostCircleList(Call c) {
        List<JsonObject> list = postsNewest();
        list.sort(Comparator.comparing((JsonObject p) -> -strings(p, "likes").size()).thenComparing(p -> -commentsOf(str(p, "id")).size()));
        return posts(c, list, c.i("p_start", 1));
    }

    /**
     * A new post. Callers pass (token, images as a JSON array, text, user id, location, topic id, topic name, video, ..., tape url)
     * in (bdData, dubbings, lrcData, lrc_url, initiator, content, is_mob, is_open, pic_url, sub_nick).
     */
    public Object PushCircleList(Call c) {
        String text = c.s("lrcData");
        List<String> imgs = new ArrayList<>();
        if (c.s("dubbings").startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(c.s("dubbings")).getAsJsonArray()) imgs.add(e.getAsString());
        }
        if (text.isEmpty() && imgs.isEmpty() && c.s("is_open").isEmpty() && c.s("sub_nick").isEmpty()) throw new Fail(1, "内容不能为空");
        JsonObject p = obj("id", st.nextId(), "p_uid", me(c), "p_content", text, "t_id", c.s("content"),
                "p_position", c.s("initiator"), "playurl", c.s("is_open"), "tapeUrl", c.s("sub_nick"), "p_addtime", now());
        putStrings(p, "ali_img", imgs);
        st.table("posts").add(p);
        return str(p, "id");
    }

    public Object uploadPostsImage(Call c) {
        return saveUpload(c, "path");
    }

    private JsonObject postOr(String id) {
        JsonObject p = st.find("posts", "id", id);
        if (p == null) throw new Fail(1, "动态不存在");
        return p;
    }

    public Object communityDetail(Call c) {
        JsonObject p = postOr(c.s("id"));
        List<JsonObject> likers = new ArrayList<>();
        for (String l : strings(p, "likes")) {
            JsonObject u = st.user(l);
            if (u != null) likers.add(anchorSummary(c, u));
        }
        return obj("postsrow", post(c, p), "likelist", likers);
    }

    public Object zanList(Call c) {
        return ((JsonObject) communityDetail(callWith(c, "id", c.s("circleId")))).get("likelist");
    }

    static Call callWith(Call c, String k, String v) {
        Call n = new Call(c.method, c.base);
        n.me = c.me;
        n.token = c.token;
        n.fields.put(k, v);
        return n;
    }

    /** Comments of a post, oldest first, paged; replies are listed under the comment they answer. */
    public Object getCommentList(Call c) {
        postOr(c.s("circleId"));
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject cm : commentsOf(c.s("circleId"))) if ("0".equals(str(cm, "tocid")) || str(cm, "tocid").isEmpty()) top.add(cm);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : page(top, c.i("page", 1), PAGE_SIZE)) {
            JsonObject u = st.user(str(cm, "uid"));
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject r : commentsOf(c.s("circleId"))) {
                if (!str(cm, "id").equals(str(r, "tocid"))) continue;
                JsonObject ru = st.user(str(r, "uid"));
                replies.add(merge(pComment(r), obj("avatar", media(c, str(ru, "avatar")), "is_vip", vip(ru) ? "1" : "0",
                        "image", media(c, str(r, "image")), "p_avatar", media(c, str(u, "avatar")), "to_anonymous", str(cm, "anonymous"))));
            }
            out.add(obj("id", str(cm, "id"), "p_id", str(cm, "p_id"), "uid", str(cm, "uid"), "nickname", writer(cm),
                    "avatar", media(c, str(u, "avatar")), "is_vip", vip(u) ? "1" : "0", "content", str(cm, "content"),
                    "image", media(c, str(cm, "image")), "imageStatus", str(cm, "image").isEmpty() ? "0" : "1",
                    "c_addtime", ApiWallet.time(num(cm, "c_addtime"), "yyyy-MM-dd HH:mm"), "anonymous", str(cm, "anonymous"), "touid", str(cm, "touid"),
                    "replyList", replies, "thumb_image", str(cm, "image").isEmpty() ? List.of() : List.of(media(c, str(cm, "image")))));
        }
        return out;
    }

    /**
     * A comment on a post. The circle and dynamic screens pass (post id, my uid, answered comment id or "0",
     * anonymous flag, image, text, answered comment id or "0") in the seven fields.
     */
    public Object publishComment(Call c) {
        JsonObject p = postOr(c.s("dynamics_id"));
        String text = c.s("video_id");
        if (text.isEmpty()) throw new Fail(1, "评论内容不能为空");
        String answered = c.s("is_reply").isEmpty() ? "0" : c.s("is_reply");
        String touid = str(p, "p_uid");
        if (!"0".equals(answered)) {
            JsonObject target = st.find("comments", "id", answered);
            if (target == null) throw new Fail(1, "评论不存在");
            touid = str(target, "uid");
        }
        JsonObject cm = obj("id", st.nextId(), "p_id", str(p, "id"), "uid", me(c), "content", text,
                "image", c.s("anchor_id"), "anonymous", "1".equals(c.s("reply_id")) ? "1" : "0",
                "tocid", answered, "touid", touid, "c_addtime", now());
        st.table("comments").add(cm);
        if (!me(c).equals(touid)) {
            relay.sendToUser(touid, "666666", "SYSTEM", "RC:TxtMsg",
                    obj("content", writer(cm) + " 评论了你的动态", "extra", "").toString());
        }
        JsonObject to = st.user(touid);
        JsonObject target = st.find("comments", "id", answered);
        return obj("t_id", str(cm, "id"), "c_id", answered, "p_id", str(p, "id"), "tocid", answered,
                "p_nick", writer(cm), "ali_p_avatar", media(c, str(to, "avatar")), "to_anonymous", target == null ? "0" : str(target, "anonymous"));
    }

    /** Likes a post, or takes the like back; answers the post's like count. */
    public Object onlikeButton(Call c) {
        JsonObject p = postOr(c.s("id"));
        List<String> likes = strings(p, "likes");
        if (!likes.remove(me(c))) likes.add(me(c));
        putStrings(p, "likes", likes);
        return String.valueOf(likes.size());
    }

    public Object del_post(Call c) {
        JsonObject p = postOr(c.s("pid"));
        if (!me(c).equals(str(p, "p_uid"))) throw new Fail(1, "只能删除自己的动态");
        st.table("posts").remove(p);
        st.table("comments").removeIf(cm -> str(p, "id").equals(str(cm, "p_id")));
        return str(p, "id");
    }

    /** Deletes my comment id of post p_id, with the replies to it (and to those). */
    public Object delComment(Call c) {
        JsonObject cm = st.find("comments", "id", c.s("id"));
        if (cm == null || !str(cm, "p_id").equals(c.s("p_id"))) throw new Fail(1, "评论不存在");
        if (!me(c).equals(str(cm, "uid"))) throw new Fail(1, "只能删除自己的评论");
        List<String> gone = new ArrayList<>(List.of(str(cm, "id")));
        for (int i = 0; i < gone.size(); i++) {
            for (JsonObject r : commentsOf(str(cm, "p_id"))) if (gone.get(i).equals(str(r, "tocid"))) gone.add(str(r, "id"));
        }
        st.table("comments").removeIf(r -> gone.contains(str(r, "id")));
        return str(cm, "id");
    }

    /** The topics. */
    public Object PullCircleList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("themes")) {
            int n = 0, comments = 0;
            for (JsonObject p : st.table("posts")) {
                if (!str(t, "id").equals(str(p, "t_id"))) continue;
                n++;
                comments += commentsOf(str(p, "id")).size();
            }
            out.add(merge(merge(new JsonObject(), t), obj("t_ali_img", media(c, str(t, "t_img")), "theme_num", n, "comment_num", comments)));
        }
        return out;
    }

    /** A topic with its posts (uid 1 = by likes, else newest first; status = page). */
    public Object PullDetailsCircleList(Call c) {
        JsonObject t = st.find("themes", "id", c.s("media_id"));
        if (t == null) throw new Fail(1, "话题不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : postsNewest()) if (str(t, "id").equals(str(p, "t_id"))) list.add(p);
        if ("1".equals(c.s("uid"))) list.sort(Comparator.comparing((JsonObject p) -> -strings(p, "likes").size()));
        List<JsonObject> rows = posts(c, list, c.i("status", 1));
        return obj("themes", merge(merge(new JsonObject(), t), obj("t_img", media(c, str(t, "t_img")), "theme_num", list.size())),
                "postslist", rows);
    }

    // ------------------------------------------------------------------ VOD and short videos

    private JsonObject movie(Call c, JsonObject m) {
        JsonObject tab = st.find("homeTabs", "cid", str(m, "cid"));
        String img = media(c, str(m, "img"));
        return merge(merge(new JsonObject(), m), obj("id", str(m, "vid"), "sid", str(m, "vid"), "img", img, "vdimg", img,
                "coverurl", img, "classifyImage", img, "vdtitle", str(m, "name"), "typename", str(tab, "typename"),
                "playurl", media(c, str(m, "playurl")), "watchsum", num(m, "watchsum"), "episodes", JsonNull.INSTANCE));
    }

    private List<JsonObject> movies(String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.table("movies")) if (cid.isEmpty() || cid.equals(str(m, "cid"))) out.add(m);
        return out;
    }

    private List<JsonObject> movieRows(Call c, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list) out.add(movie(c, m));
        return out;
    }

    /**
     * A VOD tab (method = the tab's cid): its banners, its movies paged (videoTypeData), one row per category
     * (videoData) and the most watched (vdpropertyData).
     */
    public Object loadMovieInfo(Call c) {
        String cid = c.s("method");
        List<JsonElement> rows = new ArrayList<>();
        Set<String> cids = new java.util.LinkedHashSet<>();
        for (JsonObject m : st.table("movies")) cids.add(str(m, "cid"));
        for (String k : cids) rows.add(toJson(movieRows(c, page(movies(k), 1, 6))));
        List<JsonObject> popular = new ArrayList<>(st.table("movies"));
        popular.sort((a, b) -> Long.compare(num(b, "watchsum"), num(a, "watchsum")));
        List<JsonObject> banners = new ArrayList<>();
        banners.addAll(banners(c, "vod" + cid));
        return obj("bannerData", banners, "videoTypeData", movieRows(c, page(movies(cid), c.i("page", 1), PAGE_SIZE)),
                "videoData", rows, "vdpropertyData", movieRows(c, page(popular, 1, 5)));
    }

    /** Movies of one type (method), paged. */
    public Object loadMovieFirstPage(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.table("movies")) if (c.s("method").equals(str(m, "type")) || c.s("method").equals(str(m, "cid"))) list.add(m);
        return movieRows(c, page(list, c.i("page", 1), PAGE_SIZE));
    }

    /** Short videos, newest first, paged (method = the viewer's id; id "1" = only those of users I follow). */
    public Object loadShortMovieInfo(Call c) {
        List<JsonObject> list = new ArrayList<>(st.table("shortVideos"));
        list.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        if ("1".equals(c.s("id"))) list.removeIf(v -> !st.follows(me(c), str(v, "uid")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : page(list, c.i("page", 1), PAGE_SIZE)) {
            JsonObject u = st.user(str(v, "uid"));
            String cover = media(c, str(v, "coverurl"));
            out.add(obj("id", str(v, "id"), "vid", str(v, "id"), "uid", str(v, "uid"), "nickname", str(u, "nickname"),
                    "avatar", media(c, str(u, "avatar")), "vdtitle", str(v, "vdtitle"), "name", str(v, "vdtitle"),
                    "playurl", media(c, str(v, "playurl")), "coverurl", cover, "img", cover, "vdimg", cover,
                    "watchsum", num(v, "watchsum"), "cid", "10", "putawaytime", str(v, "time")));
        }
        return out;
    }

    public Object addWatchShortVideo(Call c) {
        JsonObject v = st.find("shortVideos", "id", c.s("vd"));
        if (v == null) throw new Fail(1, "视频不存在");
        add(v, "watchsum", 1);
        return String.valueOf(num(v, "watchsum"));
    }

    public Object delShortVideo(Call c) {
        JsonObject v = st.find("shortVideos", "id", c.s("vd"));
        if (v == null) throw new Fail(1, "视频不存在");
        if (!me(c).equals(str(v, "uid"))) throw new Fail(1, "只能删除自己的视频");
        st.table("shortVideos").remove(v);
        return str(v, "id");
    }

    public Object getVip(Call c) {
        return vipBean(c);
    }

    public Object getPrivilegeSelUserVipStatus(Call c) {
        return vipBean(c);
    }

    private JsonObject vipBean(Call c) {
        JsonObject info = obj("nickname", str(c.me, "nickname"), "ali_avatar", media(c, str(c.me, "avatar")),
                "is_vip", vip(c.me) ? "1" : "0", "is_privilege_vip", vip(c.me) ? "1" : "0",
                "endtime", vip(c.me) ? vipEnd(c.me) : "", "coinbalance", num(c.me, "coinbalance"));
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject p : st.table("vipPrices")) {
            types.add(obj("id", str(p, "id"), "membertype", str(p, "name"), "realprice", str(p, "buy_price"),
                    "originalprice", str(p, "original_price"), "whenlong", str(p, "days"), "isCheck", 0,
                    "coinbalance", num(c.me, "coinbalance")));
        }
        return obj("title", "VIP", "userInfo", info, "vipTime", info, "vipType", types, "vip_content", new ArrayList<>());
    }

    // ------------------------------------------------------------------ services (categories)

    public Object getServerTypeBean(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("serverTypes")) {
            if ("0".equals(str(t, "f_id"))) out.add(merge(merge(new JsonObject(), t), obj("type_logo", media(c, str(t, "type_logo")))));
        }
        return out;
    }

    public Object getHomeServerType(Call c) {
        return getServerTypeBean(c);
    }

    /** The sub-categories of f_id. */
    public Object getSecondary(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("serverTypes")) {
            if (c.s("f_id").equals(str(t, "f_id"))) out.add(merge(merge(new JsonObject(), t), obj("type_logo", media(c, str(t, "type_logo")))));
        }
        return out;
    }

    /** Services of a user, paged: callers send (type = the user's id, size = page size, uid = page). */
    public Object getServerInfoList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.table("services")) {
            if (c.s("type").equals(str(s, "f_uid"))) out.add(service(c, s));
        }
        return page(out, c.i("uid", 1), c.i("size", PAGE_SIZE));
    }

    private JsonObject service(Call c, JsonObject s) {
        JsonObject u = st.user(str(s, "f_uid"));
        JsonObject t = st.find("serverTypes", "id", str(s, "f_type"));
        return merge(merge(u == null ? new JsonObject() : card(c, u), s), obj("id", str(s, "id"), "f_cover", media(c, str(s, "f_cover")),
                "typeName", str(t, "name"), "type_name", str(t, "name"), "coin", str(s, "f_price"), "tapeUrl", media(c, str(s, "tapeUrl"))));
    }

    /** The most ordered services, paged: BigManHomePresenter sends (pageIndex = my id, pageSize = page). */
    public Object getHotAmanAnchor(Call c) {
        List<JsonObject> all = new ArrayList<>(st.table("services"));
        all.sort((a, b) -> Long.compare(num(b, "f_completecount"), num(a, "f_completecount")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : page(all, c.i("pageSize", 1), PAGE_SIZE)) out.add(service(c, s));
        return out;
    }

    // ------------------------------------------------------------------ guilds

    private JsonObject guild(Call c, JsonObject g) {
        return obj("familyid", str(g, "familyid"), "familyname", str(g, "familyname"), "familyinfo", str(g, "familyinfo"),
                "familyimg", media(c, str(g, "familyimg")), "is_guildMembers", strings(g, "members").contains(me(c)) ? "1" : "0",
                "userStatus", strings(g, "members").contains(me(c)) ? "1" : "0", "guildMemberCount", strings(g, "members").size(),
                "invitation_code", str(g, "familyid"));
    }

    /** Guilds by their members' earnings. */
    public Object guildRankingList(Call c) {
        List<JsonObject> all = new ArrayList<>(st.table("guilds"));
        Map<JsonObject, Long> earn = new HashMap<>();
        for (JsonObject g : all) {
            long sum = 0;
            for (String m : strings(g, "members")) sum += num(st.user(m), "total_earnbean");
            earn.put(g, sum);
        }
        all.sort((a, b) -> Long.compare(earn.get(b), earn.get(a)));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject g = all.get(i);
            List<JsonObject> members = new ArrayList<>();
            for (String m : strings(g, "members")) if (st.user(m) != null) members.add(hot(c, st.user(m)));
            out.add(merge(guild(c, all.get(i)), obj("ranking", i + 1, "userAll", members)));
        }
        return out;
    }

    public Object joinGuild(Call c) {
        JsonObject g = st.find("guilds", "familyid", c.s("guild_id"));
        if (g == null) throw new Fail(1, "公会不存在");
        if (guildOf(me(c)) != null) throw new Fail(1, "你已加入公会");
        List<String> members = strings(g, "members");
        members.add(me(c));
        putStrings(g, "members", members);
        return guild(c, g);
    }

    public Object userQuitGuild(Call c) {
        JsonObject g = st.find("guilds", "familyid", c.s("guildId"));
        if (g == null || !strings(g, "members").contains(me(c))) throw new Fail(1, "你不在该公会");
        if (me(c).equals(str(g, "owner"))) throw new Fail(1, "会长不能退出公会");
        List<String> members = strings(g, "members");
        members.remove(me(c));
        putStrings(g, "members", members);
        return str(g, "familyid");
    }

    public Object guildMemberList(Call c) {
        JsonObject g = st.find("guilds", "familyid", c.s("guildId"));
        if (g == null) throw new Fail(1, "公会不存在");
        List<JsonObject> members = new ArrayList<>();
        for (String m : strings(g, "members")) if (st.user(m) != null) members.add(st.user(m));
        return obj("guildMemberCount", members.size(), "guildMemberList", hots(c, page(members, c.i("page", 1), PAGE_SIZE)));
    }

    // ------------------------------------------------------------------ rankings

    /**
     * Fragment_Rankingday sends (type = token, startTime = page, endTime = board: 1-3 contribution,
     * 4-6 income, for day / week / month); FansContributionFragment sends (type = page, page = the
     * anchor's id, title = board 1-3): that anchor's fans by the coins they gave.
     */
    public Object getRankingBean(Call c) {
        boolean fans = c.has("title");
        int board = parse(fans ? c.s("title") : c.s("endTime"));
        int period = board > 3 ? board - 3 : board;
        long since = period == 1 ? now() - 86400 : period == 2 ? now() - 7 * 86400 : now() - MONTH;
        boolean income = !fans && board > 3;
        Map<String, Long> sums = new HashMap<>();
        for (JsonObject g : st.table("giftLog")) {
            if (num(g, "time") < since || (fans && !c.s("page").equals(str(g, "to")))) continue;
            sums.merge(str(g, income ? "to" : "from"), num(g, "coins"), Long::sum);
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : page(list, fans ? c.i("type", 1) : c.i("startTime", 1), PAGE_SIZE)) {
            JsonObject u = st.user(e.getKey());
            if (u != null) out.add(merge(card(c, u), obj("total", e.getValue(), "serverCoin", e.getValue())));
        }
        return out;
    }

    // ------------------------------------------------------------------ fan clubs, sharing, danmu

    private List<JsonObject> fansClub(String anchorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.table("fanclub")) if (anchorId.equals(str(f, "anchor"))) out.add(f);
        return out;
    }

    private JsonObject fanOf(String anchorId, String uid) {
        for (JsonObject f : fansClub(anchorId)) if (uid.equals(str(f, "uid"))) return f;
        return null;
    }

    private long coinsGiven(String from, String to) {
        long sum = 0;
        for (JsonObject g : st.table("giftLog")) if (from.equals(str(g, "from")) && to.equals(str(g, "to"))) sum += num(g, "coins");
        return sum;
    }

    /** My standing in the fan club of to_uid. */
    public Object anchorFansInfo(Call c) {
        JsonObject a = userOr(c.s("to_uid"), "主播");
        JsonObject mine = fanOf(str(a, "id"), me(c));
        return obj("nickname", str(a, "nickname"), "ali_avatar", media(c, str(a, "avatar")), "number", fansClub(str(a, "id")).size(),
                "user_exists", mine == null ? "0" : "1", "level", mine == null ? "0" : "1",
                "day", mine == null ? 0 : (now() - num(mine, "since")) / 86400 + 1,
                "coin", num(st.find("goods", "id", "fanclub"), "price"), "decr_coin", num(st.find("goods", "id", "fanclub"), "price"));
    }

    /** The members of the fan club; callers pass the anchor in pageIndex and the page in pageSize. */
    public Object getFansList(Call c) {
        String anchorId = c.s("pageIndex");
        List<JsonObject> members = new ArrayList<>(fansClub(anchorId));
        members.sort((x, y) -> Long.compare(coinsGiven(str(y, "uid"), anchorId), coinsGiven(str(x, "uid"), anchorId)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : page(members, c.i("pageSize", 1), PAGE_SIZE)) {
            JsonObject u = st.user(str(f, "uid"));
            out.add(obj("nickname", str(u, "nickname"), "ali_avatar", media(c, str(u, "avatar")), "level", str(u, "level"),
                    "day", (now() - num(f, "since")) / 86400 + 1, "coin", coinsGiven(str(f, "uid"), anchorId), "user_exists", "1"));
        }
        return out;
    }

    /** Joins the fan club of pid at the club's price, if the anchor opened it. */
    public Object userAddFans(Call c) {
        JsonObject a = userOr(c.s("pid"), "主播");
        if (!"1".equals(str(a, "fans_open"))) throw new Fail(1, "主播还未开通粉丝团");
        if (fanOf(str(a, "id"), me(c)) != null) throw new Fail(1, "你已加入粉丝团");
        long price = num(st.find("goods", "id", "fanclub"), "price");
        pay(c.me, price);
        add(a, "beanbalance", price);
        st.table("fanclub").add(obj("anchor", str(a, "id"), "uid", me(c), "since", now()));
        return String.valueOf(fansClub(str(a, "id")).size());
    }

    public Object anchorOpenFans(Call c) {
        myRoom(c).addProperty("fans_open", "1");
        return null;
    }

    public Object anchorCloseFans(Call c) {
        myRoom(c).addProperty("fans_open", "0");
        return null;
    }

    public Object getExplainStr(Call c) {
        return str(st.find("goods", "id", "fanclub"), "note");
    }

    /** A share of the room is announced in the room (ShareMsg); the one-field form, sent beside it, only counts it. */
    public Object sendShare(Call c) {
        String room = c.s("roomid");
        room(room);
        if (c.s("uid").isEmpty()) return String.valueOf(num(c.me, "shares"));
        add(c.me, "shares", 1);
        pushRoom(room, me(c), obj("type", "ShareMsg", "uid", me(c), "name", str(c.me, "nickname"),
                "ali_avatar", media(c, str(c.me, "avatar")), "level", str(c.me, "level").isEmpty() ? "1" : str(c.me, "level"),
                "is_vip", vip(c.me) ? "1" : "0", "fans_exists", fanOf(room, me(c)) != null ? "1" : "0", "fans_level", "1"));
        return String.valueOf(num(c.me, "shares"));
    }

    /** Bullet comments of a video, in play order. */
    public Object getDanmuData(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.table("danmu")) if (c.s("roomid").equals(str(d, "vid"))) out.add(d);
        out.sort(Comparator.comparing((JsonObject d) -> num(d, "sendtime")));
        return out;
    }

    public Object sendDanmu(Call c) {
        if (c.s("content").isEmpty()) throw new Fail(1, "弹幕内容不能为空");
        JsonObject d = obj("id", st.nextId(), "vid", c.s("roomid"), "uid", me(c), "content", c.s("content"),
                "colour", c.s("fontColor"), "sendtime", c.s("curtime"));
        st.table("danmu").add(d);
        return str(d, "id");
    }

    // ------------------------------------------------------------------ anchor certification, guild membership

    /**
     * status: "1" a certified anchor, "4" no phone bound yet, "2" not certified. createTapeServerAuth "4" and
     * f_id: the user's voice service (one with a recorded introduction, as userVoiceCreateServer counts it), which BigManFragment opens for managing.
     */
    public Object getAuthentication(Call c) {
        JsonObject u = c.s("user_id").isEmpty() || st.user(c.s("user_id")) == null ? c.me : st.user(c.s("user_id"));
        String status = anchor(u) ? "1" : str(u, "phone").isEmpty() ? "4" : "2";
        JsonObject voice = null;
        for (JsonObject s : st.table("services")) if (str(u, "id").equals(str(s, "f_uid")) && !str(s, "persistentId").isEmpty()) voice = s;
        return obj("status", status, "isDisable", "0", "nickname", str(u, "nickname"), "card", "",
                "createServerAuth", anchor(u) ? "1" : "0", "createTapeServerAuth", voice != null ? "4" : anchor(u) ? "1" : "0",
                "f_id", str(voice, "id"), "tx_beauty", st.table("beauty").isEmpty() ? null : st.table("beauty").get(0));
    }

    public Object getUserAuthenticationInfo(Call c) {
        return getAuthentication(callWith(c, "user_id", c.s("userId")));
    }

    /** userStatus "1": in a guild (familyid, familyname); "3": in none, may create one. */
    public Object getUserCreateGuildApprove(Call c) {
        JsonObject g = guildOf(me(c));
        return obj("familyid", g == null ? "" : str(g, "familyid"), "familyname", g == null ? "" : str(g, "familyname"), "userStatus", g == null ? "3" : "1");
    }

    public Object getQuitGuildAuth(Call c) {
        JsonObject g = st.find("guilds", "familyid", c.s("guildId"));
        if (g == null) throw new Fail(1, "公会不存在");
        boolean member = strings(g, "members").contains(me(c));
        return obj("familyid", str(g, "familyid"), "userStatus", !member ? "0" : me(c).equals(str(g, "owner")) ? "2" : "1");
    }

    public Object getGuildStatus(Call c) {
        JsonObject g = guildOf(c.s("uid").isEmpty() ? me(c) : c.s("uid"));
        if (g == null) throw new Fail(1, "未加入公会");
        return guild(c, g);
    }

    /** The guild of uid with its members. */
    public Object guildInvitation(Call c) {
        JsonObject g = guildOf(c.s("uid").isEmpty() ? me(c) : c.s("uid"));
        if (g == null) throw new Fail(1, "未加入公会");
        List<JsonObject> members = new ArrayList<>();
        for (String m : strings(g, "members")) if (st.user(m) != null) members.add(userInfo(c, st.user(m)));
        return obj("Guildinfo", guild(c, g), "count", members.size(), "lists", members);
    }

    public Object createGuild(Call c) {
        if (c.s("guild_name").isEmpty()) throw new Fail(1, "公会名称不能为空");
        if (guildOf(me(c)) != null) throw new Fail(1, "你已加入公会");
        if (st.find("guilds", "familyname", c.s("guild_name")) != null) throw new Fail(1, "公会名称已存在");
        JsonObject g = obj("familyid", "g" + st.nextId(), "familyname", c.s("guild_name"), "familyimg", c.s("guild_logo"),
                "familyinfo", c.s("guild_intro"), "bulletin", c.s("guild_bulletin"), "owner", me(c));
        putStrings(g, "members", new ArrayList<>(List.of(me(c))));
        st.table("guilds").add(g);
        return guild(c, g);
    }

    public Object uploadGuildImage(Call c) {
        return saveUpload(c, "guild_logo");
    }

    // ------------------------------------------------------------------ discovery: recommendations, rankings, circle heads

    /** Anchors I do not follow, by fans. */
    public Object recommendUser(Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : anchors(false)) if (u != c.me && !st.follows(me(c), str(u, "id"))) all.add(u);
        all.sort((x, y) -> st.fansOf(str(y, "id")).size() - st.fansOf(str(x, "id")).size());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : page(all, 1, PAGE_SIZE)) out.add(anchorSummary(c, u));
        return out;
    }

    public Object getRecommendUserPresenter(Call c) {
        @SuppressWarnings("unchecked") List<JsonObject> list = (List<JsonObject>) recommendUser(c);
        if (list.isEmpty()) throw new Fail(1, "暂无推荐");
        return list.get(0);
    }

    private List<JsonObject> ranking(Call c, String key, long since) {
        Map<String, Long> sums = new HashMap<>();
        for (JsonObject g : st.table("giftLog")) if (num(g, "time") >= since) sums.merge(str(g, key), num(g, "coins"), Long::sum);
        List<Map.Entry<String, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : page(list, 1, PAGE_SIZE)) {
            JsonObject u = st.user(e.getKey());
            if (u != null) out.add(merge(card(c, u), obj("total", e.getValue(), "serverCoin", e.getValue())));
        }
        return out;
    }

    private List<JsonObject> guildRanking(Call c, long since) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.table("guilds")) {
            long sum = 0;
            for (JsonObject l : st.table("giftLog")) if (num(l, "time") >= since && strings(g, "members").contains(str(l, "to"))) sum += num(l, "coins");
            out.add(merge(guild(c, g), obj("uid", str(g, "familyid"), "nickname", str(g, "familyname"),
                    "avatar_yuan", media(c, str(g, "familyimg")), "total", sum)));
        }
        out.sort((x, y) -> Long.compare(num(y, "total"), num(x, "total")));
        return out;
    }

    /** Contribution, income and guild rankings over the last day, week and month (the *_all_list boards), from the gift log. */
    public Object getThreeRanking(Call c) {
        long day = now() - 86400, week = now() - 7 * 86400, month = now() - MONTH;
        return obj("comtribute_day_list", ranking(c, "from", day), "comtribute_week_list", ranking(c, "from", week),
                "comtribute_all_list", ranking(c, "from", month), "income_day_list", ranking(c, "to", day),
                "income_week_list", ranking(c, "to", week), "income_all_list", ranking(c, "to", month),
                "guild_day_list", guildRanking(c, day), "guild_week_list", guildRanking(c, week), "guild_all_list", guildRanking(c, month));
    }

    /** Live rooms in a PK (live_type 2) and multi-guest rooms (3, 4). */
    public Object getPkMixAnchor(Call c) {
        List<JsonObject> pk = new ArrayList<>(), mix = new ArrayList<>();
        for (JsonObject u : anchors(true)) {
            if ("2".equals(str(u, "live_type"))) pk.add(hot(c, u));
            if ("3".equals(str(u, "live_type")) || "4".equals(str(u, "live_type"))) mix.add(hot(c, u));
        }
        return obj("pk_data", pk, "yl_data", mix);
    }

    public Object getCircleLive(Call c) {
        return obj("list", hots(c, page(byHeat(anchors(true)), c.i("pageNumber", 1), PAGE_SIZE)));
    }

    /** The circle's banners (position "circle") and its topics by posts. */
    public Object getbanner(Call c) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : banners(c, "circle")) banners.add(obj("actid", str(b, "id"), "bimg", str(b, "bimg"), "binfo", str(b, "title")));
        @SuppressWarnings("unchecked") List<JsonObject> topics = (List<JsonObject>) PullCircleList(c);
        topics.sort((x, y) -> Long.compare(num(y, "theme_num"), num(x, "theme_num")));
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject t : topics) hot.add(obj("id", str(t, "id"), "t_name", str(t, "t_name"), "tag", num(t, "theme_num") > 0 ? "hot" : ""));
        return obj("bannerlist", banners, "hotTheme", hot);
    }

    public Object getCircleHotHead(Call c) {
        return getbanner(c);
    }

    // ------------------------------------------------------------------ other users: album, posts, visitors, fans

    private JsonObject photo(Call c, JsonObject p) {
        String url = media(c, str(p, "ali_photo"));
        return obj("id", str(p, "id"), "uid", str(p, "uid"), "ali_photo", url, "ali_thumb", url, "uploadtime", str(p, "uploadtime"),
                "checkstatus", "1", "power", "0", "add_type", "1");
    }

    public Object getPhotoList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.table("photos")) if (c.s("uid").equals(str(p, "uid"))) out.add(photo(c, p));
        return out;
    }

    /** Adds the uploaded photos (photoList parts) to my album; answers the album. */
    public Object pushMyPhotoList(Call c) {
        List<Upload> ups = c.files.getOrDefault("photoList", Collections.emptyList());
        if (ups.isEmpty()) throw new Fail(1, "没有上传文件");
        for (Upload up : ups) {
            st.table("photos").add(obj("id", st.nextId(), "uid", me(c), "ali_photo", storeUpload(c, up), "uploadtime", now()));
        }
        return getPhotoList(callWith(c, "uid", me(c)));
    }

    /** Deletes my photos whose ids are in dataId (comma separated). */
    public Object DeletePhotoList(Call c) {
        List<String> ids = List.of(c.s("dataId").split(","));
        if (!st.table("photos").removeIf(p -> ids.contains(str(p, "id")) && me(c).equals(str(p, "uid")))) throw new Fail(1, "照片不存在");
        return getPhotoList(callWith(c, "uid", me(c)));
    }

    /** The posts of userid, newest first, in the other user's page shape. */
    public Object PullOtehrCircleList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : postsNewest()) if (c.s("userid").equals(str(p, "p_uid"))) list.add(p);
        list.sort(Comparator.comparing((JsonObject p) -> -num(p, "top")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : posts(c, list, c.i("page", 1))) {
            row.addProperty("dynamicid", str(row, "id"));
            row.addProperty("pid", str(row, "id"));
            out.add(row);
        }
        return out;
    }

    private void visit(String visitor, String host) {
        if (visitor.equals(host)) return;
        st.table("visits").removeIf(v -> visitor.equals(str(v, "from")) && host.equals(str(v, "to")));
        st.table("visits").add(obj("from", visitor, "to", host, "time", now(), "seen", "0"));
    }

    /** The visitors of login_uid (me when empty) and the users login_uid visited, latest first; my reading them marks them seen. */
    public Object queryVisitionglist(Call c) {
        String host = c.s("login_uid").isEmpty() ? me(c) : c.s("login_uid");
        List<JsonObject> mine = new ArrayList<>(), went = new ArrayList<>();
        for (JsonObject v : st.table("visits")) {
            if (host.equals(str(v, "to"))) mine.add(0, v);
            if (host.equals(str(v, "from"))) went.add(0, v);
        }
        List<JsonObject> rows = new ArrayList<>(), see = new ArrayList<>();
        for (JsonObject v : page(mine, c.i("p_start", 1), PAGE_SIZE)) {
            JsonObject u = st.user(str(v, "from"));
            if (u != null) rows.add(merge(card(c, u), obj("visittime", str(v, "time"))));
            if (host.equals(me(c))) v.addProperty("seen", "1");
        }
        for (JsonObject v : page(went, c.i("p_start", 1), PAGE_SIZE)) {
            JsonObject u = st.user(str(v, "to"));
            if (u != null) see.add(merge(card(c, u), obj("visittime", str(v, "time"))));
        }
        return obj("see", see, "visit", rows);
    }

    public Object selNewVisitUserStatus(Call c) {
        for (JsonObject v : st.table("visits")) if (me(c).equals(str(v, "to")) && "0".equals(str(v, "seen"))) return obj("is_visit", "1");
        return obj("is_visit", "0");
    }

    /** My fans. */
    public Object selFans(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (String f : st.fansOf(me(c))) if (st.user(f) != null) list.add(card(c, st.user(f)));
        Collections.reverse(list);
        return obj("list", list);
    }

    /** Comments on my posts and answers to my comments, latest first; pagenum = page. */
    public Object getNotification(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cm : st.table("comments")) {
            if (!me(c).equals(str(cm, "touid")) || me(c).equals(str(cm, "uid"))) continue;
            JsonObject u = st.user(str(cm, "uid"));
            JsonObject p = st.find("posts", "id", str(cm, "p_id"));
            rows.add(0, obj("id", str(cm, "id"), "c_id", str(cm, "id"), "p_id", str(cm, "p_id"), "uid", str(cm, "uid"),
                    "nickname", writer(cm), "avatar", media(c, str(u, "avatar")), "content", str(cm, "content"),
                    "c_content", str(cm, "content"), "p_content", str(p, "p_content"), "anonymous", str(cm, "anonymous"),
                    "addtime", ApiWallet.time(num(cm, "c_addtime"), "yyyy-MM-dd HH:mm"), "type", "0".equals(str(cm, "tocid")) ? "1" : "2", "image", "", "coverurl", ""));
        }
        return page(rows, c.i("page", 1), c.i("pagenum", PAGE_SIZE));
    }

    /**
     * Whether I can order service f_id: "1" = no phone bound (as the callers read it); my unfinished orders with its
     * provider are counted, the unpaid ones not (my order list does not show them either).
     */
    public Object is_bindingPhone(Call c) {
        int open = ApiOrders.openPaidOrders(st, me(c), str(st.find("services", "id", c.s("f_id")), "f_uid"));
        return obj("is_bindingPhone", str(c.me, "phone").isEmpty() ? "1" : "0", "phone", str(c.me, "phone"), "noCompleteOrder", open);
    }

    public Object getAnchorInfo(Call c) {
        JsonObject u = userOr(c.s("userId"), "用户");
        return merge(card(c, u), obj("spendcoin", num(u, "spendcoin"), "earnbean", num(u, "total_earnbean"),
                "is_Aman", anchor(u) ? "1" : "0", "fans_status", str(u, "fans_open"), "hobbyList", new ArrayList<>()));
    }

    // ------------------------------------------------------------------ services detail, search

    /** Categories with their sub-categories. */
    public Object getServerType(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("serverTypes")) {
            if (!"0".equals(str(t, "f_id"))) continue;
            List<JsonObject> two = new ArrayList<>();
            for (JsonObject s : st.table("serverTypes")) if (str(t, "id").equals(str(s, "f_id"))) two.add(obj("id", str(s, "id"), "name", str(s, "name")));
            out.add(obj("id", str(t, "id"), "name", str(t, "name"), "twoType", two));
        }
        return out;
    }

    public Object getServerInfo(Call c) {
        JsonObject s = st.find("services", "id", c.s("stid"));
        if (s == null) throw new Fail(1, "服务不存在");
        JsonObject o = service(c, s);
        o.addProperty("completeCount", num(s, "f_completecount"));
        o.add("evaluationLabel", new JsonArray());
        o.add("serverImages", toJson(List.of(str(o, "f_cover"))));
        return o;
    }

    static boolean matches(String text, String query) {
        return !query.isEmpty() && text.toLowerCase().contains(query.toLowerCase());
    }

    private JsonObject search(Call c, JsonObject m) {
        return obj("vid", str(m, "vid"), "sid", str(m, "vid"), "name", str(m, "name"), "img", media(c, str(m, "img")),
                "introduce", str(m, "introduce"), "showtime", str(m, "showtime"), "watchsum", num(m, "watchsum"),
                "vice_title", str(m, "introduce"), "updatecount", "1");
    }

    /** The most watched movies, offered before a search. */
    public Object queryInintal(Call c) {
        List<JsonObject> all = new ArrayList<>(st.table("movies"));
        all.sort((a, b) -> Long.compare(num(b, "watchsum"), num(a, "watchsum")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : page(all, 1, 6)) out.add(search(c, m));
        return out;
    }

    /** Movies (filmlist) and dramas, cid 4 (varietylist), whose name matches content. */
    public Object queryResults(Call c) {
        List<JsonObject> films = new ArrayList<>(), variety = new ArrayList<>();
        for (JsonObject m : st.table("movies")) {
            if (!matches(str(m, "name") + " " + str(m, "introduce"), c.s("content"))) continue;
            ("4".equals(str(m, "cid")) ? variety : films).add(m);
        }
        List<JsonObject> f = new ArrayList<>(), v = new ArrayList<>();
        for (JsonObject m : page(films, c.i("page", 1), PAGE_SIZE)) f.add(search(c, m));
        for (JsonObject m : page(variety, c.i("page", 1), PAGE_SIZE)) v.add(search(c, m));
        return obj("filmlist", f, "varietylist", v);
    }

    /** Users whose nickname or id matches content. */
    public Object queryAnchors(Call c) {
        List<String> ids = new ArrayList<>();
        for (JsonObject u : st.table("users")) if (matches(str(u, "nickname"), c.s("content")) || str(u, "id").equals(c.s("content"))) ids.add(str(u, "id"));
        return userPage(c, ids, c.i("page", 1));
    }

    public Object queryCircleResults(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : postsNewest()) if (matches(str(p, "p_content"), c.s("content"))) list.add(p);
        return obj("list", posts(c, list, c.i("page", 1)));
    }

    // ------------------------------------------------------------------ sign-up extras, hobbies, uploads

    @Open
    public Object QueryCountry(Call c) {
        return st.table("countries");
    }

    /** The identification screen sends the phone in user_id. */
    @Open
    public Object SMsendCaptcha(Call c) {
        return sendCaptcha(callWith(c, "phone", c.s("user_id")));
    }

    private List<JsonObject> hobbies(Call c) {
        List<JsonObject> out = new ArrayList<>();
        List<String> mine = strings(c.me, "hobbies");
        for (JsonObject h : st.table("hobbies")) {
            JsonObject o = merge(new JsonObject(), h);
            o.addProperty("image", media(c, str(h, "image")));
            JsonArray contents = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("contents")) {
                JsonObject item = merge(new JsonObject(), e.getAsJsonObject());
                item.addProperty("colour", mine.contains(str(item, "id")) ? str(h, "colour") : "");
                contents.add(item);
            }
            o.add("contents", contents);
            out.add(o);
        }
        return out;
    }

    /** The hobby categories, each with the user's own picks (in the category colour) as its contents. */
    public Object hobbyList(Call c) {
        List<String> mine = strings(c.me, "hobbies");
        List<JsonObject> out = hobbies(c);
        for (JsonObject h : out) {
            JsonArray picked = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("contents")) if (mine.contains(str(e.getAsJsonObject(), "id"))) picked.add(e);
            h.add("contents", picked);
        }
        return out;
    }

    public Object hobbyList_MyEditProfile(Call c) {
        return hobbies(c);
    }

    /** A category's tid answers its items (HobbyItemActivity); item ids, comma separated, are kept as the user's picks and answered. */
    public Object getHobbyContents(Call c) {
        for (JsonObject h : hobbies(c)) {
            if (!str(h, "tid").equals(c.s("ids"))) continue;
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : h.getAsJsonArray("contents")) items.add(e.getAsJsonObject());
            return items;
        }
        List<String> ids = List.of(c.s("ids").split(","));
        List<JsonObject> out = new ArrayList<>();
        List<String> kept = new ArrayList<>();
        for (JsonObject h : hobbies(c)) {
            for (JsonElement e : h.getAsJsonArray("contents")) {
                JsonObject item = e.getAsJsonObject();
                if (!ids.contains(str(item, "id"))) continue;
                item.addProperty("colour", str(h, "colour"));
                out.add(item);
                kept.add(str(item, "id"));
            }
        }
        putStrings(c.me, "hobbies", kept);
        return out;
    }

    /** Callers pass (type, path) in (filePath, filetype): whichever field carries the file is stored. */
    public Object uploadImageInfo(Call c) {
        return saveUpload(c, c.files.containsKey("filetype") ? "filetype" : "filePath");
    }

    public Object uploadApproveImage(Call c) {
        return saveUpload(c, "path");
    }

    /** A voice clip for a post: its URL and its stored name. */
    public Object uploadCircle(Call c) {
        String url = saveUpload(c, "filePath");
        return obj("wav_url", url, "persistentId", url.substring(url.lastIndexOf('/') + 1));
    }

    // ------------------------------------------------------------------ more on posts and other users

    /** Counts a share of a post; the app's callers pass the post id first (userId) and the author or share kind second. */
    public Object sharedCircle(Call c) {
        JsonObject p = postOr(c.s("userId"));
        add(p, "share_num", 1);
        return String.valueOf(num(p, "share_num"));
    }

    /** Pins my post id on my page (or unpins it when it is pinned already). */
    public Object topDynamic(Call c) {
        JsonObject p = postOr(c.s("id"));
        if (!me(c).equals(str(p, "p_uid"))) throw new Fail(1, "只能置顶自己的动态");
        boolean pinned = num(p, "top") > 0;
        for (JsonObject o : st.table("posts")) if (me(c).equals(str(o, "p_uid"))) o.remove("top");
        if (!pinned) p.addProperty("top", now());
        return null;
    }

    public Object deleteDynamic(Call c) {
        return del_post(callWith(c, "pid", c.s("c_id")));
    }

    /** Another user's card and album page; the visit is recorded. */
    public Object getUserAndPhotoData(Call c) {
        JsonObject u = userOr(c.s("user_id"), "用户");
        visit(me(c), str(u, "id"));
        List<JsonObject> album = new ArrayList<>();
        for (JsonObject p : st.table("photos")) if (str(u, "id").equals(str(p, "uid"))) album.add(photo(c, p));
        return obj("album", page(album, c.i("page", 1), PAGE_SIZE), "userinfo", userInfo(c, u));
    }

    // ------------------------------------------------------------------ paid videos

    private JsonObject movieOr(String vid) {
        JsonObject m = st.find("movies", "vid", vid);
        if (m == null) throw new Fail(1, "视频不存在");
        return m;
    }

    private boolean mayWatch(Call c, JsonObject m) {
        if (!"1".equals(str(m, "ischarge")) || vip(c.me)) return true;
        for (JsonObject p : st.table("purchases")) if (me(c).equals(str(p, "uid")) && str(m, "vid").equals(str(p, "vid"))) return true;
        return false;
    }

    /** The price of a paid video and my balance. */
    public Object getPayPrice(Call c) {
        JsonObject m = movieOr(c.s("videoId"));
        return obj("videoName", str(m, "name"), "title", str(m, "name"), "ali_img", media(c, str(m, "img")),
                "needcoin", num(m, "price"), "discoin", num(m, "price"), "discount", "10", "collect", "0", "videosum", "1",
                "coinbalance", num(c.me, "coinbalance"));
    }

    /** Buys a paid video with coins (refused when short); a bought or free one is not charged again. */
    public Object payBean(Call c) {
        JsonObject m = movieOr(c.s("videoId"));
        if (mayWatch(c, m)) throw new Fail(1, "你已可以观看该视频");
        pay(c.me, num(m, "price"));
        JsonObject owner = st.user(str(m, "uid"));
        if (owner != null) add(owner, "beanbalance", num(m, "price"));
        st.table("purchases").add(obj("uid", me(c), "vid", str(m, "vid"), "coins", num(m, "price"), "time", now()));
        return String.valueOf(num(c.me, "coinbalance"));
    }

    /** Play data of a video: the play authorisation only when it may be watched (free, VIP or bought). */
    public Object getAliyunVideo(Call c) {
        JsonObject m = movieOr(c.s("code"));
        boolean may = mayWatch(c, m);
        add(m, "watchsum", 1);
        JsonObject u = st.user(str(m, "uid"));
        // In this stub playAuth holds the video's media URL, or is empty when the video may not be
        // watched. Aliyun VOD is different: its play authorization is a credential string that its
        // player pairs with the video id.
        return obj("id", str(m, "vid"), "vid", str(m, "vid"), "sid", str(m, "vid"), "videoid", str(m, "vid"), "name", str(m, "name"),
                "vdtitle", str(m, "name"), "vdimg", media(c, str(m, "img")), "cid", str(m, "cid"), "uid", str(m, "uid"),
                "nickname", str(u, "nickname"), "avatar", media(c, str(u, "avatar")), "watchsum", num(m, "watchsum"),
                "is_vip", "1".equals(str(m, "ischarge")) ? "1" : "0", "is_power", may ? "1" : "0",
                "playAuth", may ? media(c, str(m, "playurl")) : "", "type", 1, "status", "1");
    }

    // ------------------------------------------------------------------ PK between two live anchors

    private static final long PK_SECONDS = 300, PUNISH_SECONDS = 120;

    private JsonObject livePkOf(String anchorId) {
        for (JsonObject p : st.table("pks")) {
            if ((anchorId.equals(str(p, "a")) || anchorId.equals(str(p, "b"))) && ("pk".equals(str(p, "state")) || "punish".equals(str(p, "state")))) return p;
        }
        return null;
    }

    static String other(JsonObject pk, String anchorId) {
        return anchorId.equals(str(pk, "a")) ? str(pk, "b") : str(pk, "a");
    }

    static long score(JsonObject pk, String anchorId) {
        return num(pk, anchorId.equals(str(pk, "a")) ? "a_score" : "b_score");
    }

    /** A PK event as seen in the room of anchorId: uid/nickname are the opponent, uscore is this room's score. */
    private JsonObject pkEvent(Call c, String type, JsonObject pk, String anchorId) {
        JsonObject o = st.user(other(pk, anchorId));
        return obj("type", type, "uid", str(o, "id"), "pid", str(pk, "id"), "senduid", str(pk, "a"), "nickname", str(o, "nickname"),
                "ali_avatar", media(c, str(o, "avatar")), "curroomnum", str(o, "id"), "pk_endtime", str(pk, "endtime"),
                "pk_interact_endtime", str(pk, "interact_endtime"), "uscore", score(pk, anchorId), "tscore", score(pk, str(o, "id")),
                "other_score", score(pk, str(o, "id")), "pk_other_uid", str(o, "id"), "pk_other_nickname", str(o, "nickname"),
                "pk_other_avatar", media(c, str(o, "avatar")), "all_pk_push", str(pk, "all"), "content", "", "mvp_uid", "0", "mvp_avatar", "");
    }

    private void liveAnchor(JsonObject a) {
        if (!anchor(a) || !"1".equals(str(a, "is_live"))) throw new Fail(1, "主播未开播");
    }

    private JsonObject invite(Call c, JsonObject target, String all) {
        JsonObject pk = obj("id", "pk" + st.nextId(), "a", me(c), "b", str(target, "id"), "state", "invite", "all", all, "time", now());
        st.table("pks").add(pk);
        JsonObject e = pkEvent(c, "applyForConnectPk", pk, str(target, "id"));
        e.addProperty("content", str(c.me, "nickname") + "邀请你PK");
        pushRoom(str(target, "id"), me(c), e);
        return pk;
    }

    /** Invites the anchor in url to a PK (channelId is the inviting anchor, me). */
    public Object sendPk(Call c) {
        liveAnchor(c.me);
        JsonObject target = userOr(c.s("url"), "主播");
        liveAnchor(target);
        if (target == c.me) throw new Fail(1, "不能和自己PK");
        if (livePkOf(me(c)) != null || livePkOf(str(target, "id")) != null) throw new Fail(1, "对方正在PK中");
        return str(invite(c, target, "0"), "id");
    }

    /** Invites every live anchor not in a PK; answers how many were invited. */
    public Object sendAllPk(Call c) {
        liveAnchor(c.me);
        if (livePkOf(me(c)) != null) throw new Fail(1, "你正在PK中");
        int n = 0;
        for (JsonObject a : anchors(true)) {
            if (a != c.me && livePkOf(str(a, "id")) == null) {
                invite(c, a, "1");
                n++;
            }
        }
        return String.valueOf(n);
    }

    /** Withdraws my open invitations; the invited rooms are told. */
    public Object cancelAllPk(Call c) {
        int n = 0;
        for (JsonObject pk : st.table("pks")) {
            if (!me(c).equals(str(pk, "a")) || !"invite".equals(str(pk, "state"))) continue;
            pk.addProperty("state", "cancelled");
            pushRoom(str(pk, "b"), me(c), pkEvent(c, "cancelAllPk", pk, str(pk, "b")));
            n++;
        }
        return String.valueOf(n);
    }

    /** The invited anchor (channelId) answers the invitation of url: pkuser "1" accepts, "2" refuses. */
    public Object anchorPkUser(Call c) {
        JsonObject pk = null;
        for (JsonObject p : st.table("pks")) {
            if (c.s("url").equals(str(p, "a")) && me(c).equals(str(p, "b")) && "invite".equals(str(p, "state"))) pk = p;
        }
        if (pk == null) throw new Fail(1, "PK邀请已失效");
        JsonObject inviter = st.user(str(pk, "a"));
        if ("1".equals(c.s("pkuser"))) {
            if (livePkOf(str(inviter, "id")) != null) throw new Fail(1, "对方正在PK中");
            pk.addProperty("state", "pk");
            pk.addProperty("endtime", now() + PK_SECONDS);
            pk.addProperty("interact_endtime", now() + PK_SECONDS + PUNISH_SECONDS);
            for (JsonObject p : st.table("pks")) {
                boolean mine = str(p, "a").equals(str(inviter, "id")) || str(p, "b").equals(me(c));
                if (p != pk && mine && "invite".equals(str(p, "state"))) p.addProperty("state", "cancelled");
            }
            for (String side : List.of(str(pk, "a"), str(pk, "b"))) {
                st.user(side).addProperty("live_type", "2");
                pushRoom(side, me(c), pkEvent(c, "connectPkSuccess", pk, side));
            }
        } else {
            pk.addProperty("state", "refused");
            JsonObject e = pkEvent(c, "connectPkFail", pk, str(inviter, "id"));
            e.addProperty("content", str(c.me, "nickname") + "拒绝了你的PK邀请");
            pushRoom(str(inviter, "id"), me(c), e);
        }
        return obj("id", str(pk, "id"), "uid", str(inviter, "id"), "nickname", str(inviter, "nickname"),
                "ali_avatar", media(c, str(inviter, "avatar")), "level", str(inviter, "emceelevel"), "is_send", "1", "is_win", "");
    }

    private String mvp(JsonObject pk, String anchorId) {
        Map<String, Long> sums = new HashMap<>();
        for (JsonObject g : st.table("giftLog")) if (str(pk, "id").equals(str(g, "pk")) && anchorId.equals(str(g, "to"))) sums.merge(str(g, "from"), num(g, "coins"), Long::sum);
        return sums.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("0");
    }

    /**
     * An anchor of the PK ends a phase: callers pass (me, the opponent, the PK id, flag) in (channelId, token,
     * status, worr); flag "2" ends the PK time (results and MVP go out), "3" ends the punishment, "1" quits.
     */
    public Object endPk(Call c) {
        JsonObject pk = st.find("pks", "id", c.s("status"));
        if (pk == null || !pk.equals(livePkOf(me(c)))) pk = livePkOf(me(c));
        if (pk == null) throw new Fail(1, "没有进行中的PK");
        String flag = c.s("worr");
        if ("2".equals(flag) && "pk".equals(str(pk, "state"))) {
            pk.addProperty("state", "punish");
            for (String side : List.of(str(pk, "a"), str(pk, "b"))) {
                JsonObject e = pkEvent(c, "entryInteractTime", pk, side);
                JsonObject top = st.user(mvp(pk, side));
                e.addProperty("mvp_uid", top == null ? "0" : str(top, "id"));
                e.addProperty("mvp_avatar", top == null ? "" : media(c, str(top, "avatar")));
                pushRoom(side, me(c), e);
            }
        } else if ("1".equals(flag) || "3".equals(flag)) {
            if ("1".equals(flag)) pk.addProperty("quit", me(c));
            pk.addProperty("state", "over");
            for (String side : List.of(str(pk, "a"), str(pk, "b"))) {
                st.user(side).addProperty("live_type", "1");
                pushRoom(side, me(c), pkEvent(c, "applyForConnectPkEnd", pk, side));
            }
        } else {
            throw new Fail(1, "PK状态不正确");
        }
        return str(pk, "state");
    }

    /** "1" won, "0" lost, "2" draw, for anchorId in a finished PK (quitting loses). */
    static String result(JsonObject pk, String anchorId) {
        if (!str(pk, "quit").isEmpty()) return anchorId.equals(str(pk, "quit")) ? "0" : "1";
        long mine = score(pk, anchorId), theirs = score(pk, other(pk, anchorId));
        return mine > theirs ? "1" : mine < theirs ? "0" : "2";
    }

    /** The PK record of an anchor (type = the anchor's id), latest first. */
    public Object loadPkJilu(Call c) {
        String id = c.s("type").isEmpty() ? me(c) : c.s("type");
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject pk : st.table("pks")) if ("over".equals(str(pk, "state")) && (id.equals(str(pk, "a")) || id.equals(str(pk, "b")))) done.add(0, pk);
        int win = 0, lose = 0, draw = 0;
        for (JsonObject pk : done) {
            String r = result(pk, id);
            if ("1".equals(r)) win++;
            else if ("0".equals(r)) lose++;
            else draw++;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pk : page(done, c.i("page", 1), PAGE_SIZE)) {
            JsonObject o = st.user(other(pk, id));
            rows.add(obj("id", str(pk, "id"), "uid", str(o, "id"), "nickname", str(o, "nickname"), "ali_avatar", media(c, str(o, "avatar")),
                    "level", str(o, "emceelevel"), "is_win", result(pk, id), "is_send", id.equals(str(pk, "a")) ? "1" : "0"));
        }
        return obj("wincount", win, "losercount", lose, "drawcount", draw, "sumcount", done.size(), "data", rows);
    }

    /** Live anchors I follow or who follow me, free for a PK. */
    public Object getFriendPk(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : anchors(true)) {
            String id = str(a, "id");
            if (a == c.me || livePkOf(id) != null || !(st.follows(me(c), id) || st.follows(id, me(c)))) continue;
            out.add(obj("id", id, "uid", id, "nickname", str(a, "nickname"), "ali_avatar", media(c, str(a, "avatar")),
                    "level", str(a, "emceelevel"), "is_send", "0", "is_win", ""));
        }
        return out;
    }

    public Object getPkGz(Call c) {
        return obj("content", str(st.find("rules", "id", "pk"), "text"), "status", livePkOf(me(c)) == null ? "0" : "1");
    }

    // ------------------------------------------------------------------ guests on the mic of a multi-guest room

    private static final int SEATS = 2;

    private List<String> seats(JsonObject room) {
        List<String> s = strings(room, "guests");
        while (s.size() < SEATS) s.add("");
        return s;
    }

    private JsonObject seatEvent(Call c, String type, String uid, String position, int askStatus) {
        JsonObject u = st.user(uid);
        return obj("type", type, "id", uid, "uid", uid, "name", str(u, "nickname"), "nickname", str(u, "nickname"),
                "ali_avatar", media(c, str(u, "avatar")), "level", str(u, "level").isEmpty() ? "1" : str(u, "level"),
                "is_vip", vip(u) ? "1" : "0", "position", position, "ask_status", askStatus, "inc_coin", "0",
                "fans_exists", "0", "fans_level", "0", "audiencenum", "0", "content", "");
    }

    private List<JsonObject> guestList(Call c, JsonObject room) {
        List<JsonObject> out = new ArrayList<>();
        List<String> s = seats(room);
        for (int i = 0; i < s.size(); i++) if (!s.get(i).isEmpty()) out.add(seatEvent(c, "mikeUp", s.get(i), String.valueOf(i + 1), 2));
        return out;
    }

    private JsonObject pendingAsk(String room, String uid, String kind) {
        for (JsonObject a : st.table("mixAsks")) if (room.equals(str(a, "room")) && uid.equals(str(a, "uid")) && kind.equals(str(a, "kind"))) return a;
        return null;
    }

    /**
     * roomId = a live anchor: I apply for its mic (askUp); roomId = a user while I am live: I invite them (askInvite);
     * empty: I withdraw my applications (askDown).
     */
    public Object mixAsk(Call c) {
        String target = c.s("roomId");
        if (target.isEmpty()) {
            for (JsonObject a : new ArrayList<>(st.table("mixAsks"))) {
                if (!me(c).equals(str(a, "uid")) || !"apply".equals(str(a, "kind"))) continue;
                st.table("mixAsks").remove(a);
                pushRoom(str(a, "room"), me(c), seatEvent(c, "askDown", me(c), "0", 0));
            }
            return userInfo(c, c.me);
        }
        JsonObject t = userOr(target, "用户");
        boolean applying = anchor(t) && "1".equals(str(t, "is_live")) && t != c.me;
        JsonObject room = applying ? t : c.me;
        liveAnchor(room);
        String guest = applying ? me(c) : target;
        if (seats(room).contains(guest)) throw new Fail(1, "已在麦上");
        if (!seats(room).contains("")) throw new Fail(7, "麦位已满");
        String kind = applying ? "apply" : "invite";
        if (pendingAsk(str(room, "id"), guest, kind) == null) st.table("mixAsks").add(obj("room", str(room, "id"), "uid", guest, "kind", kind));
        pushRoom(str(room, "id"), me(c), seatEvent(c, applying ? "askUp" : "askInvite", guest, "0", applying ? 0 : 1));
        return userInfo(c, applying ? c.me : t);
    }

    /** The anchor takes applicant channelId on the mic, or I accept the invitation of anchor channelId. */
    public Object mikeUp(Call c) {
        String arg = c.s("channelId");
        JsonObject room;
        String guest;
        JsonObject ask;
        if (pendingAsk(me(c), arg, "apply") != null) {
            room = c.me;
            guest = arg;
            ask = pendingAsk(me(c), arg, "apply");
        } else {
            ask = pendingAsk(arg, me(c), "invite");
            if (ask == null) throw new Fail(3, "没有上麦申请");
            room = userOr(arg, "主播");
            guest = me(c);
        }
        liveAnchor(room);
        List<String> s = seats(room);
        int free = s.indexOf("");
        if (free < 0) throw new Fail(7, "麦位已满");
        s.set(free, guest);
        putStrings(room, "guests", s);
        st.table("mixAsks").remove(ask);
        pushRoom(str(room, "id"), me(c), seatEvent(c, "mikeUp", guest, String.valueOf(free + 1), 2));
        return mixInfo(c, room, guest);
    }

    /** The anchor takes guest channelId off the mic (mikeKick), or I leave the mic of anchor channelId (mikeDown). */
    public Object mikeDown(Call c) {
        String arg = c.s("channelId");
        boolean kick = !arg.isEmpty() && seats(c.me).contains(arg);
        JsonObject room = kick ? c.me : arg.isEmpty() ? null : userOr(arg, "主播");
        if (room == null) for (JsonObject a : anchors(true)) if (seats(a).contains(me(c))) room = a;
        if (room == null) throw new Fail(1, "不在麦上");
        String guest = kick ? arg : me(c);
        List<String> s = seats(room);
        int seat = s.indexOf(guest);
        if (seat < 0) throw new Fail(1, "不在麦上");
        s.set(seat, "");
        putStrings(room, "guests", s);
        pushRoom(str(room, "id"), me(c), seatEvent(c, kick ? "mikeKick" : "mikeDown", guest, String.valueOf(seat + 1), 0));
        return null;
    }

    /** The anchor refuses applicant channelId, or I refuse the invitation of anchor channelId. */
    public Object askRefuse(Call c) {
        String arg = c.s("channelId");
        JsonObject ask = pendingAsk(me(c), arg, "apply");
        String room = me(c), who = arg;
        if (ask == null) {
            ask = pendingAsk(arg, me(c), "invite");
            room = arg;
            who = me(c);
        }
        if (ask == null) throw new Fail(1, "申请已失效");
        st.table("mixAsks").remove(ask);
        pushRoom(room, me(c), seatEvent(c, "askRefuse", who, "0", 0));
        return who;
    }

    /** A guest reports its video is up; answers its card while it holds a seat. */
    public Object upSuccess(Call c) {
        for (JsonObject a : anchors(true)) if (seats(a).contains(me(c))) return userInfo(c, c.me);
        throw new Fail(1, "不在麦上");
    }

    /** A mix room's mic settings; close_time is the seconds left of its session (the anchor's countdown to the end). */
    private JsonObject mixInfo(Call c, JsonObject room, String uid) {
        JsonObject rules = st.find("rules", "id", "mix");
        int seat = room == null ? -1 : seats(room).indexOf(uid);
        return obj("check_up", "1", "check_switch", "1", "line_coin", str(rules, "line_coin"),
                "close_time", room == null ? str(rules, "close_time")
                        : String.valueOf(Math.max(0, (num(room, "starttime") > 0 ? num(room, "starttime") : now()) + num(rules, "close_time") - now())),
                "position", String.valueOf(seat + 1), "text_up", str(rules, "text"), "text_cancel", str(rules, "text_cancel"),
                "text_down", str(rules, "text_down"), "text_agree", str(rules, "text_agree"), "text_switch", "", "text_check_up", "");
    }

    /** The mic settings of the room I am in (as a guest) or run. */
    public Object getMixOtherInfo(Call c) {
        JsonObject room = anchor(c.me) && "1".equals(str(c.me, "is_live")) ? c.me : null;
        for (JsonObject a : anchors(true)) if (seats(a).contains(me(c))) room = a;
        return mixInfo(c, room, me(c));
    }
}
