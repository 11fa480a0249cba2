/*
 * Shows a paged vertical list of ServerInfo entries for the user whose uid is passed in the
 * arguments, fetched one page at a time through OtherUserPresenter. initViews reads the login
 * info, builds the presenter, sets up the list and requests page 1. The presenter answers in
 * getServerInfoList, which replaces or appends items depending on page, or marks the end of the
 * data. Adapter events load more pages, forward voice invitations to the hosting
 * OtherUserActivity, and start the appointment check whose reply arrives in is_bindingPhone.
 * Scrolling also hides or shows the host's bottom floating view, and the remaining interface
 * callbacks are empty here.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.adapter.OtherBigManAdapter;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.OtherUserPresenter;
import com.pridatra.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.List;

public class UserPageBigManFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer,
        OtherUserInterface {

    private RecyclerView mRecyclerView;
    private OtherBigManAdapter adapter;
    private static String ARG_UID = "uid";
    private String uid;
    /**
     * One-based page number. It is incremented before each load-more request and sent as a string.
     */
    private int page = 1;

    private OtherUserPresenter presenter;
    private LoginInfo info;
    /**
     * Set when a response is empty or null, and never reset in this class, so once the end is
     * reached no further pages are requested.
     */
    private boolean isNoMoreData;

    public static UserPageBigManFragment newInstance(String uid) {
        UserPageBigManFragment fragment = new UserPageBigManFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_bigman;
    }

    @Override
    protected void initViews(View view) {
        info = LocalDataManager.getInstance().getLoginInfo();
        presenter = new OtherUserPresenter(this);

        // Expects the fragment to come from newInstance, so that the uid argument exists.
        uid = getArguments().getString(ARG_UID);
        mRecyclerView = $(view, R.id.recycle_bigman);
        initRecyclerView();
        getData();
    }

    private void getData() {
        // The page is sent as decimal text, so page 3 becomes "3".
        presenter.getServerInfoList(uid, page + "");
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setItemAnimator(null);
        adapter = new OtherBigManAdapter(getActivity());
        adapter.setOnItemClickListener(new OtherBigManAdapter.OnItemClickLitener() {
            @Override
            public void onItemVoice(ServerInfo user) {
                ((OtherUserActivity) getActivity()).invitationVoiceCall(user);
            }

            @Override
            public void onLoadMore() {
                // Example: page 2 comes back empty and sets isNoMoreData, so later load-more
                // events do nothing and page stays at 2.
                if (!isNoMoreData) {
                    adapter.setNoMoreData(false);
                    page++;
                    getData();
                }
            }

            @Override
            public void onItemAppoint(String roomUid) {
                // Checks phone binding for the logged-in user and passes roomUid along, so the
                // reply can open the order screen for that room.
                presenter.is_bindingPhone(info.getUserId(), roomUid);
            }

        });
        mRecyclerView.setAdapter(adapter);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A five-pixel threshold: a dy of 8 hides the floating view, a dy of -8 shows it,
                // and small moves between -5 and 5 change nothing.
                if (dy > 5) {
                    ((OtherUserActivity) getActivity()).hiddenBottomFloatView();
                } else if (dy < -5) {
                    ((OtherUserActivity) getActivity()).showBottomFloatView();
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void getServerInfoList(List<ServerInfo> serverInfoList) {
        if (serverInfoList != null) {
            if (serverInfoList.size() > 0) {
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    adapter.setNoMoreData(false);
                    adapter.updateItems(serverInfoList);
                } else {
                    adapter.setNoMoreData(false);
                    adapter.addItems(serverInfoList);
                }
            } else {
                isNoMoreData = true;
                adapter.setNoMoreData(true);
                adapter.updateFoot();
            }
        } else {
            isNoMoreData = true;
            adapter.setNoMoreData(true);
            adapter.updateFoot();
        }
    }

    @Override
    public void getUserDataAndPhotoCallBack(OtherUserBean bean) {

    }

    @Override
    public void thumbUpLikeYouCallBack(String result) {

    }

    @Override
    public void getLatestNewsDataCallBack(LatestNewsBean bean) {

    }

    @Override
    public void getMoreLatestNewsDataCallBack(LatestNewsBean bean) {

    }

    @Override
    public void deleteDynamicCallBack(Object result) {

    }

    @Override
    public void getMorePhotoDataCallBack(OtherUserBean bean) {

    }

    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {

    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {

    }

    @Override
    public void publishComment(Anonymous anonymous) {

    }

    @Override
    public void commentIsAnonymous(String result) {

    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity entity, String roomUid) {
        // A null reply is ignored. The phone-binding check comes first, so a user sent to binding
        // never reaches the order screen.
        if (entity != null) {
            if ("1".equals(entity.getIs_bindingPhone())) {
                startActivity(PhoneBindingActivity.createIntent(getActivity(), info.getUserId(), "9"));
            } else if ("0".equals(entity.getNoCompleteOrder())) {
                ActivityJumper.jumpToPlaceOrder(getActivity(), roomUid);
            } else {
                toastShort("您的订单尚未完成，请完成后在预约");
            }
        }
    }
}
