/*
 * Hosts the list of the user's own services with pull-to-refresh and load-more, acting as the view
 * for a ServiceMyPresenter. initViews sets up the list and adapter, creates the presenter and asks
 * it for the first page for the logged-in user's id. It also wires the pull handler and the
 * adapter's switch listener to presenter calls. The presenter answers through showData, showMore
 * and showLoadingComplete. An EventBus registration made in initViews and dropped in onDestroyView
 * lets a "create" event reload the first page.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.pridatra.show.ui.util.Event.EvenToServie;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ServiceMycreateFragment extends BaseFragment implements ServiceMyInterface {


    public static ServiceMycreateFragment newInstance() {
        return new ServiceMycreateFragment();
    }

    private ServiceMycreateAdapter serviceMycreateAdapter;
    private RecyclerView mRecyclerView;
    private MyPtrFrameLayout ptrFrameLayout;
    private LinearLayout fragment_line;
    private ImageView mImage_bj;
    private ServiceMyPresenter presenter;
    /**
     * Read once in initViews; its user id goes with every page request, so login info must be
     * present when the views are created.
     */
    private LoginInfo loginInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View view) {
        // Undone in onDestroyView. Without that pairing, the bus would keep this fragment as a
        // subscriber after its views are gone.
        EventBus.getDefault().register(this);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        fragment_line = $(view, R.id.fragment_line);
        mImage_bj = $(view, R.id.image_bj);
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created only when missing, so if the same fragment instance rebuilds its
        // views, the existing adapter is attached to the new RecyclerView.
        if (serviceMycreateAdapter == null) {
            serviceMycreateAdapter = new ServiceMycreateAdapter(getActivity());
        }
        mRecyclerView.setAdapter(serviceMycreateAdapter);

        presenter = new ServiceMyPresenter(this);
        presenter.getMyServiceFirst(loginInfo.getUserId());

        serviceMycreateAdapter.setOnIsreceiptClickLitener(new ServiceMycreateAdapter.OnIsreceiptClickLitener() {
            @Override
            public void onIsreceiptClick(String id, String state) {
                // Forwards the row's id and "on" or "off" straight to the presenter.
                presenter.IsreceiptService(id, state);
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both checks test mRecyclerView rather than the passed content view, so the
                // list's own scroll position decides whether a pull can start a refresh or a
                // load-more.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {  //上拉加载更多
                // Pulling up asks the presenter for more of this user's services; pulling down
                // asks for the first page again.
                presenter.getMyServiceMore(loginInfo.getUserId());
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getMyServiceFirst(loginInfo.getUserId());

            }
        });

    }

    @Override
    public void orderOperation(String id, String state, String type, String msg) {
    }

    @Override
    public void getAgreement(AgreementEntity agreementEntity, String id, String ordertime, String ordernum) {
    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
    }

    @Override
    public void showLoadingComplete() {
        // Only a refresh that is still running is ended; otherwise the call changes nothing.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void showData(List<ServiceInfo> ventryInfoList) {
        // A non-empty list is passed to updateItems, and the list is shown on the page background.
        // An empty one hides the list and shows mImage_bj on white, leaving the adapter's items as
        // they were.
        if (ventryInfoList.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.page_bg);
            serviceMycreateAdapter.updateItems(ventryInfoList);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void showMore(List<ServiceInfo> ventryInfoList) {
        // An empty page adds nothing.
        if (ventryInfoList.size() > 0) {
            serviceMycreateAdapter.addItems(ventryInfoList);
        }
    }

    /**
     * 收到 create 事件时重新加载列表
     */
    public void onEvent(EvenToServie action) {
        // EventBus delivers each posted EvenToServie here. Only the message "create" reloads the
        // first page, and getMsg() must not be null.
        if (action.getMsg().equals("create")) {
            presenter.getMyServiceFirst(loginInfo.getUserId());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the bus and stops the presenter's tasks, pairing with the setup done in
        // initViews.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
    }
}
