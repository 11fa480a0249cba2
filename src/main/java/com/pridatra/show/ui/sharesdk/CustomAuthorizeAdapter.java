/*
 * A ShareSDK authorization adapter that hides the ShareSDK logo once the page is created.
 */
package com.pridatra.show.ui.sharesdk;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class CustomAuthorizeAdapter extends AuthorizeAdapter {
    @Override
    public void onCreate() {
        // super.onCreate runs first so the base page is set up before the logo is hidden.
        super.onCreate();
        hideShareSDKLogo();
    }
}
