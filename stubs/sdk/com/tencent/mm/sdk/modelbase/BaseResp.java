// Stand-in for the WeChat SDK (old package com.tencent.mm.sdk; not served, see README): WeChat's answer
// to a request, handed to the app's IWXAPIEventHandler.
package com.tencent.mm.sdk.modelbase;

/**
 * Has no openId field and no getType or checkArgs, which the SDK's BaseResp declares.
 */
public abstract class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;
    public String transaction;
}
