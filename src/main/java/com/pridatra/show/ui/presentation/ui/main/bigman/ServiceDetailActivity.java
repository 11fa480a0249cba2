/*
 * Shows one service and its provider and acts on them. init reads the "f_id" extra and requests
 * the service info. The answer fills the header and follow label, then requests recommended
 * services of the same type, which land in the adapter. Follow, share and voice need that loaded
 * detail and ignore taps before it. Book and a recommended item's appoint go through the
 * phone-binding check, whose answer opens phone binding, opens the booking form or refuses. Voice
 * invitations are answered by the static onInvitation and onCallAccepted.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.BigManEntity;
import com.pridatra.show.ui.data.bean.OrderBean;
import com.pridatra.show.ui.data.bean.OrderOperationStatus;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.ReservationInfo;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.TypeListEntity;
import com.pridatra.show.ui.data.bean.VoiceOrderBean;
import com.pridatra.show.ui.data.bean.VoiceOrderDetailBean;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.VoiceMsg;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.VoiceSureDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.share.ShareSdkUtil;

import java.util.List;

/**
 * 服务详情 (extra "f_id" = the service id): the service and its provider, follow / unfollow, share,
 * book (after the phone and unfinished-order check), a voice call, and recommended services of the
 * same category.
 */
public class ServiceDetailActivity extends BaseActivity implements IBigManInterface {

    /** The refusals of a call invitation by VoiceStatus (index = status), as the service home shows them. */
    private static final String[] CALL_REFUSED = {"", "\u60a8\u5df2\u88ab\u8fbe\u4eba\u62c9\u9ed1", "\u8fbe\u4eba\u670d\u52a1\u5df2\u5173\u95ed",
            "\u8fbe\u4eba\u76f4\u64ad\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", "\u8fbe\u4eba\u6b63\u5728\u901a\u8bdd\u4e2d (\u6b63\u5728\u901a\u8bdd)",
            "\u5f53\u524d\u8fbe\u4eba\u4e0d\u5728\u7ebf", "", "\u8fbe\u4eba\u6b63\u5728\u901a\u8bdd\u4e2d (\u6b63\u5728\u9080\u8bf7\u4e2d)",
            "\u672a\u7ed1\u5b9a\u624b\u673a\u53f7", "\u60a8\u5728\u76f4\u64ad\u4e2d,\u4e0d\u53ef\u4ee5\u901a\u8bdd"};

