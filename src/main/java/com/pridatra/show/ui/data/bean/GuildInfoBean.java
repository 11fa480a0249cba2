/*
 * Bundles one GuildInformation with a list of UserInfo and a separate count string; nothing keeps
 * count in step with lists.size().
 */
package com.pridatra.show.ui.data.bean;

import com.pridatra.show.ui.data.bean.me.UserInfo;

import java.io.Serializable;
import java.util.List;

public class GuildInfoBean implements Serializable {
    private GuildInformation Guildinfo;
    private String count;
    private List<UserInfo> lists;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public GuildInformation getGuildinfo() {
        return Guildinfo;
    }

    public void setGuildinfo(GuildInformation guildinfo) {
        // The parameter differs from the field Guildinfo only in case, so this bare assignment
        // reaches the field; naming the parameter Guildinfo would make it a self-assignment.
        Guildinfo = guildinfo;
    }

    public List<UserInfo> getLists() {
        return lists;
    }

    public void setLists(List<UserInfo> lists) {
        this.lists = lists;
    }
}
