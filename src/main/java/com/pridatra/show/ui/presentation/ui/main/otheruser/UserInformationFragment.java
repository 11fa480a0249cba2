/*
 * Shows a user's profile details: ID, intro text, a hobby list, colour-coded preference tags,
 * certification and VIP badges, and a level icon. initViews binds the views, then init reads the
 * uid and login info, asks UserInformationPresenter for that user's data and sets up the hobby
 * list. The presenter answers through getUserInformationCallBack, which passes a non-null bean to
 * setHttpCallBackData. The stored bean is later read by the certification row's click handler to
 * open PersonalAuthenticationActivity with its approval list.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.FavorableBean;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.main.otheruser.adapter.InformationHobbyAdapter;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.UserInformationInterface;
import com.pridatra.show.ui.presentation.ui.main.otheruser.presenter.UserInformationPresenter;
import com.pridatra.show.ui.util.DividerLine;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Only getUserInformationCallBack of UserInformationInterface does any work here; the fans and
 * generic success callbacks are empty.
 */
public class UserInformationFragment extends BaseFragment implements UserInformationInterface {

    private static final String ARG_UID = "uid";
    private RecyclerView recycler;
    private TagFlowLayout flow_layout;
    private TextView tv_userid, tv_summary;
    private RelativeLayout rl_authentication;
    private ImageView img_icon_compay, img_icon_anchor, img_icon_person, img_icon_level, img_icon_vip;
    private LoginInfo loginInfo;
    private InformationHobbyAdapter interestAdapter;
    private UserInformationPresenter userInfor_Presenter;
    private String mUid;
    /**
     * Last bean received; null until the first callback, and read by the certification click
     * handler.
     */
    private UserInforBean mInfoBean;

    /**
     * The uid goes into the arguments bundle, which init reads back with the same key.
     */
    public static UserInformationFragment newInstance(String uid) {
        UserInformationFragment userInforFragment = new UserInformationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        userInforFragment.setArguments(args);
        return userInforFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_information;
    }

    @Override
    protected void initViews(View view) {
        recycler = $(view, R.id.recycler);
        tv_userid = $(view, R.id.tv_userid);
        tv_summary = $(view, R.id.tv_summary);
        flow_layout = $(view, R.id.tagflow_fragment);
        rl_authentication = $(view, R.id.rl_authentication);
        img_icon_compay = $(view, R.id.img_icon_compay);
        img_icon_anchor = $(view, R.id.img_icon_anchor);
        img_icon_person = $(view, R.id.img_icon_person);
        img_icon_level = $(view, R.id.img_icon_level);
        img_icon_vip = $(view, R.id.img_icon_vip);
        init();
        initListener();
    }

    private void init() {
        mUid = getArguments().getString(ARG_UID);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        userInfor_Presenter = new UserInformationPresenter(this);
        userInfor_Presenter.getUserInformationData(mUid);

        interestAdapter = interestAdapter == null ? (new InformationHobbyAdapter()) : interestAdapter;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerLine dividerLine = new DividerLine();
        dividerLine.setColor(getResources().getColor(R.color.viewLine_bg));
        // Rows are separated by a divider of size 1 in the view-line colour.
        dividerLine.setSize(1);
        recycler.addItemDecoration(dividerLine);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(interestAdapter);
    }