    private BigManPresenter presenter;
    private LoginInfo info;
    private String serviceId;
    /**
     * Null until orderDetailInfo runs; every handler that needs the provider or the follow state
     * returns early while it is null.
     */
    private ServerDetailInfo detail;
    private TextView tvTitle, tvPrice, tvName, tvIntro, tvFollow;
    private ImageView ivCover;
    /**
     * Created in findViews so that init can attach its item listener.
     */
    private BigmanRecommendAdapter recommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        ivCover = $(R.id.service_detail_cover);
        tvTitle = $(R.id.service_detail_title);
        tvPrice = $(R.id.service_detail_price);
        tvName = $(R.id.service_detail_name);
        tvIntro = $(R.id.service_detail_intro);
        tvFollow = $(R.id.service_detail_follow);
        RecyclerView recommend = $(R.id.service_detail_recommend);
        recommend.setLayoutManager(new LinearLayoutManager(this));
        recommend.setAdapter(recommendAdapter = new BigmanRecommendAdapter(this));
    }

    @Override
    protected void init() {
        info = LocalDataManager.getInstance().getLoginInfo();
        serviceId = getIntent().getStringExtra("f_id");
        presenter = new BigManPresenter(this);
        // Only the service info is requested here; the recommendations are chained from its
        // answer.
        presenter.getServerInfo(serviceId);
        recommendAdapter.setOnItemListener(new BigmanRecommendAdapter.OnItemListener() {
            @Override
            public void onItemAppoint(int position, TypeListEntity entity) {
                // Runs the same phone-binding check as the book button, but with the item's id, so
                // the booking form opens for the recommended service.
                presenter.is_bindingPhone(info.getUserId(), entity.getId());
            }

            @Override
            public void onItemClick(int position, TypeListEntity entity) {
                ActivityJumper.jumpToServiceDetail(ServiceDetailActivity.this, entity.getId());
            }

            @Override
            public void onItemPhotoClick(int position, TypeListEntity entity) {
                // Opens the other user's page by the item's F_uid.
                ActivityJumper.JumpYoiToOtherUser(ServiceDetailActivity.this, entity.getF_uid());
            }

            @Override
            public void onVoiceChat(TypeListEntity entity) {
                // Uses the item's own id, uid, nickname, avatar and coin, so the invitation
                // targets the recommended service rather than this one.
                invite(entity.getId(), entity.getF_uid(), entity.getNickname(), entity.getAli_avatar(), entity.getCoin());
            }

            @Override
            public void onPlayerClick() {
            }
        });
        $(R.id.service_detail_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) return;
                // "1" means followed, so the tap unfollows; any other value, including null,
                // follows. The label changes only in the success callbacks.
                if ("1".equals(detail.getIs_attention())) {
                    presenter.unstarUser(detail.getF_uid());
                } else {
                    presenter.starUser(detail.getF_uid());
                }
            }
        });
        $(R.id.service_detail_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) return;
                // Shares the title and introduction, with the cover passed for both image
                // arguments.
                ShareSdkUtil.selectSharePlatform(ServiceDetailActivity.this, R.id.service_detail_share, ShareSdkUtil.SHARE_CONTENT,
                        detail.getF_title(), detail.getF_introduce(), detail.getF_cover(), detail.getF_cover());
            }
        });
        $(R.id.service_detail_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike follow and share, this needs no loaded detail, only the service id from
                // the extra.
                presenter.is_bindingPhone(info.getUserId(), serviceId);
            }
        });
        $(R.id.service_detail_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) return;
                // Invites for this screen's service id, using the provider data from the loaded
                // detail.
                invite(serviceId, detail.getF_uid(), detail.getNickName(), detail.getAli_avatar(), detail.getCoin());
            }
        });
    }

    /**
     * Packs the provider into a UserInfo that travels with the invitation. The uid goes into both
     * id and uid, and the service id goes into F_id, which onCallAccepted later copies into the
     * VoiceMsg.
     */
    private void invite(String id, String uid, String nickname, String avatar, String coin) {
        UserInfo userInfo = new UserInfo();
        userInfo.setId(uid);
        userInfo.setUid(uid);
        userInfo.setNickname(nickname);
        userInfo.setAvatar(avatar);
        userInfo.setCoin(coin);
        userInfo.setF_id(id);
        presenter.invitationVoiceCall(id, uid, userInfo);
    }

    @Override
    public void orderDetailInfo(ServerDetailInfo serverDetailInfo) {
        // Stored before the labels are filled, since follow, share and voice read it.
        detail = serverDetailInfo;
        tvTitle.setText(detail.getF_title());
        tvPrice.setText(detail.getF_price() + "元/" + detail.getF_timelong() + "分钟");
        tvName.setText(detail.getNickName());
        tvIntro.setText(detail.getF_introduce());
        tvFollow.setText("1".equals(detail.getIs_attention()) ? "已关注" : "关注");
        Glide.with(this).load(detail.getF_cover()).into(ivCover);
        // Recommendations are requested only once the detail is known, because they need its type;
        // the current service id is passed along too.
        presenter.pronounRecommend(info.getUserId(), detail.getF_type(), serviceId);
    }

    @Override
    public void getTypeList(List<TypeListEntity> mList) {
        recommendAdapter.updateItems(mList);
    }

    @Override
    public void onFocusSuccess(String f_uid) {
        // The local flag changes together with the label, so the next tap on follow picks the
        // opposite action.
        detail.setIs_attention("1");
        tvFollow.setText("已关注");
    }

    @Override
    public void onCancleFocusSuccess(String f_uid) {
        // Resets the flag to "0", so the next tap follows again.
        detail.setIs_attention("0");
        tvFollow.setText("关注");
        toastShort(f_uid);
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity entity, String serverId) {
        // A null answer does nothing. The checks run in order: a binding flag of "1" opens phone
        // binding with the login user id and "9". Otherwise, a no-complete-order flag of "0" opens
        // the booking form for the given service id, and any other value shows the
        // unfinished-order toast.
        if (entity == null) return;
        if ("1".equals(entity.getIs_bindingPhone())) {
            startActivity(PhoneBindingActivity.createIntent(this, info.getUserId(), "9"));
        } else if ("0".equals(entity.getNoCompleteOrder())) {
            ActivityJumper.jumpToPlaceOrder(this, serverId);
        } else {
            toastShort("您的订单尚未完成，请完成后在预约");
        }
    }

    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
        // Delegates to the static handler with this activity and its presenter.
        onInvitation(this, status, userInfo, presenter);
    }

    /** A call invitation's answer: no status asks to confirm the call; status 6 offers the wallet; the others refuse. */
    static void onInvitation(final Activity activity, VoiceStatus status, UserInfo userInfo, final BigManPresenter presenter) {
        // A null status is the only case that opens the confirm dialog; confirming sends the
        // invited user's uid and the packed UserInfo to the presenter.
        if (status == null) {
            VoiceSureDialog dialog = new VoiceSureDialog(activity, userInfo);
            dialog.setiCallBack(new VoiceSureDialog.ICallBack() {
                @Override
                public void onClick(UserInfo info) {
                    presenter.sureUserVoiceCall(info.getUid(), info);
                }
            });
            dialog.show();
        } else if ("6".equals(status.getStatus())) {
            ClearChatDialog dialog = new ClearChatDialog(activity, "\u718a\u76fe\u4f59\u989d\u4e0d\u8db3\uff0c\u5145\u503c\u540e\u7acb\u5373\u901a\u8bdd~", 8);
            dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(activity);
                }
            });
            dialog.show();
        } else {
            // Prefixing "0" lets an empty status parse as 0 and leaves other digits unchanged: "3"
            // becomes "03", which gives 3. Entries 0 and 6 of the array are empty strings, and an
            // index at or past the array length shows no toast. A status that is not all digits
            // throws NumberFormatException here.
            int i = Integer.parseInt("0" + status.getStatus());
            if (i < CALL_REFUSED.length) Toast.makeText(activity, CALL_REFUSED[i], Toast.LENGTH_SHORT).show();
        }
    }

    /** The server accepted the call: on to the call (ActivityJumper.jumpToVoiceChat, which has no screen yet). */
    static void onCallAccepted(Activity activity, UserInfo userInfo) {
        // Builds the call message from the UserInfo packed in invite: the provider's id, nickname,
        // avatar, coin and service id, with the login user as sender.
        VoiceMsg voiceMsg = new VoiceMsg();
        voiceMsg.setAli_avatar(userInfo.getAvatar());
        voiceMsg.setF_uid(userInfo.getId());
        voiceMsg.setNickname(userInfo.getNickname());
        voiceMsg.setSendUserUid(LocalDataManager.getInstance().getLoginInfo().getUserId());
        voiceMsg.setAndroidCoin(userInfo.getCoin());
        voiceMsg.setF_id(userInfo.getF_id());
        ActivityJumper.jumpToVoiceChat(activity, voiceMsg, 0);
    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
        onCallAccepted(this, userInfo);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's tasks before the base class destroys the activity.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * The remaining callbacks stay empty. Here the presenter is asked only for service info,
     * recommendations, follow changes, the phone check and voice calls.
     */
    @Override
    public void immediaterReservation(String baseResponse) {
    }

    @Override
    public void orderDetails(OrderBean orderBean) {
    }

    @Override
    public void serverArea(List<String> addressList) {
    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
    }

    @Override
    public void getAmanList(List<BigManEntity> amanList) {
    }

    @Override
    public void orderOperation(String rqtype, OrderOperationStatus orderOperationStatus, String orderId) {
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> getServer) {
    }

    @Override
    public void getReservationInfo(ReservationInfo reservationInfo) {
    }

    @Override
    public void getAgreement(AgreementEntity agreement, String server_type) {
    }

    @Override
    public void serverAgreement(AgreementEntity agreement) {
    }

    @Override
    public void getReason(List<String> serverCancle) {
    }

    @Override
    public void voiceOrderDetails(VoiceOrderDetailBean orderDetailBean) {
    }

    @Override
    public void voiceManagement(List<VoiceOrderBean> voiceOrderBeanList) {
    }

    @Override
    public void getServiceManagementInfo(ServiceInfo serviceInfo) {
    }

    @Override
    public void getServiceType(List<ServiceType> serviceTypeList) {
    }
}
