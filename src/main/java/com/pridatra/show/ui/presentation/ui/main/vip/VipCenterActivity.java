/*
 * Shows the member centre. It shows the user's name and VIP state at the top and a list of VIP
 * content below. The open button leads to the purchase screen. The status request is made in
 * onResume rather than init, so the view is refreshed every time the screen returns to the
 * foreground.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vip.VipInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.ActivityJumper;

/**
 * 会员中心: my VIP state, the privileges VIP brings, and the way to open or renew it.
 */
public class VipCenterActivity extends BaseActivity implements VipCenterInterface {

    private VipCenterPresenter presenter;
    private VipCenterAdapter adapter;
    private TextView tvName, tvStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvName = $(R.id.vip_center_name);
        tvStatus = $(R.id.vip_center_status);
        RecyclerView recyclerView = $(R.id.vip_center_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new VipCenterAdapter(this));
    }

    @Override
    protected void init() {
        presenter = new VipCenterPresenter(this);
        $(R.id.vip_center_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.jumpToVipOpenActivity(VipCenterActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the open screen after a purchase shows the new
        // state.
        presenter.getPrivilegeSelUserVipStatus();
    }

    @Override
    public void showPrivilegeSelUserVipStatus(VipBean vipBean) {
        VipInfo info = vipBean.getUserInfo();
        tvName.setText(info.getNickname());
        // Only "1" counts as VIP, and the end time is filled into the vip_opening text. Any other
        // value shows the not-open text.
        tvStatus.setText("1".equals(info.getIs_privilege_vip()) ? getString(R.string.vip_opening, info.getEndtime()) : getString(R.string.vip_not_open));
        adapter.updateItems(vipBean.getVip_content());
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
