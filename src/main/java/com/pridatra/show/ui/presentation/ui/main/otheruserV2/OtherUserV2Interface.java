/*
 * Declares the callbacks through which the other-user screen receives request results. Each method
 * takes the data of one finished request, such as user photos, latest news, comments, server
 * addresses or voice-call state. Extending BaseUiInterface adds its shared UI methods to this
 * contract, so an implementer must provide both sets.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface OtherUserV2Interface extends BaseUiInterface {
    /*点赞他人*/
    void thumbUpLikeYouCallBack(String snap_like_num);

    /*获取其他用户照片*/
    void getUserDataAndPhotoCallBack(OtherUserBean otherUserBean);
    /*获取其他用户更多照片*/
    void getMorePhotoDataCallBack(OtherUserBean otherUserBean);

    /* 删除状态回调*/
    void deleteDynamicCallBack(Object data);

    /*发布评论*/
    void publishComment(Anonymous data);
    /*获取评论是否匿名*/
    void commentIsAnonymous(String data);
    /*获取服务器地址*/
    public void getServerInfoList(List<ServerInfo> dataList);
    /*获取最新动态*/
    void getLatestNewsDataCallBack(LatestNewsBean latestNewsBean);
    /*获取个人信息*/
    void getUserInformationCallBack(UserInforBean userInforBean);
    /*获取更多最新动态*/
    void getMoreLatestNewsDataCallBack(LatestNewsBean latestNewsBean);
    /*请求语音接口数据更新*/
    void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo other_user_info);
    /*确定语音邀请*/
    void sureUserVoiceCall(UserInfo user_data);
    /**
     * Delivers two values in one call, the order-phone entity and the tel string, so the
     * implementer receives both together.
     */
    void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String tel);
}
