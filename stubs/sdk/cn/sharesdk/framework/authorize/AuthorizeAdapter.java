// Stand-in for ShareSDK 3.x: the hook of the authorization page. The stand-in shows no such page, so
// there is nothing to set up or hide (not served, see README).
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
