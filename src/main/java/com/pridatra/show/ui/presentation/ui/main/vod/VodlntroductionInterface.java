/*
 * The view contract that VodlntroductionPresenter calls with the loaded introduction response.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vod.VodlntroductionBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface VodlntroductionInterface extends BaseUiInterface {

    void showInfo(BaseResponse<VodlntroductionBean> vodlntroduction);
}
