/*
 * A view callback extending BaseUiInterface. commitSuccess receives the BaseResponse once a commit
 * request succeeds.
 */
package com.pridatra.show.ui.presentation.ui.withdraw;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface IwithDrawNum extends BaseUiInterface {
    void commitSuccess(BaseResponse<Object> basebean);
}
