/*
 * Callbacks through which RoomPresenter hands request results to the live room screen; every
 * method is called on the Android main thread, after the request's answer has arrived.
 */
package com.pridatra.show.ui.presentation.ui.room;

import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.MyPackerLabaInfo;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface RoomUiInterface extends BaseUiInterface {
    void chatroominfo(LoginInfo loginInfo);

    void showdate();

    void showGag(String msg);

    void showBanner(List<LiveBanner> liveBanners);

    void is_bindingPhone(OrderPhoneEntity data,String anchor_id);

    void invitationVoiceCall(VoiceStatus information,UserInfo userInfo);

    void sureUserVoiceCall(UserInfo userInfo);

    /**
     * type is 1 when the send succeeded and the strings hold real values, and 2 when coins were
     * short, in which case all three strings are empty.
     */
    void sengLabaReady(int type,String coinIncome,String add_num,String content);

    void showMyLabaData(int type,MyPackerLabaInfo myPackerLabaInfo);

    /**
     * type 1 carries the first page of a fresh load, and type 2 a later page asked for by page
     * number.
     */
    void getFansList(int type,List<RoomAnchorInfoFansInfo> userInfoList);

    void getAnchorFansInfo(RoomAnchorInfoFansInfo roomAnchorInfoFansInfo);
}
