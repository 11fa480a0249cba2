/*
 * Holds a PK record summary: four counts as strings plus a list of RoomPkInfo entries, each with a
 * plain getter and setter. The counts are stored as given and are not computed from the list.
 */
package com.pridatra.show.ui.data.bean.room;

import java.util.List;

public class RoomPkJiluBean {
    private String drawcount;//	平局
    private String losercount;//	失败
    private String sumcount;//	总数
    private String wincount;//	获胜
    private List<RoomPkInfo> data;

    public String getWincount() {
        return wincount;
    }

    public void setWincount(String wincount) {
        this.wincount = wincount;
    }

    public String getSumcount() {
        return sumcount;
    }

    public void setSumcount(String sumcount) {
        this.sumcount = sumcount;
    }

    public String getLosercount() {
        return losercount;
    }

    public void setLosercount(String losercount) {
        this.losercount = losercount;
    }

    public String getDrawcount() {
        return drawcount;
    }

    public void setDrawcount(String drawcount) {
        this.drawcount = drawcount;
    }

    /**
     * Returns the held list itself, not a copy, and null until set.
     */
    public List<RoomPkInfo> getData() {
        return data;
    }

    public void setData(List<RoomPkInfo> data) {
        this.data = data;
    }
}
