/*
 * Holds one circle's page: the theme record in themes and its posts in postslist, both filled as
 * is from the data.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

public class CircleInfoBean {
    private Themes themes;
    /**
     * Null when the data has no posts; the getter hands out this same list.
     */
    private List<PullAllCircleListBean> postslist;

    public Themes getThemes() {
        return themes;
    }

    public void setThemes(Themes themes) {
        this.themes = themes;
    }

    public List<PullAllCircleListBean> getPostslist() {
        return postslist;
    }

    public void setPostslist(List<PullAllCircleListBean> postslist) {
        this.postslist = postslist;
    }

    /**
     * Non-static inner class, so a Themes made with new needs an enclosing CircleInfoBean
     * instance; every field is a string, including times, counts and coordinates.
     */
    public class Themes {

        private String id;
        /**
         * Kept as text, so a numeric order needs parsing first: as strings, 10 sorts before 9.
         */
        private String t_weight;
        private String t_contents;
        private String t_name;
        private String t_img;
        private String t_anlibid;
        /**
         * Start, end and add times are kept exactly as received, with no date parsing.
         */
        private String t_endtime;
        private String t_starttime;
        private String t_addtime;
        private String recovery;
        /**
         * Counts are strings, so a missing key leaves null rather than 0.
         */
        private String comment_num;
        private String theme_num;
        private String t_link;
        /**
         * The coordinate string is stored whole; any split into parts is left to callers.
         */
        private String t_coordinate;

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

        public String getT_contents() {
            return t_contents;
        }

        public void setT_contents(String t_contents) {
            this.t_contents = t_contents;
        }

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }

        public String getT_img() {
            return t_img;
        }

        public void setT_img(String t_img) {
            this.t_img = t_img;
        }

        public String getT_anlibid() {
            return t_anlibid;
        }

        public void setT_anlibid(String t_anlibid) {
            this.t_anlibid = t_anlibid;
        }

        public String getT_endtime() {
            return t_endtime;
        }

        public void setT_endtime(String t_endtime) {
            this.t_endtime = t_endtime;
        }

        public String getT_starttime() {
            return t_starttime;
        }

        public void setT_starttime(String t_starttime) {
            this.t_starttime = t_starttime;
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

        public String getT_link() {
            return t_link;
        }

        public void setT_link(String t_link) {
            this.t_link = t_link;
        }

        public String getT_coordinate() {
            return t_coordinate;
        }

        public void setT_coordinate(String t_coordinate) {
            this.t_coordinate = t_coordinate;
        }
    }

}
