/*
 * Wraps profile edits, media uploads, live-room, photo, blacklist, visitor, dubbing-circle and
 * user-info requests as Observables. Each request method calls SourceFactory.create() and returns
 * that source's Observable, so callers subscribe and choose threads themselves; the class keeps no
 * state between calls. Only the single-field edits (editNickname, editIntroduction, fixProfile)
 * build a request body here: a one-key JSON string keyed by the KEY_ constants. Every other method
 * forwards its arguments unchanged and in the same order.
 */
package com.pridatra.show.ui.domain;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.BlackBean;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.CircleInfoBean;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.PullCoreListBean;
import com.pridatra.show.ui.data.bean.UploadInfo;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.data.bean.me.PullCircleListBean;
import com.pridatra.show.ui.data.bean.room.ActivityListInfo;
import com.pridatra.show.ui.data.bean.room.Playroom_on;
import com.pridatra.show.ui.data.bean.room.SendUidbean;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

@SuppressWarnings("unused")
@NBSInstrumented
public class ProfileManager {
    /**
     * JSON field names for the one-key bodies sent to editProfile; for example,
     * editNickname("Ann") sends {"nickname":"Ann"}.
     */
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_SEX = "sex";
    private static final String KEY_INTRODUCTION = "intro";


    public ProfileManager() {
    }

    /**
     * 修改昵称
     */
    public Observable<BaseResponse<String>> editNickname(String nickname) {
        // Sends the JSON string from constructJson, not the bare nickname, through the same
        // single-string editProfile overload that editIntroduction and fixProfile use.
        return SourceFactory.create().editProfile(constructJson(KEY_NICKNAME, nickname));
    }

    /**
     * 修改简介
     */
    public Observable<BaseResponse<String>> editIntroduction(String introduction) {
        return SourceFactory.create().editProfile(constructJson(KEY_INTRODUCTION, introduction));
    }



