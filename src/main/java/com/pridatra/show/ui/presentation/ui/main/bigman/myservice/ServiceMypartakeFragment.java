/*
 * Shows the logged-in user's list of service orders and the actions on each order, with
 * ServiceMyPresenter doing the network calls and calling back into this fragment through
 * ServiceMyInterface. initViews must run first: it registers for EventBus, reads the login info,
 * builds the list and its adapter, and asks for the first page. Pull-to-refresh reloads the first
 * page and load-more appends further pages. Adapter clicks either open a private chat or go to the
 * presenter, whose replies come back through orderOperation and getAgreement as dialogs, screen
 * jumps or a reload. onDestroyView unregisters from EventBus and stops the presenter's tasks.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.content.Intent;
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
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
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

public class ServiceMypartakeFragment extends BaseFragment implements ServiceMyInterface{

    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private ImageView mImage_bj;
    private LinearLayout fragment_line;

    private ServiceMypartakeAdapter serviceMycreateAdapter;

    private ServiceMyPresenter presenter;
    private LoginInfo loginInfo;
    /**
     * Set by a reporting click and read later, when the reply for operation "9" arrives, to open
     * the reporting screen. So they hold the most recent reporting click.
     */
    private String Fid,Fuid;

    public static ServiceMypartakeFragment newInstance() {
        ServiceMypartakeFragment fragment = new ServiceMypartakeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View contentView) {
        EventBus.getDefault().register(this);
        // The user id read here is passed to every list request and order operation, so it is
        // assumed to be non-null whenever this view is built.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        ptrFrameLayout = (MyPtrFrameLayout) $(contentView, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        fragment_line = (LinearLayout) $(contentView, R.id.fragment_line);
        mImage_bj = (ImageView) $(contentView, R.id.image_bj);
        mRecyclerView = (RecyclerView) $(contentView, R.id.circle_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created only when the field is still null, so the same adapter and its
        // items are reused if the fragment's view is rebuilt.
        mRecyclerView.setAdapter(serviceMycreateAdapter == null ? serviceMycreateAdapter = new ServiceMypartakeAdapter(getActivity()) : serviceMycreateAdapter);
        presenter = new ServiceMyPresenter(this);
        //第一次进来进行网络请求
        presenter.getMyPartakeFirst(loginInfo.getUserId());


        serviceMycreateAdapter.setOnClickLitener(new ServiceMypartakeAdapter.OnClickLitener() {
            @Override
            public void onCallPhoneClick(String Sid, String Suid, String Shead) {
                // Tells the chat library the peer's id, name and avatar URI before the chat screen
                // opens, so the conversation can show them.
                UserInfo userInfo = new UserInfo(Sid, Suid, SourceFactory.wrapPathToUri
                        (Shead));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
                Intent intent = new Intent(getActivity(), ChatUiActivity.class);
                intent.putExtra("mTargetId", Sid);
                intent.putExtra("conversationType", Conversation.ConversationType
                        .PRIVATE);
                intent.putExtra("title", Suid);
                startActivity(intent);
            }

            @Override
            public void onOrderOperationClick(String email,String orderId,String status) {
                // Picks the operation code from the two flags. For email "1", status "2" gives
                // state "4" and status "3" gives state "7". Both first fetch the agreement and
                // return, so the order is changed only after the confirm dialog. Email "2" with
                // status "1" or "2" gives "6", which goes straight to orderOperation. Any other
                // combination sends an empty state.
                String state="";
                if(email.equals("1")){
                    if(status.equals("2")){
                        state="4";
                        MobclickAgent.onEvent(getContext(), "myservice_mypartake_meet");
                        presenter.getAgreement(state,orderId,status);
                        return;

                    }else if(status.equals("3")){
                        state="7";
                        presenter.getAgreement(state,orderId,status);
                        return;
                    }
                }else if(email.equals("2")){
                    if(status.equals("1")||status.equals("2")){
                        state="6";
                    }
                }
                presenter.orderOperation(loginInfo.getUserId(), orderId,state,status,"");

            }

            @Override
            public void onServiceReportingClick(String id, String uid, String orderId,String status) {
                MobclickAgent.onEvent(getContext(),"myservice_mypartake_reporting");
                Fid=id;
                Fuid=uid;
                // Uses operation code "9". The presenter's reply, handled in orderOperation, then
                // opens the reporting screen using Fid and Fuid.
                presenter.orderOperation(loginInfo.getUserId(), orderId,"9",status,"");
            }

        });

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getMyPartakeFirst(loginInfo.getUserId());
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the RecyclerView rather than the given content view, so pull-to-refresh
                // is allowed only when the list itself is scrolled to its top edge.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.getMyPartakeMore(loginInfo.getUserId());
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Same substitution as for refresh, so load-more is allowed only when the list can
                // scroll no further at its bottom.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }
        });
    }

    /**
     * EventBus delivers EvenToServie posts to this method by name. Messages "evaluate" and "order"
     * reload the first page, and others are ignored.
     */
    public void onEvent(EvenToServie mEvent) {
        if(mEvent.getMsg().equals("evaluate")||mEvent.getMsg().equals("order"))
            presenter.getMyPartakeFirst(loginInfo.getUserId());
    }

    @Override
    public void showLoadingComplete() {
        // Ends the pull-to-refresh animation only if one is running. This keeps a reply from the
        // first request, made without a pull, from touching the header.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void showData(List<ServiceInfo> talentInfo) {
        // A non-empty page replaces the adapter's items and shows the list. An empty page hides
        // the list and shows the background image on white, but leaves the old adapter items in
        // place.
        if(talentInfo.size()>0){
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.page_bg);
            serviceMycreateAdapter.updateItems(talentInfo);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void showMore(List<ServiceInfo> talentInfo) {
        // An empty further page changes nothing, so reaching the end of the data leaves the list
        // as it is.
        if(talentInfo.size()>0){
            serviceMycreateAdapter.addItems(talentInfo);
        }
    }

    @Override
    public void orderOperation(String s,String id,String status,String orderStatus) {
        Log.e("______","_____orderOperation: "+status);
        // An empty s means the operation succeeded, and the branch then depends on the operation
        // code sent. "6" opens the cancel screen, "7" shows a completion dialog, and "9" opens
        // reporting with the stored Fid and Fuid. Any other code has no follow-up. A non-empty s
        // shows a failure dialog. Code "14" gets its own message, and every other code gets a
        // generic one.
        if(TextUtils.isEmpty(s)){
            if(status.equals("6")){
                MobclickAgent.onEvent(getContext(), "myservice_mypartake_cancleorder");
                ActivityJumper.jumpToCancleOrder(getContext(),"3", id,orderStatus);
            }else if (status.equals("7")){
                MobclickAgent.onEvent(getContext(), "myservice_mypartake_completeorder");
                showDialog("您的订单已完成！", status);
            }else if(status.equals("9")){
                ActivityJumper.jumpToServiceReporting(getContext(),Fid,Fuid,id);
            }
        }else {
            String toast="操作失败，请查看最新订单信息";
            if(s.equals("14")){
                toast="在见面时间24小时前才可取消约见";
            }
            showDialog(toast, status);
        }
    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {

    }

    @Override
    public void getAgreement(AgreementEntity agreementEntity,String state,String orderId,String o_status) {
        // For the meet code "4", an agreement whose O_status is already "3" only reloads the list
        // with no dialog. Every other case asks for confirmation first.
        if(state.equals("4")){
            if(agreementEntity.getO_status().equals("3")){
                presenter.getMyPartakeFirst(loginInfo.getUserId());
            }else {
                createMeetDialog(agreementEntity,state,orderId,o_status);
            }
        }else {
            createMeetDialog(agreementEntity,state,orderId,o_status);
        }
    }

    private void showDialog(String s, final String status) {
        final ClearChatDialog receiveDialog = new ClearChatDialog(getActivity(),
                s, 1);
        receiveDialog.show();
        receiveDialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                receiveDialog.dismiss();
                // Dismissing reloads the first page unless the status passed in is "14".
                if(!status.equals("14"))
                    presenter.getMyPartakeFirst(loginInfo.getUserId());

            }
        });
    }

    private void createMeetDialog(AgreementEntity agreementEntity, final String state, final String orderId, final String o_status) {
        final OrderSureDiaLog orderSureDiaLog =new OrderSureDiaLog(getActivity());
        orderSureDiaLog.setListener(new OrderSureDiaLog.OnListener() {
            @Override
            public void onSure() {
                orderSureDiaLog.dismiss();
                // The order operation is sent only from the confirm button. Closing the dialog any
                // other way leaves the order unchanged.
                presenter.orderOperation(loginInfo.getUserId(), orderId,state,o_status,"");
            }
        });
        orderSureDiaLog.setData(agreementEntity);
        orderSureDiaLog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unsubscribing here keeps in-flight requests from calling back into a fragment whose
        // views are gone.
        presenter.unsubscribeTasks();
    }
}
