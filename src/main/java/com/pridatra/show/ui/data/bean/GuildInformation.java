/*
 * Describes one guild as fourteen private String fields, each reached only through its own getter
 * and setter with no checks or conversion. Flag-named values such as is_president are text too, so
 * callers compare strings rather than booleans, and every field is null until set. Serializable
 * lets an instance be passed whole through Java serialization.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class GuildInformation implements Serializable {
    private String familyid;
    private String familyname;
    private String familyinfo;
    private String familyimg;
    private String invitation_code;
    private String is_guildMembers;
    /**
     * Declares two private String fields in one statement; their accessors are not adjacent, since
     * the is_president setter comes after the president_name pair.
     */
    private String is_president,president_name;
    private String url;
    /**
     * A count held as text; parse it before comparing or doing arithmetic, since string order puts
     * "10" before "9".
     */
    private String differ_count;
    private String userStatus;
    /**
     * Three private String fields share this declaration, each still with its own getter and
     * setter below.
     */
    private String is_establish ,not_president,not_familyname;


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

    public String getFamilyinfo() {
        return familyinfo;
    }

    public void setFamilyinfo(String familyinfo) {
        this.familyinfo = familyinfo;
    }

    public String getFamilyimg() {
        return familyimg;
    }

    public void setFamilyimg(String familyimg) {
        this.familyimg = familyimg;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getIs_guildMembers() {
        return is_guildMembers;
    }

    public void setIs_guildMembers(String is_guildMembers) {
        this.is_guildMembers = is_guildMembers;
    }

    public String getIs_president() {
        return is_president;
    }

    public String getPresident_name() {
        return president_name;
    }

    public void setPresident_name(String president_name) {
        this.president_name = president_name;
    }

    /**
     * Sits apart from getIs_president but writes the same field that getter reads.
     */
    public void setIs_president(String is_president) {
        this.is_president = is_president;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDiffer_count() {
        return differ_count;
    }

    public void setDiffer_count(String differ_count) {
        this.differ_count = differ_count;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getIs_establish() {
        return is_establish;
    }

    public void setIs_establish(String is_establish) {
        this.is_establish = is_establish;
    }

    public String getNot_president() {
        return not_president;
    }

    public void setNot_president(String not_president) {
        this.not_president = not_president;
    }

    public String getNot_familyname() {
        return not_familyname;
    }

    public void setNot_familyname(String not_familyname) {
        this.not_familyname = not_familyname;
    }
}
