/*
 * One ranking row of earbeans, familyimg, familyname and id, all strings; earbeans is text, so
 * ordering by it needs a parse by the caller.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class GuildRankingBean implements Serializable {

    private String earbeans;
    private String familyimg;
    private String familyname;
    private String id;

    public String getEarbeans() {
        return earbeans;
    }

    public String getFamilyimg() {
        return familyimg;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getId() {
        return id;
    }
}
