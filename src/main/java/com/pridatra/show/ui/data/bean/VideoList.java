/*
 * Groups a list of VideoBean entries with a name, type, vid and cover, a long allLength, an int
 * duration, and the booleans check and flag, which start false. Every field has a plain getter and
 * setter with no checks, so callers build and change it freely.
 */
package com.pridatra.show.ui.data.bean;

import com.pridatra.show.ui.db.VideoBean;
import java.util.List;
import java.io.Serializable;

public class VideoList implements Serializable {

    /**
     * allLength is a long while duration is an int; a narrowing cast of allLength to int wraps
     * values above 2,147,483,647.
     */
    private long allLength;
    private String cover;
    private int duration;
    private List<VideoBean> list;
    private String name;
    private String type;
    private boolean check;
    private boolean flag;
    private String vid;

    public long getAllLength() {
        return allLength;
    }

    public void setAllLength(long allLength) {
        this.allLength = allLength;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<VideoBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getList.
     */
    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
