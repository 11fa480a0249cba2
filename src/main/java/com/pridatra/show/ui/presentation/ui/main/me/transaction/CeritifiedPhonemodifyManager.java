/*
 * A single callback through which a view receives an edit request's full response as a
 * BaseResponse of Object.
 */
package com.pridatra.show.ui.presentation.ui.main.me.transaction;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface CeritifiedPhonemodifyManager extends BaseUiInterface {
       void getEditorSuccess(BaseResponse<Object> object);
}