    /**
     * Builds a one-entry JSON object and returns it serialized, so each edit carries exactly one
     * field.
     */
    private String constructJson(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            // If put throws, the error is only printed and the object is serialized without the
            // entry, so the request still goes out with an empty body.
            e.printStackTrace();
        }
        // The instanceof test is true for the JSONObject built above, so serialization always goes
        // through NBSJSONObjectInstrumentation.toString.
        return (!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject));
    }

    //修改资料
    public Observable<BaseResponse<String>> fixProfile(String nickname) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_NICKNAME, nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Produces the same {"nickname": ...} body as editNickname, built inline instead of
        // through constructJson.
        return SourceFactory.create().
                editProfile(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject));
    }

    //修改资料
    public Observable<BaseResponse<String>> Certifi_fixProfile(String provinceCity, String company, String person, String portrait) {
        // Uses a four-argument editProfile overload that takes the fields as separate strings,
        // with no JSON built here.
        return SourceFactory.create().
                editProfile(provinceCity, company, person, portrait);
    }

    public Observable<BaseResponse<String>> uploadAvatar(String uri) {
        return SourceFactory.create().uploadAvatar(uri);
    }
    //六个图片上传
    public Observable<BaseResponse<String>> newUploadAvatar(String uri) {
        return SourceFactory.create().newUploadAvatar(uri);
    }

    public Observable<BaseResponse<String>> uploadRoomPic(String uri) {
        return SourceFactory.create().uploadRoomPic(uri);
    }

    //通知uid
    public Observable<BaseResponse<SendUidbean>> sendPlayuid(String uid) {
        return SourceFactory.create().sendPlayuid(uid);
    }

    //开播创建聊天室
    public Observable<BaseResponse<Object>> createChatRoom(String roomid) {
        return SourceFactory.create().createChatRoom(roomid);
    }

    //关播观看人数
    public Observable<BaseResponse<Object>> wacthsum(String roomid,String uid,String roomId) {
        // roomid and roomId differ only by case and are passed positionally, so swapping them at a
        // call site would still compile.
        return SourceFactory.create().wacthsum(roomid,uid,roomId);
    }

    //开播在线状态
    public Observable<BaseResponse<Playroom_on>> getplayon(String uid) {
        return SourceFactory.create().getplayon(uid);
    }

    //活动列表展示
    public Observable<BaseResponse<List<ActivityListInfo>>> getActivityList(String uid) {
        return SourceFactory.create().getActivityList(uid);
    }

    //获取相册与评论
    public Observable<BaseResponse<List<PhotoListBean>>> getPhotoList(String uid) {
        return SourceFactory.create().getPhotoList(uid);
    }

    //评论相册
    public Observable<BaseResponse<List<PhotoListBean>>> PushPhoto(String dataId) {
        return SourceFactory.create().PushPhoto(dataId);
    }

    //删除评论
    public Observable<BaseResponse<List<PhotoListBean>>> DeletePhotoList(String dataId,String dataId_fb) {
        return SourceFactory.create().DeletePhotoList(dataId,dataId_fb);
    }

    //黑名单列表
    public Observable<BaseResponse<BlackBean>> queryBlacklist(String login_uid) {
        return SourceFactory.create().queryBlacklist(login_uid);
    }

    //访问列表
    public Observable<BaseResponse<VisitiongBean>> queryVisitionglist(String login_uid,int p_start) {
        // p_start is forwarded unchanged; this layer checks no range.
        return SourceFactory.create().queryVisitionglist(login_uid,p_start);
    }

    //移除黑名单
    public Observable<BaseResponse<Object>> removeBlacklist(String login_uid,String blackuid) {
        return SourceFactory.create().removeBlacklist(login_uid,blackuid);
    }

    //多人配音发布
    public Observable<BaseResponse<Object>> PushCircleList(String bdData,String dubbings,String lrcData,String lrc_url,String initiator,
                                                       final String content,final String is_mob,final String is_open,final String pic_url,final String sub_nick) {
        // The ten strings are forwarded positionally, so call sites must follow this exact order.
        return SourceFactory.create().PushCircleList(bdData,dubbings,lrcData,lrc_url,initiator,content,is_mob,is_open,pic_url,sub_nick);
    }

    //参与者上次所需要的接口
    public Observable<BaseResponse<UploadInfo>> GetUploadInfo(final String media_id) {
        return SourceFactory.create().GetUploadInfo(media_id);
    }

    //我发起的
    public Observable<BaseResponse<List<PullCircleListBean>>> PullCircleList() {
        return SourceFactory.create().PullCircleList();
    }

    //核心成员
    public Observable<BaseResponse<PullCoreListBean>> PullCoreleList() {
        return SourceFactory.create().PullCoreleList();
    }

    //配音秀全部
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullAllCircleList(int p_start) {
        return SourceFactory.create().PullAllCircleList(p_start);
    }

    //配音秀关注
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullFollowCircleList(int p_start) {
        return SourceFactory.create().PullFollowCircleList(p_start);
    }

    //配音秀主播
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullHostCircleList(int p_start) {
        return SourceFactory.create().PullHostCircleList(p_start);
    }

    //秀详情
    public Observable<BaseResponse<CircleInfoBean>> PullDetailsCircleList(String media_id,String uid,int status) {
        // status is an int here, while onlikeButton takes its status as a String.
        return SourceFactory.create().PullDetailsCircleList(media_id,uid,status);
    }

    // 话题点解
    public Observable<BaseResponse<String>> onlikeButton(final  String media_id, final  String status) {
        return SourceFactory.create().onlikeButton(media_id,status);
    }

    //配音秀圈子头部文件
    public Observable<BaseResponse<CircleBannerBean>> getbanner() {
        return SourceFactory.create().getbanner();
    }

    //删除配音秀
    public Observable<BaseResponse<String>> del_post(final  String os) {
        return SourceFactory.create().del_post(os);
    }

    //发表时的分享URL
    public Observable<BaseResponse<String>> sharedCircle(final String media_id,final String source) {
        return SourceFactory.create().sharedCircle(media_id,source);
    }

    //保存用户分享成功
    public Observable<BaseResponse<String>> sharedThemes(final String media_id) {
        return SourceFactory.create().sharedThemes(media_id);
    }

    public Observable<BaseResponse<List<PhotoListBean>>> pushMyPhotoList(List<String> photoList) {
        // The list is passed as given; an empty or null list is not checked here.
        return SourceFactory.create().pushMyPhotoList(photoList);
    }

    //获取用户详情
    public Observable<BaseResponse<UserInforBean>> getUserInformationData(String uid, String login_uid) {
        return SourceFactory.create().getUserInformationData(uid, login_uid);
    }

    //兴趣爱好列表
    public Observable<BaseResponse<List<HobbyInfo>>> getHobbyListData(String app, String sex) {
        // Delegates to hobbyList_MyEditProfile, which has a different name from this method.
        return SourceFactory.create().hobbyList_MyEditProfile(app, sex);
    }

    // 编辑个人信息上传
    public Observable<BaseResponse<String>> upLoadEditProfile(String uid, String img, String nickname, String interest, String intro) {
        // Carries uid and img in addition to the three fields that uploadUserInfo sends.
        return SourceFactory.create().upLoadEditProfile(uid, img, nickname, interest, intro);
    }

    // 动态 上传图片
    public Observable<BaseResponse<String>> uploadPostsImage(String path) {
        return SourceFactory.create().uploadPostsImage(path);
    }

    // 上传用户信息
    public Observable<BaseResponse<String>> uploadUserInfo(String nickname, String interest, String intro) {
        return SourceFactory.create().uploadUserInfo(nickname, interest, intro);
    }



}
