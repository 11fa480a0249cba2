/*
 * Callbacks a UI implements to receive a list response of LargessAnchorBean, and either a coin
 * balance string on success or an error message on failure.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface LargessInterface extends BaseUiInterface {
    void showInfo(BaseResponse<LargessAnchorBean> largessList); //获取列表数据成功

    void getCoinbalanceSuccess(String coin);

    void getCoinbalancefail(String message);
}
