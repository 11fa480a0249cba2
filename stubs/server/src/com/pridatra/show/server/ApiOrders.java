// Backend replacement (stand-in for the app's backend; see README): service orders and voice calls, routed by Api.
package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.me;
import static com.pridatra.show.server.Api.merge;
import static com.pridatra.show.server.Api.now;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Api.page;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

/**
 * Endpoints of service orders and voice calls. An order (table "orders") moves through o_status:
 * 0 unpaid; 1 paid, waiting for the provider; 2 accepted; 3 the provider, 4 the buyer confirmed the meeting;
 * 7 the buyer, 8 the provider confirmed completion (ended, to evaluate); 9 evaluated; 10 refused;
 * 11 cancelled by the buyer, 12 by the provider (refund pending). Its "status" is "open" until it ends
 * ("done"); the paid open ones (those the buyer's list shows) are what Api.is_bindingPhone counts. Payment
 * goes through WeChat or Alipay only, which are not to be had: their order requests are answered, and the
 * order stays unpaid. A voice call (table "voiceOrders") is recorded when the buyer confirms it.
 */
final class ApiOrders {
    private static final List<String> ONGOING = Arrays.asList("1", "2", "3", "4");
    private static final List<String> ENDED = Arrays.asList("6", "7", "8", "9", "10", "11", "12", "13", "15");
    private final Store st;

    ApiOrders(Store st, ImRelay relay) {
        this.st = st;
    }

    /** Ongoing and ended orders of a service. */
    static int[] counts(Store st, String serviceId) {
        int[] n = new int[2];
        for (JsonObject o : st.table("orders")) {
            if (!serviceId.equals(str(o, "f_id"))) continue;
            if (ONGOING.contains(str(o, "o_status"))) n[0]++;
            else if (ENDED.contains(str(o, "o_status"))) n[1]++;
        }
        return n;
    }

    private JsonObject service(String id) {
        JsonObject s = st.find("services", "id", id);
        if (s == null) throw new Api.Fail(1, "服务不存在");
        return s;
    }

    /** The order named by one of the fields (callers put its id in different ones); only its buyer and provider see it. */
    private JsonObject order(Api.Call c, String... fields) {
        for (String f : fields) {
            JsonObject o = st.find("orders", "id", c.s(f));
            if (o != null) {
                if (!me(c).equals(str(o, "uid")) && !me(c).equals(str(o, "f_uid"))) throw new Api.Fail(1, "无权查看该订单");
                return o;
            }
        }
        throw new Api.Fail(1, "订单不存在");
    }

    // ------------------------------------------------------------------ booking and paying

    /** What the booking form shows: service type holds the service id. */
    public Object getReservationInfo(Api.Call c) {
        JsonObject s = service(c.s("type"));
        return obj("id", str(s, "id"), "f_title", str(s, "f_title"), "f_price", str(s, "f_price"), "f_uid", str(s, "f_uid"),
                "nickname", str(st.user(str(s, "f_uid")), "nickname"), "mobile", str(c.me, "phone"), "f_timelong", str(s, "f_timelong"));
    }

    /** The agreement before booking (type "1") or, for an order id, the one both sides confirm, with the order's status. */
    public Object getAgreement(Api.Call c) {
        JsonObject o = st.find("orders", "id", c.s("type"));
        return o == null ? ApiBigman.agreement(st, "order_agreement", "") : ApiBigman.agreement(st, "meet_agreement", str(o, "o_status"));
    }

    /** The buyer's open orders with the provider that are paid: those the buyer's list shows (an unpaid one it does not). */
    static int openPaidOrders(Store st, String buyer, String provider) {
        int open = 0;
        for (JsonObject o : st.table("orders")) {
            if (buyer.equals(str(o, "uid")) && provider.equals(str(o, "f_uid")) && "open".equals(str(o, "status")) && !"0".equals(str(o, "o_status"))) open++;
        }
        return open;
    }