    private void initListener() {
        // throttleFirst drops further clicks within 50 ms of the first. The try block also catches
        // the failure when a click comes before any bean has arrived or the approval list is not
        // an ArrayList.
        RxView.clicks(rl_authentication).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    Intent intent = PersonalAuthenticationActivity
                            .createIntent(getActivity(), (ArrayList<UserInforBean.ApproveInfoBean>) mInfoBean.getApproveInfoList());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills every section from one bean. All steps share one try block, so an exception partway,
     * such as an unparseable colour or level, skips the remaining sections and is only logged.
     */
    public void setHttpCallBackData(UserInforBean bean) {
        mInfoBean = bean;
        try {
            // Empty or null values leave the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(bean.getId())) {
                tv_userid.setText(bean.getId());
            }

            if (!TextUtils.isEmpty(bean.getIntro())) {
                tv_summary.setText(bean.getIntro());
            }
            interestAdapter = interestAdapter == null ? (new InformationHobbyAdapter()) : interestAdapter;
            interestAdapter.upData(bean.getHobbyList());

            final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // Each tag is inflated from a text layout; is_same 0 draws a 3-pixel outline in the
            // tag colour with matching text, 1 fills the background with that colour and uses
            // white text, and any other value keeps the layout's default look.
            flow_layout.setAdapter(new TagAdapter<FavorableBean>(bean.getFavorable()) {
                @Override
                public View getView(FlowLayout parent, int position, FavorableBean favorableBean) {
                    TextView tv = (TextView) layoutInflater.inflate(
                            R.layout.widget_text,
                            flow_layout, false);
                    if (favorableBean.getIs_same() == 0) {
                        // mutate() gives this tag its own drawable state, so changing its stroke
                        // or colour does not alter other views using the same resource.
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                        GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                        gradientDrawable.setStroke(3, Color.parseColor(favorableBean.getColour()));
                        tv.setTextColor(Color.parseColor(favorableBean.getColour()));
                    } else if (favorableBean.getIs_same() == 1) {
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                        GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                        gradientDrawable.setColor(Color.parseColor(favorableBean.getColour()));
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    tv.setText(favorableBean.getName());
                    return tv;
                }
            });

            // Badges depend on count: one entry only decides the person badge and hides anchor and
            // company; two or more also check the second entry, where authtype "1" shows the
            // anchor badge and "2" the company badge. A null or empty list leaves all badges
            // unchanged.
            if (bean.getApproveInfoList() != null) {
                if (bean.getApproveInfoList().size() == 1) {
                    if ("3".equals(bean.getApproveInfoList().get(0).getAuthtype())) {
                        img_icon_person.setVisibility(View.VISIBLE);
                    } else {
                        img_icon_person.setVisibility(View.GONE);
                    }
                    img_icon_anchor.setVisibility(View.GONE);
                    img_icon_compay.setVisibility(View.GONE);
                } else if (bean.getApproveInfoList().size() > 1) {
                    if ("3".equals(bean.getApproveInfoList().get(0).getAuthtype())) {
                        img_icon_person.setVisibility(View.VISIBLE);
                    } else {
                        img_icon_person.setVisibility(View.GONE);
                    }
                    UserInforBean.ApproveInfoBean approveInfoBean = bean.getApproveInfoList().get(1);
                    // Any other authtype in the second entry leaves both badges as they were.
                    if ("1".equals(approveInfoBean.getAuthtype())) {
                        img_icon_anchor.setVisibility(View.VISIBLE);
                        img_icon_compay.setVisibility(View.GONE);
                    } else if ("2".equals(approveInfoBean.getAuthtype())) {
                        img_icon_compay.setVisibility(View.VISIBLE);
                        img_icon_anchor.setVisibility(View.GONE);
                    }
                }
            }

            // "0" hides the badge, "1" and "2" pick the light or dark icon; any other value
            // changes nothing.
            if (bean.getIs_vip() != null) {
                if ("0".equals(bean.getIs_vip())) {
                    img_icon_vip.setVisibility(View.GONE);
                } else if ("1".equals(bean.getIs_vip())) {//普通会员  浅色
                    img_icon_vip.setVisibility(View.VISIBLE);
                    img_icon_vip.setBackground(getResources().getDrawable(R.drawable.icon_vip_normal_light));
                } else if ("2".equals(bean.getIs_vip())) {//普通会员  深色
                    img_icon_vip.setVisibility(View.VISIBLE);
                    img_icon_vip.setBackground(getResources().getDrawable(R.drawable.icon_vip_normal_dark));
                }
            }

            if (!TextUtils.isEmpty(bean.getEmceelevel())) {
                // Integer.parseInt throws on a non-numeric level, which ends this method through
                // the catch.
                int level = Integer.parseInt(bean.getEmceelevel());
                img_icon_level.setImageResource(PicUtil.getLevelImageId(getActivity(), level));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_icon_level.getLayoutParams();
                // Levels below 10 get a 26 dp square icon and higher ones 30 dp: level 9 gives 26
                // dp, level 12 gives 30 dp.
                if (level < 10) {
                    layoutParams.width = PixelUtil.dp2px(getActivity(), 26);
                    layoutParams.height = PixelUtil.dp2px(getActivity(), 26);
                } else {
                    layoutParams.width = PixelUtil.dp2px(getActivity(), 30);
                    layoutParams.height = PixelUtil.dp2px(getActivity(), 30);
                }
                img_icon_level.setLayoutParams(layoutParams);
            } else {
                // Without a level the icon is removed from the layout.
                img_icon_level.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getUserInformationCallBack(UserInforBean bean) {
        // A null bean is ignored, keeping whatever is already shown.
        if (bean != null)
            setHttpCallBackData(bean);
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void getFansList(int isSelectType, List<RoomAnchorInfoFansInfo> list) {

    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo anchorFansInfo) {

    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void onSuccess(int type, String result, String desc) {

    }
}
