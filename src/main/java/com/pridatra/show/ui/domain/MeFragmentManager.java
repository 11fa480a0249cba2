/*
 * Gathers the profile-area network calls behind RxJava Observables: user and anchor info,
 * following, dynamics and likes, playback records, coupons, VIP status and payment, mounts, horns
 * and account binding. Each method takes a source from SourceFactory.create() and forwards its
 * arguments. Only the binding method reshapes its input, turning a HashMap into a JSON string
 * first. With no fields, the class shares no state between calls and needs no setup or call order.
 */
package com.pridatra.show.ui.domain;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.data.bean.AnchorInfo;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.MyPackerLabaInfo;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.ThumbUpListBean;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.WatchTakeBean;
import com.pridatra.show.ui.data.bean.WxpayInfo;
import com.pridatra.show.ui.data.bean.me.NumberBindingInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.data.bean.room.Playroom_on;
import com.pridatra.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vip.VipPriceBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.me.PlayBackBean;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.CeritifiedreviseBean;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

@NBSInstrumented
public class MeFragmentManager {

    /**
     * This fetches by a String id, while the star and unstar calls take an Integer id, so callers
     * holding a String must convert it first.
     */
    public Observable<BaseResponse<UserInfo>> getUserInfo(String user_id) {
        return SourceFactory.create().getUserInfo(user_id);
    }

    /**
     * The id is a boxed Integer, so this signature accepts null; this method itself does not unbox
     * it.
     */
    public Observable<BaseResponse<String>> starUsr(Integer user_id) {
        return SourceFactory.create().starUser(user_id);
    }

    //关注
    public Observable<BaseResponse<Object>> silFollow(String userId, String targetId) {
        return SourceFactory.create().silFollow(userId, targetId);
    }

    //转发功能接口
    public Observable<BaseResponse<String>> sharedCircle(String userId, String circle_id) {
        return SourceFactory.create().sharedCircle(userId, circle_id);
    }

    public Observable<BaseResponse<String>> unStarUsr(Integer user_id) {
        return SourceFactory.create().unStarUser(user_id);
    }

    //关注接口
    public Observable<BaseResponse<VisitUserBean>> isFollow(String user_id) {
        // Only one user id is sent and a VisitUserBean comes back; there is no target id as in
        // silFollow above.
        return SourceFactory.create().isFollow(user_id);
    }

    //根据用户id获取认证信息
    public Observable<BaseResponse<CeritifiedreviseBean>> getattestationinfo(String userId) {
        return SourceFactory.create().getattestationinfo(userId);
    }

    //获取验证码
    public Observable<BaseResponse<String>> sendcode(String phone) {
        // Only the phone is sent here; getattestationsubmit below takes a captcha, mobile, name
        // and user id, in that order.
        return SourceFactory.create().sendcode(phone);
    }

    //提交认证信息
    public Observable<BaseResponse<Object>> getattestationsubmit(String captcha, String mobile, String name, String userId) {
        return SourceFactory.create().getattestationsubmit(captcha, mobile, name, userId);
    }

    //    获取录屏数据
    public Observable<BaseResponse<PlayBackBean>> showPlayBackInfo(String userId) {
        return SourceFactory.create().showPlayBackInfo(userId);
    }

    //    以及删除录屏文件
    public Observable<BaseResponse<Object>> deletePlayBack(String id) {
        // Deletion uses the record's id, not the user id that showPlayBackInfo takes.
        return SourceFactory.create().deletePlayBack(id);
    }

    /**
     * 加载我的关注列表
     */
    public Observable<BaseResponse<WatchTakeBean>> loadWatchList(String id) {
        return SourceFactory.create().loadWatchList(id);
    }

    /**
     * 移除我的关注列表
     */

    public Observable<BaseResponse<Object>> removieWatchList(String id) {
        return SourceFactory.create().removieWatchList(id);
    }

    /**
     * 移除添加我的收藏
     */

    public Observable<BaseResponse<Object>> removieTakeList(String follow_id) {
        // Takes a follow_id, a different key from the plain id used by loadWatchList and
        // removieWatchList.
        return SourceFactory.create().removieTakeList(follow_id);
    }

    //我的优惠券
    public Observable<BaseResponse<List<CouponBean>>> getListCoupon(String type, String page, String size, String userId) {
        // Page and size arrive as strings, unlike the int pages elsewhere in this class, and go on
        // without checks; a zero or negative value reaches the source as typed.
        return SourceFactory.create().getListCoupon(type, page, size, userId);
    }

    //删除动态
    public Observable<BaseResponse<String>> del_post(String dynamic_id) {
        return SourceFactory.create().del_post(dynamic_id);
    }

    //置顶动态
    public Observable<BaseResponse<Object>> topDynamic(String user_id, String id) {
        return SourceFactory.create().topDynamic(user_id, id);
    }

    //点赞
    public Observable<BaseResponse<String>> onlikeButton(String id, String user_id) {
        return SourceFactory.create().onlikeButton(id, user_id);
    }

    //拉取动态列表
    public Observable<BaseResponse<List<DynamicListBean>>> PullOtehrCircleList(String userid, int page) {
        return SourceFactory.create().PullOtehrCircleList(userid, page);
    }

    //拉取用户及相册数据
    public Observable<BaseResponse<OtherUserBean>> getUserAndPhotoData(String user_id, String chatrom_id, int page) {
        // chatrom_id is forwarded between the user id and the page, matching the order of the
        // source's parameters.
        return SourceFactory.create().getUserAndPhotoData(user_id, chatrom_id, page);
    }