    /**
     * Books allCount units of a service: the price is the server's, the order is unpaid until paid; answers its id.
     * A paid open order with the same provider refuses it; an unpaid one, which my list does not show, does not.
     */
    public Object immediate_reservation(Api.Call c) {
        JsonObject s = service(c.s("serverId"));
        if (me(c).equals(str(s, "f_uid"))) throw new Api.Fail(1, "不能预约自己的服务");
        if ("1".equals(str(s, "f_switch"))) throw new Api.Fail(1, "达人暂不接单");
        String phone = c.s("phoneNumber").isEmpty() ? str(c.me, "phone") : c.s("phoneNumber");
        if (phone.isEmpty()) throw new Api.Fail(1, "请先绑定手机号");
        if (openPaidOrders(st, me(c), str(s, "f_uid")) > 0) throw new Api.Fail(1, "您的订单尚未完成，请完成后在预约");
        int count = Math.max(1, c.i("allCount", 1));
        JsonObject o = obj("id", "o" + st.nextId(), "uid", me(c), "f_uid", str(s, "f_uid"), "f_id", str(s, "id"), "o_status", "0",
                "status", "open", "count", count, "o_price", num(s, "f_price") * count, "mobile", phone, "o_addtime", now(),
                "o_meettime", "", "o_position", str(s, "f_position"), "o_remarks", "", "is_show", "1", "server_type", "2");
        st.table("orders").add(o);
        return str(o, "id");
    }

    private JsonObject unpaid(Api.Call c) {
        JsonObject o = order(c, "id");
        if (!me(c).equals(str(o, "uid"))) throw new Api.Fail(1, "无权支付该订单");
        if (!"0".equals(str(o, "o_status"))) throw new Api.Fail(1, "订单已支付");
        return o;
    }

    /** A WeChat prepay request for my unpaid order (id); WeChat is not to be had, so nothing pays it. */
    public Object weixin_reservation_server(Api.Call c) {
        JsonObject o = unpaid(c);
        o.addProperty("o_paytype", "wechat");
        String nonce = st.newSecret();
        return obj("appid", "wx-" + str(o, "f_uid"), "partnerid", "p-" + str(o, "f_uid"), "prepayid", "wx" + str(o, "id") + "-" + num(o, "o_price"),
                "noncestr", nonce, "timestamp", now(), "packagee", "Sign=WXPay", "sign", Integer.toHexString((str(o, "id") + nonce).hashCode()));
    }

    /** An Alipay order string for my unpaid order (id); Alipay is not to be had, so nothing pays it. */
    public Object aliyun_reservation_server(Api.Call c) {
        JsonObject o = unpaid(c);
        o.addProperty("o_paytype", "alipay");
        return "out_trade_no=" + str(o, "id") + "&total_amount=" + num(o, "o_price") + "&subject=" + str(service(str(o, "f_id")), "f_title");
    }

    // ------------------------------------------------------------------ following an order

    /** The order (orderInfo), the other side (userInfo) and the service title: (uid, oid). */
    public Object orderDetails(Api.Call c) {
        JsonObject o = order(c, "oid", "uid");
        JsonObject s = st.find("services", "id", str(o, "f_id"));
        JsonObject other = st.user(me(c).equals(str(o, "uid")) ? str(o, "f_uid") : str(o, "uid"));
        JsonObject info = merge(merge(new JsonObject(), o), obj("o_uid", str(o, "uid"), "server_title", str(s, "f_title"),
                "f_timelong", str(s, "f_timelong"), "is_send", ONGOING.contains(str(o, "o_status")) && !"1".equals(str(o, "o_status")) ? "1" : "0"));
        JsonObject user = obj("id", str(other, "id"), "nickname", str(other, "nickname"), "ali_avatar", media(c, str(other, "avatar")),
                "age", num(other, "age"), "mobile", ONGOING.contains(str(o, "o_status")) ? str(other, "phone") : "",
                "is_attention", st.follows(me(c), str(other, "id")) ? "1" : "0");
        return obj("desc", new JsonObject(), "orderInfo", info, "userInfo", user);
    }

