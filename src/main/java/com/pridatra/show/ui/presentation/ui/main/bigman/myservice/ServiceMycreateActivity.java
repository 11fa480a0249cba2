/*
 * Lists the user's services in two tabs, created and joined, and runs the steps to create a new
 * one. The add button fetches the agreement, and ServerTipsView shows it. Confirming hides the
 * view and requests the certification info, whose answer picks the next screen. That can be a
 * quota message, the choice between ordinary and voice services, identity verification or phone
 * binding. The presenter answers through getAgreement and getstate, and its other callbacks are
 * unused here.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.pridatra.show.ui.presentation.ui.widget.dialog.CreateServiceDialog;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.List;

/**
 * 我的服务: the services I created (accepting orders or not) and the ones I booked, in two tabs. Creating
 * one shows the marketplace agreement (ServerTipsView), then the certification and quota check, then
 * the choice of an ordinary or a voice service.
 */
public class ServiceMycreateActivity extends BaseActivity implements ServiceMyInterface {

    /**
     * Tab titles in pager order: index 0 is the created list and index 1 the joined list.
     */
    private static final String[] TITLES = {"我创建的", "我参与的"};

    private ServiceMyPresenter presenter;
    private ServerTipsView tipsView;
    private String uid;

    public static Intent createIntent(Context context) {
        return new Intent(context, ServiceMycreateActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_mycreate;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tipsView = $(R.id.service_mycreate_tips);
        ViewPager pager = $(R.id.service_mycreate_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Matches TITLES: position 0 gives the created fragment, any other position the
                // joined fragment.
                return position == 0 ? ServiceMycreateFragment.newInstance() : ServiceMypartakeFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) $(R.id.service_mycreate_tabs)).setupWithViewPager(pager);
    }

    @Override
    protected void init() {
        // Read once at start and used for the certification request and the screens opened from
        // it.
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new ServiceMyPresenter(this);
        $(R.id.service_mycreate_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the creation flow. The answer comes back in getAgreement.
                presenter.serverAgreement("1");
            }
        });
        tipsView.setListener(new ServerTipsView.OnListener() {
            @Override
            public void onSure() {
                // The agreement view is hidden before the certification request. getstate decides
                // the next step from the answer.
                tipsView.setVisibility(View.GONE);
                presenter.getAuthentication(uid);
            }
        });
    }

    @Override
    public void getAgreement(AgreementEntity entity, String order_status, String order_id, String status) {
        // Fills the tips view with the agreement and shows it. Nothing goes further until the user
        // confirms.
        tipsView.setData(entity);
        tipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getstate(Authenticationlnfo body) {
        // Any value other than "1" stops the flow with a message, whatever the status.
        if (!"1".equals(body.getCreateServerAuth())) {
            toastShort("\u8d85\u51fa\u521b\u5efa\u670d\u52a1\u6570\u91cf\u9650\u5236");
        } else if ("0".equals(body.getStatus()) || "1".equals(body.getStatus())) {
            final CreateServiceDialog dialog = new CreateServiceDialog(this);
            dialog.setListener(new CreateServiceDialog.OnClickListener() {
                @Override
                public void onCommonService() {
                    // Both choices pass an empty id to the create screen.
                    ActivityJumper.JumpToCreateService(ServiceMycreateActivity.this, "");
                }

                @Override
                public void onVoiceService() {
                    ActivityJumper.jumpToVoiceCreateService(ServiceMycreateActivity.this, "");
                }
            });
            dialog.show();
        } else if ("2".equals(body.getStatus()) || "3".equals(body.getStatus())) {
            // Statuses "2" and "3" open identity verification with mode 3.
            startActivity(IdentificationActivity.createIntent(this, uid, 3));
        } else if ("4".equals(body.getStatus())) {
            // Status "4" opens phone binding with mode "3".
            startActivity(PhoneBindingActivity.createIntent(this, uid, "3"));
        }
    }

    @Override
    public void showData(List<ServiceInfo> data) {
    }

    @Override
    public void showMore(List<ServiceInfo> data) {
    }

    @Override
    public void orderOperation(String order_status, String order_id, String type, String o_status) {
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending requests before the activity is destroyed.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
