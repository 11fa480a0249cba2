/*
 * Shows one page of the mix room panel: a user list or an empty view, wired to a MixRoomPresenter
 * that sends invite, approve and kick requests. newInstance stores the page type and the caller's
 * list object. initViews builds the list and turns row taps into presenter calls. The presenter
 * answers through onSuccess or onDataFailure, which act on the row remembered in mPos. Failures on
 * the audience and application pages are passed up through setOnClickInterface.
 */
package com.pridatra.show.ui.presentation.ui.room.mixroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;

import java.util.ArrayList;
import java.util.List;

public  class MixRoomApplyItemFragment extends BaseFragment implements MixRoomInterface {

    private MixRoomApplyItemAdapter adapter;

    private RecyclerView recyclerview;
    private LinearLayout ll_no_date;

    private int mType;

    private List<SystemWelcome> userJoinRoomList = new ArrayList<>();
    private MixRoomPresenter presenter;
    /**
     * Position of the row last tapped; both presenter replies act on this index.
     */
    private int mPos;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mixroom_apply;
    }

    private setOnClickInterface onClickInterface;

    public interface setOnClickInterface {
        void OnMikeUpClick(String id);
    }

    public void setOnClickListener(setOnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }


    /**
     * Type and list are set directly on the instance. The list is kept by reference, so the caller
     * sees later edits.
     */
    public static MixRoomApplyItemFragment newInstance(int type,List<SystemWelcome> systemWelcomes) {

        MixRoomApplyItemFragment loadingFragment = new MixRoomApplyItemFragment();
        loadingFragment.mType = type;
        loadingFragment.userJoinRoomList = systemWelcomes;
        return loadingFragment;
    }


    @Override
    protected void initViews(View view) {
        presenter = new MixRoomPresenter(this);
        recyclerview = $(view, R.id.recyclerview);
        ll_no_date = $(view, R.id.ll_no_date);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created on the first initViews only and reused if the view is rebuilt.
        recyclerview.setAdapter(adapter == null ? adapter = new MixRoomApplyItemAdapter(getContext(), mType) : adapter);

        userJoinRoom(userJoinRoomList);


        adapter.setOnClickListener(new MixRoomApplyItemAdapter.setOnClickInterface() {
            @Override
            public void OnClick(int type, int pos,String id,String mName) {
                mPos = pos;
                if(type == 1){
                    presenter.mikeUp(id);
                }else if(type == 2){
                    ClearChatDialog clearChatDialog = new ClearChatDialog(getActivity(), String.format(getString(R.string.mix_end_ask), mName), 0);
                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                        @Override
                        public void onClick() {
                            presenter.mikeDown(id);
                        }
                    });
                    clearChatDialog.show();
                }else{
                    // On the audience page the last argument is the ask status as text. "3" means
                    // the user applied, so they are approved with mikeUp; any other status sends
                    // an invitation.
                    if(mName.equals("3")){
                        presenter.mikeUp(id);
                    }else{
                        presenter.mixAsk(id);
                    }
                }
            }
        });
    }


    /**
     * Needs initViews to have run, since it uses recyclerview and adapter. An empty or null list
     * only shows the empty view and keeps the previous list and adapter items.
     */
    public void userJoinRoom(List<SystemWelcome> systemWelcomes) {
        if (systemWelcomes != null && systemWelcomes.size() > 0) {
            recyclerview.setVisibility(View.VISIBLE);
            ll_no_date.setVisibility(View.GONE);
            userJoinRoomList = systemWelcomes;
            adapter.updateItems(userJoinRoomList);
        } else {
            recyclerview.setVisibility(View.GONE);
            ll_no_date.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int code, String message) {

        // Code 0 means an invitation went out, so the row shows status 1. Code 1 marks an audience
        // row as on mic (2) and removes the row on the other pages.
        if(code == 0){
            toastShort("邀请成功，等待对方同意");
            userJoinRoomList.get(mPos).setAsk_status(1);
        }else if(code == 1){
            if(mType == 0){
                userJoinRoomList.get(mPos).setAsk_status(2);
            }else{
                userJoinRoomList.remove(mPos);
            }
        }
        adapter.updateItems(userJoinRoomList);
    }


    @Override
    public void onDataFailure(int code) {
        // Failures on the queue page (type 2) change nothing here.
        if(mType == 0){
            userJoinRoomList.get(mPos).setAsk_status(0);
            adapter.updateItems(userJoinRoomList);
            onClickInterface.OnMikeUpClick(userJoinRoomList.get(mPos).getId());

        }else if(mType == 1){
            // The uid is read before the row is removed, since afterwards mPos points at a
            // different entry or past the end.
            onClickInterface.OnMikeUpClick(userJoinRoomList.get(mPos).getUid());
            userJoinRoomList.remove(mPos);
            adapter.updateItems(userJoinRoomList);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
    }

    public int getMixUserNum(){
        return userJoinRoomList.size();
    }

}
