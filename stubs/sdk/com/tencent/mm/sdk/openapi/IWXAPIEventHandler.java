// Stand-in for the WeChat SDK (old package com.tencent.mm.sdk; not served, see README): what the app's
// WeChat entry activity implements to get WeChat's answers.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
