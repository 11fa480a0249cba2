/*
 * UI contract for the hot-anchor page: showInfo receives a whole paged-list response, appendData a
 * further batch of summaries, and showLove a response that holds a plain list of summaries.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorPageBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface HotAnchorInterface extends BaseUiInterface {
    void showInfo(BaseResponse<HotAnchorPageBean> basic);

    void appendData(List<HotAnchorSummary> data);

    void showLove(BaseResponse<List<HotAnchorSummary>> basic);


}
