/*
 * Shows a paged, pull-to-refresh list of BigManEntity items with a city filter and a two-level
 * service-type filter, and controls service publishing and a one-time agreement panel. Filter
 * callbacks from CityPopupWindowUtil and the pull handlers all change the shared fields keyWord,
 * f_path and page, then call getData, which asks BigManPresenter for that page. The presenter
 * answers through IBigManInterface callbacks, chiefly getAmanList, which replaces the list on page
 * 1 and appends on later pages. City and type lists are fetched on the first tap and cached in
 * cityList and typeList. The agreement panel is requested only while the "dialog_agree_order"
 * preference is empty, and it stays hidden once confirmed.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.BigManEntity;
import com.pridatra.show.ui.data.bean.LoginInfo;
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
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.BigManPresenter;
import com.pridatra.show.ui.presentation.ui.main.bigman.IBigManInterface;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.pridatra.show.ui.presentation.ui.widget.AutoVerticalView;
import com.pridatra.show.ui.presentation.ui.widget.CityPopupWindowUtil;
import com.pridatra.show.ui.presentation.ui.widget.OrderAgreementView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BigManOldFragment extends BaseFragment implements IBigManInterface {
    private ImageView ivPublish;
    private RelativeLayout rlTool;
    private TextView tvLocation, tvItem;
    private RecyclerView mRecyclerView;
    private PtrFrameLayout ptrFrameLayout;
    private LinearLayoutManager layoutManager;
    private BaseWrapAdapter packagingAdapter;
    private BigmanAdapter bigmanAdapter;
    private LoginInfo info;
    private CityPopupWindowUtil popupWindowUtil;
    private List<ServiceType> typeList;
    /**
     * cityList caches the area names from the presenter, so a later tap on the location label
     * reopens the popup without a new request.
     */
    private List<String> cityList, mCityList;
    private AutoVerticalView autoVerticalView;
    private BigManPresenter presenter;
    /**
     * keyWord is the chosen city name, or empty for no city filter; f_path is "parentId/childId"
     * of the chosen service type, or empty for all types.
     */
    private String keyWord = "", f_path = "";
    /**
     * page is 1-based. Any filter change or refresh sets it back to 1, and load-more increments
     * it; getAmanList reads it to choose between replacing and appending.
     */
    private int page = 1;
    AgreementEntity entity;
    OrderAgreementView orderAgreementView;

    /**
     * These hold the selected type ids, so the type popup can reopen with the current choice
     * marked.
     */
    private String mParentId, mChildId;

    @Override
    protected void initViews(View view) {
        // Login info is read once here. getData sends nothing while it is null.
        info = LocalDataManager.getInstance().getLoginInfo();
        popupWindowUtil = new CityPopupWindowUtil(getActivity(), new CityPopupWindowUtil.PopupWindowListener() {
            @Override
            public void onItemListener(String string) {
                // Picking "不限" shows "不限地区" on the label but clears the string, so keyWord becomes
                // empty and the request carries no city filter. Any other name is used as the
                // keyword as it stands.
                if (!TextUtils.isEmpty(string) && "不限".equals(string)) {
                    tvLocation.setText(string + "地区");
                    string = "";
                } else {
                    tvLocation.setText(string);
                }
                MobclickAgent.onEvent(getActivity(),"bigman_city_item_onclick");
                keyWord = string;
                // Resetting to page 1 makes getAmanList replace the list and scroll to the top
                // instead of appending results for the old filter.
                page = 1;
                getData();
            }

            @Override
            public void onItemListener(String cityId, String areaId, String s1, String s2) {
                MobclickAgent.onEvent(getActivity(),"bigman_all_project_yes");
                // The "全部项目" parent is the entry that getServiceType inserts; choosing it clears
                // f_path and both stored ids, so the query is unfiltered again.
                if ("全部项目".equals(s1)) {
                    f_path = "";
                    page = 1;
                    mParentId = "";
                    mChildId = "";
                    getData();
                    tvItem.setText("全部项目");
                } else {

                    mParentId = cityId;
                    mChildId = areaId;

                    // The first two arguments are joined with a slash; for example "5" and "12"
                    // give f_path "5/12".
                    f_path = cityId + "/" + areaId;
                    page = 1;
                    getData();
                    // The label shows the child name s2 unless it is empty or "不限", in which case
                    // it shows the parent s1. For example, s1 "A" with s2 "不限" shows "A".
                    if (!TextUtils.isEmpty(s2)) {
                        if ("不限".equals(s2)) {
                            tvItem.setText(s1);
                        } else {
                            tvItem.setText(s2);
                        }
                    } else {
                        if (!TextUtils.isEmpty(s1)) {
                            tvItem.setText(s1);
                        }
                    }
                }
            }

            @Override
            public void onClassfyListener(int position) {

            }

            @Override
            public void onReset() {

            }
        });

        presenter = new BigManPresenter(this);
        orderAgreementView = view.findViewById(R.id.orderBigmanView);
        ivPublish = view.findViewById(R.id.iv_publish_service);
        rlTool = view.findViewById(R.id.rl_tool);
        tvLocation = view.findViewById(R.id.tv_location);
        tvItem = view.findViewById(R.id.tv_item);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        ptrFrameLayout = view.findViewById(R.id.list_ptr);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // mRecyclerView is passed instead of content, so the scroll-edge checks test the
                // list itself when deciding if a pull may start.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Load-more moves to the next page before fetching, so the response is appended
                // rather than replacing the list.
                page++;
                getData();
                // The indicator is closed after a fixed 200 ms, whether or not the response has
                // arrived.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                getData();
                frame.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"bigman_city_select");
                // The label turns selected and orange while the popup is open; the popup's dismiss
                // listener in serverArea() turns it back to grey.
                tvLocation.setSelected(true);
                tvLocation.setTextColor(getActivity().getResources().getColor(R.color.rgb_FF8800));
                // A cached non-empty list is shown at once. Otherwise the request's answer arrives
                // in serverArea(List), which caches the list and opens the popup.
                if (cityList != null && cityList.size() > 0) {
                    serverArea();
                } else {
                    presenter.serverArea();
                }
            }
        });
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"index_page_bigman_all_project");
                tvItem.setSelected(true);
                tvItem.setTextColor(getActivity().getResources().getColor(R.color.rgb_FF8800));
                // Once getServiceType has set typeList, the cached list is shown. Before that, the
                // types are fetched and getServiceType opens the popup.
                if (typeList != null && typeList.size() >= 0) {
                    setServiceType();
                } else {
                    presenter.getServerType();
                }

            }
        });

        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"bigman_publish_service");
                // The answer arrives in getstate, which decides which screen opens.
                presenter.getAuthentication(info.getUserId());
            }
        });

        // The agreement is fetched only while the preference is empty; confirming the panel in
        // serverAgreement stores a value and stops this request.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "dialog_agree_order"))) {
            presenter.serverAgreement("1");
        }

        // Returning true consumes every touch, so while the panel is visible, touches don't reach
        // the list or the controls beneath it.
        orderAgreementView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // Initial load of page 1 with no filters.
        getData();

    }


    @Override
    public void getAmanList(List<BigManEntity> list) {
        if (list != null && list.size() > 0) {
            if (bigmanAdapter == null) {
                initAdapter();
            }
            if (page == 1) {
                layoutManager.scrollToPositionWithOffset(0, 0);
                bigmanAdapter.updateItems(list);
            } else {
                bigmanAdapter.addItems(list);
            }

            // The wrapper is the adapter attached to the RecyclerView, so it is the one that gets
            // notified.
            packagingAdapter.notifyDataSetChanged();

        } else if (page == 1) {
            if (bigmanAdapter == null) {
                initAdapter();
            }
            bigmanAdapter.clear();
            packagingAdapter.notifyDataSetChanged();

        }

    }

    /**
     * This and the other empty IBigManInterface callbacks ignore their responses in this fragment.
     */
    @Override
    public void orderOperation(String result, OrderOperationStatus status, String msg) {

    }

    public void getData() {
        if (presenter != null && info != null) {
            // The page number is sent as a string; for example, page 3 becomes "3".
            presenter.getAmanList(page + "", keyWord, f_path, info.getUserId());
        }
    }

    @Override
    public void onFocusSuccess(String status) {

    }

    @Override
    public void onCancleFocusSuccess(String stats) {

    }


    @Override
    public void orderDetails(OrderBean orderBean) {

    }

    @Override
    public void getTypeList(List<TypeListEntity> typeList) {

    }

    @Override
    public void orderDetailInfo(ServerDetailInfo serviceInfo) {

    }

    @Override
    public void getServiceManagementInfo(ServiceInfo serviceInfo) {

    }

    @Override
    public void immediaterReservation(String string) {

    }

    @Override
    public void getReservationInfo(ReservationInfo serviceInfo) {

    }

    @Override
    public void getReason(List<String> list) {

    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
        // createServerAuth "1" allows publishing. Then status "0" or "1" opens service creation,
        // "2" or "3" opens identification, and "4" opens phone binding; any other status does
        // nothing. Without the permission, only a toast is shown.
        if (authenticationlnfo.getCreateServerAuth().equals("1")) {
            if (authenticationlnfo.getStatus().equals("0") || authenticationlnfo.getStatus().equals("1")) {
                ActivityJumper.JumpToCreateService(getActivity(), "");
            } else if (authenticationlnfo.getStatus().equals("2") || authenticationlnfo.getStatus().equals("3")) {
                startActivity(IdentificationActivity.createIntent(getActivity(), info.getUserId(), 3));
            } else if (authenticationlnfo.getStatus().equals("4")) {
                startActivity(PhoneBindingActivity.createIntent(getActivity(), info.getUserId(), "3"));
            }
        } else {
            toastShort("超出创建服务数量限制");
        }
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> list) {

    }

    @Override
    public void getServiceType(List<ServiceType> list) {
        // A null or empty list leaves typeList as it was and opens no popup.
        if (list != null && list.size() > 0) {
            typeList = list;
            // A synthetic "全部项目" type with a single "不限" child is put at index 0, so the popup
            // offers an unfiltered choice that onItemListener recognises by name. It is added to
            // the received list itself.
            ServiceType type = new ServiceType();
            type.setName("全部项目");
            List<ServiceTypeItem> items = new ArrayList<>();
            ServiceTypeItem item = new ServiceTypeItem();
            items.add(item);
            item.setName("不限");
            type.setTwoType(items);
            typeList.add(0, type);
            setServiceType();
        }
    }

    private void setServiceType() {
        // The stored parent and child ids let the popup mark the current selection; on dismiss the
        // label goes back to grey and unselected.
        popupWindowUtil.setClassItem(getActivity(), rlTool, typeList, mParentId, mChildId, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvItem.setSelected(false);
                tvItem.setTextColor(getActivity().getResources().getColor(R.color.rgb_333333));
            }
        });
    }

    private void serverArea() {
        popupWindowUtil.setPopupWindow(getActivity(), rlTool, cityList, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLocation.setTextColor(getActivity().getResources().getColor(R.color.rgb_333333));
                tvLocation.setSelected(false);
            }
        });
    }

    @Override
    public void serverArea(List<String> list) {
        // The list is cached even when null or empty; the click handler then finds no usable cache
        // and requests it again on the next tap.
        cityList = list;
        serverArea();
    }


    private void initAdapter() {
        // Called lazily from getAmanList the first time a result arrives. It builds a header
        // holding autoVerticalView, wraps bigmanAdapter in a BaseWrapAdapter with that header, and
        // attaches the wrapper to the list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_bigman_recycler_ranking_headview, null);
        autoVerticalView = view.findViewById(R.id.autoVerticalView);
        bigmanAdapter = new BigmanAdapter(getActivity());

        bigmanAdapter.setOnItemListener(new BigmanAdapter.OnItemListener() {

            @Override
            public void onItemClick(int position, BigManEntity bigManEntity) {
                //弹窗未显示时才响应点击
                if (!popupWindowUtil.isShowWindow()) {
                    MobclickAgent.onEvent(getActivity(),"bigman_list_onitemclick");
                    // Opens the other-user screen for the entry's f_uid, passing 12.
                    startActivity(OtherUserActivity.createIntent(getActivity(), bigManEntity.getF_uid(), 12));
                    MobclickAgent.onEvent(getActivity(),"bigman_service_photo_onclick");

                }
            }

            @Override
            public void onItemServiceClick(int position, BigManEntity bigManEntity) {
                // Same guard as item clicks, so a tap meant to close an open filter popup does not
                // also open a service detail.
                if (!popupWindowUtil.isShowWindow()) {
                    MobclickAgent.onEvent(getActivity(),"bigman_service_cover_onclick");
                    ActivityJumper.jumpToServiceDetail(getActivity(), bigManEntity.getId());
                }

            }
        });

        packagingAdapter = new BaseWrapAdapter<>(bigmanAdapter);
        // adjustSpanSize is given the RecyclerView before the wrapper is attached to it.
        packagingAdapter.adjustSpanSize(mRecyclerView);
        packagingAdapter.addHeaderView(view);
        mRecyclerView.setAdapter(packagingAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bigman;
    }


    @Override
    public void serverAgreement(AgreementEntity entity) {
        // The entity is kept so getAgreement can show it again without another request. A null
        // entity leaves the panel hidden.
        this.entity = entity;
        if (entity != null) {
            orderAgreementView.setVisibility(View.VISIBLE);
            orderAgreementView.setListener(new OrderAgreementView.OnListener() {
                @Override
                public void onSure() {
                    orderAgreementView.setVisibility(View.GONE);
                    // Storing any non-empty value under this key stops both initViews and
                    // getAgreement from showing or requesting the panel again.
                    SharedPreferencesUtils.putExtra(getActivity(), "dialog_agree_order", "dialog_agree_order");
                }
            });

            orderAgreementView.setData(entity);
        }
    }

    @Override
    public void getAgreement(AgreementEntity agreementEntity, String top) {

    }

    @Override
    public void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo userInfo) {

    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {

    }

    @Override
    public void voiceManagement(List<VoiceOrderBean> list) {

    }

    @Override
    public void voiceOrderDetails(VoiceOrderDetailBean voiceOrderDetailBean) {

    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity result, String message) {

    }


    /**
     * Shows the panel again from the cached entity if it has not been confirmed yet. If no entity
     * has arrived, it requests one, also only while unconfirmed, and serverAgreement displays it.
     */
    public void getAgreement() {
        if (entity != null) {
            if (TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "dialog_agree_order"))) {
                orderAgreementView.setVisibility(View.VISIBLE);
                orderAgreementView.setListener(new OrderAgreementView.OnListener() {
                    @Override
                    public void onSure() {
                        orderAgreementView.setVisibility(View.GONE);
                        SharedPreferencesUtils.putExtra(getActivity(), "dialog_agree_order", "dialog_agree_order");
                    }
                });

                orderAgreementView.setData(entity);
            }
        } else {
            if (TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "dialog_agree_order"))) {
                presenter.serverAgreement("1");
            }
        }
    }
}