    /**
     * One step of an order. The order id comes in order_sn or userid; the operation in operationtype; a
     * reason (text) in ordertype or token. Buyer: 4 met, 6 cancel, 7 completed, 9 may report. Provider:
     * 1 accept, 2 refuse, 3 met, 5 cancel, 8 completed. Cancelling and refusing without a reason only ask
     * whether it may be done. orderStatus "" means done; otherwise it holds the order's status.
     */
    public Object orderOperation(Api.Call c) {
        JsonObject o = order(c, "order_sn", "userid");
        String op = c.s("operationtype"), now = str(o, "o_status");
        String reason = c.s("ordertype").matches("\\d*") ? c.s("token") : c.s("ordertype");
        boolean buyer = me(c).equals(str(o, "uid"));
        String next = null;
        if (buyer) {
            if ("4".equals(op) && "2".equals(now)) next = "4";
            else if ("6".equals(op) && ("1".equals(now) || "2".equals(now))) next = reason.matches("\\d*") ? now : "11";
            else if ("7".equals(op) && ("3".equals(now) || "4".equals(now))) next = "7";
            else if ("9".equals(op) && "9".equals(now) && "1".equals(str(o, "is_show"))) next = now;
        } else {
            if ("1".equals(op) && "1".equals(now)) next = "2";
            else if ("2".equals(op) && "1".equals(now)) next = reason.matches("\\d*") ? now : "10";
            else if ("3".equals(op) && "2".equals(now)) next = "3";
            else if ("5".equals(op) && "2".equals(now)) next = reason.matches("\\d*") ? now : "12";
            else if ("8".equals(op) && ("3".equals(now) || "4".equals(now))) next = "8";
            else if ("9".equals(op) && Arrays.asList("6", "7", "8", "9").contains(now) && "1".equals(str(o, "is_show"))) next = now;
        }
        if (next == null) return obj("orderStatus", now, "code", "1");
        o.addProperty("o_status", next);
        if (!next.equals(now)) {
            o.addProperty("status", ONGOING.contains(next) ? "open" : "done");
            if (!reason.matches("\\d*")) o.addProperty("o_Refusal", reason);
            if (ENDED.contains(next)) o.addProperty("o_endtime", now());
        }
        return obj("orderStatus", "", "code", "0");
    }

    /** Reasons to cancel (type "3"), refuse ("1") or cancel an accepted order ("2"): rules "reasons_<type>". */
    public Object abolish_reason(Api.Call c) {
        return ApiBigman.agreement(st, "reasons_" + c.s("type"), "").get("content");
    }

    private JsonObject row(Api.Call c, JsonObject o, String otherId) {
        JsonObject s = st.find("services", "id", str(o, "f_id"));
        JsonObject u = st.user(otherId);
        return merge(ApiBigman.svc(st, c, s), obj("id", str(o, "id"), "f_id", str(o, "f_id"), "o_uid", str(o, "uid"), "o_status", str(o, "o_status"),
                "o_addtime", str(o, "o_addtime"), "o_meettime", str(o, "o_meettime"), "o_position", str(o, "o_position"),
                "is_show", str(o, "is_show"), "f_price", num(o, "o_price"), "server_type", str(o, "server_type"), "v_status", str(o, "v_status"),
                "nickname", str(u, "nickname"), "ali_avatar", media(c, str(u, "avatar")), "mobile", str(u, "phone"),
                "is_privilege_vip", Api.vip(u) ? "1" : "0"));
    }

