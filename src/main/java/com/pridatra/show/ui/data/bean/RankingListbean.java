/*
 * Generic holder whose getList and setList read and write the user_info list of T items.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

public class RankingListbean<T> {
    private List<T> user_info;

    public List<T> getList() {
        return user_info;
    }

    public void setList(List<T> user_info) {
        this.user_info = user_info;
    }
}
