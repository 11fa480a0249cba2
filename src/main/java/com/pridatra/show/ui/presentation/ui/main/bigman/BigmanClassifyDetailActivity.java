/*
 * Shows one service category, passed in the "data" extra as a ServerTypeBean. The screen holds its
 * sub-categories, a header with city and order pickers, and a paged list of the category's
 * services. The fields typeId, city, order and page together form the query that load sends. Every
 * picker resets page to 1 before calling load, and the scroll listener raises page to fetch the
 * next ten. getTypeList replaces the rows for page 1 and appends later pages. Row taps open a
 * service, open a user, invite a voice call, or play and stop an audio clip through one shared
 * MediaPlayerUtil.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.pridatra.show.ui.data.bean.CityEntity;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.widget.CityPopupWindowUtil;
import com.pridatra.show.ui.presentation.ui.widget.ClassfyHeadView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.MediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One category (extra "data" = its ServerTypeBean): its sub-categories (five a row, "more" opens them
 * all), the city and order pickers of ClassfyHeadView, and the category's services, paged.
 */
public class BigmanClassifyDetailActivity extends BaseActivity implements IBigManInterface, CityPopupWindowUtil.PopupWindowListener {

    /**
     * Labels of the order picker. The index of the chosen label is what gets sent as order, so
     * 价格最高 (highest price) is "1".
     */
    private static final String[] ORDERS = {"综合排序", "价格最高", "接单最多"};
    /**
     * Rows asked for on each page. The scroll listener also uses it to judge whether a further
     * page can exist.
     */
    private static final int SIZE = 10;

