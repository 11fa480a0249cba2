/*
 * Opens app screens, and one outside handler for a URL, from anywhere that holds a Context, so
 * callers do not build intents themselves. Every method is static and the class keeps no state, so
 * calls can come in any order. Each method either asks the target screen's own createIntent-style
 * factory for an Intent or builds an explicit Intent and puts string-keyed extras on it. It then
 * passes that Intent to startActivity on the given context, or to startActivityForResult in one
 * case. The extra keys and value types written here must match those the receiving screen reads,
 * because nothing checks them at compile time.
 */
package com.pridatra.show.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.IncomeBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.VoiceMsg;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.main.bigman.BigmanClassifyActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.BigmanClassifyDetailActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.CancleOrderActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.OrderActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.OrderRechargeActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.PlaceOrderActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.ServiceDetailActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.VoiceOrderActvity;
import com.pridatra.show.ui.presentation.ui.main.bigman.create.ServiceCreateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.create.VoiceServiceCreateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.manage.ServiceManageActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.manage.ServiceVoiceManageActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.other.ServiceEvaluateActivity;
import com.pridatra.show.ui.presentation.ui.main.bigman.other.ServiceReportingActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildApplyRecordActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.GuildDetailActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.RecommendUserListActivity;
import com.pridatra.show.ui.presentation.ui.main.communtity.CommunityDetailActivity;
import com.pridatra.show.ui.presentation.ui.main.communtity.ZanListActivity;
import com.pridatra.show.ui.presentation.ui.main.index.MovieHistoryActivity;
import com.pridatra.show.ui.presentation.ui.main.index.MySubscribeActivity;
import com.pridatra.show.ui.presentation.ui.main.me.AttentionAnchorActivity;
import com.pridatra.show.ui.presentation.ui.main.me.cachevideo.CacheVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.CreateGuildActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.JoinGuildActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.MyGuildCreateActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.MyGuildSharedActivity;
import com.pridatra.show.ui.presentation.ui.main.me.soundmatching.SoundMatchingActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.BigManIncomeActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.BindUnionInformationActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.BindUnionPayActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.CashHistory;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.CouponActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.GuildIncomeActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.GuildIncomeHistoryActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.pridatra.show.ui.presentation.ui.main.me.wallet.WidthdrawalWayActivity;
import com.pridatra.show.ui.presentation.ui.main.movie.NetworkActivity;
import com.pridatra.show.ui.presentation.ui.main.movie.VarietyActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruserV2.OtherUserV2Activity;
import com.pridatra.show.ui.presentation.ui.main.ranking.RankingMain_Activity;
import com.pridatra.show.ui.presentation.ui.main.ranking.RankingYoi_Activity;
import com.pridatra.show.ui.presentation.ui.main.ranking.WatchRankingActivity;
import com.pridatra.show.ui.presentation.ui.main.vip.VipOpenActivity;
import com.pridatra.show.ui.presentation.ui.main.vod.BuyActivity;
import com.pridatra.show.ui.presentation.ui.main.vod.LargessActivity;
import com.pridatra.show.ui.presentation.ui.main.vod.OfflineVodActivity;
import com.pridatra.show.ui.presentation.ui.main.vod.VodActivity;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.pridatra.show.ui.presentation.ui.room.RoomActivity;
import com.pridatra.show.ui.presentation.ui.room.mixroom.MixRoomActivity;
import com.pridatra.show.ui.presentation.ui.room.mixroom.PlayerMixFragment;
import com.pridatra.show.ui.presentation.ui.room.playback.PlaybackFragment;
import com.pridatra.show.ui.presentation.ui.room.player.PlayerFragment;

import java.util.List;

/**
 * Holds only static navigation helpers, so no instance is needed.
 */
public class ActivityJumper {

    /**
     * Hands the room number and uid from the anchor to the room screen, together with player
     * arguments built from the same anchor; a null anchor throws NullPointerException before
     * anything starts.
     */
    public static void JumpToLive(Context context, HotAnchorSummary anchor) {
        context.startActivity(RoomActivity.createIntent(context, 1, anchor.getCurrentRoomNum(), anchor.getUid(), PlayerFragment.createArgs(anchor)));
    }

