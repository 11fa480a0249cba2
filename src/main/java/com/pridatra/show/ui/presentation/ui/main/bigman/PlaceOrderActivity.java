/*
 * Books a service. init loads the reservation info for the "serverId" extra, and its answer fills
 * the title, unit price, stored phone and total. The count field recomputes the total on every
 * edit. Once the info is loaded and a phone is entered, submit fetches the agreement. Confirming
 * the dialog places the order with count, total and phone, and the returned order id opens the
 * payment screen with a recomputed total before this screen closes.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.widget.PlaceOrderDialog;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.List;

/**
 * 立即预约 (extra "serverId"): how many units of the service, the contact phone and the total; after
 * the booking agreement (PlaceOrderDialog) the order is placed and paid (OrderRechargeActivity).
 */
public class PlaceOrderActivity extends BaseActivity implements IBigManInterface {

    private BigManPresenter presenter;
    private LoginInfo info;
    private String serverId;
    /**
     * Null until getReservationInfo runs. Submit does nothing while it is null, and total()
     * returns "" during that time.
     */
    private ReservationInfo reservation;
    private TextView tvTitle, tvPrice, tvTotal;
    private EditText etCount, etPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvTitle = $(R.id.place_order_title);
        tvPrice = $(R.id.place_order_price);
        tvTotal = $(R.id.place_order_total);
        etCount = $(R.id.place_order_count);
        etPhone = $(R.id.place_order_phone);
    }

    @Override
    protected void init() {
        info = LocalDataManager.getInstance().getLoginInfo();
        serverId = getIntent().getStringExtra("serverId");
        presenter = new BigManPresenter(this);
        presenter.getReservationInfo(info.getUserId(), serverId);
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit of the count, which may come before the reservation has
                // arrived; total() then yields an empty string instead of failing.
                tvTotal.setText(total());
            }
        });
        $(R.id.place_order_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the reservation info has loaded, since the order needs its
                // price.
                if (reservation == null) return;
                if (TextUtils.isEmpty(etPhone.getText())) {
                    toastShort("请填写联系电话");
                    return;
                }
                // The agreement is requested with the fixed arguments "1" and "1"; its answer
                // arrives in getAgreement.
                presenter.getAgreement("1", "1");
            }
        });
    }

    /**
     * Treats anything unparsable or below one as one: "" gives 1, "abc" gives 1, "0" gives 1 and
     * "-2" gives 1, while " 3 " gives 3 after trimming.
     */
    private int count() {
        try {
            return Math.max(1, Integer.parseInt(etCount.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Multiplies the unit price by the count as whole numbers, and any RuntimeException, such as a
     * non-integer price or a still-null reservation, gives "". For example, price "30" with count
     * "3" gives "90", and with an empty count gives "30"; price "29.9" gives "". A product beyond
     * int range wraps instead of throwing.
     */
    private String total() {
        try {
            return String.valueOf(Integer.parseInt(reservation.getF_price()) * count());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public void getReservationInfo(ReservationInfo reservationInfo) {
        reservation = reservationInfo;
        // Shows the title and the provider's nickname joined by " - ".
        tvTitle.setText(reservation.getF_title() + " - " + reservation.getNickname());
        tvPrice.setText(reservation.getF_price() + "元/" + reservation.getF_timelong() + "分钟");
        // Pre-fills the phone with the stored mobile, which the user can edit before submitting.
        etPhone.setText(reservation.getMobile());
        // Refreshed here because count edits made before this answer could only produce "".
        tvTotal.setText(total());
    }

    @Override
    public void getAgreement(AgreementEntity agreement, String server_type) {
        PlaceOrderDialog dialog = new PlaceOrderDialog(this);
        dialog.setData(agreement);
        dialog.setiCallBack(new PlaceOrderDialog.ICallBack() {
            @Override
            public void onClick() {
                // Count and total are read at confirm time from the current field, and the phone
                // is trimmed before it is sent.
                presenter.immediate_reservation(info.getUserId(), serverId, String.valueOf(count()), total(), etPhone.getText().toString().trim());
            }
        });
        dialog.show();
    }

    @Override
    public void immediaterReservation(String orderId) {
        // The total passed on is recomputed from the count field rather than taken from the
        // answer, and it goes with the new order id and the service id. finish drops the booking
        // form from the back stack.
        ActivityJumper.jumpToOrderRecharge(this, orderId, total(), serverId);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * Callbacks other than the reservation info, the agreement and the reservation result are left
     * empty, because this screen makes no other requests.
     */
    @Override
    public void onFocusSuccess(String f_uid) {
    }

    @Override
    public void onCancleFocusSuccess(String f_uid) {
    }

    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
    }

    @Override
    public void orderDetails(OrderBean orderBean) {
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
    public void orderOperation(String rqtype, OrderOperationStatus orderOperationStatus, String orderId) {
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> getServer) {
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
