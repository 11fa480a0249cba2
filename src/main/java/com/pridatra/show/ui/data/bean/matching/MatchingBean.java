/*
 * Built only through its constructor, which stores type and list as given. type has no getter, and
 * getList returns the caller's list itself, not a copy.
 */
package com.pridatra.show.ui.data.bean.matching;

import java.util.List;
import java.io.Serializable;

public class MatchingBean implements Serializable {

    private String type;
    private List<MatchingUserInfo> list;

    public MatchingBean(String type, List<MatchingUserInfo> list) {
        this.type = type;
        this.list = list;
    }

    public List<MatchingUserInfo> getList() {
        return list;
    }
}
