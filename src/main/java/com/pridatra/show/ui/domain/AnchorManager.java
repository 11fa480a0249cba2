/*
 * Exposes the app's remote operations (search, live rooms, co-hosting, PK, short video, payments,
 * guilds, merchant services and sound matching) as methods that each obtain an object from
 * SourceFactory.create() and pass their arguments to a method on it, unchanged and in the same
 * order. Each method returns that method's rx Observable of BaseResponse directly. Subscription,
 * threading and error handling are left to callers. The class holds no fields and shares no state
 * between calls, so this layer imposes no calling order. Several methods forward to a source
 * method with a different name, and some names are overloaded by argument count.
 */
package com.pridatra.show.ui.domain;

import com.pridatra.show.ui.data.bean.ActivityMoreBean;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.CircleLiveBean;
import com.pridatra.show.ui.data.bean.CommentEntity;
import com.pridatra.show.ui.data.bean.CouponBuyBean;
import com.pridatra.show.ui.data.bean.DanmuDataBean;
import com.pridatra.show.ui.data.bean.FollowAnchorPageBean;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.data.bean.HeaderBanner;
import com.pridatra.show.ui.data.bean.HomeTabItem;
import com.pridatra.show.ui.data.bean.HotAnchorPageBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.bean.Moviebean;
import com.pridatra.show.ui.data.bean.OrderOperationStatus;
import com.pridatra.show.ui.data.bean.PageBean;
import com.pridatra.show.ui.data.bean.PushStreamInfo;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.bean.SearchCircleBean;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.WxpayInfo;
import com.pridatra.show.ui.data.bean.chat.NotificationInfo;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.room.RoomLianmai;
import com.pridatra.show.ui.data.bean.room.RoomPkInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkJiluBean;
import com.pridatra.show.ui.data.bean.room.SendUidbean;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vod.BuyAnchorSummary;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.bean.vod.VodlntroductionBean;
import com.pridatra.show.ui.data.bean.websocket.AudienceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.List;

import rx.Observable;

/**
 * Has no fields, so one instance or many behave alike. Each method is a one-line pass-through with
 * no validation, caching or retry, so null, empty or out-of-range arguments reach the source
 * exactly as given.
 */
public class AnchorManager {

