/*
 * Room message whose nine String fields all have getters and setters, so, unlike the read-only
 * message types, it can be built or changed field by field in code. The sender appears twice, as
 * fromClientName and as from_user_id, and each must be set on its own because nothing keeps them
 * in step.
 */
package com.pridatra.show.ui.data.bean.websocket;

public class UserPublicMsg implements RoomPublicMsg {

    private String ali_avatar;
    /**
     * Setting content changes nothing else; the class has no derived or validated state.
     */
    private String content;
    private String fans_exists;
    private String fans_level;
    private String fromClientName;
    private String from_user_id;
    private String is_vip;
    private String level;
    /**
     * type is free text here; nothing in this class restricts or checks its values.
     */
    private String type;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFans_exists() {
        return fans_exists;
    }

    public void setFans_exists(String fans_exists) {
        this.fans_exists = fans_exists;
    }

    public String getFans_level() {
        return fans_level;
    }

    public void setFans_level(String fans_level) {
        this.fans_level = fans_level;
    }

    public String getFromClientName() {
        return fromClientName;
    }

    public void setFromClientName(String fromClientName) {
        this.fromClientName = fromClientName;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
