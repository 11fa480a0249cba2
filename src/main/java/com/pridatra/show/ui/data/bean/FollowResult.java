/*
 * A type and userId pair of strings, both with setters, so code can build or change a result after
 * the object exists.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class FollowResult implements Serializable {

    private String type;
    private String userId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
