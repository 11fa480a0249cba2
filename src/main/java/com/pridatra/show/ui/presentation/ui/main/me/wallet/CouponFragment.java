/*
 * Lists the logged-in user's coupons with pull-down refresh and pull-up paging, and shows a footer
 * with two links below the list. initViews builds the list with a display-only CouponAdapter, adds
 * the footer and installs the pull handler. It then creates the presenter, reads the login info
 * and asks for page 1. The presenter answers through showCouponInfo, and the shared page counter
 * decides whether that answer replaces the list or extends it.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CashBean;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CouponFragment extends BaseFragment implements IWallet{
    private XRecyclerView mRecyclerView;
    private CouponAdapter adapter;
    private WalletPresenter walletPresenter;
    private int page;
    private LoginInfo info;
    private PtrFrameLayout ptrFrameLayout;
    private LinearLayout footerView;
    private TextView mTvCoupon;
    private TextView mTvInvalidCoupon;
    @Override
    protected void initViews(View view) {
        mRecyclerView = $(view, R.id.wallet_coupon_recycler);
        ptrFrameLayout = $(view, R.id.wallet_coupon_list_ptr);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(manager);
            // An existing adapter is reused rather than replaced, and mode 0 makes the rows
            // read-only.
            mRecyclerView.setAdapter(adapter == null ? adapter = new CouponAdapter(getActivity(),0) : adapter);
        }
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        // The footer is inflated without a parent, so its layout params are set here: full width,
        // 100 dp tall, with its content centered.
        footerView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.activity_coupon_invalid_footer, null, false);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(getActivity(),100));
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(param);
        mRecyclerView.addFootView(footerView);
        mTvCoupon = $(footerView, R.id.tv_invalid_coupon);
        mTvInvalidCoupon = $(footerView, R.id.tv_coupon_explain);
        // One footer text opens CouponInvalidActivity, and the other logs an analytics event and
        // opens an explanation page in SimpleWebViewActivity.
        mTvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CouponInvalidActivity.class);
                startActivity(intent);
            }
        });
        mTvInvalidCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(),"me_wallet_coupon_explain");
                startActivity(SimpleWebViewActivity.createIntent(getActivity(), "https://wallet.example/About/ticket_explain"));
            }
        });
        // BOTH enables pulling down to refresh and pulling up to load more.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both checks pass mRecyclerView instead of the given content view, so the list's
                // own scroll position decides whether a pull may start.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                // page is set to 1 by the first load, so loading more asks for the next page, and
                // that result is then appended to the list.
                walletPresenter.getListCoupon(info.getUserId(),page+"",info.getToken(),"1");                }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh resets page to 1, so showCouponInfo replaces the list rather than
                // appending to it.
                page=1;
                walletPresenter.getListCoupon(info.getUserId(),page+"",info.getToken(),"1");
            }
        });
        // walletPresenter and info are assigned after the handler is installed. The handler reads
        // them only when a pull fires, which is after initViews returns.
        walletPresenter = new WalletPresenter(this);
        info = LocalDataManager.getInstance().getLoginInfo();
        // The first load asks for page "1" and sets page to 1, so its result replaces the list.
        page = 1;
        walletPresenter.getListCoupon(info.getUserId(), "1", info.getToken(), "1");
    }

    @Override
    public void showCouponInfo(List<CouponBean> list) {
        // page tells a first load from a later one. After a refresh page is 1 and the list is
        // replaced, and after one load-more page is 2 and the new coupons are appended.
        // refreshComplete ends the pull indicator in both cases.
        if (page > 1) {
            adapter.addItems(list);
        } else {
            adapter.updateItems(list);
        }
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showCashHistory(List<CashBean> list) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_coupon;
    }
}
