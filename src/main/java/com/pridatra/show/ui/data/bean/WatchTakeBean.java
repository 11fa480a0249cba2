/*
 * Holds two lists of the nested WatchInfo type, take and watch, each returned as stored and null
 * until filled.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;
import java.io.Serializable;

public class WatchTakeBean implements Serializable {

    private List<WatchInfo> take;
    private List<WatchInfo> watch;

    public List<WatchInfo> getTake() {
        return take;
    }

    public List<WatchInfo> getWatch() {
        return watch;
    }

    /**
     * Static nested entry of four read-only strings; being static, it needs no enclosing
     * WatchTakeBean instance.
     */
    public static class WatchInfo implements Serializable {
        private String id;
        private String vid;
        private String sid;
        private String name;

        public String getId() {
            return id;
        }

        public String getVid() {
            return vid;
        }

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }
    }
}
