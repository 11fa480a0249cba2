// Stand-in for the WeChat SDK (old package com.tencent.mm.sdk; the served opensdk has another package,
// and WeChat is an outside app and payment service; see README): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

/**
 * Carries only transaction; the SDK's BaseReq also declares getType, checkArgs, toBundle and
 * fromBundle.
 */
public abstract class BaseReq {
    public String transaction;
}
