/*
 * Holds contentType, link, uid and vid as strings with getters only; none is checked or parsed
 * here, so any may be null.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class BulletMsg implements Serializable {

    private String contentType;
    private String link;
    private String uid;
    private String vid;

    public String getContentType() {
        return contentType;
    }

    public String getLink() {
        return link;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }
}
