// Stand-in for ShareSDK 3.x: a platform's local sign-in record (see Platform; not served, see README).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }
}
