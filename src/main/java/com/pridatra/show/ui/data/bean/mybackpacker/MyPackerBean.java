/*
 * Holds a list of the nested MountsBean entries and returns it as stored, null until filled.
 */
package com.pridatra.show.ui.data.bean.mybackpacker;

import java.io.Serializable;
import java.util.List;

public class MyPackerBean implements Serializable {
    private List<MountsBean> list;

    public List<MountsBean> getList() {
        return list;
    }

    /**
     * Static nested entry of six read-only strings; endtime and is_show are text too, so any time
     * comparison or visibility check parses or compares strings.
     */
    public static class MountsBean implements Serializable {
        private String id;
        private String endtime;
        private String image;
        private String is_show;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getImage() {
            return image;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
