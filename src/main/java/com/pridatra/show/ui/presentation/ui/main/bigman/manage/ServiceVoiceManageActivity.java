/*
 * Shows one voice service's summary and its call records through BigManPresenter, one of whose
 * many callbacks are used here. The summary and the first page are requested together in init.
 * Later pages are fetched when the adapter reports its end is reached. page and more keep the
 * pages in order: a page counts as full at ten items, and only then is another one requested. All
 * other IBigManInterface callbacks do nothing here.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.BigManPresenter;
import com.pridatra.show.ui.presentation.ui.main.bigman.IBigManInterface;
import com.pridatra.show.ui.presentation.ui.main.bigman.VoiceOrderAdapter;

import java.util.List;

/**
 * 语音服务管理 (extra "f_id" = the voice service): the service with its price and number of calls, and
 * the call records, paged as the list reaches its end.
 */
public class ServiceVoiceManageActivity extends BaseActivity implements IBigManInterface {

    /**
     * A page holding this many items or more is taken to mean more may follow.
     */
    private static final int PAGE_SIZE = 10;

    private BigManPresenter presenter;
    private VoiceOrderAdapter adapter;
    private String uid;
    /**
     * page is the last requested page and starts at 1. more is true only after a full page
     * arrives.
     */
    private int page = 1;
    private boolean more;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_voice_manage;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView list = $(R.id.voice_manage_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new VoiceOrderAdapter(this));
    }

    @Override
    protected void init() {
        presenter = new BigManPresenter(this);
        presenter.getServiceManagementInfo(LocalDataManager.getInstance().getLoginInfo().getUserId(), getIntent().getStringExtra("f_id"));
        // The call list is asked by the service (jumpToVoiceManage's "uid").
        uid = getIntent().getStringExtra("f_id");
        // The first page replaces the list, because page is still 1 when it returns.
        presenter.voiceManagement(uid, page);
        adapter.setListerner(new VoiceOrderAdapter.OnLoadListerner() {
            @Override
            public void onLoadMore() {
                // The flag is cleared before the request, so repeated end-of-list calls cannot
                // request the same page twice. It is set again only when a full page comes back.
                if (more) {
                    more = false;
                    presenter.voiceManagement(uid, ++page);
                }
            }
        });
    }

    @Override
    public void getServiceManagementInfo(ServiceInfo serviceInfo) {
        ((TextView) $(R.id.voice_manage_title)).setText(serviceInfo.getF_title());
        ((TextView) $(R.id.voice_manage_price)).setText(serviceInfo.getCoin() + "豆/分钟");
        ((TextView) $(R.id.voice_manage_count)).setText("通话次数:" + serviceInfo.getVoiceCount());
    }

    @Override
    public void voiceManagement(List<VoiceOrderBean> voiceOrderBeanList) {
        // On a null answer nothing changes. more stays false after a load, so paging stops there.
        if (voiceOrderBeanList == null) return;
        // For example, ten items on page 1 allow page 2. If page 2 brings four items, they are
        // appended and no further page is asked for.
        more = voiceOrderBeanList.size() >= PAGE_SIZE;
        if (page == 1) {
            adapter.updateItems(voiceOrderBeanList);
        } else {
            adapter.addItems(voiceOrderBeanList);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * The callbacks from here down belong to IBigManInterface and have no use on this screen, so
     * they are empty.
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
    public void orderOperation(String rqtype, OrderOperationStatus orderOperationStatus, String orderId) {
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
    public void getReason(List<String> serverCancle) {
    }

    @Override
    public void orderDetailInfo(ServerDetailInfo serverDetailInfo) {
    }

    @Override
    public void voiceOrderDetails(VoiceOrderDetailBean orderDetailBean) {
    }

    @Override
    public void getServiceType(List<ServiceType> serviceTypeList) {
    }
}
