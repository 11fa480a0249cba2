/*
 * Wraps a list of FanInfo entries, returned as the same list.
 */
package com.pridatra.show.ui.data.bean;

import com.pridatra.show.ui.data.bean.chat.FanInfo;

import java.util.List;

public class ChatBean {

    private List<FanInfo> list;

    public List<FanInfo> getList() {
        return list;
    }

    public void setList(List<FanInfo> list) {
        this.list = list;
    }
}
