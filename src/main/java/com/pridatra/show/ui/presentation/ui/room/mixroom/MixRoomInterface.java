/*
 * Result callbacks that a MixRoomApplyItemFragment implements and hands to its MixRoomPresenter.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

//各数据交互层回调
public interface MixRoomInterface extends BaseUiInterface {
    void onSuccess(int code,String message);
    void onDataFailure(int code);
}
