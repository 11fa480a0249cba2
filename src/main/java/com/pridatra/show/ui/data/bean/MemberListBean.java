/*
 * Pairs a member count, held as a String, with a list of HotAnchorSummary entries; the count is
 * stored separately from the list, so nothing here keeps it equal to the list's size.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;
import java.util.List;

public class MemberListBean implements Serializable {

    private String guildMemberCount;
    private List<HotAnchorSummary> guildMemberList;

    public String getGuildMemberCount() {
        return guildMemberCount;
    }

    public void setGuildMemberCount(String guildMemberCount) {
        this.guildMemberCount = guildMemberCount;
    }

    public List<HotAnchorSummary> getGuildMemberList() {
        return guildMemberList;
    }

    public void setGuildMemberList(List<HotAnchorSummary> guildMemberList) {
        this.guildMemberList = guildMemberList;
    }


}
