/*
 * Shows every service category in a three-column grid. findViews builds the grid and its
 * BigmanClassifyAdapter. init creates the BigManPresenter and asks it for the categories. The
 * presenter calls back getServerTypeBean, which passes the list to the adapter. Of the many
 * IBigManInterface callbacks, only that one does anything here, and onDestroy stops the
 * presenter's tasks before the activity is torn down.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * 全部分类: every service category in a three-column grid; a tap opens the category
 * (BigmanClassifyDetailActivity).
 */
public class BigmanClassifyActivity extends BaseActivity implements IBigManInterface {

    /**
     * Created in findViews and filled only from getServerTypeBean.
     */
    private BigmanClassifyAdapter adapter;
    private BigManPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigman_classify;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView list = $(R.id.bigman_classify_list);
        // Three categories to a row. There is no paging: the whole category list comes in one
        // answer.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter = new BigmanClassifyAdapter(this));
    }

    @Override
    protected void init() {
        presenter = new BigManPresenter(this);
        // One request with no arguments. Its answer is the only data this screen shows.
        presenter.getServerTypeBean();
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> getServer) {
        // Hands the whole list to the adapter; this activity keeps no copy of its own.
        adapter.updateItems(getServer);
    }

    @Override
    protected void onDestroy() {
        // The presenter's pending tasks are stopped while the activity is still in place, before
        // the base class finishes destroying it.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * The callbacks from here down belong to IBigManInterface, which BigManPresenter reports
     * through and which the other bigman screens also implement. This screen only asks for the
     * category list, so none of these are requested and their bodies are empty.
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

    /**
     * Order operations and cancel reasons are handled in CancleOrderActivity. Here they stay empty
     * like the rest.
     */
    @Override
    public void orderOperation(String rqtype, OrderOperationStatus orderOperationStatus, String orderId) {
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
    public void getReason(List<String> serverCancle) {
    }

    /**
     * The order-detail, voice and service callbacks are likewise never triggered by this screen's
     * single request.
     */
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
