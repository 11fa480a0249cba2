/*
 * Holds one entry of a circle topic list as Strings: name, weight, contents, image path, start and
 * end times, add time, recovery flag and two counts. The getters and setters pass values through
 * unchanged. The image path is the one field whose accessor name differs from the field: it lives
 * in t_ali_img but is reached through getT_img and setT_img.
 */
package com.pridatra.show.ui.data.bean.me;

public class PullCircleListBean {


    /**
     * t_name :
     * id : 47
     * t_weight : 1
     * t_contents :
     * t_img : /Public/uploads/circle/1508299401_1221.jpeg
     * t_starttime : 2017-10-11 00:00:00
     * t_endtime : 2017-10-18 00:00:00
     * t_addtime : 1508299421
     * recovery : 1
     * comment_num : 2
     * theme_num : 71
     */

    private String t_name;
    private String id;
    private String t_weight;
    private String t_contents;
    /**
     * The sample above lists this key as t_img while the field is t_ali_img. Anything that fills
     * fields by name therefore looks for the key t_ali_img.
     */
    private String t_ali_img;
    /**
     * Start and end times are kept as received text; parse them before checking whether a moment
     * falls between them.
     */
    private String t_starttime;
    private String t_endtime;
    /**
     * Kept as text, so a caller sorting by it must parse it to a number first, since string order
     * and numeric order differ when lengths differ.
     */
    private String t_addtime;
    private String recovery;
    /**
     * Counts are text too; as strings, "100" sorts before "99", so convert before comparing.
     */
    private String comment_num;
    private String theme_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getT_weight() {
        return t_weight;
    }

    public void setT_weight(String t_weight) {
        this.t_weight = t_weight;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getT_contents() {
        return t_contents;
    }

    public void setT_contents(String t_contents) {
        this.t_contents = t_contents;
    }

    /**
     * Reads t_ali_img; setT_img below writes the same field.
     */
    public String getT_img() {
        return t_ali_img;
    }

    public void setT_img(String t_img) {
        this.t_ali_img = t_img;
    }

    public String getT_starttime() {
        return t_starttime;
    }

    public void setT_starttime(String t_starttime) {
        this.t_starttime = t_starttime;
    }

    public String getT_endtime() {
        return t_endtime;
    }

    public void setT_endtime(String t_endtime) {
        this.t_endtime = t_endtime;
    }

    public String getT_addtime() {
        return t_addtime;
    }

    public void setT_addtime(String t_addtime) {
        this.t_addtime = t_addtime;
    }

    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getTheme_num() {
        return theme_num;
    }

    public void setTheme_num(String theme_num) {
        this.theme_num = theme_num;
    }
}
