/*
 * Collects the account-side network calls as RxJava Observables: registration, several login
 * paths, captcha and version checks, device token upload, profile photo, location, hobby lists and
 * password changes. Each method fetches a source from SourceFactory.create() and forwards its
 * arguments. The one exception is the third-party login, which first turns its HashMap into a JSON
 * string. The class has no fields, so calls share no state and may come in any order.
 */
package com.pridatra.show.ui.domain;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.data.bean.CityInfo;
import com.pridatra.show.ui.data.bean.EmailRegisterEntity;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.Loginisperfectbean;
import com.pridatra.show.ui.data.bean.RongTokenBean;
import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.data.bean.VersionInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

@NBSInstrumented
public class LoginManager {

    /**
     * Username and password are sent exactly as given; any hashing or encoding must happen before
     * this call or in the source.
     */
    public Observable<BaseResponse<LoginInfo>> register(String username, String passwd) {
        return SourceFactory.create().register(username, passwd);
    }

    public Observable<BaseResponse<LoginInfo>> autoLogin(String deviceId) {
        return SourceFactory.create().autoLogin(deviceId);
    }

    public Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String captcha) {
        return SourceFactory.create().loginByCaptcha(phone, captcha);
    }
    public Observable<BaseResponse<LoginInfo>> loginByEmail(String email, String captcha) {
        return SourceFactory.create().loginByEmail(email, captcha);
    }
    /**
     * Takes the same email and captcha inputs as loginByEmail, but yields EmailRegisterEntity
     * instead of LoginInfo, so callers handle the two results differently.
     */
    public Observable<BaseResponse<EmailRegisterEntity>> loginRegistered(String email, String captcha) {
        return SourceFactory.create().loginRegistered(email, captcha);
    }
    /**
     * Takes a whole URL rather than named fields, leaving the shape of the request to the source.
     */
    public Observable<BaseResponse<String>> loginForGet(String url) {
        return SourceFactory.create().loginForGet(url);
    }
    //第三方登陆
    public Observable<BaseResponse<LoginInfo>> thirdLogin(String type, String platform,
                                                          HashMap<String, Object> hashMap) {
        // A new Gson per call serialises the map to a JSON object string; a one-entry map of k to
        // v becomes {"k":"v"}. Entry order follows the HashMap's iteration, which is unspecified.
        // A null map becomes the text null.
        Gson gson = new Gson();
        String pwds = gson.toJson(hashMap);
        // The source receives the JSON text, not the map, as its third argument.
        return SourceFactory.create().thirdLogin(type, platform, pwds);
    }
    //是否为首次
    public Observable<BaseResponse<Loginisperfectbean>> whether_first(String userId) {
        return SourceFactory.create().whether_first(userId);
    }
    //获取验证码
    public Observable<BaseResponse<String>> sendCaptcha(String phone, String codeType, String captcha) {
        // The phone number comes first here, while the identification captcha call takes a user id
        // in that place.
        return SourceFactory.create().sendCaptcha(phone, codeType, captcha);
    }
    //推送信息
    public Observable<BaseResponse<Object>> pushdevice(String deviceToken, String userid) {
        return SourceFactory.create().pushdevice(deviceToken, userid);
    }
    //判断版本
    public Observable<BaseResponse<VersionInfo>> isVersion(String version, String platform, String channel) {
        return SourceFactory.create().isVersion(version, platform, channel);
    }
    //获取融云token
    public Observable<BaseResponse<RongTokenBean>> getToken(String userId) {
        return SourceFactory.create().getToken(userId);
    }
    //splash
    public Observable<BaseResponse<Splashbean>> getSplash() {
        return SourceFactory.create().getSplash();
    }
    //DeviceToken
    public Observable<BaseResponse<Object>> putDeviceToken(String deviceToken, String device_id) {
        return SourceFactory.create().putDeviceToken(deviceToken, device_id);
    }

    public Observable<BaseResponse<Object>> getLikeFollow(String user_id, String target_id) {
        return SourceFactory.create().getLikeFollow(user_id, target_id);
    }

    //文件上传接口(头像修改)
    public Observable<BaseResponse<BindingBean>> bindingPhoto(String file, String from, String user_id, String sign) {
        return SourceFactory.create().bindingPhoto(file, from, user_id, sign);
    }

    /**
     * This shorter overload puts user_id first and file second, the reverse of the four-argument
     * form, which leads with file.
     */
    public Observable<BaseResponse<BindingBean>> bindingPhoto(String user_id, String file) {
        return SourceFactory.create().bindingPhoto(user_id, file);
    }
    //选择所在国家
    public Observable<BaseResponse<List<CityInfo>>> QueryCountry() {
        return SourceFactory.create().QueryCountry();
    }
    //上传经纬度
    public Observable<BaseResponse<String>> submitLocation(String user_id, String longitude, String latitude) {
        // Longitude and latitude are strings, with longitude first; swapping the two would
        // silently send a different point.
        return SourceFactory.create().submitLocation(user_id, longitude, latitude);
    }
    //兴趣爱好List
    public Observable<BaseResponse<List<HobbyInfo>>> hobbyList(String user_id) {
        return SourceFactory.create().hobbyList(user_id);
    }
    //兴趣爱好请求
    public Observable<BaseResponse<List<HobbyInfoContents>>> getHobbyContents(String ids) {
        // The ids arrive as one string, so several ids must already be joined by the caller in the
        // format the source expects.
        return SourceFactory.create().getHobbyContents(ids);
    }
    //直播观看记录
    public Observable<BaseResponse<Object>> addWatchHistory(String user_id, String room_id, String url) {
        return SourceFactory.create().addWatchHistory(user_id, room_id, url);
    }

    //是否是新手机号
    public Observable<BaseResponse<Loginisperfectbean>> isNewPhone(String phone) {
        return SourceFactory.create().isNewPhone(phone);
    }
    //密码登录
    public Observable<BaseResponse<LoginInfo>> passwordLogin(String phone, String password) {
        return SourceFactory.create().passwordLogin(phone, password);
    }

    //修改密码
    public Observable<BaseResponse<String>> editPassword(String oldPassword, String newPassword, String userId) {
        // The old password comes before the new one, then the user id; mixing up the first two
        // would send the passwords reversed.
        return SourceFactory.create().editPassword(oldPassword, newPassword, userId);
    }
    //完善信息
    public Observable<BaseResponse<LoginInfo>> newMobileUserLogin(String FromDevice, String mobile, String new_user_id) {
        return SourceFactory.create().newMobileUserLogin(FromDevice, mobile, new_user_id);
    }

}
