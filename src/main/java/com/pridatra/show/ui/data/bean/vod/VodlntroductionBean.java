/*
 * Holds one introduction record that loadlntroduction fills from JSON through Gson: a name, an
 * introduce text and a list of actors, each with img, name and type strings.
 */
package com.pridatra.show.ui.data.bean.vod;

import java.io.Serializable;
import java.util.List;

public class VodlntroductionBean implements Serializable {
    private String name;
    private String introduce;
    private List<ActorInfo> actors;

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<ActorInfo> getActors() {
        return actors;
    }



    /**
     * Serializable as well, because serializing the outer bean walks the actors list and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class ActorInfo implements Serializable {
        private String img;
        private String name;
        private String type;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
