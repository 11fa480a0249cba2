/*
 * Shows the finished order list with the same setup, paging and empty-state handling as the
 * in-progress fragment, but with "2" as the list argument and counts pushed to
 * ServiceManageActivity's finished tab. Its only order action is the service report. A report
 * click stores fid and fuid and sends operation "9", and orderOperation opens the report screen
 * with those ids once the presenter reports success. Chat and order buttons do nothing here, and
 * getstate and getAgreement are empty.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ServiceManageEndFragment extends BaseFragment implements ServiceManageInterface {
    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout fragment_line;
    private ImageView mImage_bj;
    private LoginInfo loginInfo;
    private ServiceManagePresenter presenter;
    private String f_id;
    private ServiceManageItemAdapter serviceManageItemAdapter;
    /**
     * Fid and Fuid hold the ids from the last report click until orderOperation reads them. A
     * second click before the answer arrives replaces them.
     */
    private String Fid;
    private String Fuid;
    /**
     * Size of the last non-empty first page, set only by showData; it gates load-more as in the
     * in-progress list.
     */
    private int pos;
    public ServiceManageEndFragment() {
    }

    /**
     * f_id is stored on the field and in the arguments, and initViews prefers the arguments so the
     * value survives recreation.
     */
    public static ServiceManageEndFragment newInstance(String f_id) {
        ServiceManageEndFragment fragment = new ServiceManageEndFragment();
        fragment.f_id = f_id;
        Bundle args = new Bundle();
        args.putString("f_id", f_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getstate(ServiceInfo serviceInfo) {

    }

    @Override
    public void getAgreement(AgreementEntity info, String type, String orderId, String oStatus) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View rootView) {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        if (getArguments() != null) {
            f_id = getArguments().getString("f_id");
        }
        ptrFrameLayout = (MyPtrFrameLayout) $(rootView, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        fragment_line = (LinearLayout) $(rootView, R.id.fragment_line);
        mImage_bj = (ImageView) $(rootView, R.id.image_bj);
        mRecyclerView = (RecyclerView) $(rootView, R.id.circle_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Reuses the adapter across view rebuilds, so items and the listener stay on one object.
        mRecyclerView.setAdapter(serviceManageItemAdapter != null ? serviceManageItemAdapter : (serviceManageItemAdapter = new ServiceManageItemAdapter(getActivity())));
        presenter = new ServiceManagePresenter(this);
        // First load of list "2"; the results come back through showData and showLoadingComplete.
        presenter.getManageFirst(loginInfo.getUserId(), "2", f_id);
        serviceManageItemAdapter.setOnManageClickLitener(new ServiceManageItemAdapter.OnManageClickLitener() {
            @Override
            public void onServiceReportingClick(String fid, String fuid, String orderId,String oStatus) {
                MobclickAgent.onEvent(getContext(),"service_manage_end_reporting");//已结束-服务报告
                Fid=fid;
                Fuid=fuid;
                // Sends operation "9"; the answer arrives through orderOperation, which needs the
                // Fid and Fuid stored just above.
                presenter.orderOperation(loginInfo.getUserId(),orderId,"9",oStatus,"");
            }

            @Override
            public void onCallPhoneClick(String uid, String oUname, String oAvatar) {

            }

            @Override
            public void onOrderOperationClick(String type, String orderId, String oStatus) {

            }

            @Override
            public void onAdapterItemClick(String orderId, String type, String oStatus) {
                MobclickAgent.onEvent(getContext(),"service_manage_end_item");//已结束-订单详情
                ActivityJumper.jumpToOrderActivity(getActivity(), orderId, type, oStatus);
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {//上拉加载
                presenter.getManageMore(loginInfo.getUserId(), "2", f_id);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//下拉加载
                presenter.getManageFirst(loginInfo.getUserId(), "2", f_id);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // No pull-up until a first page had at least 6 items. For example, 5 items keeps
                // pos at 5 and blocks it, while 6 or more defers to the library check on
                // mRecyclerView.
                if (pos<6) {
                    return false;
                } else {
                    return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
                }
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });
    }
    /**
     * Lets the host reload this list from outside, the same request as a pull-down refresh.
     */
    public void updateInterfaceDate(){
        presenter.getManageFirst(loginInfo.getUserId(),"2",f_id);
    }
    @Override
    public void showLoadingComplete() {
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void showData(List<ServiceInfo> items) {
        // An empty page sets the finished tab to "0" and hides the list but keeps the adapter's
        // old items and pos. A non-empty page replaces the items and sets pos to its size.
        int size = items.size();
        if (size > 0) {
            ((ServiceManageActivity)getActivity()).updateTabFinishedCount(""+size);
            pos=size;
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.page_bg);
            serviceManageItemAdapter.updateItems(items);
        } else {
            ((ServiceManageActivity)getActivity()).updateTabFinishedCount("0");
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void showMore(List<ServiceInfo> items) {
        // Appends only non-empty pages; pos is not updated, so the load-more gate still follows
        // the first page.
        int size = items.size();
        if (size > 0) {
            serviceManageItemAdapter.addItems(items);
        }
    }

    @Override
    public void orderOperation(String error, String orderId, String type,String oStatus) {
        // Acts only on a successful "9". Errors and other types are ignored without any dialog.
        if (TextUtils.isEmpty(error)&&type.equals("9")){//去服务报告
            ActivityJumper.jumpToServiceReporting(getContext(),Fid,Fuid,orderId);
        }
    }
}
