/*
 * Turns each screen request into a repository call and routes the result back to the
 * IBigManInterface view. Every public method follows one pattern. It builds a fresh source with
 * SourceFactory.create() and runs the request on RxJava's IO scheduler. It delivers the result on
 * the Android main thread and registers the subscription through addSubscription. A BaseObserver
 * subclass receives each result, and its onSuccess unwraps BaseResponse.getData() into the
 * matching view method. Several methods echo a caller argument (typ, pro, f_id, userInfo) back to
 * the view so it can tell which request answered.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.BaseResponse;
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
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no request state beyond the view reference, so each call gets its own subscription;
 * several requests may be in flight at once, and their callbacks arrive in whatever order the
 * responses do.
 */
public class BigManPresenter extends BasePresenter<IBigManInterface> {

    /**
     * Holds the same view object handed to super; most callbacks go through this field, while
     * getAuthentication and getServiceManagementInfo reach the view via getUiInterface() instead.
     */
    private IBigManInterface bigManInterface;

    public BigManPresenter(IBigManInterface uiInterface) {
        super(uiInterface);
        this.bigManInterface = uiInterface;
    }

    /**
     * 获取大神列表
     */
    public void getAmanList(String uid, String type, String page, String size) {
        // The IO scheduler keeps the request off the main thread, and observeOn moves delivery
        // back to it so the view callback can touch widgets; page and size go to the repository
        // unchanged as strings.
        addSubscription(
                SourceFactory.create()
                        .getAmanList(uid, type, page, size)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<BigManEntity>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<BigManEntity>> response) {
                                // The presenter keeps no page counter, so the caller must advance
                                // page itself on each call for the next batch.
                                bigManInterface.getAmanList(response.getData());
                            }
                        })

        );
    }

    /**
     * 订单详情
     * @param uid
     * @param oid
     * @param token
     */
    public void orderDetails(String uid, String oid, String token) {
        addSubscription(
                SourceFactory.create()
                        .orderDetails(uid, oid, token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<OrderBean>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<OrderBean> response) {
                                // Only the order payload reaches the view; the response message is
                                // not passed on.
                                bigManInterface.orderDetails(response.getData());
                            }
                        })
        );
    }

    /**
     * 从服务信息获取订单所需信息
     */
    public void getServerInfo(String serverId){
        addSubscription(
                SourceFactory.create()
                        .getServerInfo(serverId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<ServerDetailInfo>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<ServerDetailInfo> response) {
                              // Delivered through orderDetailInfo, a different callback from
                              // orderDetails, so the view can tell a service-info answer from an
                              // order-details answer.
                              bigManInterface.orderDetailInfo(response.getData());
                            }
                        })
        );
    }





    /**
     * 语音管理
     * @param uid
     * @param type
     */
    public void voiceManagement(String uid , int type) {
        // type travels as an int here, unlike most parameters in this class, which are strings.
        addSubscription(
                SourceFactory.create()
                        .voiceManagement(uid , type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<VoiceOrderBean>>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<List<VoiceOrderBean>> response) {
                                bigManInterface.voiceManagement(response.getData());
                            }

                        })
        );
    }

    /**
     * 获取服务项目类型
     */
    public void getServerType() {

        addSubscription(
                SourceFactory.create()
                        .getServerType()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<ServiceType>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<ServiceType>> response) {
                                // Reported through getServiceType with ServiceType items, which is
                                // separate from getServerTypeBean, the callback that carries
                                // ServerTypeBean items.
                                bigManInterface.getServiceType(response.getData());
                            }
                        })
        );
    }
    /**
     * 获取 服务地区
     */
    public void serverArea() {
        addSubscription(
                SourceFactory.create()
                        .serverArea()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<String>> response) {
                                // The area list is a plain list of strings and is forwarded
                                // unchanged.
                                bigManInterface.serverArea(response.getData());
                            }
                        })
        );
    }


    /**
     * 立即预约
     * @param uid
     * @param serverId
     * @param allCount
     * @param allPrice
     * @param phoneNumber
     */
    public void immediate_reservation(String uid,String serverId,String allCount,String allPrice, String phoneNumber){
        // All five values are sent as given; the presenter does no arithmetic or checks on count
        // or price, so any total must already be computed by the caller.
        addSubscription(
                SourceFactory.create()
                        .immediate_reservation( uid, serverId,allCount,allPrice,phoneNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                // The view receives only the string payload of the response, via
                                // immediaterReservation.
                                bigManInterface.immediaterReservation(response.getData());
                            }
                        })
        );
    }

    public void getReservationInfo(String uid , String type){
        addSubscription(
                SourceFactory.create()
                        .getReservationInfo( uid, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<ReservationInfo>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<ReservationInfo> response) {
                                bigManInterface.getReservationInfo(response.getData());
                            }
                        })
        );
    }
    /**
     * 获取 服务协议，typ 原样回传给界面
     */
    public void getAgreement(String typ , String type) {

        // Only type reaches the repository; typ is never sent and exists only so the view can
        // match each returned agreement to the request that asked for it.
        addSubscription(
                SourceFactory.create()
                        .getAgreement(type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<AgreementEntity> response) {
                                // typ is captured by the anonymous observer and handed back
                                // untouched next to the agreement.
                                bigManInterface.getAgreement(response.getData(),typ);
                            }
                        })
        );
    }
    /**
     * 订单操作
     * @param oid
     * @param uid
     * @param pro
     * @param abolish_reason
     */
    public void orderOperation(String oid, String uid, final String pro, String abolish_reason){
        // Shorthand for the five-argument form with mt set to an empty string, so a request
        // without mt still sends a value for it.
        orderOperation(oid,uid,pro,"",abolish_reason);
    }

    /**
     * 订单操作
     * @param oid
     * @param uid
     * @param pro
     * @param mt
     * @param abolish_reason
     */
    public void orderOperation(String oid, String uid, final String pro, String mt, String abolish_reason){
        // The repository expects abolish_reason before mt, the reverse of this method's parameter
        // order; keep that swap when editing either signature.
        addSubscription(
                SourceFactory.create()
                        .orderOperation(oid, uid, pro, abolish_reason,mt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<OrderOperationStatus>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<OrderOperationStatus> response) {
                                OrderOperationStatus data = response.getData();
                                // The returned status is stamped with code "0" before the view
                                // sees it, so every success reaches the view with code "0"
                                // whatever the server put there; pro is echoed so the view knows
                                // which operation finished, and the response message rides along.
                                data.setCode("0");
                                bigManInterface.orderOperation(pro,data,response.getMsg());
                            }

                            // These two overrides only call super and add no handling of their
                            // own.
                            @Override
                            protected void onDataFailure(BaseResponse<OrderOperationStatus> response) {
                                super.onDataFailure(response);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * 关注
     * @param uid
     */
    public void starUser(String uid) {
        // Integer.parseInt runs on the caller's thread while the request is built, so a null or
        // non-numeric uid throws NumberFormatException before anything is sent; "42" becomes 42.
        addSubscription(
                SourceFactory.create()
                        .starUser( Integer.parseInt(uid))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                // Shows the server's message, whereas unstarUser shows a fixed
                                // text.
                                bigManInterface.onFocusSuccess(response.getMsg());
                            }
                        })
        );
    }

    /**
     * 取消关注
     * @param uid
     */
    public void unstarUser(String uid) {
        // Same parsing rule as starUser: "7" becomes 7, while null or "abc" throws
        // NumberFormatException before the request exists.
        addSubscription(
                SourceFactory.create()
                        .unStarUser( Integer.parseInt(uid))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                // The fixed text replaces the server message, so the view shows
                                // the same wording whatever the server returns.
                                bigManInterface.onCancleFocusSuccess("已取消");
                            }
                        })
        );
    }

    /**
     * 获取拒绝、下架、取消服务 通知
     * @param type
     */
    public void getReason(String type){
        // type is the only input; it goes to the abolish_reason request, and the returned strings
        // are passed straight to getReason.
        addSubscription(
                SourceFactory.create()
                        .abolish_reason( type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<List<String>> response) {
                                bigManInterface.getReason(response.getData());
                            }
                        })
        );
    }


    /**
     * 点击确认服务是否绑定手机号
     */
    public void is_bindingPhone(String uid,String f_id){
        addSubscription(
                SourceFactory.create()
                        .is_bindingPhone( uid,f_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<OrderPhoneEntity>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<OrderPhoneEntity> response) {
                                // f_id is echoed with the phone result so the view knows which
                                // f_id was checked.
                                bigManInterface.is_bindingPhone(response.getData(),f_id);
                            }
                        })
        );
    }


    /**
     * 获取认证信息
     * @param uid
     */
    public void getAuthentication(String uid) {
        addSubscription(
                SourceFactory.create()
                        .getAuthentication(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                                // Reaches the view through getUiInterface() rather than the
                                // bigManInterface field; getstate receives the authentication
                                // payload.
                                getUiInterface().getstate(response.getData());
                            }
                        })
        );
    }

    /**
     * 获取 服务协议
     */
    public void serverAgreement(String type) {

        // Unlike getAgreement, no tag is echoed, and the result goes to serverAgreement, so the
        // two agreement requests land in separate callbacks.
        addSubscription(
                SourceFactory.create()
                        .serverAgreement(type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<AgreementEntity> response) {
                                bigManInterface.serverAgreement(response.getData());
                            }
                        })
        );
    }

    /**
     * 获取服务分类
     */
    public void getServerTypeBean() {

        // getSecondary reports through this same getServerTypeBean callback, so the view cannot
        // tell the two results apart from the callback alone.
        addSubscription(
                SourceFactory.create()
                        .getServerTypeBean()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<ServerTypeBean>>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<List<ServerTypeBean>> response) {
                                bigManInterface.getServerTypeBean(response.getData());
                            }

                        })
        );
    }

    /**
     * 获取类别列表
     */
    public void getTypeList(String type, String typeId, String order, String sex, String page, int size) {
        // size is converted with String.valueOf because the repository takes a string; for example
        // 20 becomes "20", while page is already a string and passes unchanged.
        addSubscription(
                SourceFactory.create()
                        .getTypeList(type, typeId, order, sex, page, String.valueOf(size))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<TypeListEntity>>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<List<TypeListEntity>> response) {
                                bigManInterface.getTypeList(response.getData());
                            }

                        })
        );
    }

    /**
     * 获取推荐擅长
     */
    public void pronounRecommend(String uid ,String type, String fid) {
        addSubscription(
                SourceFactory.create()
                        .pronounRecommend(uid, type, fid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<TypeListEntity>>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<List<TypeListEntity>> response) {
                                // Shares the getTypeList callback with getTypeList, so a view
                                // issuing both must track which request is pending.
                                bigManInterface.getTypeList(response.getData());
                            }

                        })
        );
    }


    /**
     * 查询 二级服务分类
     */
    public void getSecondary(String f_id) {
        addSubscription(
                SourceFactory.create()
                        .getSecondary(f_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<ServerTypeBean>>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<List<ServerTypeBean>> response) {
                                // Same callback as getServerTypeBean, so its list replaces or
                                // mixes with that one depending on how the view handles it.
                                bigManInterface.getServerTypeBean(response.getData());
                            }

                        })
        );
    }

    /**
     * 邀请用户语音
     *
     * @param uid
     * @param fid
     */
    public void invitationVoiceCall(String uid, String fid, UserInfo userInfo) {
        // userInfo is not sent to the server; it is captured and returned to the view along with
        // the call status.
        addSubscription(
                SourceFactory.create()
                        .invitationVoiceCall(uid, fid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<VoiceStatus> response) {
                                bigManInterface.invitationVoiceCall(response.getData(),userInfo);
                            }

                            // After the base handling, the view still gets invitationVoiceCall
                            // with the failure payload. That callback therefore fires on both
                            // outcomes and must handle a failure status, not only a success one.
                            @Override
                            protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                                super.onDataFailure(response);
                                bigManInterface.invitationVoiceCall(response.getData(),userInfo);
                            }
                        })
        );
    }


    /**
     * 接受语音
     *
     * @param uid
     * @param userInfo
     */
    public void sureUserVoiceCall(String uid, UserInfo userInfo) {
        // userInfo.getF_id() is read while building the request, so userInfo must be non-null; a
        // null throws NullPointerException on the caller's thread before anything is sent.
        addSubscription(
                SourceFactory.create()
                        .sureUserVoiceCall(uid, userInfo.getF_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<VoiceStatus> response) {
                                // Only userInfo is passed on; the VoiceStatus payload of the
                                // response is ignored.
                                bigManInterface.sureUserVoiceCall(userInfo);
                            }

                            // Defers to BaseObserver alone, so this code produces no
                            // sureUserVoiceCall callback for a failed accept.
                            @Override
                            protected void onDataFailure(BaseResponse<VoiceStatus> response) {
                                super.onDataFailure(response);
                            }
                        })
        );
    }

    /**
     * 语音订单详情
     */
    public void voiceOrderDetails(String oid, String uid) {
        // Takes oid before uid, the reverse of orderDetails and most other methods here; check the
        // order when calling.
        addSubscription(
                SourceFactory.create()
                        .voiceOrderDetails(oid, uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<VoiceOrderDetailBean>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<VoiceOrderDetailBean> response) {
                                bigManInterface.voiceOrderDetails(response.getData());
                            }

                            // Adds nothing beyond BaseObserver's failure handling; only success
                            // reaches voiceOrderDetails.
                            @Override
                            protected void onDataFailure(BaseResponse<VoiceOrderDetailBean> response) {
                                super.onDataFailure(response);
                            }
                        })
        );
    }

    /**
     * 服务管理详情
     */
    public void getServiceManagementInfo(String uid ,String serverID){
        addSubscription(
                SourceFactory.create()
                        .getServiceManagementInfo( uid ,serverID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<ServiceInfo>>(getUiInterface()) {

                            @Override
                            public void onSuccess(BaseResponse<ServiceInfo> response) {
                                // Like getAuthentication, this reaches the view through
                                // getUiInterface() instead of the field.
                                getUiInterface().getServiceManagementInfo(response.getData());
                            }

                        })
        );
    }

}
