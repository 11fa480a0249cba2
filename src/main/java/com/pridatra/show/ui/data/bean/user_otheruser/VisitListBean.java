/*
 * Holds an avatar and a uid as read-only strings, null until filled.
 */
package com.pridatra.show.ui.data.bean.user_otheruser;

import java.io.Serializable;

public class VisitListBean implements Serializable {

    private String avatar;
    private String uid;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
