// Stand-in for the Aliyun VOD player 3.x (a native media engine served only from Aliyun's own repository; see README).
// A VOD video given by its id, the backend's play credential and the wanted quality.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    String playAuth;
    String vid;
    String quality;

    public static class AliyunPlayAuthBuilder {
        private String playAuth;
        private String vid;
        private String quality;

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public AliyunPlayAuth build() {
            AliyunPlayAuth a = new AliyunPlayAuth();
            a.playAuth = playAuth;
            a.vid = vid;
            a.quality = quality;
            return a;
        }
    }
}