    /**
     * 搜索主播
     * @param content
     * @param page
     */
    public Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String content, int page) {
        // Calls SourceFactory.create() on every invocation instead of keeping a reference, so
        // whatever object the factory returns at call time serves this request. content and page
        // go through without trimming or range checks.
        return SourceFactory.create().queryAnchors(content, page);
    }


    /**
     * 点赞列表
     * @param content
     * @param page
     */
    public Observable<BaseResponse<ActivityMoreBean>> loadwonderfulAnchors(String content, int page) {
        // Takes the same content and page pair as queryAnchors, but the payload is a single
        // ActivityMoreBean rather than a PageBean of anchors.
        return SourceFactory.create().loadwonderfulAnchors(content, page);
    }

    /**
     * 获取搜索列表
     * @return
     */
    public Observable<BaseResponse<List<Search>>> queryInintal() {
        // Takes no query, so the list of Search items comes entirely from the source. An empty
        // list is handed back inside the same Observable.
        return SourceFactory.create().queryInintal();
    }

    /**
     * 获取搜索结果
     * @param content
     * @param page
     */
    public Observable<BaseResponse<SearchBean>> queryResults(String content, int page) {
        // Uses the same argument pair as queryAnchors but yields a SearchBean. queryCircleResults
        // is the community counterpart with its own result type, so the three search calls are not
        // interchangeable.
        return SourceFactory.create().queryResults(content, page);
    }

    /**
     * 获取搜索结果（社区）
     * @param content
     * @param page
     * @return
     */
    public Observable<BaseResponse<SearchCircleBean>> queryCircleResults(String content, int page) {
        return SourceFactory.create().queryCircleResults(content, page);
    }

    /**
     * 获取关注的主播列表
     * @param userId
     * @param page
     * @return
     */
    public Observable<BaseResponse<FollowAnchorPageBean>> loadFollowedLives(String userId, int page) {
        // userId is sent explicitly here, unlike followAnchor and unfollowAnchor, which take no
        // user id at all.
        return SourceFactory.create().loadFollowedLives(userId, page);
    }

    /**
     * 获取电影
     */
    public Observable<BaseResponse<List<MovieInfo>>> loadMovieFirstPage(String method, int page) {
        // The method string is passed to the source method alongside page. This layer does not
        // interpret it.
        return SourceFactory.create().loadMovieFirstPage(method, page);
    }

    /**
     * 获取电影详情
     */
    public Observable<BaseResponse<Moviebean>> loadMovieInfo(String method, int page, String id) {
        // Takes the same method and page as loadMovieFirstPage plus an id, and returns a single
        // Moviebean rather than a list.
        return SourceFactory.create().loadMovieInfo(method, page, id);
    }

    /**
     * 获取小电影详情
     */
    public Observable<BaseResponse<List<MovieInfo>>> loadShortMovieInfo(String method, int page, String id) {
        // Takes the same three arguments as loadMovieInfo, but the result is a List of MovieInfo,
        // so one id here yields a list rather than one bean.
        return SourceFactory.create().loadShortMovieInfo(method, page, id);
    }

    /**
     * 获取首页轮播
     *
     * @return
     */
    public Observable<BaseResponse<List<HeaderBanner>>> loadBannerList(String type) {
        // type is the only input and goes through as a String. No default is substituted when it
        // is null or empty.
        return SourceFactory.create().loadBannerList(type);
    }

    /**
     * 热门主播列表,获取热门推荐
     * @param page
     * @return
     */
    public Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int page) {
        // Unlike loadFollowedLives, no user id is passed. page is the only input.
        return SourceFactory.create().loadHotAnchors(page);
    }

    /**
     * 心动推荐列表
     * @param tags
     * @return
     */
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadLoveList(String tags) {
        // tags is a single String, and this method does no joining, so several tags must already
        // be combined by the caller.
        return SourceFactory.create().loadLoveList(tags);
    }

    /**
     * 热门前十列表
     * @return
     */
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadtenList() {
        // Has no paging argument, so the list length is whatever the source returns.
        return SourceFactory.create().loadtenList();
    }

    /**
     * 关注主播
     * @param roomID
     * @return
     */
    public Observable<BaseResponse<Object>> followAnchor(String roomID) {
        // Takes a parameter named roomID, while unfollowAnchor takes one named anchorId. The
        // caller is responsible for supplying whichever identifier each source method expects.
        return SourceFactory.create().followAnchor(roomID);
    }

    /**
     * 取消关注主播
     * @param anchorId
     * @return
     */
    public Observable<BaseResponse<Object>> unfollowAnchor(String anchorId) {
        // Both follow calls return BaseResponse of Object, so success can only be read from the
        // response envelope, not from a typed payload.
        return SourceFactory.create().unfollowAnchor(anchorId);
    }

    /**
     * 获取关注我的人
     * @param userId
     * @param page
     * @return
     */
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getAnchorFollowings(String userId, int page) {
        // Delegates to the source's getUserStars. The name on the source side differs from this
        // one.
        return SourceFactory.create().getUserStars(userId, page);
    }

    /**
     * 获取我的粉丝
     * @param userId
     * @param page
     * @return
     */
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getAnchorFollowees(String userId, int page) {
        // Delegates to getUserFans on the source. getAnchorFollowees therefore maps to fans and
        // getAnchorFollowings to stars, and both take userId then page.
        return SourceFactory.create().getUserFans(userId, page);
    }

    /**
     * 随机获取五条推荐，QQ首页
     * @param page
     * @return
     */
    public Observable<BaseResponse<List<AnchorSummary>>> getAnchorQqFollow(int page) {
        // Only page is sent. The result is a plain List, not wrapped in a PageBean like the search
        // results.
        return SourceFactory.create().getAnchorQqFollow(page);
    }

    /**
     * 设置直播状态
     * @param title
     * @param cover
     * @return
     */
    public Observable<BaseResponse<Object>> startLive(String userId, String anchorId, String title, String cover) {
        // This four-argument overload calls setLiveStatus with userId, anchorId, title and cover.
        // The one-argument startLive calls a setLiveStatus overload with only roomId, so argument
        // count alone decides which source overload runs.
        return SourceFactory.create().setLiveStatus(userId, anchorId, title, cover);
    }

    /**
     * 踢出房间
     * @param uid
     * @param roomid
     * @return
     */
    public Observable<BaseResponse<Object>> selectOutRoom(String uid, String roomid) {
        // Parameter order is uid then roomid, the same as addGagUser. Swapping them would still
        // compile, since both are Strings.
        return SourceFactory.create().selectOutRoom(uid, roomid);
    }

    /**
     * 禁言
     * @param uid
     * @param roomid
     * @return
     */
    public Observable<BaseResponse<Object>> addGagUser(String uid, String roomid) {
        return SourceFactory.create().addGagUser(uid, roomid);
    }

    /**
     * 获取融云token
     * @param anchorId
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<LoginInfo>> selectChatRoom(String anchorId, String roomId, String version) {
        // Returns LoginInfo. version is forwarded as the third argument, after anchorId and
        // roomId.
        return SourceFactory.create().selectChatRoom(anchorId, roomId, version);
    }

    /**
     * 设置直播状态
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<Object>> startLive(String roomId) {
        // Single-argument overload of startLive. It maps to setLiveStatus(roomId) on the source.
        return SourceFactory.create().setLiveStatus(roomId);
    }

    /**
     * 设置下播状态
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<Object>> stopLive(String roomId) {
        // Forwards to stopLiveStatus on the source rather than a method named stopLive.
        return SourceFactory.create().stopLiveStatus(roomId);
    }

    /**
     * 下播
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<Object>> getLiveRoomEndInfo(String roomId, String playurl) {
        // Forwards to the source's getLiveRoomInfo with roomId and playurl. The payload type is
        // Object, so no LiveRoomInfo is decoded by this call.
        return SourceFactory.create().getLiveRoomInfo(roomId, playurl);
    }

    /**
     * 进入离线房间
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<LiveRoomInfo>> entryOfflineRoom(String roomId) {
        // Returns a typed LiveRoomInfo, unlike getLiveRoomEndInfo, and needs only roomId.
        return SourceFactory.create().entryOfflineRoom(roomId);
    }

    /**
     * 销毁聊天室
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<Object>> destroyChatRoom(String roomId) {
        // Pairs with createChatRoom by roomId. Neither method checks whether the other has run, so
        // ordering rests with callers.
        return SourceFactory.create().destroyChatRoom(roomId);
    }

    /**
     * 获取更新通知
     * @param version
     * @return
     */
    public Observable<BaseResponse<List<String>>> getUpdataMessage(String version) {
        // version goes through unchanged. The result is a List of String messages, which may be
        // empty.
        return SourceFactory.create().getUpdataMessage(version);
    }

    /**
     * 定位
     * @param longitude
     * @param latitude
     * @return
     */
    public Observable<BaseResponse<Object>> reportLocation(String longitude, String latitude) {
        // Coordinates arrive as Strings, longitude first, and are not parsed or range-checked.
        // Reversing the two arguments would compile silently.
        return SourceFactory.create().reportLocation(longitude, latitude);
    }

    /**
     * 发送uid
     * @param pwd
     * @return
     */
    public Observable<BaseResponse<SendUidbean>> sendPlayuid(String pwd) {
        // Forwards pwd to sendPlayuid and returns a SendUidbean payload.
        return SourceFactory.create().sendPlayuid(pwd);
    }

    /**
     * 创建房间
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<Object>> createChatRoom(String roomId) {
        return SourceFactory.create().createChatRoom(roomId);
    }

    /**
     * 生成直播源和pushurl
     * @return
     */
    public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String content) {
        // content is the only input. The PushStreamInfo in the response is produced by the source.
        return SourceFactory.create().generatePushStreaming(content);
    }

    /**
     * 查看公告
     * @param code
     * @return
     */
    public Observable<BaseResponse<String>> getPlaybackUrl(String code) {
        // Forwards code to the source's getPlaybackUrl, and the payload is a String.
        return SourceFactory.create().getPlaybackUrl(code);
    }

    /**
     * 分享
     * @param uid
     * @param roomid
     * @param client_id
     * @param music_id
     * @param music_song
     * @return
     */
    public Observable<BaseResponse<String>> sendShare(String uid, String roomid, String client_id, String music_id, String music_song) {
        // Five-argument form of sendShare. Together with the three- and one-argument overloads
        // below, it maps to same-named source overloads, so callers pick the variant by how many
        // values they hold.
        return SourceFactory.create().sendShare(uid, roomid, client_id, music_id, music_song);
    }
    /**
     * Drops the music fields but keeps uid, roomid and client_id in the same order as the
     * five-argument form.
     */
    public Observable<BaseResponse<String>> sendShare(String uid, String roomid,String client_id) {
        return SourceFactory.create().sendShare(uid, roomid, client_id);
    }
    /**
     * Minimal overload that sends only roomid.
     */
    public Observable<BaseResponse<String>> sendShare(String roomid) {
        return SourceFactory.create().sendShare(roomid);
    }

    /**
     * 主播端获取连麦用户
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<UserInfo>> mixAsk(String roomId) {
        // Anchor-side lookup keyed by roomId. The co-host calls that follow are keyed by channelId
        // instead.
        return SourceFactory.create().mixAsk(roomId);
    }

    /**
     * 申请连麦成功
     * @param channelId
     * @return
     */
    public Observable<BaseResponse<UserInfo>> upSuccess(String channelId) {
        // upSuccess, askRefuse, mikeDown and mikeUp all take one channelId. Their payload types
        // differ: UserInfo, String, Object and MixPlayerOtherInfo respectively.
        return SourceFactory.create().upSuccess(channelId);
    }

    /**
     * 连麦拒绝
     * @param channelId
     * @return
     */
    public Observable<BaseResponse<String>> askRefuse(String channelId) {
        return SourceFactory.create().askRefuse(channelId);
    }

    /**
     * 断开连麦
     * @param channelId
     * @return
     */
    public Observable<BaseResponse<Object>> mikeDown(String channelId) {
        return SourceFactory.create().mikeDown(channelId);
    }

    /**
     * 上连麦注册
     * @param channelId
     * @return
     */
    public Observable<BaseResponse<MixPlayerOtherInfo>> mikeUp(String channelId) {
        // Returns MixPlayerOtherInfo, the same type getMixOtherInfo returns when given a push
        // address.
        return SourceFactory.create().mikeUp(channelId);
    }

    /**
     * 低延时保存视频
     * @param title
     * @param filename
     * @param cdnurl
     * @param coverurl
     * @return
     */
    public Observable<BaseResponse<LiveRoomInfo>> Savevideo(String title, String filename, String cdnurl, String coverurl) {
        // The capital S matches the source method, which is also called Savevideo, so renaming one
        // means renaming the call here too.
        return SourceFactory.create().Savevideo(title, filename, cdnurl, coverurl);
    }

    /**
     * 获取当前频道下的观众列表
     * @return
     */
    public Observable<BaseResponse<List<AudienceInfo>>> getAudience() {
        // Takes no channel argument, so which channel's audience is returned is not chosen by this
        // call.
        return SourceFactory.create().getAudience();
    }

    /**
     * 获取小视频列表
     * @return
     */
    public Observable<BaseResponse<VodAnchorBean>> getAbstracts(String pageSize, String pgnum, String showall) {
        // Paging values arrive as Strings here, unlike the int pages used elsewhere, and go
        // through without parsing.
        return SourceFactory.create().getAbstracts(pageSize, pgnum, showall);
    }

    /**
     * 获取会员价格
     * @param status 获取类型 1-点播价格,2-会员价格
     * @return
     */
    public Observable<BaseResponse<VipBean>> getVip(String status) {
        // status is a String, so the documented codes are sent as text, for example "2" for
        // membership prices.
        return SourceFactory.create().getVip(status);
    }

    /**
     * 大图接口
     * @param pageSize
     * @return
     */
    public Observable<BaseResponse<VodlntroductionBean>> loadlntroduction(String pageSize) {
        return SourceFactory.create().loadlntroduction(pageSize);
    }

    /**
     * 获取小视频推荐列表
     * @return
     */
    public Observable<BaseResponse<VodAnchorBean>> getRecommend(String pageSize, String showall) {
        // Takes the same pageSize and showall pair as getAbstracts, but without pgnum.
        return SourceFactory.create().getRecommend(pageSize, showall);
    }

    /**
     * 获取演员表
     * @return
     */
    public Observable<BaseResponse<List<VodAnchorSummary>>> getPerformer(String title) {
        // title is the only key. getLargess below is keyed the same way but returns
        // LargessAnchorBean.
        return SourceFactory.create().getPerformer(title);
    }

    /**
     * 获取打赏礼物
     * @return
     */
    public Observable<BaseResponse<LargessAnchorBean>> getLargess(String title) {
        return SourceFactory.create().getLargess(title);
    }

    /**
     * 获取点赞选集下载
     * @param videoId 视频id
     * @param tag 1-获取视频的下载价格,2-获取视频的点赞量,3-获取视频选集列表,4-获取购买列表,5-获取推荐列表
     * @return
     */
    public Observable<BaseResponse<BuyAnchorSummary>> getPayPrice(String videoId, String tag) {
        // tag is a String code. A caller wanting the episode list sends "3" and receives it in
        // BuyAnchorSummary, the one return type shared by all five tag values.
        return SourceFactory.create().getPayPrice(videoId, tag);
    }

    /**
     * 赞一下
     * @param code 视频code
     * @param type 状态类型 2-小视频点赞
     * @return
     */
    public Observable<BaseResponse<VodAnchorSummary>> addSubscribe(String code, String type) {
        // type travels as a String, so a short-video like is requested with "2".
        return SourceFactory.create().addSubscribe(code, type);
    }

    /**
     * 视频下载
     * @param code 视频的Code值
     * @param sup 1:查询最大免费播放参数
     * @return
     */
    public Observable<BaseResponse<VodAnchorBean>> getDownloadInfo(String code, String sup) {
        // Sending sup as "1" asks for the maximum free play setting. The result type is
        // VodAnchorBean whatever sup holds.
        return SourceFactory.create().getDownloadInfo(code, sup);
    }

    /**
     * 视频评论
     * @param score 评分
     * @param commentmsg 评论内容  type不为 "2"时才传值
     * @param other 1:设置默认 type不为 "2"时才传值
     * @param did 被评论的小视频ID
     * @return
     */
    public Observable<BaseResponse<Object>> getEvaluate(String score, String commentmsg, String type, String other, String did, String extra) {
        // All six arguments go through in signature order. The note that commentmsg and other
        // apply only when type is not "2" is not enforced here, so any values given are sent
        // regardless of type.
        return SourceFactory.create().getEvaluate(score, commentmsg, type, other, did, extra);
    }

    /**
     * 举报接口
     * @param reason 举报原因
     * @param recontent 举报信息描述内容
     * @param retel 联系方式
     */
    public Observable<BaseResponse<Object>> getReport(String reason, String recontent, String retel, String redata, String extra) {
        // redata and extra are forwarded after the three documented fields, in that order.
        return SourceFactory.create().getReport(reason, recontent, retel, redata, extra);
    }

    /**
     * 发送友币接口
     * @param money 发送友币金额
     * @param id 类型：1获取友币连麦价格；2：礼物单独发一个接口
     * @param token
     */
    public Observable<BaseResponse<Object>> sendCoinbalance(String money, String id, String token) {
        // id selects the purpose as text, for example "1" for the co-host price. money is not
        // converted or validated here.
        return SourceFactory.create().sendCoinbalance(money, id, token);
    }

    /**
     * 获取推荐列表
     * @param userId
     * @param page
     * @return
     */
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadRecommendAnchors(String userId, int page) {
        // Returns the same List of HotAnchorSummary type as loadLoveList and loadtenList, keyed
        // here by userId and page.
        return SourceFactory.create().loadRecommendAnchors(userId, page);
    }

    /**
     * 获取评论
     * @param did 视频ID
     * @param pagenum 页码
     * @param type 查询形式
     * @return
     */
    public Observable<BaseResponse<VodAnchorBean>> getComments(String did, String pagenum, int pageSize, String type) {
        // pagenum is a String while pageSize is an int. They are forwarded in the order did,
        // pagenum, pageSize, type.
        return SourceFactory.create().getComments(did, pagenum, pageSize, type);
    }

    /**
     * 发布评论
     * @param recontent  评论内容
     * @param pid  父ID
     * @param rid  回复的用户ID
     * @return
     */
    public Observable<BaseResponse<String>> sendComment(String recontent, String pid, String rid) {
        // Three Strings in the order content, parent id, reply target. Swapping pid and rid would
        // compile without error.
        return SourceFactory.create().sendComment(recontent,pid,rid);
    }

    /**
     * 余额支付(打赏/点播/选集购买)
     * @param token 打赏主播标识
     * @param money 消费友币
     * @param type 0打赏、1点播/下载、2选集购买
     * @param videoId 视频ID
     * @return
     */
    public Observable<BaseResponse<String>> payBean(String token, String money, String type,String videoId) {
        // type carries the purpose code as text, for example "2" for an episode purchase. videoId
        // is appended last.
        return SourceFactory.create().payBean(token, money, type,videoId);
    }

    /**
     * 获取微信prepayid
     * @param token 打赏主播标识
     * @param money 消费友币
     * @param type 0打赏、1点播/下载、2选集购买
     * @return
     */
    public Observable<BaseResponse<WxpayInfo>> payWechat(String token, String money, String type,String videoId) {
        // Takes the same four arguments as payBean, but the response holds WxpayInfo instead of a
        // String.
        return SourceFactory.create().payWechat(token, money, type,videoId);
    }


    /**
     * 微信支付vip/友币  VipPayWechatRep
     * @param vipUrl
     * @return
     */
    public Observable<BaseResponse<WxpayInfo>> vipPayWechat(String token, String vipUrl, String status) {
        // token, vipUrl and status are forwarded as given, in that order.
        return SourceFactory.create().vipPayWechat(token, vipUrl, status);
    }

    /**
     * 会员
     * @param vipUrl
     * @return
     */
    public Observable<BaseResponse<Object>> vipPayBean(String token, String vipUrl, String vip_week) {
        // vip_week is the third argument. vipPayAlipay takes the same trio but names the middle
        // one info.
        return SourceFactory.create().vipPayBean(token, vipUrl, vip_week);
    }


    /**
     * 获取支付宝prepayid
     * @param token 打赏主播标识
     * @param money 消费友币
     * @param type 0打赏、1点播/下载、2选集购买
     * @return
     */
    public Observable<BaseResponse<String>> payAlipay(String token, String money, String type,String code) {
        // Mirrors payWechat, except the last argument is named code and the payload is a String.
        return SourceFactory.create().payAlipay(token, money, type,code);
    }

    /**
     * 会员
     * @param info
     * @return
     */
    public Observable<BaseResponse<String>> vipPayAlipay(String token, String info, String vip_week) {
        return SourceFactory.create().vipPayAlipay(token, info, vip_week);
    }

    /**
     * Forwards featureUrl to uploadRoomPic, and the payload is a String.
     */
    public Observable<BaseResponse<String>> uploadRoomPic(String featureUrl) {
        return SourceFactory.create().uploadRoomPic(featureUrl);
    }

    /**
     * 意见反馈
     * @param text 反馈内容
     * @param type 反馈类别
     * @param token 登录验证
     * @param other 反馈人其他联系方式
     * @return
     */
    public Observable<BaseResponse<String>> feedback(String text, String type,String token,String other) {
        // Arguments follow the order text, type, token, other. token is passed explicitly rather
        // than looked up here.
        return SourceFactory.create().feedback(text,type,token,other);
    }

    /**
     * Forwards pid and type. The Object payload means callers can only inspect the envelope.
     */
    public Observable<BaseResponse<Object>> getLikeFollow(String pid, String type) {
        return SourceFactory.create().getLikeFollow(pid, type);
    }

    /**
     * 抵扣优惠券支付
     * @param vodid 视频ID
     * @param coupons 用户获取的优惠券地址
     * @param file 点播/下载
     * @return
     */
    public Observable<BaseResponse<CouponBuyBean>> getCoupon(String vodid, String coupons, String file, String vodod) {
        // The fourth argument, vodod, is undocumented and is forwarded after file.
        return SourceFactory.create().getCoupon(vodid, coupons, file, vodod);
    }

    /**
     * 优惠券支付
     * @param money_total 支付总金额
     * @param money_yh 优惠券可优惠金额
     * @param money_diff 余额
     * @param coupons 用户获取的优惠券地址
     * @param vodid 视频ID
     * @param file 点播/下载
     * @return
     */
    public Observable<BaseResponse<String>> couponPay(String money_total, String money_yh, String money_diff, String coupons, String vodid, String file) {
        // The three amounts are forwarded as Strings with no arithmetic here. Any relation among
        // them, such as a total of "10" split as "3" coupon and "7" balance, must be worked out by
        // the caller.
        return SourceFactory.create().couponPay(money_total, money_yh, money_diff, coupons, vodid, file);
    }

    /**
     * 查看个人信息
     * @return
     */
    public Observable<BaseResponse<UserInfo>> getUserInfo(String otherid) {
        // otherid selects whose profile is fetched. UserInfo is also the payload type of mixAsk
        // and upSuccess.
        return SourceFactory.create().getUserInfo(otherid);
    }

    /**删除帖子
     *
     * @param pid
     * @return
     */
    public Observable<BaseResponse<String>> del_post( String pid){
        return SourceFactory.create().del_post(pid);
    }

    /**
     * 视频下载次数统计
     * @return
     */
    public Observable<BaseResponse<Object>> sendDownloadCount(String code, String num) {
        // num is a String count sent with the video code. No counting or summing is done by this
        // method.
        return SourceFactory.create().sendDownloadCount(code, num);
    }

    /**
     * 获取通知列表
     * @param pagenum
     * @return
     */
    public Observable<BaseResponse<List<NotificationInfo>>> getNotification(String pagenum, int page) {
        // Takes both a String pagenum and an int page, forwarded in that order.
        return SourceFactory.create().getNotification(pagenum, page);
    }

    /**
     * 官方入口
     * @param pid
     * @return
     */
    public Observable<BaseResponse<NotificationInfo>> getExistence(String pid,String type,String point) {
        return SourceFactory.create().getExistence(pid,type,point);
    }

    /**
     *查看帖子的更多回复
     * @return
     */
    public Observable<BaseResponse<CommentEntity>> getAllReplies(String pageNum, int page) {
        // Uses the same String-plus-int paging pair as getNotification, but returns a
        // CommentEntity.
        return SourceFactory.create().getAllReplies(pageNum, page);
    }

    /**
     * 删除动态
     * @return
     */
    public Observable<BaseResponse<Object>> delDynamic() {
        // Takes no identifier, so which dynamic is removed is not chosen by this call's arguments.
        return SourceFactory.create().delDynamic();
    }

    /**
     * 点赞动态
     *
     * @param id
     * @param type
     * @return
     */
    public Observable<BaseResponse<String>> onlikeButton(String id, String type) {
        return SourceFactory.create().onlikeButton(id, type);
    }

    /**
     * 获取主播回复
     * @param roomid
     * @return
     */
    public Observable<BaseResponse<List<DanmuDataBean>>> getDanmuData(String roomid) {
        // Returns a List of DanmuDataBean for the given roomid.
        return SourceFactory.create().getDanmuData(roomid);
    }

    /**
     * 发送弹幕
     * @param roomid
     * @param content
     * @param fontColor
     * @return
     */
    public Observable<BaseResponse<String>> sendDanmu(String roomid, String content, String fontColor, String curtime, String extra) {
        // curtime and extra follow fontColor. All five are Strings forwarded in order.
        return SourceFactory.create().sendDanmu(roomid, content, fontColor, curtime, extra);
    }

    /**
     *添加观看视频的用户信息
     * @param pagenum
     * @param pageSize
     * @param type
     * @return
     */
    public Observable<BaseResponse<Object>> addWatchHistory(String pagenum, String pageSize, String type) {
        return SourceFactory.create().addWatchHistory(pagenum, pageSize, type);
    }

    /**
     * 根据code值查询视频的相关信息
     * @param code
     * @return
     */
    public Observable<BaseResponse<VodAnchorSummary>> getAliyunVideo(String code) {
        return SourceFactory.create().getAliyunVideo(code);
    }

    /**
     * 获取项目列表
     * @return
     */
    public Observable<BaseResponse<List<HomeTabItem>>> getHomeTabItem() {
        return SourceFactory.create().getHomeTabItem();
    }

    /**
     * 删除小视频
     * @return
     */
    public Observable<BaseResponse<String>> delShortVideo(String vd, String token) {
        // vd is sent first, then token.
        return SourceFactory.create().delShortVideo(vd,token);
    }

    /**
     * 小视频点击之后的处理（ 小视频播放一次后，再回到小视频列表播放的次数 +1）
     * @param vd
     * @return
     */
    public Observable<BaseResponse<String>> addWatchShortVideo(String vd) {
        return SourceFactory.create().addWatchShortVideo(vd);
    }

    /**
     * 获取热门话题
     * @return
     */
    public Observable<BaseResponse<CircleBannerBean>> getCircleHotHead() {
        return SourceFactory.create().getCircleHotHead();
    }

    /**
     * 发现页banner
     * @return
     */
    public Observable<BaseResponse<CircleBannerBean>> getCircleLiveBanner() {
        // Returns CircleBannerBean like getCircleHotHead, but forwards to the source's getbanner.
        return SourceFactory.create().getbanner();
    }

    /**
     * 发现页直播
     * @return
     */
    public Observable<BaseResponse<CircleLiveBean>> getCircleLive(int pageNumber) {
        // pageNumber is an int, unlike the String page values used by the short-video calls.
        return SourceFactory.create().getCircleLive(pageNumber);
    }

    /**
     * 获取在线用户列表
     * @param mid
     * @param tm
     * @return
     */
    public Observable<BaseResponse<List<HotAnchorSummary>>> getListFlow(String mid, int tm) {
        // tm is an int forwarded after mid.
        return SourceFactory.create().getListFlow(mid, tm);
    }

    /**
     * 主播信息
     * @param roomId 房间的roomId
     * @return
     */
    public Observable<BaseResponse<LiveRoomInfo>> getLiveUserInfo(String roomId) {
        return SourceFactory.create().getLiveUserInfo(roomId);
    }

    /**
     * 加入家族
     * @param guild_id
     * @param uid
     * @return
     */
    public Observable<BaseResponse<GuildInformation>> joinGuild(String guild_id, String uid) {
        // guild_id is sent first, then uid.
        return SourceFactory.create().joinGuild(guild_id, uid);
    }

    /**
     * 家族邀请
     * @param uid
     * @return
     */
    public Observable<BaseResponse<GuildInfoBean>> guildInvitation(String uid) {
        return SourceFactory.create().guildInvitation(uid);
    }

    /**
     * 创建家族
     * @param uid
     * @return
     */
    public Observable<BaseResponse<GuildInformation>> getGuildStatus(String uid, String action) {
        // Forwards uid and action to getGuildStatus. GuildInformation is also returned by
        // joinGuild and createGuild.
        return SourceFactory.create().getGuildStatus(uid, action);
    }

    /**
     * 获取家族
     * @param guild_logo
     * @return
     */
    public Observable<BaseResponse<String>> uploadGuildImage(String guild_logo) {
        // Forwards guild_logo to uploadGuildImage, and the payload is a String.
        return SourceFactory.create().uploadGuildImage(guild_logo);
    }

    /**
     * 家族认证
     *
     * @return
     */
    public Observable<BaseResponse<GuildInformation>> createGuild(String guild_name
            , String guild_logo
            , String guild_bulletin
            , String guild_intro
            , String guild_vilidata
    ) {
        // The five guild fields go through in declaration order. Nothing in this class links this
        // call to uploadGuildImage.
        return SourceFactory.create().createGuild(guild_name, guild_logo, guild_bulletin, guild_intro, guild_vilidata);
    }

    /**
     *开屏广告
     * @param id
     * @return
     */
    public Observable<BaseResponse<String>> addAdvert(String id) {
        return SourceFactory.create().addAdvert(id);
    }

    /**
     *主播端获取是否开启连麦
     * @param onlyChannel 直播间地址
     * @return
     */
    public Observable<BaseResponse<RoomLianmai>> getAnchorConnectVideoAuth(String onlyChannel) {

        // onlyChannel is the only argument. RoomLianmai is also returned by getPkGz and
        // anchorConnectVideoUser.
        return SourceFactory.create().getAnchorConnectVideoAuth(onlyChannel);
    }

    /**
     * Takes no arguments and returns RoomLianmai, the same type as the co-host permission calls.
     */
    public Observable<BaseResponse<RoomLianmai>> getPkGz() {
        return SourceFactory.create().getPkGz();
    }

    /**
     * sendPk, endPk and anchorPkUser all start with channelId. endPk adds token, status and worr
     * after it.
     */
    public Observable<BaseResponse<String>> sendPk(String channelId, String url) {
        return SourceFactory.create().sendPk(channelId, url);
    }

    public Observable<BaseResponse<String>> endPk(String channelId, String token, String status, String worr) {
        return SourceFactory.create().endPk(channelId, token, status, worr);
    }

    /**
     * type is a String and page an int, forwarded in that order.
     */
    public Observable<BaseResponse<RoomPkJiluBean>> loadPkJilu(String type, int page) {
        return SourceFactory.create().loadPkJilu(type, page);
    }

    /**
     * Returns a single RoomPkInfo, while getFriendPk returns a List of them.
     */
    public Observable<BaseResponse<RoomPkInfo>> anchorPkUser(String channelId, String url,String pkuser,String token) {
        return SourceFactory.create().anchorPkUser(channelId, url,pkuser,token);
    }

    public Observable<BaseResponse<List<RoomPkInfo>>> getFriendPk(String pid) {
        return SourceFactory.create().getFriendPk(pid);
    }
    /**
     *主播拒绝直接挂断
     * @param roomId 房间号
     * @param account 用户account
     * @return
     */
    public Observable<BaseResponse<Object>> getUserCancelConnectVideo(String roomId , String account) {
        return SourceFactory.create().getUserCancelConnectVideo(roomId ,account);
    }

    /**
     *用户申请连麦
     * @param anchorId 主播id
     * @return
     */
    public Observable<BaseResponse<Object>> getUserApplicationConnectVideo(String anchorId,String data ,String act) {
        // data and act follow anchorId, in that order.
        return SourceFactory.create().getUserApplicationConnectVideo(anchorId,data,act);
    }


    /**
     *设置是否开启连麦
     * @param anchorId 主播id
     * @param isShare 1开启 0关闭
     * @return
     */
    public Observable<BaseResponse<Object>> setAnchorConnectVideoAuth(String anchorId , String isShare) {
        // isShare travels as text, so enabling sends "1" and disabling sends "0".
        return SourceFactory.create().setAnchorConnectVideoAuth(anchorId ,isShare);
    }

    /**
     *主播端获取已同意的用户
     * @param anchorId 主播id
     * @return
     */
    public Observable<BaseResponse<RoomLianmai>> anchorConnectVideoUser(String anchorId,String host, String virtual) {
        return SourceFactory.create().anchorConnectVideoUser(anchorId,host ,virtual);
    }

    /**
     * sendAllPk and cancelAllPk each forward a single String.
     */
    public Observable<BaseResponse<String>> sendAllPk(String allpk) {
        return SourceFactory.create().sendAllPk(allpk);
    }

    public Observable<BaseResponse<String>> cancelAllPk(String nameuid) {
        return SourceFactory.create().cancelAllPk(nameuid);
    }


    /**
     * 爱帝声音token
     *
     * @param mChnnelName
     * @param userId
     * @return
     */
    public Observable<BaseResponse<String>> getAgoraioToken(String mChnnelName, String userId) {
        // The parameter mChnnelName is forwarded as the first argument, before userId.
        return SourceFactory.create().getAgoraioToken(mChnnelName, userId);
    }

    /**
     *主播端断开用户
     * @param anchorId 主播id
     * @param status 0
     * @return
     */
    public Observable<BaseResponse<Object>> getCloseConnectVideo(String anchorId , String status) {
        // status is documented as 0 and is passed as the String "0".
        return SourceFactory.create().getCloseConnectVideo(anchorId ,status);
    }

    /**
     * pushAddr is the only input, and the payload is MixPlayerOtherInfo.
     */
    public Observable<BaseResponse<MixPlayerOtherInfo>> getMixOtherInfo(String pushAddr) {
        return SourceFactory.create().getMixOtherInfo(pushAddr);
    }

    /**
     * 我的服务
     * @param type 服务类型
     * @param pageIndex
     * @return
     */
    public Observable<BaseResponse<List<ServiceInfo>>> myService(String type,int pageIndex) {
        // myService and myPartake share a String type plus an int pageIndex and return the same
        // List of ServiceInfo.
        return SourceFactory.create().myService(type, pageIndex);
    }
    /**
     * 我参与的
     * @param type 服务类型
     * @param pageIndex
     * @return
     */
    public Observable<BaseResponse<List<ServiceInfo>>> myPartake(String type,int pageIndex) {
        return SourceFactory.create().myPartake(type, pageIndex);
    }

    /**
     * 上传图片
     * @param filePath
     * @return
     */
    public Observable<BaseResponse<String>> uploadImageInfo(String filePath, String filetype) {
        // uploadImageInfo and uploadImageReportingInfo take the same filePath and filetype pair,
        // and both return a String payload.
        return SourceFactory.create().uploadImageInfo(filePath, filetype);
    }

    /**
     * 上传图片-----新接口传图片
     * @param filePath
     * @return
     */
    public Observable<BaseResponse<String>> uploadImageReportingInfo(String filePath, String filetype) {
        return SourceFactory.create().uploadImageReportingInfo(filePath, filetype);
    }

    /**
     * 上传举报类型
     * @return
     */
    public Observable<BaseResponse<Object>> uploadReportingInfo(String channelId, String reason, String message, String deviceinfo, String vodid, String uploaddata, String path, String token) {
        // Eight Strings are forwarded in order, with token last. Any two could be swapped without
        // a compile error.
        return SourceFactory.create().uploadReportingInfo(channelId, reason, message, deviceinfo, vodid, uploaddata, path, token);
    }

    /**
     * 创建商家
     * @param server_name
     * @param server_type
     * @param server_money
     * @param server_usdw
     * @param server_intro
     * @param server_cover
     * @param server_phone
     * @param server_address
     * @return
     */
    public Observable<BaseResponse<String>> userCreateServer(String server_name
            , String server_type
            , String server_money
            , String server_usdw
            , String server_intro
            , String server_cover
            , String server_phone
            , String server_address
            , String server_streamnum
            , String extra) {
        // Ten Strings, the last two of which, server_streamnum and extra, are undocumented. Order
        // must match the source exactly, since type checking cannot catch a swap.
        return SourceFactory.create().userCreateServer(server_name, server_type, server_money, server_usdw, server_intro, server_cover, server_phone, server_address, server_streamnum, extra);
    }

    /**
     * 编辑商家
     * @param server_cover
     * @param server_phone
     * @param bonus
     * @return
     */
    public Observable<BaseResponse<String>> userEditServer(String order_id
            , String server_type
            , String server_name
            , String server_cover
            , String server_phone
            , String bonus
            , String server_usdw
            , String server_intro
            , String server_bulletin
            , String server_provid
            , String server_cityid
            , String extra
            , String to_id
            , String revise_ver
    ) {
        // Fourteen Strings, from order_id first to revise_ver last, forwarded in the same
        // positions. A misplaced argument would still compile.
        return SourceFactory.create().userEditServer(order_id, server_type, server_name, server_cover
                , server_phone, bonus, server_usdw, server_intro, server_bulletin, server_provid
                , server_cityid, extra, to_id, revise_ver);
    }

    /**
     * 获取商家类型
     * @return
     */
    public Observable<BaseResponse<List<ServiceType>>> getServerType() {
        return SourceFactory.create().getServerType();
    }

    /**
     * 服务管理信息
     * @param server_id
     * @param server_type
     * @return
     */
    public Observable<BaseResponse<ServiceInfo>> getServiceManagementInfo(String server_id, String server_type) {
        return SourceFactory.create().getServiceManagementInfo(server_id, server_type);
    }

    /**
     * 服务管理
     * @param server_type
     * @return
     */
    public Observable<BaseResponse<List<ServiceInfo>>> getServiceManagement(String code, String sjtype, String server_type, int page_num) {
        // page_num is the only int among the four arguments.
        return SourceFactory.create().getServiceManagement(code, sjtype, server_type, page_num);
    }

    /**
     * 获取打标标签
     * @param billcategory 1表示 商家 2表示 骗子
     * @return
     */
    public Observable<BaseResponse<List<ServiceTypeItem>>> getServeEvaluateLabel(String billcategory) {
        // billcategory is text, so merchants are requested with "1" and the other category with
        // "2".
        return SourceFactory.create().getServeEvaluateLabel(billcategory);
    }

    /**
     * 上传订单评论打标
     * @param order_sn
     * @param name
     * @param score
     * @param label1
     * @param label2
     * @param label3
     * @param type
     * @return
     */
    public Observable<BaseResponse<Object>> uploadOrderEvaluate(String order_sn, String name, String score
            , String label1, String label2, String label3, String type) {
        // Labels occupy three fixed positions. Fewer labels means passing empty or null values,
        // which go through as given.
        return SourceFactory.create().uploadOrderEvaluate(order_sn, name, score, label1, label2, label3, type);
    }

    /**
     * 获取商家详情
     * @param stid
     * @return
     */
    public Observable<BaseResponse<ServerDetailInfo>> getServerInfo(String stid) {
        return SourceFactory.create().getServerInfo(stid);
    }

    /**
     * 领取订单
     * @param order_sn
     * @param subserver
     * @return
     */
    public Observable<BaseResponse<Object>> IsreceiptService(String order_sn, String subserver) {
        return SourceFactory.create().IsreceiptService(order_sn, subserver);
    }

    /**
     * 获取订单
     * @param order_sn
     * @param userid
     * @param operationtype
     * @param ordertype
     * @param token
     * @return
     */
    public Observable<BaseResponse<OrderOperationStatus>> orderOperation(String order_sn, String userid, String operationtype, String ordertype, String token) {
        // Five Strings with token last. The result is a typed OrderOperationStatus.
        return SourceFactory.create().orderOperation(order_sn, userid, operationtype, ordertype, token);
    }

    public Observable<BaseResponse<List<ServiceInfo>>> getHotAmanAnchor(String pageIndex, String pageSize) {
        // pageIndex and pageSize are both Strings. getAmanRecommend below takes the same pair.
        return SourceFactory.create().getHotAmanAnchor(pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<ServiceInfo>>> getAmanRecommend(String pageIndex, String pageSize) {
        return SourceFactory.create().getAmanRecommend(pageIndex, pageSize);
    }


    public Observable<BaseResponse<List<ServerTypeBean>>> getHomeServerType() {
        return SourceFactory.create().getHomeServerType();
    }

    /**
     * 上传录音
     * @param userid
     * @param temp_file
     * @param vtime
     * @return
     */
    public Observable<BaseResponse<MatchingMySoundInfo>> uploadTapeSM(String userid, String temp_file,String vtime) {
        // vtime is a String forwarded after temp_file.
        return SourceFactory.create().uploadTapeSM(userid,temp_file, vtime);
    }


    /**
     * 获取我得录音
     * @param userid
     * @return
     */
    public Observable<BaseResponse<MatchingMySoundInfo>> getSoundMatchingInfo(String userid,String status) {
        // This two-argument overload forwards to matchingInfo on the source, as does the
        // three-argument getSoundMatchingInfo below, but the two return different payload types.
        return SourceFactory.create().matchingInfo(userid,status);
    }

    /**
     * 临时增加vip用户
     * @param userId
     * @param action
     * @return
     */
    public Observable<BaseResponse<MatchingMySoundInfo>> screenVipUser(String userId, String action) {
        return SourceFactory.create().screenVipUser(userId, action);
    }

    /**是否更新
     *
     * @return
     */
    public Observable<BaseResponse<MatchingMySoundInfo>> isSoundUpdate() {
        return SourceFactory.create().isSoundUpdate();
    }

    public Observable<BaseResponse<List<MatchingUserInfo>>> getFindLiveUser() {
        return SourceFactory.create().getFindLiveUser();
    }

    public Observable<BaseResponse<List<MatchingUserInfo>>> getSoundMatchingInfo(String pagenum, String checkType, String token) {
        // Three-argument overload returning a List of MatchingUserInfo rather than a single
        // MatchingMySoundInfo.
        return SourceFactory.create().matchingInfo(pagenum, checkType, token);
    }

    public Observable<BaseResponse<MatchingMySoundInfo>> addLikeUser(String to_uid, String status) {
        return SourceFactory.create().addLikeUser(to_uid,status);
    }

    public Observable<BaseResponse<List<MatchingUserInfo>>> getMatchingUser(String channelId) {
        return SourceFactory.create().getMatchingUser(channelId);
    }

    public Observable<BaseResponse<List<MatchingUserInfo>>> getNearbyUser(String pageIndex, String pageSize) {
        return SourceFactory.create().getNearbyUser(pageIndex, pageSize);
    }

    public Observable<BaseResponse<LiveRoomInfo>> sendLaba(String pid, String content, String other, String note, String dynamic, String token) {
        // Six Strings are forwarded in order, and the result is a LiveRoomInfo.
        return SourceFactory.create().sendLaba(pid,content,other,note,dynamic,token);
    }

    public Observable<BaseResponse<String>> getExplainStr() {
        return SourceFactory.create().getExplainStr();
    }

    public Observable<BaseResponse<List<RoomAnchorInfoFansInfo>>> getFansList(String pageIndex, int pageSize) {
        // pageIndex is a String while pageSize is an int.
        return SourceFactory.create().getFansList(pageIndex,pageSize);
    }

    public Observable<BaseResponse<String>> userAddFans(String pid) {
        return SourceFactory.create().userAddFans(pid);
    }

    public Observable<BaseResponse<RoomAnchorInfoFansInfo>> anchorFansInfo(String to_uid) {
        return SourceFactory.create().anchorFansInfo(to_uid);
    }

    public Observable<BaseResponse<Object>> anchorOpenFans() {
        // Neither anchorOpenFans nor anchorCloseFans takes arguments, so the target is not chosen
        // by this call.
        return SourceFactory.create().anchorOpenFans();
    }

    public Observable<BaseResponse<Object>> anchorCloseFans() {
        return SourceFactory.create().anchorCloseFans();
    }

    public Observable<BaseResponse<AnchorSummary>> getRecommendUserPresenter() {
        // Returns a single AnchorSummary rather than a list.
        return SourceFactory.create().getRecommendUserPresenter();
    }
}
