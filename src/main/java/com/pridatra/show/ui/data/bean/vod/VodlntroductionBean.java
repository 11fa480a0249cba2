package com.pridatra.show.ui.data.bean.vod;

import java.io.Serializable;

public class VodlntroductionBean implements Serializable {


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
