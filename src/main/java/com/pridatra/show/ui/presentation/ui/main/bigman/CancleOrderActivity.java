/*
 * Lets the user pick one reason and then cancel or refuse an order. init reads the "type" extra
 * and asks the presenter for that type's reasons. It also wires the reason list and the submit
 * button. getReason draws the reasons, and a tap rebuilds the rows with the tapped one marked.
 * Submit sends the order operation with the chosen reason. The answer arrives in orderOperation:
 * on success it posts an EvenToServie("order") event on the default EventBus and closes the
 * screen.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import com.pridatra.show.ui.data.bean.ReasonEntity;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.Event.EvenToServie;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 取消 / 拒绝订单 (extras "type": "3" the buyer cancels, "1" the provider refuses, "2" the provider
 * cancels an accepted order; "orderId", "o_status"): pick a reason, then the order is cancelled.
 */
public class CancleOrderActivity extends BaseActivity implements IBigManInterface {

    private BigManPresenter presenter;
    private ReasonAdapter adapter;
    /**
     * The chosen reason text. It stays empty until a row is tapped, and submit refuses to send
     * while it is empty.
     */
    private String reason = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancle_order;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView list = $(R.id.cancle_order_reasons);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new ReasonAdapter(this));
    }

    @Override
    protected void init() {
        // Declared final so the submit listener can read it when choosing the operation code.
        final String type = getIntent().getStringExtra("type");
        presenter = new BigManPresenter(this);
        presenter.getReason(type);
        adapter.seOnItemClickListener(new ReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The current texts are read back from the adapter's rows so the rows can be
                // rebuilt with the new choice. reason takes the text at the tapped position.
                List<String> reasons = new ArrayList<>();
                for (ReasonEntity entity : adapter.getList()) reasons.add(entity.getReason());
                reason = reasons.get(position);
                showReasons(reasons);
            }
        });
        $(R.id.cancle_order_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picked reason, only the 请选择原因 (choose a reason) toast shows and
                // nothing is sent.
                if (TextUtils.isEmpty(reason)) {
                    toastShort("请选择原因");
                    return;
                }
                // the operation of each type: the buyer's cancel (6), the provider's refusal (2) or cancel (5)
                String op = "3".equals(type) ? "6" : "1".equals(type) ? "2" : "5";
                // orderId and o_status are read from the extras when submit is pressed and passed
                // on unchanged. The user id comes from the stored login info.
                presenter.orderOperation(getIntent().getStringExtra("orderId"), LocalDataManager.getInstance().getLoginInfo().getUserId(),
                        op, getIntent().getStringExtra("o_status"), reason);
            }
        });
    }

    /** ReasonEntity has no setters: the rows are made from their JSON, the picked one chosen. */
    private void showReasons(List<String> reasons) {
        // Every row is rebuilt on each call. A row is marked when its text equals reason, so two
        // rows with the same text would both be marked.
        List<ReasonEntity> rows = new ArrayList<>();
        Gson gson = new Gson();
        for (String r : reasons) {
            JsonObject o = new JsonObject();
            o.addProperty("reason", r);
            o.addProperty("choose", r.equals(reason));
            // Gson fills each ReasonEntity from the two properties reason and choose set just
            // above.
            rows.add(gson.fromJson(o, ReasonEntity.class));
        }
        adapter.updateItems(rows);
    }

    @Override
    public void getReason(List<String> serverCancle) {
        // Called with the server's reasons, which are drawn through the same path as a tap.
        showReasons(serverCancle);
    }

    @Override
    public void orderOperation(String rqtype, OrderOperationStatus orderOperationStatus, String orderId) {
        // An empty order status in the answer counts as success. The user sees the 订单已取消 (order
        // cancelled) toast, other screens get the "order" event, and this screen closes. Any other
        // status means the order has moved on: the screen stays open and the user is asked to
        // check the latest order.
        if (TextUtils.isEmpty(orderOperationStatus.getOrderStatus())) {
            toastShort("订单已取消");
            EventBus.getDefault().post(new EvenToServie("order"));
            finish();
        } else {
            toastShort("操作失败，请查看最新订单信息");
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are stopped before the base class destroys the activity.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * The remaining IBigManInterface callbacks are not requested by this screen and stay empty.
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
    public void getServerTypeBean(List<ServerTypeBean> getServer) {
    }

    @Override
    public void getReservationInfo(ReservationInfo reservationInfo) {
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String phone) {
    }

    @Override
    public void getAgreement(AgreementEntity agreement, String server_type) {
    }

    @Override
    public void serverAgreement(AgreementEntity agreement) {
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
