/*
 * Combines an album list of PhotoListBean with a UserInfo; both are read-only and null until
 * filled, so callers check them before use.
 */
package com.pridatra.show.ui.data.bean.user_otheruser;

import com.pridatra.show.ui.data.bean.me.UserInfo;
import java.util.List;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import java.io.Serializable;

public class OtherUserBean implements Serializable {

    private List<PhotoListBean> album;
    private UserInfo userinfo;

    public List<PhotoListBean> getAlbum() {
        return album;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
