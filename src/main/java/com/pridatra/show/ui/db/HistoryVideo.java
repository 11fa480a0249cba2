/*
 * Row type storing, for each sid and vid pair, an episode's length and the point reached in it,
 * under a Long row id.
 */
package com.pridatra.show.ui.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Where the user stopped in an episode (vid, sid) of a film, so playback can resume there.
 */
@Entity
public class HistoryVideo {

    @Id
    private Long id;
    private int duration;
    /**
     * Kept alongside duration in the same row; both are plain ints with no range check here, so a
     * value above duration is stored as given.
     */
    private int currentDuration;
    private String sid;
    private String vid;

    /**
     * The only constructor takes every field, so each instance is built with its position and ids
     * together.
     */
    public HistoryVideo(Long id, int duration, int currentDuration, String sid, String vid) {
        this.id = id;
        this.duration = duration;
        this.currentDuration = currentDuration;
        this.sid = sid;
        this.vid = vid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