    //拉取最新动态
    public Observable<BaseResponse<LatestNewsBean>> getLatestNewsData(String user_id, String visit_user_id, int page) {
        return SourceFactory.create().getLatestNewsData(user_id, visit_user_id, page);
    }

    //拉取用户信息
    public Observable<BaseResponse<UserInfo>> getTopUserInfo(String user_id) {
        return SourceFactory.create().getTopUserInfo(user_id);
    }

    //拉取点赞列表
    public Observable<BaseResponse<List<ThumbUpListBean>>> getThumbUpListData(int page) {
        // Only a page number is sent; no user id is passed, unlike most list calls in this class.
        return SourceFactory.create().getThumbUpListData(page);
    }

    //    隐私设置
    public Observable<BaseResponse<String>> updataPrivacySetting(String user_id) {
        return SourceFactory.create().updataPrivacySetting(user_id);
    }

    //给你点赞
    public Observable<BaseResponse<String>> thumbUpLikeYouClick(String userId) {
        return SourceFactory.create().thumbUpLikeYouClick(userId);
    }

    //我的关注里的直播
    public Observable<BaseResponse<List<HotAnchorSummary>>> getAttentionLiveList(int page, String userId) {
        return SourceFactory.create().getAttentionLiveList(page, userId);
    }

    //获取主播信息
    public Observable<BaseResponse<AnchorInfo>> getAnchorInfo(String userId) {
        return SourceFactory.create().getAnchorInfo(userId);
    }

    //是否公会审核
    public Observable<BaseResponse<QuitGuildEntity>> getUserCreateGuildApprove(String userId) {
        return SourceFactory.create().getUserCreateGuildApprove(userId);
    }

    /*获取vip会员状态*/
    public Observable<BaseResponse<VipBean>> getPrivilegeSelUserVipStatus() {
        // This call takes no user id, and neither do the VIP price list, horn info and
        // binding-list calls.
        return SourceFactory.create().getPrivilegeSelUserVipStatus();
    }

    public Observable<BaseResponse<List<VipPriceBean>>> getPrivilegeVipPrice() {
        return SourceFactory.create().getPrivilegeVipPrice();
    }

    /*微信支付开通vip会员*/
    public Observable<BaseResponse<WxpayInfo>> getPrivilegeWxPayPrivilegeVip(String vipId, String payType, String userId) {
        // The three VIP purchase calls share the vipId, payType, userId order but differ in
        // payload: a WxpayInfo object here, a plain String for the AliPay call, and an untyped
        // BaseResponse for the coin route.
        return SourceFactory.create().getPrivilegeWxPayPrivilegeVip(vipId, payType, userId);
    }

    /*支付宝支付开通vip会员*/
    public Observable<BaseResponse<String>> getPrivilegeAliPayPrivilegeVip(String vipId, String payType, String userId) {
        return SourceFactory.create().getPrivilegeAliPayPrivilegeVip(vipId, payType, userId);
    }

    /*获取坐骑列表*/
    public Observable<BaseResponse<MyPackerBean>> getPrivilegeVipUserMountsList(String userId, String objectId) {
        return SourceFactory.create().getPrivilegeVipUserMountsList(userId, objectId);
    }

    /*获取大喇叭信息*/
    public Observable<BaseResponse<MyPackerLabaInfo>> getBiglabaHorn() {
        return SourceFactory.create().getBiglabaHorn();
    }

    /*购买大喇叭*/
    public Observable<BaseResponse<MyPackerLabaInfo>> buyBigHorn(String userId) {
        return SourceFactory.create().buyBigHorn(userId);
    }

    /*设置坐骑使用状态*/
    public Observable<BaseResponse<Object>> setUserMountsShow(String userId, String mountsId, String show) {
        // show is a String flag forwarded as given; the values it accepts are decided by the
        // source.
        return SourceFactory.create().setUserMountsShow(userId, mountsId, show);
    }

    /*permium币开通vip会员*/
    public Observable<BaseResponse> getCoinPayPrivilegeVip(String vipId, String payType, String userId) {
        // The raw BaseResponse gives callers no typed payload, so they must cast whatever data it
        // holds.
        return SourceFactory.create().getCoinPayPrivilegeVip(vipId, payType, userId);
    }

    /*绑定列表*/
    public Observable<BaseResponse<NumberBindingInfo>> userBindingInfo() {
        return SourceFactory.create().userBindingInfo();
    }

    /*解除绑定*/
    public Observable<BaseResponse<Playroom_on>> untyingAccountNumber(String encrypt_id, String code, String user_id, String unionid) {
        // Both unbinding and binding return Playroom_on; encrypt_id, code, user_id and unionid are
        // forwarded in this order.
        return SourceFactory.create().untyingAccountNumber(encrypt_id, code, user_id, unionid);
    }

    // 绑定
    public Observable<BaseResponse<Playroom_on>> bindingAccountNumber(String platform, String user_id, String type, HashMap<String, Object> map) {
        // Gson turns the map into one JSON object string, so a map holding a to 1 becomes {"a":1}.
        // Key order follows the HashMap, and a null map becomes the text null.
        Gson gson = new Gson();
        String map1 = gson.toJson(map);
        // The source receives the JSON text in fourth place, after platform, user_id and type.
        return SourceFactory.create().bindingAccountNumber(platform, user_id, type, map1);
    }

}
