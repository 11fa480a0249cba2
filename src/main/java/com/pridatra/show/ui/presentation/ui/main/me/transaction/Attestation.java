/*
 * View callbacks for attestation: one takes the fetched certification data, the other takes the
 * full submit response.
 */
package com.pridatra.show.ui.presentation.ui.main.me.transaction;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface Attestation extends BaseUiInterface {
    void getattestationinfo(CeritifiedreviseBean mCeritifiedreviseBean);
    /**
     * Takes the whole BaseResponse rather than only its data.
     */
    void getSuccess(BaseResponse<Object> mCeritifiedreviseBean);

}
