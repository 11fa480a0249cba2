/*
 * Declares the callbacks a bigman-category screen implements to receive results. These cover
 * follow and unfollow outcomes, reservation and voice-call steps, order details and operations,
 * lists of types, areas, experts and reasons, agreement text, and authentication state. It extends
 * BaseUiInterface, so implementers also provide the shared UI methods declared there.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.BigManEntity;
import com.pridatra.show.ui.data.bean.OrderBean;
import com.pridatra.show.ui.data.bean.OrderOperationStatus;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ReservationInfo;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.TypeListEntity;
import com.pridatra.show.ui.data.bean.VoiceOrderBean;
import com.pridatra.show.ui.data.bean.VoiceOrderDetailBean;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * @描述： 大神分类接口
 */
public interface IBigManInterface extends BaseUiInterface {
    /**
     * 关注成功
     */
    void onFocusSuccess(String f_uid);

    /**
     * 取消关注成功
     */
    void onCancleFocusSuccess(String f_uid);

    /**
     *立即服务
     */
    void immediaterReservation(String baseResponse);

    /**
     *语音通话立即预约
     */
    void invitationVoiceCall(VoiceStatus status, UserInfo userInfo);

    /**
     *确定发起通话
     */
    void sureUserVoiceCall(UserInfo userInfo);

    /**
     *订单详情
     */
    void orderDetails(OrderBean orderBean);

    /**
     *类型列表
     */
    void getTypeList(List<TypeListEntity>mList);

    /**
     *服务区域
     */
    void serverArea(List<String> addressList);

    /**
     *认证信息
     */
    void getstate(Authenticationlnfo authenticationlnfo);

    /**
     *大神列表
     */
    void getAmanList(List<BigManEntity> amanList);

    /**
     *订单操作
     */
    void orderOperation(String rqtype,OrderOperationStatus orderOperationStatus,String orderId);

    /**
     * Receives the list of server types.
     */
    void getServerTypeBean(List<ServerTypeBean> getServer);

    void getReservationInfo(ReservationInfo reservationInfo);

    /**
     * Receives the phone-binding result together with the phone number it concerns.
     */
    void is_bindingPhone(OrderPhoneEntity orderPhoneEntity,String phone);

    /**
     * Receives agreement content along with the server_type it belongs to.
     */
    void getAgreement(AgreementEntity agreement, String server_type);

    void serverAgreement(AgreementEntity agreement);

    /**
     * Receives cancellation reasons as plain strings.
     */
    void getReason(List<String> serverCancle);

    void orderDetailInfo(ServerDetailInfo serverDetailInfo);

    /**
     * Voice-call orders have their own detail and list callbacks, separate from orderDetails.
     */
    void voiceOrderDetails(VoiceOrderDetailBean orderDetailBean);

    void voiceManagement(List<VoiceOrderBean> voiceOrderBeanList);

    void getServiceManagementInfo(ServiceInfo serviceInfo);

    void getServiceType(List<ServiceType> serviceTypeList);
}
