package com.pridatra.show.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.pridatra.show.server.Api.media;
import static com.pridatra.show.server.Api.now;
import static com.pridatra.show.server.Api.obj;
import static com.pridatra.show.server.Api.page;
import static com.pridatra.show.server.Api.strings;
import static com.pridatra.show.server.Store.num;
import static com.pridatra.show.server.Store.str;

/**
 * Endpoints of the home area (rankings) that Api lacks. The fields are read as the app fills them:
 * GuildIncomeFragment sends (page = board 1 day / 2 week / 3 month, page_size = page number) and
 * Fragment_BigmanRanking sends (userId = page number, time = board 1-3 income / 4-6 sales for day /
 * week / month, page = the viewer's id).
 */
final class ApiHome {
    private static final int PAGE_SIZE = 10;
    private final Store st;

    ApiHome(Store st, ImRelay relay) {
        this.st = st;
    }

    /** Start of the period of a board: 1 the last day, 2 the last week, else the last month (as getThreeRanking). */
    private static long since(String board) {
        int b = Api.parse(board);
        return b == 1 ? now() - 86400L : b == 2 ? now() - 7 * 86400L : now() - Api.MONTH;
    }

    /** Guilds by the coins their members received in gifts during the board's period. */
    public Object guildRanking(Api.Call c) {
        long from = since(c.s("page"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.table("guilds")) {
            long sum = 0;
            for (JsonObject l : st.table("giftLog")) if (num(l, "time") >= from && strings(g, "members").contains(str(l, "to"))) sum += num(l, "coins");
            out.add(obj("id", str(g, "familyid"), "familyname", str(g, "familyname"), "familyimg", media(c, str(g, "familyimg")), "earbeans", sum));
        }
        out.sort((x, y) -> Long.compare(num(y, "earbeans"), num(x, "earbeans")));
        return page(out, c.i("page_size", 1), PAGE_SIZE);
    }

    /**
     * Service providers by income (boards 1-3) or by completed orders (4-6) for the day, week or month: the
     * orders completed (o_endtime) in the board's period, evaluated or not.
     */
    public Object getServerOrderRanking(Api.Call c) {
        int board = Api.parse(c.s("time"));
        boolean sales = board > 3;
        long from = since(String.valueOf(sales ? board - 3 : board));
        Map<String, Long> sums = new HashMap<>();
        for (JsonObject o : st.table("orders")) {
            String status = str(o, "o_status");
            boolean counted = "7".equals(status) || "8".equals(status) || "9".equals(status);
            if (counted && num(o, "o_endtime") >= from) sums.merge(str(o, "f_uid"), sales ? 1 : num(o, "o_price"), Long::sum);
        }
        sums.values().removeIf(v -> v == 0);
        List<Map.Entry<String, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : page(list, c.i("userId", 1), PAGE_SIZE)) {
            JsonObject u = st.user(e.getKey());
            if (u == null) continue;
            out.add(obj("uid", str(u, "id"), "nickname", str(u, "nickname"), "avatar_yuan", media(c, str(u, "avatar")),
                    "level", str(u, "level").isEmpty() ? "0" : str(u, "level"), "total", e.getValue(), "serverCoin", e.getValue()));
        }
        return out;
    }
}
