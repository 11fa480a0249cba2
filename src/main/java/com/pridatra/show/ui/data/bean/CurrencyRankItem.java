/*
 * One ranking row of avatar, coin, levelid, nickname and uid, all strings; coin stays text, so
 * sorting or adding it needs a parse by the caller.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class CurrencyRankItem implements Serializable {

    private String avatar;
    private String coin;
    private String levelid;
    private String nickname;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getLevelid() {
        return levelid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
