/*
 * Shows one service (extra "f_id") and its orders in a two-tab pager: ongoing and ended. It loads
 * the service summary through ServiceManagePresenter for the logged-in user. It listens on
 * EventBus from init to onDestroy, and an "order" event makes each attached tab fragment reload.
 * Both tab titles start at zero and are rewritten through the public count setters.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.Event.EvenToServie;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 服务管理 (createIntent(context, service id)): the service, and its orders in two tabs, ongoing
 * (ServiceManageConductFragment) and ended (ServiceManageEndFragment), each tab titled with its count.
 * An order changed elsewhere (EvenToServie "order": completed, refused, cancelled) reloads both tabs.
 */
public class ServiceManageActivity extends BaseActivity implements ServiceManageInterface {

    private ServiceManagePresenter presenter;
    private TabLayout tabs;

    public static Intent createIntent(Context context, String id) {
        return new Intent(context, ServiceManageActivity.class).putExtra("f_id", id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_manage;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // The same id goes to both tab fragments and, in init, to the summary request.
        final String id = getIntent().getStringExtra("f_id");
        ViewPager pager = $(R.id.service_manage_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is ongoing and position 1 is ended. The count setters rely on this
                // order.
                return position == 0 ? ServiceManageConductFragment.newInstance(id) : ServiceManageEndFragment.newInstance(id);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        tabs = $(R.id.service_manage_tabs);
        tabs.setupWithViewPager(pager);
        // Tabs exist only after setupWithViewPager, so the initial zero counts are written after
        // it.
        updateTabConductCount("0");
        updateTabFinishedCount("0");
    }

    @Override
    protected void init() {
        presenter = new ServiceManagePresenter(this);
        // Registration is paired with unregister in onDestroy. Without it, events would keep
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);
        presenter.getServiceManagementInfo(LocalDataManager.getInstance().getLoginInfo().getUserId(), getIntent().getStringExtra("f_id"));
    }

    public void onEvent(EvenToServie event) {
        // Other messages, such as "create", are ignored here.
        if ("order".equals(event.getMsg())) {
            // Only fragments currently added to the manager are refreshed. A tab that has not been
            // created yet loads fresh data when it is.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof ServiceManageConductFragment) ((ServiceManageConductFragment) f).updateInterfaceDate();
                if (f instanceof ServiceManageEndFragment) ((ServiceManageEndFragment) f).updateInterfaceDate();
            }
        }
    }

    public void updateTabConductCount(String count) {
        // Writes e.g. "进行中(3)" for a count of "3". The count is used as given, without parsing.
        tabs.getTabAt(0).setText("进行中(" + count + ")");
    }

    public void updateTabFinishedCount(String count) {
        tabs.getTabAt(1).setText("已结束(" + count + ")");
    }

    @Override
    public void getstate(ServiceInfo serviceInfo) {
        ((TextView) $(R.id.service_manage_title)).setText(serviceInfo.getF_title());
        ((TextView) $(R.id.service_manage_price)).setText(serviceInfo.getF_price() + "元/" + serviceInfo.getF_timelong() + "分钟");
    }

    @Override
    public void showData(List<ServiceInfo> items) {
    }

    @Override
    public void showMore(List<ServiceInfo> items) {
    }

    @Override
    public void orderOperation(String error, String orderId, String type, String oStatus) {
    }

    @Override
    public void getAgreement(AgreementEntity info, String type, String orderId, String oStatus) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the presenter is stopped and the activity is destroyed.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
