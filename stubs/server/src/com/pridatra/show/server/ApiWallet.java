/*
 * Backend replacement (stand-in for the app's backend; see README): the wallet's endpoints beside Api's —
 * recharge packages, income (熊票, 100 to the yuan), bank card and withdrawal, coupons, guild and service
 * income, the invite reward, the movie V card paid in coins and a user's fan-contribution ranking.
 * Coins and 熊票 move for real; WeChat and Alipay orders (Api.payWechat/payAlipay) stay unpaid.
 * Where a caller passes an argument in another field than its name says, the comment tells.
 */
package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridatra.show.server.Api.add;
import static com.pridatra.show.server.Api.me;
import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.now;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Api.page;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

final class ApiWallet {
    /** 熊票 per yuan of withdrawal. */
    private static final long BEANS_PER_YUAN = 100;
    /** Order states in which a service order has been paid and not refunded; the last three are completed. */
    private static final List<String> EARNED = Arrays.asList("1", "2", "3", "4", "7", "8", "9");
    private static final List<String> SETTLED = Arrays.asList("7", "8", "9");
    private final Store st;

    ApiWallet(Store st, ImRelay relay) {
        this.st = st;
    }

    static String time(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    public Object getRechargeMap(Api.Call c) {
        return st.table("rechargePackages");
    }

    /** earnbean: my 熊票; rmb: the yuan they can be withdrawn as; is_Aman: I offer services; is_president: I lead a guild. */
    public Object getIncomeBean(Api.Call c) {
        long beans = num(c.me, "beanbalance");
        return obj("earnbean", beans, "rmb", beans / BEANS_PER_YUAN,
                "is_Aman", st.find("services", "f_uid", me(c)) != null ? "1" : "0",
                "is_president", st.find("guilds", "owner", me(c)) != null ? "1" : "0");
    }

    /** Binds (or replaces) my bank card. */
    public Object uploadBankcardInfo(Api.Call c) {
        if (c.s("name").isEmpty() || c.s("bank").isEmpty()) throw new Api.Fail(1, "请填写持卡人和开户银行");
        if (!c.s("cardNumber").matches("[0-9]{12,19}")) throw new Api.Fail(1, "银行卡号不正确");
        if (!c.s("phone").matches("\\+?[0-9]{5,15}")) throw new Api.Fail(1, "手机号码格式不正确");
        JsonObject card = obj("name", c.s("name"), "bank", c.s("bank"), "cardNumber", c.s("cardNumber"), "phone", c.s("phone"));
        c.me.add("bankcard", card);
        return card;
    }

    /** My bank card (the caller sends my id); null when none is bound. */
    public Object userBindingBankcardInfo(Api.Call c) {
        return c.me.get("bankcard");
    }

    /**
     * Withdraws money yuan of my 熊票 to my bound card: only a certified anchor may, with the code sent to
     * the card's phone (phone, authCode), and never more than the 熊票 cover. configType "1" marks a guild
     * leader's withdrawal.
     */
    public Object withDraw(Api.Call c) {
        if (!Api.anchor(c.me)) throw new Api.Fail(1, "请先完成实名认证");
        JsonObject card = c.me.has("bankcard") ? c.me.getAsJsonObject("bankcard") : null;
        if (card == null) throw new Api.Fail(1, "请先绑定银行卡");
        String sent = st.captchas.get(str(card, "phone"));
        if (sent == null || !sent.equals(c.s("authCode"))) throw new Api.Fail(1, "验证码错误");
        long money = c.i("money", 0);
        if (money <= 0) throw new Api.Fail(1, "请输入提现金额");
        if (money * BEANS_PER_YUAN > num(c.me, "beanbalance")) throw new Api.Fail(1, "提现金额超过可提现余额");
        st.captchas.remove(str(card, "phone"));
        add(c.me, "beanbalance", -money * BEANS_PER_YUAN);
        JsonObject w = obj("id", st.nextId(), "uid", me(c), "cash", money, "is_president", "1".equals(c.s("configType")) ? "1" : "0",
                "status", "待审核", "card", str(card, "cardNumber"), "time", now());
        st.table("withdrawals").add(w);
        return str(w, "id");
    }

    /** My withdrawals, newest first. */
    public Object cashHistory(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = st.table("withdrawals");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject w = all.get(i);
            if (!me(c).equals(str(w, "uid"))) continue;
            out.add(obj("cash", str(w, "cash"), "is_president", str(w, "is_president"), "status", str(w, "status"),
                    "time", time(num(w, "time"), "yyyy-MM-dd HH:mm")));
        }
        return out;
    }