    /**
     * Same shape as JumpToLive, but both the target screen and the argument builder come from the
     * mix-room variants, so the two flows do not share fragment arguments.
     */
    public static void JumpToMixLive(Context context, HotAnchorSummary anchor) {
        context.startActivity(MixRoomActivity.createIntent(context, 1, anchor.getCurrentRoomNum(), anchor.getUid(), PlayerMixFragment.createArgs(anchor)));
    }

    public static void JumpToOtherUser(Context context, String id) {
        context.startActivity(OtherUserV2Activity.createIntent(context, id));
    }

    /**
     * Differs from JumpMatchingToOtherUser only by the extra trailing 0, which selects a different
     * createIntent overload on the target screen.
     */
    public static void JumpYoiToOtherUser(Context context, String id) {
        context.startActivity(OtherUserActivity.createIntent(context, id, true,0));
    }

    public static void JumpMatchingToOtherUser(Context context,String id){
        context.startActivity(OtherUserActivity.createIntent(context, id, true));
    }

    public static void JumpToVod(Context context, String vid, String title) {
        context.startActivity(VodActivity.createIntent(context, vid, title));
    }

    public static void JumpToOfflineVod(Context context, VideoBean localVideo) {
        context.startActivity(OfflineVodActivity.createIntent(context, localVideo));
    }

    public static void JumpToBuy(Context context, String vid, String title, String info) {
        context.startActivity(BuyActivity.createIntent(context, vid, title, info));
    }

    public static void JumpToLargess(Context context, String vid) {
        context.startActivity(LargessActivity.createIntent(context, vid));
    }

    public static void JumpToHistory(Context context) {
        context.startActivity(MovieHistoryActivity.createIntent(context));
    }

    public static void JumpToMyService(Context context) {
        context.startActivity(ServiceMycreateActivity.createIntent(context));
    }
    public static void JumpToCreateService(Context context, String uid) {
        context.startActivity(ServiceCreateActivity.createIntent(context, uid));
    }

    public static void JumpToServiceManage(Context context, String uid) {
        context.startActivity(ServiceManageActivity.createIntent(context, uid));
    }
    public static void JumpToSubscribe(Context context) {
        context.startActivity(MySubscribeActivity.createIntent(context));
    }
    /**
     * Unlike JumpToLive, this passes 3 instead of 1 as the second argument and anchor.getId()
     * instead of getUid(), with playback arguments rather than player arguments.
     */
    public static void JumpToLiveBack(Context context, HotAnchorSummary anchor) {
        context.startActivity(RoomActivity.createIntent(context, 3, anchor.getCurrentRoomNum(), anchor.getId(), PlaybackFragment.createArgs(anchor)));
    }

    public static void JumpToWebView(Context context, String url) {
        context.startActivity(SimpleWebViewActivity.createIntent(context, url));
    }

    public static void JumpToVariety(Context context, String id, String title) {
        context.startActivity(VarietyActivity.createIntent(context, id, title));
    }

    public static void JumpToNetwork(Context context, String id, String title) {
        context.startActivity(NetworkActivity.createIntent(context, id, title));
    }

    /**
     * Builds a bare explicit Intent with no extras, so the target screen gets nothing beyond the
     * launch itself.
     */
    public static void JumpToCache(Context context) {
        context.startActivity(new Intent(context, CacheVideoActivity.class));
    }


    /**
     * Passes the item id under the key "p_id", which is the same key the community detail helpers
     * use.
     */
    public static void jumpToZanList(Context context, String p_id) {

        Intent intent = new Intent(context, ZanListActivity.class);
        intent.putExtra("p_id", p_id);
        context.startActivity(intent);
    }

    /**
     * Delegates to the three-argument overload with show set to false, so both entry points build
     * the same extras.
     */
    public static void jumpToCommunityDetail(Context context, String p_id) {
        jumpToCommunityDetail(context, p_id, false);
    }

