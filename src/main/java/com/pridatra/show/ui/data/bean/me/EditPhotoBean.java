/*
 * Holds one avatar address; getAvatar and setAvatar read and write ali_avatar.
 */
package com.pridatra.show.ui.data.bean.me;

public class EditPhotoBean {
    private String ali_avatar;

    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }
}
