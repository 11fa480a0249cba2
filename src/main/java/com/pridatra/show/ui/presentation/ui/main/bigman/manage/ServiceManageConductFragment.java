/*
 * Shows the current user's in-progress order list. initViews wires the views, builds a
 * ServiceManagePresenter with this fragment as its view and loads the first page; results come
 * back through showData, showMore, orderOperation, getAgreement and showLoadingComplete. Order
 * buttons either send an operation straight to the presenter, or first fetch an agreement, show it
 * in OrderSureDiaLog and send the operation only on confirm. Most result paths end by reloading
 * the first page with the user id, "1" and f_id. The host must be ServiceManageActivity, since tab
 * counts are pushed to it by cast.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.chat.ChatUiActivity;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.pridatra.show.ui.presentation.ui.widget.OrderSureDiaLog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.Event.EvenToServie;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ServiceManageConductFragment extends BaseFragment implements ServiceManageInterface {

    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout fragment_line;
    private ImageView mImage_bj;
    private LoginInfo loginInfo;
    private ServiceManagePresenter presenter;
    private String f_id;
    private ServiceManageItemAdapter serviceManageItemAdapter;
    /**
     * Size of the last non-empty first page. showData sets it and showMore never does, so
     * load-more is gated only by the first page.
     */
    private int pos;

    public ServiceManageConductFragment() {
    }

    /**
     * f_id goes both on the field and into the arguments Bundle. initViews reads it back from the
     * arguments, which Android restores when it recreates the fragment through the empty
     * constructor.
     */
    public static ServiceManageConductFragment newInstance(String f_id) {
        ServiceManageConductFragment fragment = new ServiceManageConductFragment();
        fragment.f_id = f_id;
        Bundle args = new Bundle();
        args.putString("f_id", f_id);
        fragment.setArguments(args);
        return fragment;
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
        // Keeps the existing adapter when the view is rebuilt, so its items and the click listener
        // set below stay on one adapter object.
        mRecyclerView.setAdapter(serviceManageItemAdapter != null ? serviceManageItemAdapter : (serviceManageItemAdapter = new ServiceManageItemAdapter(getActivity())));
        presenter = new ServiceManagePresenter(this);
        // First load; the answer arrives through showData and showLoadingComplete. This fragment
        // always passes "1" here and in every reload, where the finished-list fragment passes "2".
        presenter.getManageFirst(loginInfo.getUserId(),"1",f_id);
        serviceManageItemAdapter.setOnManageClickLitener(new ServiceManageItemAdapter.OnManageClickLitener() {
            @Override
            public void onServiceReportingClick(String uid, String oUname, String orderId,String oStatus) {
            }

            @Override
            public void onCallPhoneClick(String uid, String oUname, String oAvatar) {
                // Puts the peer's name and avatar into RongIM's user cache for this uid before the
                // chat screen opens, then starts a private conversation keyed by uid.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, oUname, SourceFactory.wrapPathToUri(oAvatar)));
                Intent intent = new Intent(getActivity(), ChatUiActivity.class);
                intent.putExtra("mTargetId", uid);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                intent.putExtra("title", oUname);
                startActivity(intent);
            }

            @Override
            public void onOrderOperationClick(String type, String orderId,String oStatus) {
                String operatype="";
                if (type.equals("1")){
                    if (oStatus.equals("1")){
                        operatype="1";//接单
                    }else if (oStatus.equals("2")){
                        presenter.getAgreement("3",orderId,oStatus);
                        return;
                    }else if (oStatus.equals("4")){
                        presenter.getAgreement("8",orderId,oStatus);
                        return;
                    }
                }else if (type.equals("2")){
                    if (oStatus.equals("1")){
                        operatype="2";//拒单
                    }else if (oStatus.equals("2")){
                        operatype="5";//取消订单
                    }
                }
                presenter.orderOperation(loginInfo.getUserId(),orderId,operatype,oStatus,"");
            }

            @Override
            public void onAdapterItemClick(String orderId, String type,String oStatus) {
                MobclickAgent.onEvent(getContext(),"service_manage_conduct_item");//进行中-订单详情
                ActivityJumper.jumpToOrderActivity(getActivity(),orderId,type,oStatus);
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {//上拉加载
                presenter.getManageMore(loginInfo.getUserId(),"1",f_id);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//下拉加载
                presenter.getManageFirst(loginInfo.getUserId(),"1",f_id);
            }
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more stays off until a first page holds at least 6 items. For example, a
                // first page of 4 sets pos to 4 and blocks pulling up, while a page of 10 lets the
                // library's own check decide.
                if (pos<6) {
                    return false;
                } else {
                    // Passes mRecyclerView instead of the given content view, so the scroll check
                    // looks at the list itself; refresh below does the same.
                    return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
                }
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        // Calls refreshComplete only while the frame reports it is refreshing, so a callback that
        // arrives at another time changes nothing.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void showData(List<ServiceInfo> items) {
        // The tab count is this page's size, not a running total. A non-empty page stores its size
        // in pos and shows the list. An empty page hides the list, shows image_bj on white and
        // sets the tab to "0"; the adapter keeps its old items, hidden, and pos keeps its previous
        // value.
        int size=items.size();
        if (size>0){
            ((ServiceManageActivity)getActivity()).updateTabConductCount(""+size);
            pos=size;
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.page_bg);
            serviceManageItemAdapter.updateItems(items);
        }else {
            ((ServiceManageActivity)getActivity()).updateTabConductCount("0");
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void showMore(List<ServiceInfo> items) {
        // Empty pages are dropped, and pos is left unchanged either way.
        int size=items.size();
        if (size>0){
            serviceManageItemAdapter.addItems(items);
        }
    }

    @Override
    public void orderOperation(String error, String orderId, String type,String oStatus) {
        Log.e("______", "_____orderOperation: "+type );
        // An empty error means success, and the branch follows the operation type that was sent.
        // "1" and "8" show a dialog whose confirm reloads or posts an event. "2" and "5" open the
        // cancel-order screen with "1" or "2". "3" reloads at once. Any non-empty error shows a
        // dialog, with its own message only for "14".
        if (TextUtils.isEmpty(error)){
            if (type.equals("1")){
                MobclickAgent.onEvent(getContext(),"service_manage_conduct_receipt");//进行中-接单
                showDialog("接单成功，请及时进行约见！",type);
            }else if (type.equals("2")){
                MobclickAgent.onEvent(getContext(),"service_manage_conduct_refuseorder");//进行中-拒绝订单
                ActivityJumper.jumpToCancleOrder(getContext(),"1",orderId,oStatus);
            }else if (type.equals("3")){
                MobclickAgent.onEvent(getContext(),"service_manage_conduct_meet");//进行中-约见
                presenter.getManageFirst(loginInfo.getUserId(),"1",f_id);
            }else if (type.equals("5")){
                MobclickAgent.onEvent(getContext(),"service_manage_conduct_cancleorder");//进行中-取消订单
                ActivityJumper.jumpToCancleOrder(getContext(),"2",orderId,oStatus);
            }else if (type.equals("8")){
                MobclickAgent.onEvent(getContext(),"service_manage_conduct_completeorder");//进行中-完成订单
                showDialog("您的订单已完成！",type);
            }
        }else{
            showDialog(error.equals("14")?"在见面时间24小时前才可取消约见":"操作失败，请查看最新订单信息",type);
        }
    }

    @Override
    public void getstate(ServiceInfo serviceInfo) {

    }

    @Override
    public void getAgreement(AgreementEntity info, String type,String orderId,String oStatus) {
        // For operation "3" only, an agreement whose o_status is already "4" skips the dialog and
        // reloads the list. Every other case asks for confirmation first.
        if (type.equals("3")){//是约见
            if (info.getO_status().equals("4")){
                presenter.getManageFirst(loginInfo.getUserId(),"1",f_id);
            }else {
                createMeetDialog(info,type,orderId,oStatus);
            }
        }else {
            createMeetDialog(info,type,orderId,oStatus);
        }
    }

    /**
     * Lets the host reload this list from outside with the same request as a pull-down refresh.
     */
    public void updateInterfaceDate(){
        presenter.getManageFirst(loginInfo.getUserId(),"1",f_id);
    }
    /**
     * On confirm, type "8" posts EvenToServie("order") over EventBus instead of reloading. Every
     * other type except "14" reloads the first page.
     */
    private void showDialog(String content,String type) {
        ClearChatDialog dialog = new ClearChatDialog(getActivity(), content, 1);
        dialog.show();
        dialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                if (type.equals("8")){
                    EventBus.getDefault().post(new EvenToServie("order"));
                }else if (!type.equals("14")){
                    presenter.getManageFirst(loginInfo.getUserId(),"1",f_id);
                }
            }
        });
    }
    /**
     * Confirming dismisses the dialog and sends the type, order id and status given here to the
     * presenter. Its result comes back through orderOperation.
     */
    private void createMeetDialog(AgreementEntity info, String type, String orderId,String oStatus) {
        OrderSureDiaLog dialog=new OrderSureDiaLog(getActivity());
        dialog.setListener(new OrderSureDiaLog.OnListener() {
            @Override
            public void onSure() {
                dialog.dismiss();
                presenter.orderOperation(loginInfo.getUserId(),orderId,type,oStatus,"");
            }
        });
        dialog.setData(info);
        dialog.show();
    }
}