    public static void jumpToCommunityDetail(Context context, String p_id, boolean show) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("show", show);
        context.startActivity(intent);
    }

    /**
     * Writes the same "p_id" and "show" extras as the overload above, with show fixed to false,
     * and adds the Reply under "reply". Reply must be Parcelable or Serializable for this putExtra
     * call to compile.
     */
    public static void jumpToCommunityDetailAndReply(Context context, String p_id, Reply reply) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("show", false);
        intent.putExtra("reply", reply);
        context.startActivity(intent);
    }

    public static void JumpToReport(Context context, String userId, String itemId, String type) {
        context.startActivity(ReportActivity.createCircleIntent(context, userId, itemId, type));
    }

    /**
     * The target screen's own newInstance factory packs the list into the Intent, so how the items
     * are serialized is decided there.
     */
    public static void JumpToRecommendUser(Context context, List<AnchorSummary> items) {
        context.startActivity(RecommendUserListActivity.newInstance(context, items));
    }

    public static void JumpToRanking(Context context) {
        context.startActivity(RankingMain_Activity.createIntent(context));
    }

    public static void JumpToYoiRanking(Context context) {
        context.startActivity(RankingYoi_Activity.createIntent(context));
    }

    public static void JumpToAttentionAnchor(Context context) {
        context.startActivity(new Intent(context, AttentionAnchorActivity.class));
    }


    /**
     * The uid travels as the "uid" extra, and there is no factory method for this screen.
     */
    public static void jumpToWatch(Context context, String uid) {
        Intent intent = new Intent(context, WatchRankingActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void jumpToCashHistory(Context context) {
        context.startActivity(new Intent(context, CashHistory.class));
    }

    /**
     * Writes the id and the display name under "familyId" and "familyName", the same keys and
     * target that jumpGuildDetailList uses.
     */
    public static void jumpGuildList(Context context, String familyId, String name) {
        Intent intent = new Intent(context, GuildDetailActivity.class);
        intent.putExtra("familyId", familyId);
        intent.putExtra("familyName", name);
        context.startActivity(intent);
    }

    public static void jumpToVoiceChat(Context context, VoiceMsg msg, int type) {

    }

    public static void JumpToMyGuildCreate(Context context) {
        context.startActivity(MyGuildCreateActivity.createIntent(context));
    }

    public static void JumpToCreateGuild(Context context) {
        context.startActivity(CreateGuildActivity.createIntent(context));
    }

    public static void JumpToSharedGuild(Context context,String familyId){
        context.startActivity(MyGuildSharedActivity.createIntent(context,familyId));
    }
    public static void JumpToJoinGuild(Context context) {
        context.startActivity(JoinGuildActivity.createIntent(context));
    }

    /**
     * This overload forwards an id to a different createIntent overload, while the no-argument
     * form above opens the screen without it.
     */
    public static void JumpToJoinGuild(Context context,String id){
        context.startActivity(JoinGuildActivity.createIntent(context,id));
    }


    public static void jumpGuildDetailList(Context context, String familyId, String name) {
        Intent intent = new Intent(context, GuildDetailActivity.class);
        intent.putExtra("familyId", familyId);
        intent.putExtra("familyName", name);
        context.startActivity(intent);
    }

    /**
     * Passes only the mobile string under "mobile"; the target screen must read the same key.
     */
    public static void jumpToGuildIncome(Context context, String mobile) {
        Intent intent = new Intent(context, GuildIncomeActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    public static void jumpToGuildIncomeHistory(Context context) {
        context.startActivity(new Intent(context, GuildIncomeHistoryActivity.class));
    }

    public static void jumpToGuildApplyRecord(Context context, String familyId) {
        Intent intent = new Intent(context, GuildApplyRecordActivity.class);
        intent.putExtra("familyId", familyId);
        context.startActivity(intent);
    }

    /**
     * Stores the income bean under "data" and the caller's constant string under "type", so the
     * one screen can serve different binding kinds chosen by the caller.
     */
    public static void jumpToBindUnionPay(Context context, IncomeBean data, String bindPayConstant) {
        Intent intent = new Intent(context, BindUnionPayActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", bindPayConstant);
        context.startActivity(intent);
    }

    /**
     * Puts the income bean under the same "data" key that the other wallet helpers use.
     */
    public static void jumpToWidthDrawalsPay(Context context, IncomeBean data) {
        Intent intent = new Intent(context, WidthdrawalWayActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void jumpToBindUnionInformation(Context context, IncomeBean data) {
        Intent intent = new Intent(context, BindUnionInformationActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * The service id is stored under "f_id", the same key that jumpToOrderRecharge and
     * jumpToOrderActivity use for it.
     */
    public static void jumpToServiceDetail(Context context, String id) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra("f_id", id);
        context.startActivity(intent);
    }

    public static void jumpToPlaceOrder(Context context, String serverId) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra("serverId", serverId);
        context.startActivity(intent);
    }

    /**
     * Order id, price and service id all travel as strings, so any number parsing of the price is
     * left to the target screen.
     */
    public static void jumpToOrderRecharge(Context context, String orderId, String price, String f_id) {
        Intent intent = new Intent(context, OrderRechargeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("f_id", f_id);
        context.startActivity(intent);
    }

    /**
     * The only helper here that sets a launch flag. setFlags replaces any flags already on the
     * Intent, rather than adding to them.
     */
    public static void jumpToOrderActivity(Context context, String f_id, String orderId, String serviceUid) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("f_id", f_id);
        intent.putExtra("orderId", orderId);
        intent.putExtra("serviceUid", serviceUid);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity,
        // such as an application or service context, which would otherwise throw.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpToServiceReporting(Context context, String service_id, String o_order_sn, String o_catid) {
        context.startActivity(ServiceReportingActivity.createIntent(context, service_id, o_order_sn, o_catid));
    }

    /**
     * Takes an Activity rather than a Context because only an Activity has startActivityForResult.
     */
    public static void jumpToServiceEvaluate(Activity context, String playType, String type, String title, String order_id, String catid) {
        // The caller's onActivityResult later receives request code 200, so that handler must
        // check for the same value to tell this result apart from others.
        context.startActivityForResult(ServiceEvaluateActivity.createIntent(context, playType, type, title, order_id, catid), 200);
    }

    public static void jumpToBigManIncome(Context context, IncomeBean data) {
        Intent intent = new Intent(context, BigManIncomeActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void jumpToBigmanClassify(Context context) {
        context.startActivity(new Intent(context, BigmanClassifyActivity.class));
    }

    public static void jumpToBigmanDetailClassify(Context context, ServerTypeBean data) {
        Intent intent = new Intent(context, BigmanClassifyDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * The type, order id and status are passed as three separate string extras, with no check here
     * that they are consistent with each other.
     */
    public static void jumpToCancleOrder(Context context, String type, String orderId, String o_status) {
        Intent intent = new Intent(context, CancleOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("o_status", o_status);
        context.startActivity(intent);
    }

    /**
     * Opens the same screen as jumpToVoiceCreateService, but as a bare Intent without the uid that
     * the factory call passes.
     */
    public static void jumpToSelectService(Context context) {
        context.startActivity(new Intent(context, VoiceServiceCreateActivity.class));
    }

    /**
     * The order serial number is stored under the key "orderId", not "orderSn", and the int role
     * is stored beside it.
     */
    public static void jumpToVoiceOrder(Context context, String orderSn, int role) {
        Intent intent = new Intent(context, VoiceOrderActvity.class);
        intent.putExtra("role", role);
        intent.putExtra("orderId", orderSn);
        context.startActivity(intent);
    }

    public static void jumpTomeWallet(Context context) {
        context.startActivity(MeWalletActivity.createIntent(context));
    }

    public static void jumpToVoiceCreateService(Context context, String uid) {
        context.startActivity(VoiceServiceCreateActivity.createIntent(context, uid));
    }

    /**
     * Stores the uid argument under "f_id", so the target reads it with the key used for service
     * ids elsewhere in this class.
     */
    public static void jumpToVoiceManage(Context context, String uid) {
        Intent intent = new Intent(context, ServiceVoiceManageActivity.class);
        intent.putExtra("f_id", uid);
        context.startActivity(intent);
    }

    public static void JumpToSoundMatching(Context context){
        context.startActivity(SoundMatchingActivity.createIntent(context));
    }

    public static void jumpToCouponActivity(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    public static void jumpToVipOpenActivity(Context context) {
        context.startActivity(VipOpenActivity.createIntent(context));
    }


    /**
     * Unlike every other helper here, this builds an implicit Intent with no target class, so the
     * system picks a handler for the URL. If no installed app can handle it, startActivity throws
     * ActivityNotFoundException.
     */
    public static void jumpToActionWeb(Context context, String url) {
        Intent action = new Intent();
        // ACTION_VIEW together with the parsed data is what lets the system resolve a handler for
        // the URL's scheme, for example a browser for an http URL.
        action.setAction(Intent.ACTION_VIEW);
        // Uri.parse does not validate its input, so a malformed string only fails later when the
        // system looks for a matching handler.
        action.setData(Uri.parse(url));
        context.startActivity(action);
    }

}
