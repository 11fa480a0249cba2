/*
 * Callbacks the other-user screen implements so results can be delivered to it: profile and photo
 * data, the first and later pages of latest news, like results, server info lists, dynamic
 * deletion, voice call checks, phone binding checks and comment posting.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface OtherUserInterface extends BaseUiInterface {
    void sureUserVoiceCall(UserInfo output);
    void getUserDataAndPhotoCallBack(OtherUserBean mOtherUserBean);
    void getMoreLatestNewsDataCallBack(LatestNewsBean mLatestNewsBean);
    void getLatestNewsDataCallBack(LatestNewsBean otherUserResp);
    void getMorePhotoDataCallBack(OtherUserBean user_other);
    void thumbUpLikeYouCallBack(String str);
    void getServerInfoList(List<ServerInfo> list);
    void deleteDynamicCallBack(Object object);
    /**
     * The voice status is delivered together with the UserInfo it belongs to.
     */
    void invitationVoiceCall(VoiceStatus output, UserInfo userInfo);
    /**
     * The phone binding result comes with the serviceId it was checked for.
     */
    void is_bindingPhone(OrderPhoneEntity output, String serviceId);
    void publishComment(Anonymous anonymous);
    void commentIsAnonymous(String string);
}