    private BigManPresenter presenter;
    private SecondaryClassifyAdapter secondaryAdapter;
    private BigmanClassifyDetailAdapter adapter;
    private ClassfyHeadView headView;
    private CityPopupWindowUtil popupUtil;
    /**
     * Sub-categories of the current category, replaced in getServerTypeBean. The item listener
     * reads ids from it by position, so it must hold the same list that secondaryAdapter shows.
     */
    private List<ServerTypeBean> secondary = new ArrayList<>();
    /**
     * The current query. typeId starts as the category's own id and becomes a sub-category id once
     * one is picked. An empty city means no city filter. order is the ORDERS index as a string,
     * "0" by default.
     */
    private String typeId, city = "", order = "0";
    private int page = 1;
    /**
     * Created on the first clip tap and reused afterwards. mediaUrl holds the url of the clip now
     * playing, or an empty string once it stops.
     */
    private MediaPlayerUtil mediaPlayerUtil;
    private String mediaUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigman_classify_detail;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        headView = $(R.id.bigman_classify_head);
        RecyclerView secondaryList = $(R.id.bigman_classify_secondary);
        secondaryList.setLayoutManager(new GridLayoutManager(this, 5));
        secondaryList.setAdapter(secondaryAdapter = new SecondaryClassifyAdapter(this, true));
        RecyclerView list = $(R.id.bigman_classify_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new BigmanClassifyDetailAdapter(this));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A further page is fetched only when the list cannot scroll down any more and
                // holds at least page*SIZE rows. With page 2 and 20 rows, page becomes 3 and load
                // runs. A short page, for example 17 rows, shows the end was reached, so nothing
                // more is asked.
                if (!recyclerView.canScrollVertically(1) && adapter.getItemCount() >= page * SIZE) {
                    page++;
                    load();
                }
            }
        });
    }

    @Override
    protected void init() {
        // The "data" extra is required: without it data is null and getId throws.
        ServerTypeBean data = (ServerTypeBean) getIntent().getSerializableExtra("data");
        typeId = data.getId();
        ((TextView) $(R.id.bigman_classify_title)).setText(data.getName());
        presenter = new BigManPresenter(this);
        popupUtil = new CityPopupWindowUtil(this, this);
        // Sub-categories and the first page are requested together. Their answers come back
        // separately, through getServerTypeBean and getTypeList.
        presenter.getSecondary(data.getId());
        load();
        // The same listener serves both the grid and the "more" popup, which receives it as its
        // last argument. A pick in either place therefore switches typeId and reloads from page 1.
        final SecondaryClassifyAdapter.OnItemListener pick = new SecondaryClassifyAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                // A sub-category pick replaces typeId but keeps the current city and order
                // filters.
                typeId = secondary.get(position).getId();
                page = 1;
                load();
            }

            @Override
            public void onClickMore() {
                popupUtil.setBigmanclassfyPopupWindow(BigmanClassifyDetailActivity.this, headView, secondary, null, this);
            }
        };
        secondaryAdapter.setOnItemListener(pick);
        headView.setListener(new ClassfyHeadView.OnListener() {
            @Override
            public void onOrderSelect() {
                // The order choices are built as CityEntity rows so the shared popup can show
                // them. The row whose index equals order is marked as chosen; for example, order
                // "2" marks 接单最多.
                List<CityEntity> orders = new ArrayList<>();
                for (int i = 0; i < ORDERS.length; i++) {
                    CityEntity entity = new CityEntity();
                    entity.setCity(ORDERS[i]);
                    entity.setChoose(order.equals(String.valueOf(i)));
                    orders.add(entity);
                }
                // dismiss() tells headView that the popup has closed. The chosen index arrives
                // later in onClassfyListener.
                popupUtil.setClassfyPopupWindow(BigmanClassifyDetailActivity.this, headView, orders, dismiss());
            }

            @Override
            public void onCitySelect() {
                // The city popup is not opened here. It opens when the area list comes back, in
                // serverArea.
                presenter.serverArea();
            }
        });
        adapter.setOnItemListener(new BigmanClassifyDetailAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position, TypeListEntity entity) {
                ActivityJumper.jumpToServiceDetail(BigmanClassifyDetailActivity.this, entity.getId());
            }

            @Override
            public void onItemPhotoClick(int position, TypeListEntity entity) {
                ActivityJumper.JumpYoiToOtherUser(BigmanClassifyDetailActivity.this, entity.getF_uid());
            }

            @Override
            public void onVoiceChat(TypeListEntity entity) {
                // The callee is built from the row. Both id and uid take the provider's f_uid,
                // while f_id takes the service's id.
                UserInfo userInfo = new UserInfo();
                userInfo.setId(entity.getF_uid());
                userInfo.setUid(entity.getF_uid());
                userInfo.setNickname(entity.getNickname());
                userInfo.setAvatar(entity.getAli_avatar());
                userInfo.setCoin(entity.getCoin());
                userInfo.setF_id(entity.getId());
                presenter.invitationVoiceCall(entity.getId(), entity.getF_uid(), userInfo);
            }

            @Override
            public void onItemMediaClick(String url, final ImageView ivVoiceStatus, final TextView voiceLength, final int tapetime) {
                // Any playing clip and its countdown are stopped first, whichever row was tapped.
                if (mediaPlayerUtil == null) mediaPlayerUtil = new MediaPlayerUtil();
                mediaPlayerUtil.stopPlayer();
                mediaPlayerUtil.cancleCountDownTimer();
                // Tapping the clip that is already playing only stops it and resets the icons.
                // Tapping clip A and then A again leaves nothing playing and mediaUrl empty.
                // Tapping A and then B stops A and starts B.
                if (url.equals(mediaUrl)) {
                    mediaUrl = "";
                    adapter.updateDrawable();
                    return;
                }
                mediaUrl = url;
                mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the playing state is cleared and the length label goes
                        // back to the full length, for example "12s". This is needed because the
                        // countdown had been changing that label.
                        mediaUrl = "";
                        mediaPlayerUtil.cancleCountDownTimer();
                        adapter.updateDrawable();
                        voiceLength.setText(tapetime + "s");
                    }
                }, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The countdown starts when the clip is ready rather than on the tap, so
                        // it keeps pace with the audio.
                        mediaPlayerUtil.startCountDownTimer(tapetime, voiceLength);
                        mp.start();
                    }
                });
            }
        });
    }

    private PopupWindow.OnDismissListener dismiss() {
        return new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Lets the header reset the look of its picker once a popup closes.
                headView.popupDismiss();
            }
        };
    }

    private void load() {
        // Every request uses the current city, typeId, order and page, with SIZE rows. The fourth
        // argument is always "0".
        presenter.getTypeList(city, typeId, order, "0", String.valueOf(page), SIZE);
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> getServer) {
        secondary = getServer;
        secondaryAdapter.updateItems(getServer);
    }

    @Override
    public void getTypeList(List<TypeListEntity> mList) {
        // Page 1 hands over the answer as it is and replaces the rows. Later pages are appended,
        // and a null answer leaves the rows unchanged.
        if (page == 1) {
            adapter.updateItems(mList);
        } else if (mList != null) {
            adapter.addItems(mList);
        }
    }

    @Override
    public void serverArea(List<String> addressList) {
        List<String> cities = new ArrayList<>();
        // 不限 (no limit) is put first. Picking it clears the city filter in onItemListener.
        cities.add("不限");
        cities.addAll(addressList);
        popupUtil.setPopupWindow(this, headView, cities, dismiss());
    }

    @Override
    public void onItemListener(String cityName) {
        headView.citySelect(cityName);
        // The header shows the name as it was picked, but the query gets an empty city for 不限.
        city = "不限".equals(cityName) ? "" : cityName;
        page = 1;
        load();
    }

    @Override
    public void onClassfyListener(int position) {
        headView.orderSelect(ORDERS[position]);
        // Stored as a string so load can send it and onOrderSelect can compare it against each
        // index.
        order = String.valueOf(position);
        page = 1;
        load();
    }

    /**
     * This screen does nothing with the two-level pick or the reset of
     * CityPopupWindowUtil.PopupWindowListener.
     */
    @Override
    public void onItemListener(String parentId, String childId, String parentName, String childName) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
        // Call handling is shared with ServiceDetailActivity. This screen passes its own presenter
        // to it.
        ServiceDetailActivity.onInvitation(this, status, userInfo, presenter);
    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
        ServiceDetailActivity.onCallAccepted(this, userInfo);
    }

    @Override
    protected void onDestroy() {
        // A clip still playing is stopped before the presenter's tasks. mediaPlayerUtil is still
        // null if no clip was ever tapped.
        if (mediaPlayerUtil != null) mediaPlayerUtil.stopPlayer();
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
    public void orderDetails(OrderBean orderBean) {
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
    public void voiceManagement(List<VoiceOrderBean> voiceOrderBeanList) {
    }

    @Override
    public void getServiceManagementInfo(ServiceInfo serviceInfo) {
    }

    @Override
    public void getServiceType(List<ServiceType> serviceTypeList) {
    }
}
