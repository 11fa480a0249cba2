// Stand-in for the WeChat SDK (old package com.tencent.mm.sdk; not served, see README): the answer to a
// PayReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
}
