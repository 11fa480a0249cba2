/*
 * Holds the details of one service: a user's nickname, avatar, age, height and weights, the f_
 * fields, evaluation labels, images, a recorded tape and voice counters, each with a getter and
 * setter. Most values are strings, but age, completeCount, voiceCount and server_type are ints, so
 * for them an unset value reads as 0 instead of null. The avatar field has two accessor pairs and
 * nickname is reached through getNickName, so the names callers use and the stored names differ.
 * Nothing is validated or derived; every getter returns the stored value or reference unchanged.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable; writing an instance also writes each Label in evaluationLabel, and each
 * Label carries a hidden reference back to its enclosing ServerDetailInfo.
 */
public class ServerDetailInfo implements Serializable {
    private String id;
    private String ali_avatar;
    private String f_uid;
    private String f_cover;
    private String f_price;
    private String f_title;
    private String f_timelong;
    private String f_type;
    private String nickname;
    /**
     * Primitive int, so a source without age yields 0, which cannot be told apart from a stated
     * age of 0.
     */
    private int age;
    /**
     * weights and height are strings, so any unit or number format comes through unchanged.
     */
    private String weights;
    private String height;
    private String f_position;
    private String f_introduce;
    private String f_status;
    private String f_completecount;
    private String f_nocompletecount;
    private String f_addtime;
    private String f_score;
    private String f_path;
    private String typeName;
    /**
     * completeCount is an int kept apart from the string f_completecount; setting one does not
     * change the other.
     */
    private int completeCount;
    private String share_img;
    /**
     * Null until set; Label is a non-static inner class, so creating one with new needs an
     * enclosing ServerDetailInfo, as in info.new Label().
     */
    private List<Label> evaluationLabel;
    private String evaluationCount;
    /**
     * A String, so the two kinds are tested with "1".equals(...) and "2".equals(...); a null or
     * other value matches neither.
     */
    private String emceelevel;//主播技能等级  “1”：主播等级，“2”：技能等级
    private String childType;
    private List<String> serverImages;
    private String tapeTime;
    private String tapeUrl;
    private String persistentId;
    private String is_attention;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int voiceCount;//语音提供次数
    private String p_id;//服务id(多语音)
    private String coin;
    /**
     * An int, so the listed kinds are tested with ==; the default 0 matches neither 1 nor 2.
     */
    private int server_type;//服务类型（1、语音服务；2、已读）

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getServer_type() {
        return server_type;
    }

    public void setServer_type(int server_type) {
        this.server_type = server_type;
    }

    /**
     * getAvatar/setAvatar and getAli_avatar/setAli_avatar both act on ali_avatar, so a write
     * through either pair is seen by both getters.
     */
    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    /**
     * The accessors are getNickName and setNickName with a capital N, while the field is nickname.
     */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeights() {
        return weights;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getF_uid() {
        return f_uid;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
    }

    public String getF_cover() {
        return f_cover;
    }

    public void setF_cover(String f_cover) {
        this.f_cover = f_cover;
    }

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
    }

    public String getF_title() {
        return f_title;
    }

    public void setF_title(String f_title) {
        this.f_title = f_title;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public void setF_timelong(String f_timelong) {
        this.f_timelong = f_timelong;
    }

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public String getF_position() {
        return f_position;
    }

    public void setF_position(String f_position) {
        this.f_position = f_position;
    }

    public String getF_introduce() {
        return f_introduce;
    }

    public void setF_introduce(String f_introduce) {
        this.f_introduce = f_introduce;
    }

    public String getF_status() {
        return f_status;
    }

    public void setF_status(String f_status) {
        this.f_status = f_status;
    }

    /**
     * f_completecount and f_nocompletecount are strings, with no numeric conversion here.
     */
    public String getF_completecount() {
        return f_completecount;
    }

    public void setF_completecount(String f_completecount) {
        this.f_completecount = f_completecount;
    }

    public String getF_nocompletecount() {
        return f_nocompletecount;
    }

    public void setF_nocompletecount(String f_nocompletecount) {
        this.f_nocompletecount = f_nocompletecount;
    }

    public String getF_addtime() {
        return f_addtime;
    }

    public void setF_addtime(String f_addtime) {
        this.f_addtime = f_addtime;
    }

    public String getF_score() {
        return f_score;
    }

    public void setF_score(String f_score) {
        this.f_score = f_score;
    }

    public String getF_path() {
        return f_path;
    }

    public void setF_path(String f_path) {
        this.f_path = f_path;
    }

    /**
     * Returns the stored list itself, or null when none was set; edits to the returned list change
     * this bean.
     */
    public List<Label> getEvaluationLabel() {
        return evaluationLabel;
    }

    public void setEvaluationLabel(List<Label> evaluationLabel) {
        this.evaluationLabel = evaluationLabel;
    }

    public String getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(String evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getEmceelevel() {
        return emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    /**
     * serverImages holds image entries as strings in the order given; nothing here checks or trims
     * them.
     */
    public List<String> getServerImages() {
        return serverImages;
    }

    public void setServerImages(List<String> serverImages) {
        this.serverImages = serverImages;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    /**
     * Returns 0 both when no voice count was set and when it was set to 0.
     */
    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    /**
     * Serializable inner class; serializing a Label on its own also writes its enclosing
     * ServerDetailInfo through the implicit outer reference.
     */
    public class Label implements Serializable {
        private String id;
        private String label;
        private String weight;
        private String addtime;
        /**
         * count is an int that defaults to 0, while weight beside it is a string.
         */
        private int count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
