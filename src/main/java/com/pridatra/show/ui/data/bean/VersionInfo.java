/*
 * Holds is_update and url as read-only strings; is_update is text, not a boolean, so callers
 * compare its value.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String is_update;
    private String url;

    public String getIs_update() {
        return is_update;
    }

    public String getUrl() {
        return url;
    }
}
