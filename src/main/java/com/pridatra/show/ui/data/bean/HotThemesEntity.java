/*
 * An id, t_name and tag, all strings read through getters; CircleBannerBean holds a list of these.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class HotThemesEntity implements Serializable {

    private String id;
    private String t_name;
    private String tag;

    public String getId() {
        return id;
    }

    public String getT_name() {
        return t_name;
    }

    public String getTag() {
        return tag;
    }
}
