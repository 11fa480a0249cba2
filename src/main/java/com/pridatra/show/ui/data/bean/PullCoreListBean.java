/*
 * Groups two lists of HotThemeBean under the fields HotTheme and NewTheme; each item holds an id,
 * name, contents, image, a comment count and theme_num.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;

public class PullCoreListBean {
    private List<HotThemeBean> HotTheme;
    private List<HotThemeBean> NewTheme;

    public List<HotThemeBean> getHotTheme() {
        return HotTheme;
    }

    public void setHotTheme(List<HotThemeBean> hotTheme) {
        HotTheme = hotTheme;
    }

    public List<HotThemeBean> getNewTheme() {
        return NewTheme;
    }

    public void setNewTheme(List<HotThemeBean> newTheme) {
        NewTheme = newTheme;
    }

    /**
     * Non-static inner class, so building one with new requires an enclosing PullCoreListBean
     * instance, as in outer.new HotThemeBean().
     */
    public class HotThemeBean {
        private String id;
        /**
         * Boxed Integer so a missing value stays null rather than 0; setComment_num takes an int,
         * so after any call to it the field is non-null.
         */
        private Integer comment_num;
        private String theme_num;
        private String t_contents;
        private String t_name;
        private String t_ali_img;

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

        /**
         * Returns zero when comment_num was absent from the JSON.
         */
        public int getComment_num() {
            // Example: null gives 0 and 7 gives 7; unboxing the field directly would throw a
            // NullPointerException when it is null.
            return comment_num == null ? 0 : comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getTheme_num() {
            return theme_num;
        }

        public void setTheme_num(String theme_num) {
            this.theme_num = theme_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * getT_img and setT_img read and write t_ali_img, so the accessor name differs from the
         * field name.
         */
        public String getT_img() {
            return t_ali_img;
        }

        public void setT_img(String t_ali_img) {
            this.t_ali_img = t_ali_img;
        }

    }
}
