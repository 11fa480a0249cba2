/*
 * Holds one ranking entry as six read-only strings. level, serverCoin and total are text too, so
 * any sorting or arithmetic on them needs parsing and must handle null or non-numeric values.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class RankingInfo implements Serializable {

    private String avatar_yuan;
    private String level;
    private String nickname;
    private String serverCoin;
    private String total;
    private String uid;

    public String getAvatar_yuan() {
        return avatar_yuan;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getServerCoin() {
        return serverCoin;
    }

    public String getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }
}