    /** My coupons; callers send (my id, page, token, state) in (type, page, size, userId): state "1" usable, else the others. */
    public Object getListCoupon(Api.Call c) {
        boolean usable = "1".equals(c.s("userId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cp : st.table("coupons")) {
            if (me(c).equals(str(cp, "uid")) && usable == (num(cp, "status") == 1)) out.add(cp);
        }
        return page(out, c.i("page", 1), 10);
    }

    /** The users I invited (inviter = me) and my reward, a tenth of the coins they spent. */
    public Object getAgentInfo(Api.Call c) {
        int count = 0;
        long cash = 0;
        for (JsonObject u : st.table("users")) {
            if (!me(c).equals(str(u, "inviter"))) continue;
            count++;
            cash += num(u, "spendcoin") / 10;
        }
        return obj("count", count, "cash", cash, "link", c.base + "/invite?uid=" + me(c), "message", "已邀请" + count + "人");
    }

    /** Buys the movie V card in coins; VipPresenter sends the price id in vip_week. A price costs ten coins a yuan. */
    public Object vipPayBean(Api.Call c) {
        JsonObject p = st.find("vipPrices", "id", c.s("vip_week"));
        if (p == null) throw new Api.Fail(1, "套餐不存在");
        long coins = num(p, "buy_price") * 10;
        if (num(c.me, "coinbalance") < coins) throw new Api.Fail(2, "余额不足，请充值");
        add(c.me, "coinbalance", -coins);
        add(c.me, "spendcoin", coins);
        c.me.addProperty("vip_end", Math.max(num(c.me, "vip_end"), now()) + num(p, "days") * 86400);
        return num(c.me, "coinbalance");
    }

    private List<String> members(String guildId) {
        JsonObject g = st.find("guilds", "familyid", guildId);
        if (g == null) throw new Api.Fail(1, "公会不存在");
        return Api.strings(g, "members");
    }

    /** The gift income of the guild's members: in all, this month, and what its leader withdrew. */
    public Object guildIncome(Api.Call c) {
        List<String> members = members(c.s("guildId"));
        String month = time(now(), "yyyy-MM");
        long all = 0, thisMonth = 0, withdrawn = 0;
        for (JsonObject g : st.table("giftLog")) {
            if (!members.contains(str(g, "to"))) continue;
            all += num(g, "coins");
            if (month.equals(time(num(g, "time"), "yyyy-MM"))) thisMonth += num(g, "coins");
        }
        String owner = str(st.find("guilds", "familyid", c.s("guildId")), "owner");
        for (JsonObject w : st.table("withdrawals")) {
            if (owner.equals(str(w, "uid")) && "1".equals(str(w, "is_president"))) withdrawn += num(w, "cash");
        }
        return obj("guildAllIncome", all, "guildMonthIncome", thisMonth, "putForwardMoneySum", withdrawn);
    }

    /** The guild's gift income by month (time "yyyy-MM" picks one month, empty all), with each month's share of the whole. */
    public Object getGuildIncomeHistory(Api.Call c) {
        List<String> members = members(c.s("guildId"));
        Map<String, Long> byMonth = new LinkedHashMap<>();
        long all = 0;
        for (JsonObject g : st.table("giftLog")) {
            if (!members.contains(str(g, "to"))) continue;
            byMonth.merge(time(num(g, "time"), "yyyy-MM"), num(g, "coins"), Long::sum);
            all += num(g, "coins");
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : byMonth.entrySet()) {
            if (!c.s("time").isEmpty() && !c.s("time").equals(e.getKey())) continue;
            out.add(obj("monthTime", e.getKey(), "monthIncome", e.getValue(), "percentage", (e.getValue() * 100 / all) + "%",
                    "noputForwardMoney", e.getValue(), "is_withdraw", "0"));
        }
        return out;
    }

    private List<JsonObject> myServiceOrders(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.table("orders")) if (me(c).equals(str(o, "f_uid")) && EARNED.contains(str(o, "o_status"))) out.add(o);
        return out;
    }

    /** My service income: paid orders and voice calls in all, the completed part, and what is still open. */
    public Object serverIncome(Api.Call c) {
        long sum = 0, settled = 0;
        for (JsonObject o : myServiceOrders(c)) {
            sum += num(o, "o_price");
            if (SETTLED.contains(str(o, "o_status"))) settled += num(o, "o_price");
        }
        for (JsonObject v : st.table("voiceOrders")) {
            if (!me(c).equals(str(v, "f_uid"))) continue;
            sum += num(v, "service_revenue");
            if (!"0".equals(str(v, "endTime"))) settled += num(v, "service_revenue");
        }
        return obj("id", me(c), "serverIncomeSum", sum, "serverSettlementIncome", settled, "surplusIncome", sum - settled, "message", "");
    }

    /** The paid orders and voice calls my income came from (type "1" a voice call), newest last. */
    public Object getUserOrderProfitInfo(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : myServiceOrders(c)) {
            JsonObject buyer = st.user(str(o, "uid"));
            out.add(obj("nickname", str(buyer, "nickname"), "ali_avatar", media(c, str(buyer, "avatar")),
                    "o_addtime", time(num(o, "o_addtime"), "yyyy-MM-dd HH:mm"), "o_price", num(o, "o_price"),
                    "f_id", str(o, "f_id"), "o_id", str(o, "id"), "type", "2"));
        }
        for (JsonObject v : st.table("voiceOrders")) {
            if (!me(c).equals(str(v, "f_uid"))) continue;
            JsonObject buyer = st.user(str(v, "o_uid"));
            out.add(obj("nickname", str(buyer, "nickname"), "ali_avatar", media(c, str(buyer, "avatar")),
                    "o_addtime", time(num(v, "addtime"), "yyyy-MM-dd HH:mm"), "o_price", num(v, "service_revenue"),
                    "f_id", str(v, "f_id"), "o_id", str(v, "id"), "type", "1"));
        }
        return out;
    }

    /** Who gave the user (userId) most coins in gifts, page by page. */
    public Object getCurrencyRankList(Api.Call c) {
        Map<String, Long> byFan = new LinkedHashMap<>();
        for (JsonObject g : st.table("giftLog")) {
            if (c.s("userId").equals(str(g, "to"))) byFan.merge(str(g, "from"), num(g, "coins"), Long::sum);
        }
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(byFan.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : ranked) {
            JsonObject u = st.user(e.getKey());
            out.add(obj("uid", e.getKey(), "nickname", str(u, "nickname"), "avatar", media(c, str(u, "avatar")),
                    "coin", e.getValue(), "levelid", str(u, "level")));
        }
        return obj("list", page(out, c.i("page", 1), 10));
    }
}
