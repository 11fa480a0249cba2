/*
 * Shows one booked order to whichever side is logged in and lets that side confirm the meeting.
 * init reads the stored login and the "orderId" extra and asks BigManPresenter for the details.
 * The orderDetails callback fills the labels and compares the login user id with the order's F_uid
 * to pick the buyer's or the provider's progress view. It shows the meet button only for status
 * "2"; pressing it fetches the agreement, whose dialog sends the order operation on confirm. Every
 * operation answer triggers a fresh details request, so the screen always redraws from the
 * server's state.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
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
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.OrderInfoEntity;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.widget.OrderProgressReceiveView;
import com.pridatra.show.ui.presentation.ui.widget.OrderProgressView;
import com.pridatra.show.ui.presentation.ui.widget.OrderSureDiaLog;

import java.util.List;

/**
 * 订单详情 (extras "f_id" = the service, "orderId", "serviceUid"): the order, the other side and its
 * progress, the buyer's four steps (OrderProgressView) or the provider's three (OrderProgressReceiveView).
 * An accepted order is where either side confirms the meeting (the buyer's operation 4, the provider's 3),
 * after agreeing to the terms (OrderSureDiaLog).
 */
public class OrderActivity extends BaseActivity implements IBigManInterface {

    /**
     * Created in init and released in onDestroy; every request this screen makes and every answer
     * it handles go through it.
     */
    private BigManPresenter presenter;
    private OrderProgressView buyerProgress;
    private OrderProgressReceiveView providerProgress;
    /**
     * The stored login, read once in init. Its user id and token go with every details request,
     * and its user id also decides which side of the order this user is on.
     */
    private LoginInfo info;
    /**
     * The "orderId" extra, reused for the first load, every reload, the agreement request and the
     * operation.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // Both progress views are found up front; orderDetails later hides one of them.
        buyerProgress = $(R.id.order_progress);
        providerProgress = $(R.id.order_progress_receive);
    }

    @Override
    protected void init() {
        info = LocalDataManager.getInstance().getLoginInfo();
        orderId = getIntent().getStringExtra("orderId");
        presenter = new BigManPresenter(this);
        // Only the details request starts here; everything else waits for its answer in
        // orderDetails.
        presenter.orderDetails(info.getUserId(), orderId, info.getToken());
    }

    /** The state of an order as the lists word it. */
    static String statusText(String status) {
        // A null status becomes the empty string so the switch cannot throw, and it then falls
        // into default. Unlisted codes also give an empty label: "5" or "14" gives "", while "3"
        // gives "等待双方见面" and "12" gives "已取消，待退款".
        switch (status == null ? "" : status) {
            case "0": return "待付款";
            case "1": return "已付款，等待对方接单";
            case "2": case "3": case "4": return "等待双方见面";
            case "6": case "7": case "8": return "已结束，待评价";
            case "9": return "已完成";
            case "10": return "对方拒绝接单";
            case "13": return "已取消，已退款";
            case "11": case "12": case "15": return "已取消，待退款";
            default: return "";
        }
    }

    @Override
    public void orderDetails(OrderBean orderBean) {
        OrderInfoEntity order = orderBean.getOrderInfo();
        // The viewer is the provider when the login user id equals the order's F_uid, and the
        // buyer otherwise. The flag is final because the click listener below captures it.
        final boolean provider = info.getUserId().equals(order.getF_uid());
        ((TextView) $(R.id.order_title)).setText(order.getServer_title());
        ((TextView) $(R.id.order_price)).setText(order.getO_price() + "元");
        ((TextView) $(R.id.order_user)).setText(orderBean.getUserInfo().getNickname());
        ((TextView) $(R.id.order_status)).setText(statusText(order.getO_status()));
        // Exactly one progress view is visible: a provider sees the receive view, and a buyer sees
        // the four-step view.
        buyerProgress.setVisibility(provider ? View.GONE : View.VISIBLE);
        providerProgress.setVisibility(provider ? View.VISIBLE : View.GONE);
        // Both views receive the same raw status string, although only the visible one is seen.
        buyerProgress.setOrderProgress(order.getO_status());
        providerProgress.setOrderProgress(order.getO_status());
        View meet = $(R.id.order_meet);
        // The meet button appears only when the status is exactly "2". States "3" and "4" share
        // the same waiting label but hide the button.
        meet.setVisibility("2".equals(order.getO_status()) ? View.VISIBLE : View.GONE);
        // Each details answer sets a new listener that replaces the previous one, so the captured
        // provider flag always matches the latest load.
        meet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The operation code is chosen by side, "3" for the provider and "4" for the
                // buyer, and is sent with the order id in the agreement request.
                presenter.getAgreement(provider ? "3" : "4", orderId);
            }
        });
    }

    @Override
    public void getAgreement(AgreementEntity agreement, final String operation) {
        // Final because the confirm callback dismisses it.
        final OrderSureDiaLog dialog = new OrderSureDiaLog(this);
        dialog.setListener(new OrderSureDiaLog.OnListener() {
            @Override
            public void onSure() {
                dialog.dismiss();
                // Runs only when the user confirms the dialog. It sends the order id, the login
                // user id and the operation received with the agreement, unchanged, plus an empty
                // last argument.
                presenter.orderOperation(orderId, info.getUserId(), operation, "");
            }
        });
        dialog.setData(agreement);
        dialog.show();
    }

    @Override
    public void orderOperation(String rqtype, OrderOperationStatus orderOperationStatus, String msg) {
        // A non-empty order status in the answer brings up a toast telling the user to check the
        // latest order information; an empty one shows nothing.
        if (!android.text.TextUtils.isEmpty(orderOperationStatus.getOrderStatus())) toastShort("操作失败，请查看最新订单信息");
        // The details are requested again after every operation answer, so the labels, progress
        // views and meet button redraw from the server's current state.
        presenter.orderDetails(info.getUserId(), orderId, info.getToken());
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's tasks before the base class destroys the activity.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * The remaining IBigManInterface callbacks are left empty. This screen asks the presenter only
     * for order details, the agreement and order operations, so no other answer carries work here.
     */
    @Override
    public void onFocusSuccess(String f_uid) {
    }

    @Override
    public void onCancleFocusSuccess(String f_uid) {
    }

    @Override
    public void immediaterReservation(String baseResponse) {
    }

    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
    }

    @Override
    public void getTypeList(List<TypeListEntity> mList) {
    }

    @Override
    public void serverArea(List<String> addressList) {
    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
    }

    @Override
    public void getAmanList(List<BigManEntity> amanList) {
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> getServer) {
    }

    @Override
    public void getReservationInfo(ReservationInfo reservationInfo) {
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String phone) {
    }

    @Override
    public void serverAgreement(AgreementEntity agreement) {
    }

    @Override
    public void getReason(List<String> serverCancle) {
    }

    @Override
    public void orderDetailInfo(ServerDetailInfo serverDetailInfo) {
    }

    @Override
    public void voiceOrderDetails(VoiceOrderDetailBean orderDetailBean) {
    }

    @Override
    public void voiceManagement(List<VoiceOrderBean> voiceOrderBeanList) {
    }

    @Override
    public void getServiceManagementInfo(ServiceInfo serviceInfo) {
    }

    @Override
    public void getServiceType(List<ServiceType> serviceTypeList) {
    }
}
