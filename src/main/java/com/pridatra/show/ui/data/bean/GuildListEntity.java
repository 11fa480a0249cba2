/*
 * One row of a guild list: identity and display strings, a nested list of HotAnchorSummary
 * members, and count, recommendation and rank values, all kept exactly as set with no derived
 * state.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;
import java.util.List;

public class GuildListEntity implements Serializable{
    
    private String familyid;
    private String familyname;//公会名称
    private String familyimg;//公会头像
    /**
     * May be null or hold any number of entries; nothing ties its size to guildMemberCount.
     */
    private List<HotAnchorSummary> userAll;
    private String familyinfo;
    /**
     * Text, so sort or compare only after parsing: as strings "100" sorts before "20".
     */
    private String guildMemberCount;//公会成员数量
    private String recommendStatus;//是否是推荐公会
    /**
     * Also text; parse before numeric ordering, and expect null when never set.
     */
    private String ranking;//公会排名

    public String getFamilyid() {
        return familyid;
    }

    public void setFamilyid(String familyid) {
        this.familyid = familyid;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getFamilyimg() {
        return familyimg;
    }

    public void setFamilyimg(String familyimg) {
        this.familyimg = familyimg;
    }

    public List<HotAnchorSummary> getUserAll() {
        return userAll;
    }

    public void setUserAll(List<HotAnchorSummary> userAll) {
        this.userAll = userAll;
    }

    public String getFamilyinfo() {
        return familyinfo;
    }

    public void setFamilyinfo(String familyinfo) {
        this.familyinfo = familyinfo;
    }

    public String getGuildMemberCount() {
        return guildMemberCount;
    }

    public void setGuildMemberCount(String guildMemberCount) {
        this.guildMemberCount = guildMemberCount;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
