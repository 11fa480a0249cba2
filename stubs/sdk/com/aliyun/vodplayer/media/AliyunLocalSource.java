// Stand-in for the Aliyun VOD player 3.x (a native media engine served only from Aliyun's own repository; see README).
// A source played from a URL or a local file path.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    String source;

    public static class AliyunLocalSourceBuilder {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }

        public AliyunLocalSource build() {
            AliyunLocalSource s = new AliyunLocalSource();
            s.source = source;
            return s;
        }
    }
}