    /** Orders I booked (paid ones) and calls I made, newest first: ServiceMyPresenter sends (type = my id, pageIndex). */
    public Object myPartake(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.table("orders")) if (me(c).equals(str(o, "uid")) && !"0".equals(str(o, "o_status"))) out.add(row(c, o, str(o, "f_uid")));
        for (JsonObject v : st.table("voiceOrders")) if (me(c).equals(str(v, "o_uid"))) out.add(row(c, v, str(v, "f_uid")));
        out.sort((a, b) -> Long.compare(num(b, "o_addtime"), num(a, "o_addtime")));
        return page(out, c.i("pageIndex", 1), 10);
    }

    /** The orders of my service: (code = my id, sjtype = "1" ongoing | "2" ended, server_type = service id, page_num). */
    public Object getServiceManagement(Api.Call c) {
        JsonObject s = service(c.s("server_type"));
        if (!me(c).equals(str(s, "f_uid"))) throw new Api.Fail(1, "只能管理自己的服务");
        List<String> which = "2".equals(c.s("sjtype")) ? ENDED : ONGOING;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.table("orders")) {
            if (str(s, "id").equals(str(o, "f_id")) && which.contains(str(o, "o_status"))) out.add(row(c, o, str(o, "uid")));
        }
        out.sort((a, b) -> Long.compare(num(b, "o_addtime"), num(a, "o_addtime")));
        return page(out, c.i("page_num", 1), 10);
    }

    // ------------------------------------------------------------------ after the service

    /** Labels to evaluate with (rules "evaluate_labels": one per line). */
    public Object getServeEvaluateLabel(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        int i = 1;
        for (Object l : ApiBigman.agreement(st, "evaluate_labels", "").getAsJsonArray("content")) {
            out.add(obj("id", String.valueOf(i++), "name", ((com.google.gson.JsonPrimitive) l).getAsString(), "choose", false));
        }
        return out;
    }

    /**
     * The buyer evaluates an ended order: ServiceOtherPresenter sends (order_sn = order id, name = provider, score = 1-5,
     * label1 = text, label2 = label ids). The order is then done, and the service's score and count move.
     */
    public Object uploadOrderEvaluate(Api.Call c) {
        JsonObject o = st.find("voiceOrders", "id", c.s("order_sn"));
        if (o != null) {
            if (!me(c).equals(str(o, "o_uid")) || !"1".equals(str(o, "v_status"))) throw new Api.Fail(1, "该订单不能评价");
            o.addProperty("v_status", "2");
        } else {
            o = order(c, "order_sn");
            if (!me(c).equals(str(o, "uid")) || !Arrays.asList("6", "7", "8").contains(str(o, "o_status"))) throw new Api.Fail(1, "该订单不能评价");
            o.addProperty("o_status", "9");
        }
        int score = Math.max(1, Math.min(5, c.i("score", 5)));
        merge(o, obj("score", score, "evaluate", c.s("label1"), "labels", c.s("label2")));
        JsonObject s = service(str(o, "f_id"));
        long done = num(s, "f_completecount");
        double avg = (Double.parseDouble("0" + str(s, "f_score")) * done + score) / (done + 1);
        merge(s, obj("f_completecount", done + 1, "f_score", String.format(java.util.Locale.ROOT, "%.1f", avg)));
        return str(o, "o_status");
    }

    /**
     * A problem report on an order: (channelId = order id, reason = the other side, message = type, deviceinfo = text,
     * vodid, uploaddata, path = images, token = details). The order then offers no second report (is_show "0").
     */
    public Object uploadReportingInfo(Api.Call c) {
        JsonObject o = order(c, "channelId");
        if (c.s("deviceinfo").isEmpty() && c.s("message").isEmpty()) throw new Api.Fail(1, "请选择或填写问题");
        if (!"1".equals(str(o, "is_show"))) throw new Api.Fail(1, "已报告过该订单");
        JsonObject r = obj("id", st.nextId(), "order", str(o, "id"), "from", me(c), "about", c.s("reason"), "type", c.s("message"),
                "content", c.s("deviceinfo"), "detail", c.s("token"), "time", now());
        Api.putStrings(r, "images", Arrays.asList(c.s("vodid"), c.s("uploaddata"), c.s("path")));
        st.table("reports").add(r);
        o.addProperty("is_show", "0");
        return str(r, "id");
    }

    // ------------------------------------------------------------------ voice calls

    /** The voice service a call names: its id in one of the fields. */
    private JsonObject voiceService(Api.Call c, String... fields) {
        for (String f : fields) {
            JsonObject s = st.find("services", "id", c.s(f));
            if (s != null) return s;
        }
        throw new Api.Fail(1, "服务不存在");
    }

    /**
     * Whether I may call the provider of a service (its id in uid or fid): null when I may, else a status
     * (1 blacklisted, 2 service closed, 3 provider live, 6 balance too low, 8 no phone, 9 I am live).
     */
    public Object invitationVoiceCall(Api.Call c) {
        JsonObject s = voiceService(c, "uid", "fid");
        String to = str(s, "f_uid");
        if (to.equals(me(c))) throw new Api.Fail(1, "不能呼叫自己");
        String status = st.blacklist.contains(to + ">" + me(c)) ? "1" : "1".equals(str(s, "f_switch")) ? "2"
                : "1".equals(str(st.user(to), "is_live")) ? "3" : "1".equals(str(c.me, "is_live")) ? "9"
                : str(c.me, "phone").isEmpty() ? "8" : num(c.me, "coinbalance") < num(s, "f_price") ? "6" : null;
        return status == null ? null : obj("status", status);
    }

    /**
     * I confirm the call (uid = provider, f_id = service): the call is recorded at the service's coin price. No call
     * screen exists to run it (ActivityJumper.jumpToVoiceChat is empty), so it is recorded as ended, 0 s long.
     */
    public Object sureUserVoiceCall(Api.Call c) {
        JsonObject s = voiceService(c, "f_id", "uid");
        Object refused = invitationVoiceCall(Api.callWith(c, "uid", str(s, "id")));
        if (refused != null) return refused;
        JsonObject v = obj("id", "v" + st.nextId(), "f_uid", str(s, "f_uid"), "o_uid", me(c), "f_id", str(s, "id"), "startTime", now(),
                "endTime", now(), "call_duration", "0", "talkTime", "0", "coin", str(s, "f_price"), "consume_coin", "0",
                "service_revenue", "0", "addtime", now(), "o_addtime", now(), "server_type", "1", "v_status", "0");
        st.table("voiceOrders").add(v);
        return obj("status", "0", "id", str(v, "id"));
    }

    /** The calls made to my voice service, newest first: (uid = the service, as ActivityJumper.jumpToVoiceManage names it; type = page). */
    public Object voiceManagement(Api.Call c) {
        JsonObject s = voiceService(c, "uid");
        if (!me(c).equals(str(s, "f_uid"))) throw new Api.Fail(1, "只能管理自己的服务");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = st.table("voiceOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject v = all.get(i);
            if (!str(s, "id").equals(str(v, "f_id"))) continue;
            JsonObject u = st.user(str(v, "o_uid"));
            out.add(merge(merge(new JsonObject(), v), obj("nickname", str(u, "nickname"), "ali_avatar", media(c, str(u, "avatar")))));
        }
        return page(out, c.i("type", 1), 10);
    }

    /** One call: orderInfo and the other side (userInfo): (oid, uid). */
    public Object voiceOrderDetails(Api.Call c) {
        JsonObject v = st.find("voiceOrders", "id", c.s("oid"));
        if (v == null || (!me(c).equals(str(v, "f_uid")) && !me(c).equals(str(v, "o_uid")))) throw new Api.Fail(1, "订单不存在");
        JsonObject other = st.user(me(c).equals(str(v, "f_uid")) ? str(v, "o_uid") : str(v, "f_uid"));
        return obj("orderInfo", v, "userInfo", obj("id", str(other, "id"), "nickname", str(other, "nickname"),
                "ali_avatar", media(c, str(other, "avatar")), "age", num(other, "age")));
    }
}
