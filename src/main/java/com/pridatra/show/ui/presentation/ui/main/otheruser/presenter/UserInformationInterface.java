/*
 * Callbacks a user-information screen implements so UserInformationPresenter can deliver profile
 * data, anchor fan info, fan lists and plain results tagged by a numeric code.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser.presenter;

import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * The type argument of getFansList is 1 for loadFansList results and 2 for appFansList results.
 */
public interface UserInformationInterface extends BaseUiInterface {
    /**
     * 获取用户信息回调函数
     */
    void getUserInformationCallBack(UserInforBean inforBean);

    /**
     * @param code  3 获取说明公告  4 添加主播信息
     */
    void onSuccess(int code, String data, String message);

    /**
     * 获取主播信息
     */
    void getAnchorFansInfo(RoomAnchorInfoFansInfo anchorInfoFansInfo);

    /**
     * 获取全部粉丝列表
     */
    void  getFansList(int type,List<RoomAnchorInfoFansInfo> fansInfoList);

}
