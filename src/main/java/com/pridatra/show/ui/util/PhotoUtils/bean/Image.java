/*
 * A plain holder for one picture's path, name and added time; the public fields are set by the
 * constructor and can be changed later.
 */
package com.pridatra.show.ui.util.PhotoUtils.bean;

/**
 * A picture on the device: its file path, name and when it was added (seconds).
 */
public class Image {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
