/*
 * Turns every ISource method into one HTTP request. Each method packs its parameter names and
 * values into call, which picks the form or multipart endpoint of the private Api interface and
 * then converts the returned JSON into the method's TypeToken type. A single Gson instance is
 * shared by Retrofit's converter, which yields a raw JsonElement, and by the map step that binds
 * that element to the concrete generic type. The OkHttp client and the Api proxy are built once in
 * the constructor, while the login token is looked up again for every request.
 */
package com.pridatra.show.ui.data.repository;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pridatra.show.ui.data.bean.ActivityMoreBean;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.AnchorInfo;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.AudioUrlEntity;
import com.pridatra.show.ui.data.bean.BankcardInfo;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.BigManEntity;
import com.pridatra.show.ui.data.bean.BindingBean;
import com.pridatra.show.ui.data.bean.BlackBean;
import com.pridatra.show.ui.data.bean.CashBean;
import com.pridatra.show.ui.data.bean.ChatBean;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.CircleInfoBean;
import com.pridatra.show.ui.data.bean.CircleLiveBean;
import com.pridatra.show.ui.data.bean.CityInfo;
import com.pridatra.show.ui.data.bean.CommentEntity;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.data.bean.CouponBuyBean;
import com.pridatra.show.ui.data.bean.CurrencyRankItem;
import com.pridatra.show.ui.data.bean.DanmuDataBean;
import com.pridatra.show.ui.data.bean.DetailBean;
import com.pridatra.show.ui.data.bean.DistributionBean;
import com.pridatra.show.ui.data.bean.EmailRegisterEntity;
import com.pridatra.show.ui.data.bean.FollowAnchorPageBean;
import com.pridatra.show.ui.data.bean.GiftDownloadEntity;
import com.pridatra.show.ui.data.bean.GuildIncomeBean;
import com.pridatra.show.ui.data.bean.GuildIncomeHistory;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.data.bean.GuildListEntity;
import com.pridatra.show.ui.data.bean.GuildRankingBean;
import com.pridatra.show.ui.data.bean.HeaderBanner;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.data.bean.HomeTabItem;
import com.pridatra.show.ui.data.bean.HotAnchorPageBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LiveHotPkMixBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.Loginisperfectbean;
import com.pridatra.show.ui.data.bean.MemberListBean;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.bean.Moviebean;
import com.pridatra.show.ui.data.bean.MyPackerLabaInfo;
import com.pridatra.show.ui.data.bean.OrderBean;
import com.pridatra.show.ui.data.bean.OrderOperationStatus;
import com.pridatra.show.ui.data.bean.OrderPhoneEntity;
import com.pridatra.show.ui.data.bean.PageBean;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.PullCoreListBean;
import com.pridatra.show.ui.data.bean.PushStreamInfo;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.bean.RankingListbean;
import com.pridatra.show.ui.data.bean.ReservationInfo;
import com.pridatra.show.ui.data.bean.RongTokenBean;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.bean.SearchCircleBean;
import com.pridatra.show.ui.data.bean.ServerCreateBean;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.data.bean.ServerIncome;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.ServiceOrderIncome;
import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.data.bean.ThumbUpListBean;
import com.pridatra.show.ui.data.bean.TypeListEntity;
import com.pridatra.show.ui.data.bean.UploadInfo;
import com.pridatra.show.ui.data.bean.VersionInfo;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.VisitUserStatus;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.data.bean.VoiceOrderBean;
import com.pridatra.show.ui.data.bean.VoiceOrderDetailBean;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.WatchTakeBean;
import com.pridatra.show.ui.data.bean.WxpayInfo;
import com.pridatra.show.ui.data.bean.chat.NotificationInfo;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.data.bean.me.NumberBindingInfo;
import com.pridatra.show.ui.data.bean.me.PresentIcomebean;
import com.pridatra.show.ui.data.bean.me.PullCircleListBean;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.data.bean.room.ActivityListInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.Playroom_on;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.room.RoomLianmai;
import com.pridatra.show.ui.data.bean.room.RoomPkInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkJiluBean;
import com.pridatra.show.ui.data.bean.room.SendUidbean;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.pridatra.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.pridatra.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vip.VipPriceBean;
import com.pridatra.show.ui.data.bean.vod.BuyAnchorSummary;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.bean.vod.VodlntroductionBean;
import com.pridatra.show.ui.data.bean.websocket.AudienceInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.me.PlayBackBean;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.CeritifiedreviseBean;
import com.pridatra.show.ui.data.bean.IncomeBean;
import com.pridatra.show.ui.data.bean.transaction.RechargeMapItem;
import com.pridatra.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Observable;

/**
 * ISource over HTTP. Wire rule: each ISource method is {@code POST http://<SourceFactory.serverAddress()>/api/<methodName>},
 * form-urlencoded, one field per parameter named after the parameter (values String.valueOf'd, null arguments left
 * out; overloads share the route). An argument that is the absolute path of an existing local file (or each element
 * of a List argument) makes the call multipart/form-data on the same route, the file as a part named after its
 * parameter and the other arguments as text parts. Header {@code token} carries LoginInfo.token when logged in.
 * The answer is the JSON envelope {"code":0,"msg":"","data":...}, read with Gson into the method's BaseResponse type;
 * code 0 is success. Calls run on the subscribing thread: the callers choose the schedulers.
 */
public class RetrofitSource implements ISource {

    /**
     * Two generic endpoints stand in for every route. The route name fills {m}, and both return a
     * raw JsonElement because one declaration cannot carry each method's own result type.
     */
    interface Api {
        /**
         * Used when no argument is a file. Retrofit URL-encodes each map key and value into the
         * body, so spaces or & characters inside a value do not split fields, and the map never
         * holds nulls because call skips them.
         */
        @FormUrlEncoded
        @POST("api/{m}")
        Observable<JsonElement> post(@Path("m") String method, @FieldMap Map<String, String> fields);

        /**
         * Used as soon as any argument names an existing file; text and file parts go out in the
         * order call added them.
         */
        @Multipart
        @POST("api/{m}")
        Observable<JsonElement> upload(@Path("m") String method, @Part List<MultipartBody.Part> parts);
    }

    /**
     * Shared with the Retrofit converter so both parsing steps use the same default settings; a
     * Gson instance can be used from several threads at once.
     */
    private final Gson gson = new Gson();
    /**
     * Built once; SourceFactory.serverAddress() is read only in the constructor, so the host stays
     * fixed for the life of this instance.
     */
    private final Api api;

    /**
     * Order matters: the client with its interceptor must exist before Retrofit is built around
     * it, and the Gson converter is what lets the Api methods return JsonElement at all.
     */
    public RetrofitSource() {
        // The interceptor asks LocalDataManager for the login on each request rather than once at
        // build time, so a login or logout takes effect on the next call without rebuilding the
        // client.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
            Request request = chain.request();
            // Having no login, or a login without a token, leaves the request unchanged, so calls
            // made before login go out with no token header.
            if (info != null && info.getToken() != null) {
                // header() replaces any token header already on the request instead of adding a
                // second one.
                request = request.newBuilder().header("token", info.getToken()).build();
            }
            return chain.proceed(request);
        }).build();
        api = new Retrofit.Builder().baseUrl("http://" + SourceFactory.serverAddress() + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(Api.class);
    }

    /** Posts namesAndValues (name, value, name, value...) to api/method and reads the answer as type. */
    private <T> Observable<T> call(String method, TypeToken<T> type, Object... namesAndValues) {
        // LinkedHashMap keeps fields in argument order, but a repeated name keeps only its last
        // value here.
        Map<String, String> fields = new LinkedHashMap<>();
        // Filled alongside fields on every pass, because whether the request is multipart is known
        // only after the loop has seen every value.
        List<MultipartBody.Part> parts = new ArrayList<>();
        boolean hasFile = false;
        // Steps two at a time over name/value pairs. With no pairs the loop never runs and an
        // empty form is posted; an odd-length array throws ArrayIndexOutOfBoundsException when the
        // last name has no value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // Names must be Strings; anything else fails with ClassCastException before any
            // request is built.
            String name = (String) namesAndValues[i];
            Object value = namesAndValues[i + 1];
            // A List contributes one entry per element under the same name. Any other value, null
            // included, is wrapped as a one-element list so both cases share one loop.
            for (Object v : value instanceof List ? (List<?>) value : Arrays.asList(value)) {
                // Skipping null means a null argument sends no field at all, neither empty text
                // nor the word null; a null List element is dropped the same way.
                if (v == null) {
                    continue;
                }
                // Every non-null value is tested as a path, numbers included: the int 2 becomes
                // "2", a relative path, and so stays text.
                File file = new File(String.valueOf(v));
                // Both tests are needed. An absolute path to a directory fails isFile, and a
                // relative name that happens to exist fails isAbsolute, so both go as text. The
                // test runs when the method is called, but the file's bytes are read only when the
                // body is written on subscribe, so the file must still exist then.
                if (file.isAbsolute() && file.isFile()) {
                    hasFile = true;
                    // Only the last path segment is sent as the filename, e.g. /x/y/a.jpg goes as
                    // a.jpg. The content type is always application/octet-stream, whatever the
                    // extension.
                    parts.add(MultipartBody.Part.createFormData(name, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file)));
                } else {
                    // put overwrites: for photoList ["a","b"] with no files the form carries only
                    // photoList=b, whereas the multipart branch keeps both parts.
                    fields.put(name, String.valueOf(v));
                    // The text part mirrors the field so that, if a later value turns out to be a
                    // file, the non-file values still travel in the multipart body.
                    parts.add(MultipartBody.Part.createFormData(name, String.valueOf(v)));
                }
            }
        }
        // One file anywhere switches the whole request, e.g. three arguments with one existing
        // file send one file part and two text parts. Nothing is sent until subscription, and each
        // subscriber triggers its own request.
        Observable<JsonElement> answer = hasFile ? api.upload(method, parts) : api.post(method, fields);
        // The TypeToken carries the full generic type, so BaseResponse<List<Gift>> yields Gift
        // elements rather than maps. This step never looks at the envelope's code, so a nonzero
        // code still arrives through onNext, while JSON that Gson cannot bind fails through
        // onError.
        return answer.map(json -> gson.<T>fromJson(json, type.getType()));
    }

    /**
     * autoLogin("abc") sends one field, deviceId=abc; with a null deviceId the form goes out
     * empty, since call drops null values.
     */
    @Override public Observable<BaseResponse<LoginInfo>> autoLogin(String deviceId) { return call("autoLogin", new TypeToken<BaseResponse<LoginInfo>>() {}, "deviceId", deviceId); }
    /**
     * Four text fields leave in this order: platform, user_id, type, map1. map1 is a single string
     * field and is not expanded into several.
     */
    @Override public Observable<BaseResponse<Playroom_on>> bindingAccountNumber(String platform, String user_id, String type, String map1) { return call("bindingAccountNumber", new TypeToken<BaseResponse<Playroom_on>>() {}, "platform", platform, "user_id", user_id, "type", type, "map1", map1); }
    /**
     * If file is "/x/p.jpg" and exists, the request becomes multipart, with a part named file
     * carrying p.jpg plus text parts from, user_id and sign. If the file does not exist,
     * file=/x/p.jpg goes as plain text.
     */
    @Override public Observable<BaseResponse<BindingBean>> bindingPhoto(String file, String from, String user_id, String sign) { return call("bindingPhoto", new TypeToken<BaseResponse<BindingBean>>() {}, "file", file, "from", from, "user_id", user_id, "sign", sign); }
    /**
     * Same api/bindingPhoto route as the four-argument form, with fields user_id then file; on the
     * wire the two calls differ only by whether from and sign are present.
     */
    @Override public Observable<BaseResponse<BindingBean>> bindingPhoto(String user_id, String file) { return call("bindingPhoto", new TypeToken<BaseResponse<BindingBean>>() {}, "user_id", user_id, "file", file); }
    /**
     * The token argument becomes a body field of its own. The interceptor's token header comes
     * from the stored login, so the two can differ.
     */
    @Override public Observable<BaseResponse<String>> consentAgreement(String token, String platform) { return call("consentAgreement", new TypeToken<BaseResponse<String>>() {}, "token", token, "platform", platform); }
    /**
     * Each password is sent exactly as passed, with no hashing or trimming in this class; a null
     * newPassword simply omits that field.
     */
    @Override public Observable<BaseResponse<String>> editPassword(String oldPassword, String newPassword, String userId) { return call("editPassword", new TypeToken<BaseResponse<String>>() {}, "oldPassword", oldPassword, "newPassword", newPassword, "userId", userId); }
    /**
     * Data binds to CeritifiedreviseBean; JSON that Gson cannot map to it fails in call's map step
     * and reaches the subscriber's onError.
     */
    @Override public Observable<BaseResponse<CeritifiedreviseBean>> getattestationinfo(String userId) { return call("getattestationinfo", new TypeToken<BaseResponse<CeritifiedreviseBean>>() {}, "userId", userId); }
    /**
     * With BaseResponse<Object>, Gson picks Java types from the JSON itself: an object becomes a
     * map, and a number such as 3 becomes the Double 3.0.
     */
    @Override public Observable<BaseResponse<Object>> getattestationsubmit(String captcha, String mobile, String name, String userId) { return call("getattestationsubmit", new TypeToken<BaseResponse<Object>>() {}, "captcha", captcha, "mobile", mobile, "name", name, "userId", userId); }
    /**
     * Same result type as getUserAuthenticationInfo, but a different route and field name: user_id
     * rather than userId.
     */
    @Override public Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String user_id) { return call("getAuthentication", new TypeToken<BaseResponse<Authenticationlnfo>>() {}, "user_id", user_id); }
    /**
     * The userId field has no link to the token header; that header still comes only from
     * LocalDataManager.
     */
    @Override public Observable<BaseResponse<RongTokenBean>> getToken(String userId) { return call("getToken", new TypeToken<BaseResponse<RongTokenBean>>() {}, "userId", userId); }
    @Override public Observable<BaseResponse<Authenticationlnfo>> getUserAuthenticationInfo(String userId) { return call("getUserAuthenticationInfo", new TypeToken<BaseResponse<Authenticationlnfo>>() {}, "userId", userId); }
    /**
     * The route name is used verbatim, underscore included, so this posts to api/is_bindingPhone
     * with fields uid and f_id.
     */
    @Override public Observable<BaseResponse<OrderPhoneEntity>> is_bindingPhone(String uid, String f_id) { return call("is_bindingPhone", new TypeToken<BaseResponse<OrderPhoneEntity>>() {}, "uid", uid, "f_id", f_id); }
    @Override public Observable<BaseResponse<Loginisperfectbean>> isNewPhone(String phone) { return call("isNewPhone", new TypeToken<BaseResponse<Loginisperfectbean>>() {}, "phone", phone); }
    /**
     * Nothing here stores the returned LoginInfo; later calls carry a new token header only once
     * LocalDataManager returns a login that holds it.
     */
    @Override public Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String captcha) { return call("loginByCaptcha", new TypeToken<BaseResponse<LoginInfo>>() {}, "phone", phone, "captcha", captcha); }
    /**
     * Same two field names as loginRegistered, email and captcha, but on its own route and read as
     * LoginInfo.
     */
    @Override public Observable<BaseResponse<LoginInfo>> loginByEmail(String email, String captcha) { return call("loginByEmail", new TypeToken<BaseResponse<LoginInfo>>() {}, "email", email, "captcha", captcha); }
    /**
     * The request still goes to this server by POST; url is only a form field named url and is
     * never fetched by this class.
     */
    @Override public Observable<BaseResponse<String>> loginForGet(String url) { return call("loginForGet", new TypeToken<BaseResponse<String>>() {}, "url", url); }
    /**
     * Data binds to EmailRegisterEntity rather than LoginInfo, although the fields sent match
     * loginByEmail.
     */
    @Override public Observable<BaseResponse<EmailRegisterEntity>> loginRegistered(String email, String captcha) { return call("loginRegistered", new TypeToken<BaseResponse<EmailRegisterEntity>>() {}, "email", email, "captcha", captcha); }
    /**
     * idcardfront, idcardside and idcardhold each go as a file part when they name existing
     * absolute files. If only idcardfront exists, the request is multipart with one file part and
     * seven text parts.
     */
    @Override public Observable<BaseResponse<String>> newApproveCheck(String real_name, String idcardno, String idcardfront, String idcardside, String idcardhold, String telephone, String code, String pkg_name) { return call("newApproveCheck", new TypeToken<BaseResponse<String>>() {}, "real_name", real_name, "idcardno", idcardno, "idcardfront", idcardfront, "idcardside", idcardside, "idcardhold", idcardhold, "telephone", telephone, "code", code, "pkg_name", pkg_name); }
    /**
     * The field name keeps the parameter's capital F exactly, FromDevice, followed by mobile and
     * new_user_id.
     */
    @Override public Observable<BaseResponse<LoginInfo>> newMobileUserLogin(String FromDevice, String mobile, String new_user_id) { return call("newMobileUserLogin", new TypeToken<BaseResponse<LoginInfo>>() {}, "FromDevice", FromDevice, "mobile", mobile, "new_user_id", new_user_id); }
    /**
     * phone and password travel as two form fields in that order; a null password drops the field
     * rather than sending empty text.
     */
    @Override public Observable<BaseResponse<LoginInfo>> passwordLogin(String phone, String password) { return call("passwordLogin", new TypeToken<BaseResponse<LoginInfo>>() {}, "phone", phone, "password", password); }
    /**
     * Posts deviceToken and userid; putDeviceToken below posts the same deviceToken name alongside
     * device_id instead.
     */
    @Override public Observable<BaseResponse<Object>> pushdevice(String deviceToken, String userid) { return call("pushdevice", new TypeToken<BaseResponse<Object>>() {}, "deviceToken", deviceToken, "userid", userid); }
    @Override public Observable<BaseResponse<Object>> putDeviceToken(String deviceToken, String device_id) { return call("putDeviceToken", new TypeToken<BaseResponse<Object>>() {}, "deviceToken", deviceToken, "device_id", device_id); }
    /**
     * No arguments, so call runs no loop iterations and posts an empty form; the multipart branch
     * cannot be taken here.
     */
    @Override public Observable<BaseResponse<List<CityInfo>>> QueryCountry() { return call("QueryCountry", new TypeToken<BaseResponse<List<CityInfo>>>() {}); }
    /**
     * Field names follow the parameters, username and passwd, not the phone and password names of
     * passwordLogin.
     */
    @Override public Observable<BaseResponse<LoginInfo>> register(String username, String passwd) { return call("register", new TypeToken<BaseResponse<LoginInfo>>() {}, "username", username, "passwd", passwd); }
    /**
     * Coordinates are sent as the caller's strings; no rounding, range check or number formatting
     * happens here.
     */
    @Override public Observable<BaseResponse<Object>> reportLocation(String longitude, String latitude) { return call("reportLocation", new TypeToken<BaseResponse<Object>>() {}, "longitude", longitude, "latitude", latitude); }
    /**
     * Three fields: phone, codeType, captcha. A null captcha sends only the first two.
     */
    @Override public Observable<BaseResponse<String>> sendCaptcha(String phone, String codeType, String captcha) { return call("sendCaptcha", new TypeToken<BaseResponse<String>>() {}, "phone", phone, "codeType", codeType, "captcha", captcha); }
    @Override public Observable<BaseResponse<String>> sendcode(String phone) { return call("sendcode", new TypeToken<BaseResponse<String>>() {}, "phone", phone); }
    /**
     * The route keeps its capitals exactly, api/SMsendCaptcha, with user_id, type and captcha as
     * fields.
     */
    @Override public Observable<BaseResponse<String>> SMsendCaptcha(String user_id, String type, String captcha) { return call("SMsendCaptcha", new TypeToken<BaseResponse<String>>() {}, "user_id", user_id, "type", type, "captcha", captcha); }
    /**
     * appramount is sent as text, so any numeric value must already be formatted by the caller.
     */
    @Override public Observable<BaseResponse<Object>> SubmitCertification(String user_id, String captcha, String appramount) { return call("SubmitCertification", new TypeToken<BaseResponse<Object>>() {}, "user_id", user_id, "captcha", captcha, "appramount", appramount); }
    /**
     * Unlike reportLocation, this one sends user_id first, then longitude and latitude.
     */
    @Override public Observable<BaseResponse<String>> submitLocation(String user_id, String longitude, String latitude) { return call("submitLocation", new TypeToken<BaseResponse<String>>() {}, "user_id", user_id, "longitude", longitude, "latitude", latitude); }
    /**
     * pwds goes as an ordinary text field; nothing here transforms it.
     */
    @Override public Observable<BaseResponse<LoginInfo>> thirdLogin(String type, String platform, String pwds) { return call("thirdLogin", new TypeToken<BaseResponse<LoginInfo>>() {}, "type", type, "platform", platform, "pwds", pwds); }
    /**
     * Reads the same Playroom_on data type as bindingAccountNumber, with four text fields:
     * encrypt_id, code, user_id, unionid.
     */
    @Override public Observable<BaseResponse<Playroom_on>> untyingAccountNumber(String encrypt_id, String code, String user_id, String unionid) { return call("untyingAccountNumber", new TypeToken<BaseResponse<Playroom_on>>() {}, "encrypt_id", encrypt_id, "code", code, "user_id", user_id, "unionid", unionid); }
    /**
     * A relative path such as img/a.jpg, or a path missing on disk, is posted as text instead of a
     * file, so callers need an absolute path to an existing file.
     */
    @Override public Observable<BaseResponse<String>> uploadApproveImage(String path) { return call("uploadApproveImage", new TypeToken<BaseResponse<String>>() {}, "path", path); }
    /**
     * No arguments; the only per-user data on the request is the token header, when logged in.
     */
    @Override public Observable<BaseResponse<NumberBindingInfo>> userBindingInfo() { return call("userBindingInfo", new TypeToken<BaseResponse<NumberBindingInfo>>() {}); }
    @Override public Observable<BaseResponse<Loginisperfectbean>> whether_first(String userId) { return call("whether_first", new TypeToken<BaseResponse<Loginisperfectbean>>() {}, "userId", userId); }
    /**
     * Two fields, userId then followId, posted to api/AddChatBlack with its capitals kept.
     */
    @Override public Observable<BaseResponse<Object>> AddChatBlack(String userId, String followId) { return call("AddChatBlack", new TypeToken<BaseResponse<Object>>() {}, "userId", userId, "followId", followId); }
    /**
     * Six text fields. describe is free text and is URL-encoded by Retrofit, so spaces and &
     * characters inside it do not break the form.
     */
    @Override public Observable<BaseResponse<Object>> AlbumReport(String c_id, String user_id, String reason_id, String describe, String source, String type) { return call("AlbumReport", new TypeToken<BaseResponse<Object>>() {}, "c_id", c_id, "user_id", user_id, "reason_id", reason_id, "describe", describe, "source", source, "type", type); }
    /**
     * The answer is read as a list of PhotoListBean, and both dataId and dataId_fb are optional on
     * the wire, since nulls drop out.
     */
    @Override public Observable<BaseResponse<List<PhotoListBean>>> DeletePhotoList(String dataId, String dataId_fb) { return call("DeletePhotoList", new TypeToken<BaseResponse<List<PhotoListBean>>>() {}, "dataId", dataId, "dataId_fb", dataId_fb); }
    @Override public Observable<BaseResponse<Object>> deletePlayBack(String id) { return call("deletePlayBack", new TypeToken<BaseResponse<Object>>() {}, "id", id); }
    /**
     * Shares api/editProfile with the four-argument overload; profileJson travels as one text
     * field and is not parsed or re-encoded here.
     */
    @Override public Observable<BaseResponse<String>> editProfile(String profileJson) { return call("editProfile", new TypeToken<BaseResponse<String>>() {}, "profileJson", profileJson); }
    /**
     * An existing absolute portrait path turns the call multipart, with provinceCity, company and
     * person as text parts; otherwise all four are form fields.
     */
    @Override public Observable<BaseResponse<String>> editProfile(String provinceCity, String company, String person, String portrait) { return call("editProfile", new TypeToken<BaseResponse<String>>() {}, "provinceCity", provinceCity, "company", company, "person", person, "portrait", portrait); }
    /**
     * Sends the key roomID with a capital ID, while unfollowAnchor uses anchorId, so the two calls
     * share no field name.
     */
    @Override public Observable<BaseResponse<Object>> followAnchor(String roomID) { return call("followAnchor", new TypeToken<BaseResponse<Object>>() {}, "roomID", roomID); }
    @Override public Observable<BaseResponse<List<ActivityListInfo>>> getActivityList(String uid) { return call("getActivityList", new TypeToken<BaseResponse<List<ActivityListInfo>>>() {}, "uid", uid); }
    @Override public Observable<BaseResponse<AnchorInfo>> getAnchorInfo(String userId) { return call("getAnchorInfo", new TypeToken<BaseResponse<AnchorInfo>>() {}, "userId", userId); }
    /**
     * ids is one string field; a comma-joined list stays one value, because only List arguments
     * are expanded.
     */
    @Override public Observable<BaseResponse<List<HobbyInfoContents>>> getHobbyContents(String ids) { return call("getHobbyContents", new TypeToken<BaseResponse<List<HobbyInfoContents>>>() {}, "ids", ids); }
    /**
     * page is an int, so it is always sent: page 3 goes out as page=3 after String.valueOf.
     */
    @Override public Observable<BaseResponse<LatestNewsBean>> getLatestNewsData(String user_id, String visit_user_id, int page) { return call("getLatestNewsData", new TypeToken<BaseResponse<LatestNewsBean>>() {}, "user_id", user_id, "visit_user_id", visit_user_id, "page", page); }
    @Override public Observable<BaseResponse<Object>> getLikeFollow(String pid, String type) { return call("getLikeFollow", new TypeToken<BaseResponse<Object>>() {}, "pid", pid, "type", type); }
    /**
     * A null uid sends an empty form, and the answer is still read as a list of PhotoListBean.
     */
    @Override public Observable<BaseResponse<List<PhotoListBean>>> getPhotoList(String uid) { return call("getPhotoList", new TypeToken<BaseResponse<List<PhotoListBean>>>() {}, "uid", uid); }
    @Override public Observable<BaseResponse<Playroom_on>> getplayon(String uid) { return call("getplayon", new TypeToken<BaseResponse<Playroom_on>>() {}, "uid", uid); }
    /**
     * No arguments; the answer is one AnchorSummary, not a list as with recommendUser.
     */
    @Override public Observable<BaseResponse<AnchorSummary>> getRecommendUserPresenter() { return call("getRecommendUserPresenter", new TypeToken<BaseResponse<AnchorSummary>>() {}); }
    /**
     * page 0 is still sent, as page=0, since an int can never be skipped as null.
     */
    @Override public Observable<BaseResponse<List<ThumbUpListBean>>> getThumbUpListData(int page) { return call("getThumbUpListData", new TypeToken<BaseResponse<List<ThumbUpListBean>>>() {}, "page", page); }
    @Override public Observable<BaseResponse<UserInfo>> getTopUserInfo(String user_id) { return call("getTopUserInfo", new TypeToken<BaseResponse<UserInfo>>() {}, "user_id", user_id); }
    /**
     * chatrom_id is spelled exactly as the parameter; fields go user_id, chatrom_id, page.
     */
    @Override public Observable<BaseResponse<OtherUserBean>> getUserAndPhotoData(String user_id, String chatrom_id, int page) { return call("getUserAndPhotoData", new TypeToken<BaseResponse<OtherUserBean>>() {}, "user_id", user_id, "chatrom_id", chatrom_id, "page", page); }
    /**
     * The TypeToken keeps PageBean's element type, so the page entries become AnchorSummary
     * objects rather than maps.
     */
    @Override public Observable<BaseResponse<PageBean<AnchorSummary>>> getUserFans(String userId, int page) { return call("getUserFans", new TypeToken<BaseResponse<PageBean<AnchorSummary>>>() {}, "userId", userId, "page", page); }
    /**
     * The field is named otherid; a null otherid posts no fields.
     */
    @Override public Observable<BaseResponse<UserInfo>> getUserInfo(String otherid) { return call("getUserInfo", new TypeToken<BaseResponse<UserInfo>>() {}, "otherid", otherid); }
    @Override public Observable<BaseResponse<UserInforBean>> getUserInformationData(String uid, String login_uid) { return call("getUserInformationData", new TypeToken<BaseResponse<UserInforBean>>() {}, "uid", uid, "login_uid", login_uid); }
    /**
     * Same shape as getUserFans on its own route: userId plus an always-present int page.
     */
    @Override public Observable<BaseResponse<PageBean<AnchorSummary>>> getUserStars(String userId, int page) { return call("getUserStars", new TypeToken<BaseResponse<PageBean<AnchorSummary>>>() {}, "userId", userId, "page", page); }
    @Override public Observable<BaseResponse<List<HobbyInfo>>> hobbyList(String user_id) { return call("hobbyList", new TypeToken<BaseResponse<List<HobbyInfo>>>() {}, "user_id", user_id); }
    /**
     * app and sex are separate text fields; a null sex sends only app.
     */
    @Override public Observable<BaseResponse<List<HobbyInfo>>> hobbyList_MyEditProfile(String app, String sex) { return call("hobbyList_MyEditProfile", new TypeToken<BaseResponse<List<HobbyInfo>>>() {}, "app", app, "sex", sex); }
    @Override public Observable<BaseResponse<VisitUserBean>> isFollow(String user_id) { return call("isFollow", new TypeToken<BaseResponse<VisitUserBean>>() {}, "user_id", user_id); }
    @Override public Observable<BaseResponse<String>> newUploadAvatar(String uri) { return call("newUploadAvatar", new TypeToken<BaseResponse<String>>() {}, "uri", uri); }
    /**
     * Each list element is tested on its own. For ["/x/a.jpg", "/x/b.jpg"] with both existing, two
     * parts named photoList go out; if none exist, only the last element survives as the form
     * field photoList.
     */
    @Override public Observable<BaseResponse<List<PhotoListBean>>> pushMyPhotoList(List<String> photoList) { return call("pushMyPhotoList", new TypeToken<BaseResponse<List<PhotoListBean>>>() {}, "photoList", photoList); }
    @Override public Observable<BaseResponse<List<PhotoListBean>>> PushPhoto(String dataId) { return call("PushPhoto", new TypeToken<BaseResponse<List<PhotoListBean>>>() {}, "dataId", dataId); }
    @Override public Observable<BaseResponse<BlackBean>> queryBlacklist(String login_uid) { return call("queryBlacklist", new TypeToken<BaseResponse<BlackBean>>() {}, "login_uid", login_uid); }
    /**
     * p_start is an int, so 0 is sent as p_start=0 rather than omitted.
     */
    @Override public Observable<BaseResponse<VisitiongBean>> queryVisitionglist(String login_uid, int p_start) { return call("queryVisitionglist", new TypeToken<BaseResponse<VisitiongBean>>() {}, "login_uid", login_uid, "p_start", p_start); }
    @Override public Observable<BaseResponse<List<AnchorSummary>>> recommendUser() { return call("recommendUser", new TypeToken<BaseResponse<List<AnchorSummary>>>() {}); }
    @Override public Observable<BaseResponse<Object>> removeBlacklist(String login_uid, String blackuid) { return call("removeBlacklist", new TypeToken<BaseResponse<Object>>() {}, "login_uid", login_uid, "blackuid", blackuid); }
    @Override public Observable<BaseResponse<PlayBackBean>> showPlayBackInfo(String userId) { return call("showPlayBackInfo", new TypeToken<BaseResponse<PlayBackBean>>() {}, "userId", userId); }
    @Override public Observable<BaseResponse<Object>> silFollow(String userId, String targetId) { return call("silFollow", new TypeToken<BaseResponse<Object>>() {}, "userId", userId, "targetId", targetId); }
    /**
     * user_id is an Integer here: 42 goes out as user_id=42, and null is skipped like any null
     * argument rather than sent as the text null.
     */
    @Override public Observable<BaseResponse<String>> starUser(Integer user_id) { return call("starUser", new TypeToken<BaseResponse<String>>() {}, "user_id", user_id); }
    @Override public Observable<BaseResponse<String>> thumbUpLikeYouClick(String userId) { return call("thumbUpLikeYouClick", new TypeToken<BaseResponse<String>>() {}, "userId", userId); }
    @Override public Observable<BaseResponse<Object>> unfollowAnchor(String anchorId) { return call("unfollowAnchor", new TypeToken<BaseResponse<Object>>() {}, "anchorId", anchorId); }
    /**
     * Same Integer handling as starUser, on its own route.
     */
    @Override public Observable<BaseResponse<String>> unStarUser(Integer user_id) { return call("unStarUser", new TypeToken<BaseResponse<String>>() {}, "user_id", user_id); }
    @Override public Observable<BaseResponse<String>> updataPrivacySetting(String user_id) { return call("updataPrivacySetting", new TypeToken<BaseResponse<String>>() {}, "user_id", user_id); }
    /**
     * Same path test as newUploadAvatar on a different route. A file that exists when this is
     * called but is deleted before subscribe makes the request fail while the body is written.
     */
    @Override public Observable<BaseResponse<String>> uploadAvatar(String uri) { return call("uploadAvatar", new TypeToken<BaseResponse<String>>() {}, "uri", uri); }
    /**
     * Any of the five values, img included, is uploaded if it is an absolute path to an existing
     * file; the rest then go as text parts.
     */
    @Override public Observable<BaseResponse<String>> upLoadEditProfile(String uid, String img, String nickname, String interest, String intro) { return call("upLoadEditProfile", new TypeToken<BaseResponse<String>>() {}, "uid", uid, "img", img, "nickname", nickname, "interest", interest, "intro", intro); }
    @Override public Observable<BaseResponse<String>> uploadUserInfo(String nickname, String interest, String intro) { return call("uploadUserInfo", new TypeToken<BaseResponse<String>>() {}, "nickname", nickname, "interest", interest, "intro", intro); }
    @Override public Observable<BaseResponse<Object>> addGagUser(String uid, String roomid) { return call("addGagUser", new TypeToken<BaseResponse<Object>>() {}, "uid", uid, "roomid", roomid); }
    /**
     * Posts an empty form; anchorOpenFans below has the same shape on its own route.
     */
    @Override public Observable<BaseResponse<Object>> anchorCloseFans() { return call("anchorCloseFans", new TypeToken<BaseResponse<Object>>() {}); }
    @Override public Observable<BaseResponse<RoomLianmai>> anchorConnectVideoUser(String anchorId, String host, String virtual) { return call("anchorConnectVideoUser", new TypeToken<BaseResponse<RoomLianmai>>() {}, "anchorId", anchorId, "host", host, "virtual", virtual); }
    /**
     * to_uid is the only field, and the data binds to RoomAnchorInfoFansInfo.
     */
    @Override public Observable<BaseResponse<RoomAnchorInfoFansInfo>> anchorFansInfo(String to_uid) { return call("anchorFansInfo", new TypeToken<BaseResponse<RoomAnchorInfoFansInfo>>() {}, "to_uid", to_uid); }
    @Override public Observable<BaseResponse<Object>> anchorOpenFans() { return call("anchorOpenFans", new TypeToken<BaseResponse<Object>>() {}); }
    /**
     * Sends url and token as ordinary fields; url is not requested by this class, and token is
     * independent of the token header.
     */
    @Override public Observable<BaseResponse<RoomPkInfo>> anchorPkUser(String channelId, String url, String pkuser, String token) { return call("anchorPkUser", new TypeToken<BaseResponse<RoomPkInfo>>() {}, "channelId", channelId, "url", url, "pkuser", pkuser, "token", token); }
    @Override public Observable<BaseResponse<String>> askRefuse(String channelId) { return call("askRefuse", new TypeToken<BaseResponse<String>>() {}, "channelId", channelId); }
    @Override public Observable<BaseResponse<String>> cancelAllPk(String nameuid) { return call("cancelAllPk", new TypeToken<BaseResponse<String>>() {}, "nameuid", nameuid); }
    /**
     * createChatRoom and destroyChatRoom send the same roomId field and differ only in route.
     */
    @Override public Observable<BaseResponse<Object>> createChatRoom(String roomId) { return call("createChatRoom", new TypeToken<BaseResponse<Object>>() {}, "roomId", roomId); }
    @Override public Observable<BaseResponse<Object>> destroyChatRoom(String roomId) { return call("destroyChatRoom", new TypeToken<BaseResponse<Object>>() {}, "roomId", roomId); }
    /**
     * Four fields, token and worr among them; worr is passed through as given.
     */
    @Override public Observable<BaseResponse<String>> endPk(String channelId, String token, String status, String worr) { return call("endPk", new TypeToken<BaseResponse<String>>() {}, "channelId", channelId, "token", token, "status", status, "worr", worr); }
    @Override public Observable<BaseResponse<LiveRoomInfo>> entryOfflineRoom(String roomId) { return call("entryOfflineRoom", new TypeToken<BaseResponse<LiveRoomInfo>>() {}, "roomId", roomId); }
    /**
     * content is one text field; it is not split or parsed here.
     */
    @Override public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String content) { return call("generatePushStreaming", new TypeToken<BaseResponse<PushStreamInfo>>() {}, "content", content); }
    /**
     * The field is named mChnnelName exactly as the parameter, spelling included.
     */
    @Override public Observable<BaseResponse<String>> getAgoraioToken(String mChnnelName, String userId) { return call("getAgoraioToken", new TypeToken<BaseResponse<String>>() {}, "mChnnelName", mChnnelName, "userId", userId); }
    @Override public Observable<BaseResponse<RoomLianmai>> getAnchorConnectVideoAuth(String onlyChannel) { return call("getAnchorConnectVideoAuth", new TypeToken<BaseResponse<RoomLianmai>>() {}, "onlyChannel", onlyChannel); }
    /**
     * Only page is sent, turned into text from the int, e.g. page=1.
     */
    @Override public Observable<BaseResponse<List<AnchorSummary>>> getAnchorQqFollow(int page) { return call("getAnchorQqFollow", new TypeToken<BaseResponse<List<AnchorSummary>>>() {}, "page", page); }
    /**
     * Fields go out page first, then userId, following the argument order that the LinkedHashMap
     * keeps.
     */
    @Override public Observable<BaseResponse<List<HotAnchorSummary>>> getAttentionLiveList(int page, String userId) { return call("getAttentionLiveList", new TypeToken<BaseResponse<List<HotAnchorSummary>>>() {}, "page", page, "userId", userId); }
    /**
     * AudienceInfo has no fields, so every element parses to an empty object and only the list
     * size carries information.
     */
    @Override public Observable<BaseResponse<List<AudienceInfo>>> getAudience() { return call("getAudience", new TypeToken<BaseResponse<List<AudienceInfo>>>() {}); }
    /**
     * pageNumber is an int and is always present.
     */
    @Override public Observable<BaseResponse<CircleLiveBean>> getCircleLive(int pageNumber) { return call("getCircleLive", new TypeToken<BaseResponse<CircleLiveBean>>() {}, "pageNumber", pageNumber); }
    @Override public Observable<BaseResponse<Object>> getCloseConnectVideo(String anchorId, String status) { return call("getCloseConnectVideo", new TypeToken<BaseResponse<Object>>() {}, "anchorId", anchorId, "status", status); }
    /**
     * No arguments, so an empty form is posted.
     */
    @Override public Observable<BaseResponse<String>> getExplainStr() { return call("getExplainStr", new TypeToken<BaseResponse<String>>() {}); }
    /**
     * pageIndex is a String and pageSize an int, so a null pageIndex drops its field while
     * pageSize is always sent.
     */
    @Override public Observable<BaseResponse<List<RoomAnchorInfoFansInfo>>> getFansList(String pageIndex, int pageSize) { return call("getFansList", new TypeToken<BaseResponse<List<RoomAnchorInfoFansInfo>>>() {}, "pageIndex", pageIndex, "pageSize", pageSize); }
    @Override public Observable<BaseResponse<List<RoomPkInfo>>> getFriendPk(String pid) { return call("getFriendPk", new TypeToken<BaseResponse<List<RoomPkInfo>>>() {}, "pid", pid); }
    @Override public Observable<BaseResponse<List<HotAnchorSummary>>> getHotAnchor() { return call("getHotAnchor", new TypeToken<BaseResponse<List<HotAnchorSummary>>>() {}); }
    /**
     * tm is an int; a tm of 0 sends tm=0.
     */
    @Override public Observable<BaseResponse<List<HotAnchorSummary>>> getListFlow(String mid, int tm) { return call("getListFlow", new TypeToken<BaseResponse<List<HotAnchorSummary>>>() {}, "mid", mid, "tm", tm); }
    /**
     * getLiveBanner and getRoomBanner both read lists of LiveBanner but send different fields,
     * type versus roomid.
     */
    @Override public Observable<BaseResponse<List<LiveBanner>>> getLiveBanner(String type) { return call("getLiveBanner", new TypeToken<BaseResponse<List<LiveBanner>>>() {}, "type", type); }
    /**
     * playurl is only a text field; no URL is opened here.
     */
    @Override public Observable<BaseResponse<Object>> getLiveRoomInfo(String roomId, String playurl) { return call("getLiveRoomInfo", new TypeToken<BaseResponse<Object>>() {}, "roomId", roomId, "playurl", playurl); }
    @Override public Observable<BaseResponse<LiveRoomInfo>> getLiveUserInfo(String roomId) { return call("getLiveUserInfo", new TypeToken<BaseResponse<LiveRoomInfo>>() {}, "roomId", roomId); }
    /**
     * pushAddr is sent as one text field.
     */
    @Override public Observable<BaseResponse<MixPlayerOtherInfo>> getMixOtherInfo(String pushAddr) { return call("getMixOtherInfo", new TypeToken<BaseResponse<MixPlayerOtherInfo>>() {}, "pushAddr", pushAddr); }
    @Override public Observable<BaseResponse<RoomLianmai>> getPkGz() { return call("getPkGz", new TypeToken<BaseResponse<RoomLianmai>>() {}); }
    @Override public Observable<BaseResponse<LiveHotPkMixBean>> getPkMixAnchor() { return call("getPkMixAnchor", new TypeToken<BaseResponse<LiveHotPkMixBean>>() {}); }
    @Override public Observable<BaseResponse<String>> getPlaybackUrl(String code) { return call("getPlaybackUrl", new TypeToken<BaseResponse<String>>() {}, "code", code); }
    @Override public Observable<BaseResponse<List<LiveBanner>>> getRoomBanner(String roomid) { return call("getRoomBanner", new TypeToken<BaseResponse<List<LiveBanner>>>() {}, "roomid", roomid); }
    /**
     * Data binds to a list of strings, one entry per JSON array element.
     */
    @Override public Observable<BaseResponse<List<String>>> getUpdataMessage(String version) { return call("getUpdataMessage", new TypeToken<BaseResponse<List<String>>>() {}, "version", version); }
    /**
     * data and act are plain strings; data is not encoded beyond normal form encoding.
     */
    @Override public Observable<BaseResponse<Object>> getUserApplicationConnectVideo(String anchorId, String data, String act) { return call("getUserApplicationConnectVideo", new TypeToken<BaseResponse<Object>>() {}, "anchorId", anchorId, "data", data, "act", act); }
    @Override public Observable<BaseResponse<Object>> getUserCancelConnectVideo(String roomId, String account) { return call("getUserCancelConnectVideo", new TypeToken<BaseResponse<Object>>() {}, "roomId", roomId, "account", account); }
    @Override public Observable<BaseResponse<FollowAnchorPageBean>> loadFollowedLives(String userId, int page) { return call("loadFollowedLives", new TypeToken<BaseResponse<FollowAnchorPageBean>>() {}, "userId", userId, "page", page); }
    @Override public Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int page) { return call("loadHotAnchors", new TypeToken<BaseResponse<HotAnchorPageBean>>() {}, "page", page); }
    /**
     * tags is one field, even when it holds several tags in one string.
     */
    @Override public Observable<BaseResponse<List<HotAnchorSummary>>> loadLoveList(String tags) { return call("loadLoveList", new TypeToken<BaseResponse<List<HotAnchorSummary>>>() {}, "tags", tags); }
    @Override public Observable<BaseResponse<RoomPkJiluBean>> loadPkJilu(String type, int page) { return call("loadPkJilu", new TypeToken<BaseResponse<RoomPkJiluBean>>() {}, "type", type, "page", page); }
    @Override public Observable<BaseResponse<List<HotAnchorSummary>>> loadRecommendAnchors(String userId, int page) { return call("loadRecommendAnchors", new TypeToken<BaseResponse<List<HotAnchorSummary>>>() {}, "userId", userId, "page", page); }
    /**
     * No arguments; the answer is a list of HotAnchorSummary.
     */
    @Override public Observable<BaseResponse<List<HotAnchorSummary>>> loadtenList() { return call("loadtenList", new TypeToken<BaseResponse<List<HotAnchorSummary>>>() {}); }
    /**
     * mikeDown and mikeUp send the same channelId field but read different data types.
     */
    @Override public Observable<BaseResponse<Object>> mikeDown(String channelId) { return call("mikeDown", new TypeToken<BaseResponse<Object>>() {}, "channelId", channelId); }
    @Override public Observable<BaseResponse<MixPlayerOtherInfo>> mikeUp(String channelId) { return call("mikeUp", new TypeToken<BaseResponse<MixPlayerOtherInfo>>() {}, "channelId", channelId); }
    @Override public Observable<BaseResponse<UserInfo>> mixAsk(String roomId) { return call("mixAsk", new TypeToken<BaseResponse<UserInfo>>() {}, "roomId", roomId); }
    /**
     * filename and coverurl each become file parts when they name existing absolute files; title
     * and cdnurl then ride along as text parts.
     */
    @Override public Observable<BaseResponse<LiveRoomInfo>> Savevideo(String title, String filename, String cdnurl, String coverurl) { return call("Savevideo", new TypeToken<BaseResponse<LiveRoomInfo>>() {}, "title", title, "filename", filename, "cdnurl", cdnurl, "coverurl", coverurl); }
    /**
     * The returned LoginInfo is not written to LocalDataManager here, so it does not change the
     * token header by itself.
     */
    @Override public Observable<BaseResponse<LoginInfo>> selectChatRoom(String anchorId, String roomId, String version) { return call("selectChatRoom", new TypeToken<BaseResponse<LoginInfo>>() {}, "anchorId", anchorId, "roomId", roomId, "version", version); }
    @Override public Observable<BaseResponse<Object>> selectOutRoom(String uid, String roomid) { return call("selectOutRoom", new TypeToken<BaseResponse<Object>>() {}, "uid", uid, "roomid", roomid); }
    @Override public Observable<BaseResponse<String>> sendAllPk(String allpk) { return call("sendAllPk", new TypeToken<BaseResponse<String>>() {}, "allpk", allpk); }
    /**
     * Six fields, token among them as plain body data; the header token is added independently.
     */
    @Override public Observable<BaseResponse<LiveRoomInfo>> sendLaba(String pid, String content, String other, String note, String dynamic, String token) { return call("sendLaba", new TypeToken<BaseResponse<LiveRoomInfo>>() {}, "pid", pid, "content", content, "other", other, "note", note, "dynamic", dynamic, "token", token); }
    @Override public Observable<BaseResponse<String>> sendPk(String channelId, String url) { return call("sendPk", new TypeToken<BaseResponse<String>>() {}, "channelId", channelId, "url", url); }
    /**
     * pwd is one text field.
     */
    @Override public Observable<BaseResponse<SendUidbean>> sendPlayuid(String pwd) { return call("sendPlayuid", new TypeToken<BaseResponse<SendUidbean>>() {}, "pwd", pwd); }
    /**
     * All three sendShare overloads post to api/sendShare. A null music_id and music_song drop
     * those fields, which makes the request match the three-argument form.
     */
    @Override public Observable<BaseResponse<String>> sendShare(String uid, String roomid, String client_id, String music_id, String music_song) { return call("sendShare", new TypeToken<BaseResponse<String>>() {}, "uid", uid, "roomid", roomid, "client_id", client_id, "music_id", music_id, "music_song", music_song); }
    /**
     * Same as the five-argument call with the music fields absent: uid, roomid, client_id.
     */
    @Override public Observable<BaseResponse<String>> sendShare(String uid, String roomid, String client_id) { return call("sendShare", new TypeToken<BaseResponse<String>>() {}, "uid", uid, "roomid", roomid, "client_id", client_id); }
    /**
     * Only roomid is sent; this overload gives the server no uid or client_id.
     */
    @Override public Observable<BaseResponse<String>> sendShare(String roomid) { return call("sendShare", new TypeToken<BaseResponse<String>>() {}, "roomid", roomid); }
    @Override public Observable<BaseResponse<Object>> setAnchorConnectVideoAuth(String anchorId, String isShare) { return call("setAnchorConnectVideoAuth", new TypeToken<BaseResponse<Object>>() {}, "anchorId", anchorId, "isShare", isShare); }
    /**
     * cover turns the request multipart when it names an existing absolute file; userId, anchorId
     * and title then travel as text parts.
     */
    @Override public Observable<BaseResponse<Object>> setLiveStatus(String userId, String anchorId, String title, String cover) { return call("setLiveStatus", new TypeToken<BaseResponse<Object>>() {}, "userId", userId, "anchorId", anchorId, "title", title, "cover", cover); }
    /**
     * Shares api/setLiveStatus with the four-argument form but sends only roomId, a field the
     * other never sends.
     */
    @Override public Observable<BaseResponse<Object>> setLiveStatus(String roomId) { return call("setLiveStatus", new TypeToken<BaseResponse<Object>>() {}, "roomId", roomId); }
    @Override public Observable<BaseResponse<Object>> stopLiveStatus(String roomId) { return call("stopLiveStatus", new TypeToken<BaseResponse<Object>>() {}, "roomId", roomId); }
    /**
     * featureUrl is tested as a path like any argument; an http URL string is never absolute to
     * java.io.File and so stays text.
     */
    @Override public Observable<BaseResponse<String>> uploadRoomPic(String featureUrl) { return call("uploadRoomPic", new TypeToken<BaseResponse<String>>() {}, "featureUrl", featureUrl); }
    @Override public Observable<BaseResponse<UserInfo>> upSuccess(String channelId) { return call("upSuccess", new TypeToken<BaseResponse<UserInfo>>() {}, "channelId", channelId); }
    @Override public Observable<BaseResponse<String>> userAddFans(String pid) { return call("userAddFans", new TypeToken<BaseResponse<String>>() {}, "pid", pid); }
    /**
     * roomid and roomId are distinct map keys, because names are case-sensitive, so both go out,
     * e.g. roomid=1, uid=2, roomId=3 in that order.
     */
    @Override public Observable<BaseResponse<Object>> wacthsum(String roomid, String uid, String roomId) { return call("wacthsum", new TypeToken<BaseResponse<Object>>() {}, "roomid", roomid, "uid", uid, "roomId", roomId); }
    @Override public Observable<BaseResponse<MyPackerLabaInfo>> buyBigHorn(String userId) { return call("buyBigHorn", new TypeToken<BaseResponse<MyPackerLabaInfo>>() {}, "userId", userId); }
    /**
     * Five fields in order: user_id, room_id, position, vice_id, vod_object_id. Nulls among them
     * are left out.
     */
    @Override public Observable<BaseResponse<Gift>> buyZuoji(String user_id, String room_id, String position, String vice_id, String vod_object_id) { return call("buyZuoji", new TypeToken<BaseResponse<Gift>>() {}, "user_id", user_id, "room_id", room_id, "position", position, "vice_id", vice_id, "vod_object_id", vod_object_id); }
    /**
     * sizer is sent as given, after userId.
     */
    @Override public Observable<BaseResponse<List<CashBean>>> cashHistory(String userId, String sizer) { return call("cashHistory", new TypeToken<BaseResponse<List<CashBean>>>() {}, "userId", userId, "sizer", sizer); }
    @Override public Observable<BaseResponse<DistributionBean>> getAgentInfo() { return call("getAgentInfo", new TypeToken<BaseResponse<DistributionBean>>() {}); }
    @Override public Observable<BaseResponse<IncomeBean>> getIncomeBean() { return call("getIncomeBean", new TypeToken<BaseResponse<IncomeBean>>() {}); }
    @Override public Observable<BaseResponse<HtmlUrlbean>> getHtmlUrl() { return call("getHtmlUrl", new TypeToken<BaseResponse<HtmlUrlbean>>() {}); }
    /**
     * Reads a list of RechargeMapItem; no arguments are sent.
     */
    @Override public Observable<BaseResponse<List<RechargeMapItem>>> getRechargeMap() { return call("getRechargeMap", new TypeToken<BaseResponse<List<RechargeMapItem>>>() {}); }
    /**
     * No arguments; getTqGiftList and getZqGiftList use the same List<Gift> type on their own
     * routes.
     */
    @Override public Observable<BaseResponse<List<Gift>>> getAvailableGifts() { return call("getAvailableGifts", new TypeToken<BaseResponse<List<Gift>>>() {}); }
    @Override public Observable<BaseResponse<MyPackerLabaInfo>> getBiglabaHorn() { return call("getBiglabaHorn", new TypeToken<BaseResponse<MyPackerLabaInfo>>() {}); }
    /**
     * Each JSON array element becomes one GiftDownloadEntity.
     */
    @Override public Observable<BaseResponse<List<GiftDownloadEntity>>> getGiftList() { return call("getGiftList", new TypeToken<BaseResponse<List<GiftDownloadEntity>>>() {}); }
    @Override public Observable<BaseResponse<PresentIcomebean>> getPresentRecord() { return call("getPresentRecord", new TypeToken<BaseResponse<PresentIcomebean>>() {}); }
    @Override public Observable<BaseResponse<List<Gift>>> getTqGiftList() { return call("getTqGiftList", new TypeToken<BaseResponse<List<Gift>>>() {}); }
    @Override public Observable<BaseResponse<String>> getWithdrawInfo() { return call("getWithdrawInfo", new TypeToken<BaseResponse<String>>() {}); }
    @Override public Observable<BaseResponse<List<Gift>>> getZqGiftList() { return call("getZqGiftList", new TypeToken<BaseResponse<List<Gift>>>() {}); }
    @Override public Observable<BaseResponse<Gift>> isSendGift(String room_id, String user_id, String gift_id) { return call("isSendGift", new TypeToken<BaseResponse<Gift>>() {}, "room_id", room_id, "user_id", user_id, "gift_id", gift_id); }
    /**
     * money, id and token are all strings; money is not parsed or checked here.
     */
    @Override public Observable<BaseResponse<Object>> sendCoinbalance(String money, String id, String token) { return call("sendCoinbalance", new TypeToken<BaseResponse<Object>>() {}, "money", money, "id", id, "token", token); }
    /**
     * A null amount removes that field, leaving exactly what the three-argument overload sends.
     */
    @Override public Observable<BaseResponse<UserInfo>> sendGift(String roomId, String userId, String giftId, String amount) { return call("sendGift", new TypeToken<BaseResponse<UserInfo>>() {}, "roomId", roomId, "userId", userId, "giftId", giftId, "amount", amount); }
    @Override public Observable<BaseResponse<UserInfo>> sendGift(String roomId, String userId, String giftId) { return call("sendGift", new TypeToken<BaseResponse<UserInfo>>() {}, "roomId", roomId, "userId", userId, "giftId", giftId); }
    /**
     * Same pattern as sendGift, but with snake_case names room_id, user_id, gift_id and amount on
     * api/sendTqGift.
     */
    @Override public Observable<BaseResponse<UserInfo>> sendTqGift(String room_id, String user_id, String gift_id, String amount) { return call("sendTqGift", new TypeToken<BaseResponse<UserInfo>>() {}, "room_id", room_id, "user_id", user_id, "gift_id", gift_id, "amount", amount); }
    @Override public Observable<BaseResponse<UserInfo>> sendTqGift(String room_id, String user_id, String gift_id) { return call("sendTqGift", new TypeToken<BaseResponse<UserInfo>>() {}, "room_id", room_id, "user_id", user_id, "gift_id", gift_id); }
    /**
     * Four text fields; cardNumber and phone are sent exactly as passed, with no masking or
     * formatting.
     */
    @Override public Observable<BaseResponse<BankcardInfo>> uploadBankcardInfo(String name, String bank, String cardNumber, String phone) { return call("uploadBankcardInfo", new TypeToken<BaseResponse<BankcardInfo>>() {}, "name", name, "bank", bank, "cardNumber", cardNumber, "phone", phone); }
    @Override public Observable<BaseResponse<BankcardInfo>> userBindingBankcardInfo(String id) { return call("userBindingBankcardInfo", new TypeToken<BaseResponse<BankcardInfo>>() {}, "id", id); }
    /**
     * Eight fields in parameter order, from money to jfType; each null one is dropped on its own.
     */
    @Override public Observable<BaseResponse<Object>> withDraw(String money, String bankCode, String phone, String cardNum, String auth, String authCode, String configType, String jfType) { return call("withDraw", new TypeToken<BaseResponse<Object>>() {}, "money", money, "bankCode", bankCode, "phone", phone, "cardNum", cardNum, "auth", auth, "authCode", authCode, "configType", configType, "jfType", jfType); }
    @Override public Observable<BaseResponse<VodAnchorSummary>> addSubscribe(String code, String type) { return call("addSubscribe", new TypeToken<BaseResponse<VodAnchorSummary>>() {}, "code", code, "type", type); }
    /**
     * pagenum and pageSize are Strings here, so, unlike the int-based pagers, a null value omits
     * them.
     */
    @Override public Observable<BaseResponse<Object>> addWatchHistory(String pagenum, String pageSize, String type) { return call("addWatchHistory", new TypeToken<BaseResponse<Object>>() {}, "pagenum", pagenum, "pageSize", pageSize, "type", type); }
    @Override public Observable<BaseResponse<String>> addWatchShortVideo(String vd) { return call("addWatchShortVideo", new TypeToken<BaseResponse<String>>() {}, "vd", vd); }
    /**
     * Six fields; file turns the request multipart when it is an absolute path to an existing
     * file, with the money values and coupons as text parts.
     */
    @Override public Observable<BaseResponse<String>> couponPay(String money_total, String money_yh, String money_diff, String coupons, String vodid, String file) { return call("couponPay", new TypeToken<BaseResponse<String>>() {}, "money_total", money_total, "money_yh", money_yh, "money_diff", money_diff, "coupons", coupons, "vodid", vodid, "file", file); }
    /**
     * vd and token go as two text fields; the token field is separate from the header.
     */
    @Override public Observable<BaseResponse<String>> delShortVideo(String vd, String token) { return call("delShortVideo", new TypeToken<BaseResponse<String>>() {}, "vd", vd, "token", token); }
    /**
     * Four fields: text, type, token, other. A null other drops only that one.
     */
    @Override public Observable<BaseResponse<String>> feedback(String text, String type, String token, String other) { return call("feedback", new TypeToken<BaseResponse<String>>() {}, "text", text, "type", type, "token", token, "other", other); }
    @Override public Observable<BaseResponse<VodAnchorBean>> getAbstracts(String pageSize, String pgnum, String showall) { return call("getAbstracts", new TypeToken<BaseResponse<VodAnchorBean>>() {}, "pageSize", pageSize, "pgnum", pgnum, "showall", showall); }
    @Override public Observable<BaseResponse<VodAnchorSummary>> getAliyunVideo(String code) { return call("getAliyunVideo", new TypeToken<BaseResponse<VodAnchorSummary>>() {}, "code", code); }
    /**
     * pageSize is an int and always sent, while did, pagenum and type drop out when null.
     */
    @Override public Observable<BaseResponse<VodAnchorBean>> getComments(String did, String pagenum, int pageSize, String type) { return call("getComments", new TypeToken<BaseResponse<VodAnchorBean>>() {}, "did", did, "pagenum", pagenum, "pageSize", pageSize, "type", type); }
    /**
     * file and vodod are separate fields; only an existing absolute file path, in file or any
     * other argument, makes the call multipart.
     */
    @Override public Observable<BaseResponse<CouponBuyBean>> getCoupon(String vodid, String coupons, String file, String vodod) { return call("getCoupon", new TypeToken<BaseResponse<CouponBuyBean>>() {}, "vodid", vodid, "coupons", coupons, "file", file, "vodod", vodod); }
    @Override public Observable<BaseResponse<List<DanmuDataBean>>> getDanmuData(String roomid) { return call("getDanmuData", new TypeToken<BaseResponse<List<DanmuDataBean>>>() {}, "roomid", roomid); }
    @Override public Observable<BaseResponse<VodAnchorBean>> getDownloadInfo(String code, String sup) { return call("getDownloadInfo", new TypeToken<BaseResponse<VodAnchorBean>>() {}, "code", code, "sup", sup); }
    /**
     * Six fields; score is a String, so the caller formats the number, e.g. "4" rather than 4.
     */
    @Override public Observable<BaseResponse<Object>> getEvaluate(String score, String commentmsg, String type, String other, String did, String extra) { return call("getEvaluate", new TypeToken<BaseResponse<Object>>() {}, "score", score, "commentmsg", commentmsg, "type", type, "other", other, "did", did, "extra", extra); }
    /**
     * No arguments; each JSON array element becomes one HomeTabItem.
     */
    @Override public Observable<BaseResponse<List<HomeTabItem>>> getHomeTabItem() { return call("getHomeTabItem", new TypeToken<BaseResponse<List<HomeTabItem>>>() {}); }
    @Override public Observable<BaseResponse<LargessAnchorBean>> getLargess(String title) { return call("getLargess", new TypeToken<BaseResponse<LargessAnchorBean>>() {}, "title", title); }
    /**
     * page and size are Strings here; a null page drops the field rather than falling back to any
     * default.
     */
    @Override public Observable<BaseResponse<List<CouponBean>>> getListCoupon(String type, String page, String size, String userId) { return call("getListCoupon", new TypeToken<BaseResponse<List<CouponBean>>>() {}, "type", type, "page", page, "size", size, "userId", userId); }
    @Override public Observable<BaseResponse<BuyAnchorSummary>> getPayPrice(String videoId, String tag) { return call("getPayPrice", new TypeToken<BaseResponse<BuyAnchorSummary>>() {}, "videoId", videoId, "tag", tag); }
    @Override public Observable<BaseResponse<List<VodAnchorSummary>>> getPerformer(String title) { return call("getPerformer", new TypeToken<BaseResponse<List<VodAnchorSummary>>>() {}, "title", title); }
    @Override public Observable<BaseResponse<VodAnchorBean>> getRecommend(String pageSize, String showall) { return call("getRecommend", new TypeToken<BaseResponse<VodAnchorBean>>() {}, "pageSize", pageSize, "showall", showall); }
    /**
     * Five fields in order: reason, recontent, retel, redata, extra.
     */
    @Override public Observable<BaseResponse<Object>> getReport(String reason, String recontent, String retel, String redata, String extra) { return call("getReport", new TypeToken<BaseResponse<Object>>() {}, "reason", reason, "recontent", recontent, "retel", retel, "redata", redata, "extra", extra); }
    /**
     * The route is api/GetUploadInfo, with its capital G.
     */
    @Override public Observable<BaseResponse<UploadInfo>> GetUploadInfo(String media_id) { return call("GetUploadInfo", new TypeToken<BaseResponse<UploadInfo>>() {}, "media_id", media_id); }
    @Override public Observable<BaseResponse<List<HeaderBanner>>> loadBannerList(String type) { return call("loadBannerList", new TypeToken<BaseResponse<List<HeaderBanner>>>() {}, "type", type); }
    /**
     * Data binds to VodlntroductionBean, whose actors list fills with ActorInfo objects; a JSON
     * actors value of null leaves getActors() null.
     */
    @Override public Observable<BaseResponse<VodlntroductionBean>> loadlntroduction(String pageSize) { return call("loadlntroduction", new TypeToken<BaseResponse<VodlntroductionBean>>() {}, "pageSize", pageSize); }
    /**
     * The method argument is only a form field: loadMovieFirstPage("x", 1) posts method=x and
     * page=1 to api/loadMovieFirstPage, never to a route named x.
     */
    @Override public Observable<BaseResponse<List<MovieInfo>>> loadMovieFirstPage(String method, int page) { return call("loadMovieFirstPage", new TypeToken<BaseResponse<List<MovieInfo>>>() {}, "method", method, "page", page); }
    /**
     * Same rule for the method field; fields go method, page, id, and the answer is one Moviebean.
     */
    @Override public Observable<BaseResponse<Moviebean>> loadMovieInfo(String method, int page, String id) { return call("loadMovieInfo", new TypeToken<BaseResponse<Moviebean>>() {}, "method", method, "page", page, "id", id); }
    /**
     * Same fields as loadMovieInfo, but read as a list of MovieInfo.
     */
    @Override public Observable<BaseResponse<List<MovieInfo>>> loadShortMovieInfo(String method, int page, String id) { return call("loadShortMovieInfo", new TypeToken<BaseResponse<List<MovieInfo>>>() {}, "method", method, "page", page, "id", id); }
    @Override public Observable<BaseResponse<WatchTakeBean>> loadWatchList(String id) { return call("loadWatchList", new TypeToken<BaseResponse<WatchTakeBean>>() {}, "id", id); }
    /**
     * Four fields with token first; money is a String, e.g. "9.90", sent without conversion.
     */
    @Override public Observable<BaseResponse<String>> payAlipay(String token, String money, String type, String code) { return call("payAlipay", new TypeToken<BaseResponse<String>>() {}, "token", token, "money", money, "type", type, "code", code); }
    @Override public Observable<BaseResponse<String>> payBean(String token, String money, String type, String videoId) { return call("payBean", new TypeToken<BaseResponse<String>>() {}, "token", token, "money", money, "type", type, "videoId", videoId); }
    /**
     * Same four-field shape as the call above, with videoId last, but reads WxpayInfo.
     */
    @Override public Observable<BaseResponse<WxpayInfo>> payWechat(String token, String money, String type, String videoId) { return call("payWechat", new TypeToken<BaseResponse<WxpayInfo>>() {}, "token", token, "money", money, "type", type, "videoId", videoId); }
    /**
     * Posts follow_id, while removieWatchList below posts id.
     */
    @Override public Observable<BaseResponse<Object>> removieTakeList(String follow_id) { return call("removieTakeList", new TypeToken<BaseResponse<Object>>() {}, "follow_id", follow_id); }
    @Override public Observable<BaseResponse<Object>> removieWatchList(String id) { return call("removieWatchList", new TypeToken<BaseResponse<Object>>() {}, "id", id); }
    @Override public Observable<BaseResponse<String>> sendComment(String recontent, String pid, String rid) { return call("sendComment", new TypeToken<BaseResponse<String>>() {}, "recontent", recontent, "pid", pid, "rid", rid); }
    /**
     * Five fields; fontColor and curtime are strings chosen by the caller.
     */
    @Override public Observable<BaseResponse<String>> sendDanmu(String roomid, String content, String fontColor, String curtime, String extra) { return call("sendDanmu", new TypeToken<BaseResponse<String>>() {}, "roomid", roomid, "content", content, "fontColor", fontColor, "curtime", curtime, "extra", extra); }
    /**
     * num is a String; "0" is still sent, and only null is skipped.
     */
    @Override public Observable<BaseResponse<Object>> sendDownloadCount(String code, String num) { return call("sendDownloadCount", new TypeToken<BaseResponse<Object>>() {}, "code", code, "num", num); }
    @Override public Observable<BaseResponse<String>> commentIsAnonymous(String anchorId, String userId) { return call("commentIsAnonymous", new TypeToken<BaseResponse<String>>() {}, "anchorId", anchorId, "userId", userId); }
    @Override public Observable<BaseResponse<DetailBean>> communityDetail(String id) { return call("communityDetail", new TypeToken<BaseResponse<DetailBean>>() {}, "id", id); }
    /**
     * The route api/del_post keeps the underscore.
     */
    @Override public Observable<BaseResponse<String>> del_post(String pid) { return call("del_post", new TypeToken<BaseResponse<String>>() {}, "pid", pid); }
    @Override public Observable<BaseResponse<String>> delComment(String id, String p_id, String type) { return call("delComment", new TypeToken<BaseResponse<String>>() {}, "id", id, "p_id", p_id, "type", type); }
    /**
     * No arguments; an empty form goes to api/delDynamic, unlike deleteDynamic below, which sends
     * c_id and user_id.
     */
    @Override public Observable<BaseResponse<Object>> delDynamic() { return call("delDynamic", new TypeToken<BaseResponse<Object>>() {}); }
    @Override public Observable<BaseResponse<Object>> deleteDynamic(String c_id, String user_id) { return call("deleteDynamic", new TypeToken<BaseResponse<Object>>() {}, "c_id", c_id, "user_id", user_id); }
    /**
     * Sends pageNum (a String) and page (an int) as separate fields; page is always present.
     */
    @Override public Observable<BaseResponse<CommentEntity>> getAllReplies(String pageNum, int page) { return call("getAllReplies", new TypeToken<BaseResponse<CommentEntity>>() {}, "pageNum", pageNum, "page", page); }
    /**
     * getbanner and getCircleHotHead both read CircleBannerBean, each on its own route with no
     * arguments.
     */
    @Override public Observable<BaseResponse<CircleBannerBean>> getbanner() { return call("getbanner", new TypeToken<BaseResponse<CircleBannerBean>>() {}); }
    @Override public Observable<BaseResponse<CircleBannerBean>> getCircleHotHead() { return call("getCircleHotHead", new TypeToken<BaseResponse<CircleBannerBean>>() {}); }
    /**
     * page is a String here, so a null page omits it.
     */
    @Override public Observable<BaseResponse<List<CommentEntity>>> getCommentList(String circleId, String page) { return call("getCommentList", new TypeToken<BaseResponse<List<CommentEntity>>>() {}, "circleId", circleId, "page", page); }
    @Override public Observable<BaseResponse<Anonymous>> getListCount() { return call("getListCount", new TypeToken<BaseResponse<Anonymous>>() {}); }
    @Override public Observable<BaseResponse<String>> onlikeButton(String id, String type) { return call("onlikeButton", new TypeToken<BaseResponse<String>>() {}, "id", id, "type", type); }
    /**
     * Seven fields in order; is_reply and is_anonymous are strings, so any flag encoding is the
     * caller's choice.
     */
    @Override public Observable<BaseResponse<Anonymous>> publishComment(String dynamics_id, String content, String is_reply, String reply_id, String anchor_id, String video_id, String is_anonymous) { return call("publishComment", new TypeToken<BaseResponse<Anonymous>>() {}, "dynamics_id", dynamics_id, "content", content, "is_reply", is_reply, "reply_id", reply_id, "anchor_id", anchor_id, "video_id", video_id, "is_anonymous", is_anonymous); }
    /**
     * p_start is an int; PullFollowCircleList and PullHostCircleList send the same single field on
     * their own routes.
     */
    @Override public Observable<BaseResponse<List<PullAllCircleListBean>>> PullAllCircleList(int p_start) { return call("PullAllCircleList", new TypeToken<BaseResponse<List<PullAllCircleListBean>>>() {}, "p_start", p_start); }
    @Override public Observable<BaseResponse<List<PullCircleListBean>>> PullCircleList() { return call("PullCircleList", new TypeToken<BaseResponse<List<PullCircleListBean>>>() {}); }
    /**
     * The route name is PullCoreleList, exactly as written.
     */
    @Override public Observable<BaseResponse<PullCoreListBean>> PullCoreleList() { return call("PullCoreleList", new TypeToken<BaseResponse<PullCoreListBean>>() {}); }
    /**
     * status is an int and always sent; media_id or uid drop out when null.
     */
    @Override public Observable<BaseResponse<CircleInfoBean>> PullDetailsCircleList(String media_id, String uid, int status) { return call("PullDetailsCircleList", new TypeToken<BaseResponse<CircleInfoBean>>() {}, "media_id", media_id, "uid", uid, "status", status); }
    @Override public Observable<BaseResponse<List<PullAllCircleListBean>>> PullFollowCircleList(int p_start) { return call("PullFollowCircleList", new TypeToken<BaseResponse<List<PullAllCircleListBean>>>() {}, "p_start", p_start); }
    @Override public Observable<BaseResponse<List<PullAllCircleListBean>>> PullHostCircleList(int p_start) { return call("PullHostCircleList", new TypeToken<BaseResponse<List<PullAllCircleListBean>>>() {}, "p_start", p_start); }
    /**
     * The route is spelled PullOtehrCircleList exactly; fields go userid then page.
     */
    @Override public Observable<BaseResponse<List<DynamicListBean>>> PullOtehrCircleList(String userid, int page) { return call("PullOtehrCircleList", new TypeToken<BaseResponse<List<DynamicListBean>>>() {}, "userid", userid, "page", page); }
    /**
     * Ten fields in order. pic_url, lrc_url or any other value that names an existing absolute
     * file makes the request multipart, with the remaining values as text parts.
     */
    @Override public Observable<BaseResponse<Object>> PushCircleList(String bdData, String dubbings, String lrcData, String lrc_url, String initiator, String content, String is_mob, String is_open, String pic_url, String sub_nick) { return call("PushCircleList", new TypeToken<BaseResponse<Object>>() {}, "bdData", bdData, "dubbings", dubbings, "lrcData", lrcData, "lrc_url", lrc_url, "initiator", initiator, "content", content, "is_mob", is_mob, "is_open", is_open, "pic_url", pic_url, "sub_nick", sub_nick); }
    @Override public Observable<BaseResponse<String>> sharedCircle(String userId, String circle_id) { return call("sharedCircle", new TypeToken<BaseResponse<String>>() {}, "userId", userId, "circle_id", circle_id); }
    @Override public Observable<BaseResponse<String>> sharedThemes(String media_id) { return call("sharedThemes", new TypeToken<BaseResponse<String>>() {}, "media_id", media_id); }
    @Override public Observable<BaseResponse<Object>> topDynamic(String user_id, String id) { return call("topDynamic", new TypeToken<BaseResponse<Object>>() {}, "user_id", user_id, "id", id); }
    /**
     * A filePath that names an existing absolute file becomes a file part named filePath;
     * otherwise the path text is posted.
     */
    @Override public Observable<BaseResponse<AudioUrlEntity>> uploadCircle(String filePath) { return call("uploadCircle", new TypeToken<BaseResponse<AudioUrlEntity>>() {}, "filePath", filePath); }
    /**
     * Same path test as uploadApproveImage, with the field named path, on its own route.
     */
    @Override public Observable<BaseResponse<String>> uploadPostsImage(String path) { return call("uploadPostsImage", new TypeToken<BaseResponse<String>>() {}, "path", path); }
    @Override public Observable<BaseResponse<List<AnchorSummary>>> zanList(String circleId) { return call("zanList", new TypeToken<BaseResponse<List<AnchorSummary>>>() {}, "circleId", circleId); }
    /**
     * guild_logo becomes a file part when it is an existing absolute path; the four other values
     * then go as text parts in order.
     */
    @Override public Observable<BaseResponse<GuildInformation>> createGuild(String guild_name, String guild_logo, String guild_bulletin, String guild_intro, String guild_vilidata) { return call("createGuild", new TypeToken<BaseResponse<GuildInformation>>() {}, "guild_name", guild_name, "guild_logo", guild_logo, "guild_bulletin", guild_bulletin, "guild_intro", guild_intro, "guild_vilidata", guild_vilidata); }
    /**
     * memberIds is a single string, so several ids must already be joined by the caller, since
     * only List arguments expand.
     */
    @Override public Observable<BaseResponse<List<VisitUserBean>>> getGuildAddMember(String guildId, String memberIds, String groupId) { return call("getGuildAddMember", new TypeToken<BaseResponse<List<VisitUserBean>>>() {}, "guildId", guildId, "memberIds", memberIds, "groupId", groupId); }
    @Override public Observable<BaseResponse<List<GuildIncomeHistory>>> getGuildIncomeHistory(String guildId, String time) { return call("getGuildIncomeHistory", new TypeToken<BaseResponse<List<GuildIncomeHistory>>>() {}, "guildId", guildId, "time", time); }
    @Override public Observable<BaseResponse<GuildInformation>> getGuildStatus(String uid, String action) { return call("getGuildStatus", new TypeToken<BaseResponse<GuildInformation>>() {}, "uid", uid, "action", action); }
    @Override public Observable<BaseResponse<QuitGuildEntity>> getQuitGuildAuth(String guildId) { return call("getQuitGuildAuth", new TypeToken<BaseResponse<QuitGuildEntity>>() {}, "guildId", guildId); }
    @Override public Observable<BaseResponse<QuitGuildEntity>> getUserCreateGuildApprove(String userId) { return call("getUserCreateGuildApprove", new TypeToken<BaseResponse<QuitGuildEntity>>() {}, "userId", userId); }
    @Override public Observable<BaseResponse<GuildIncomeBean>> guildIncome(String guildId) { return call("guildIncome", new TypeToken<BaseResponse<GuildIncomeBean>>() {}, "guildId", guildId); }
    @Override public Observable<BaseResponse<GuildInfoBean>> guildInvitation(String uid) { return call("guildInvitation", new TypeToken<BaseResponse<GuildInfoBean>>() {}, "uid", uid); }
    /**
     * page comes before guildId, following the parameter order.
     */
    @Override public Observable<BaseResponse<MemberListBean>> guildMemberList(String page, String guildId) { return call("guildMemberList", new TypeToken<BaseResponse<MemberListBean>>() {}, "page", page, "guildId", guildId); }
    @Override public Observable<BaseResponse<List<GuildListEntity>>> guildRankingList(String rankType) { return call("guildRankingList", new TypeToken<BaseResponse<List<GuildListEntity>>>() {}, "rankType", rankType); }
    @Override public Observable<BaseResponse<GuildInformation>> joinGuild(String guild_id, String uid) { return call("joinGuild", new TypeToken<BaseResponse<GuildInformation>>() {}, "guild_id", guild_id, "uid", uid); }
    /**
     * guild_logo is uploaded when it names an existing absolute file, and sent as text otherwise.
     */
    @Override public Observable<BaseResponse<String>> uploadGuildImage(String guild_logo) { return call("uploadGuildImage", new TypeToken<BaseResponse<String>>() {}, "guild_logo", guild_logo); }
    @Override public Observable<BaseResponse<String>> userQuitGuild(String guildId) { return call("userQuitGuild", new TypeToken<BaseResponse<String>>() {}, "guildId", guildId); }
    @Override public Observable<BaseResponse<List<String>>> abolish_reason(String type) { return call("abolish_reason", new TypeToken<BaseResponse<List<String>>>() {}, "type", type); }
    /**
     * coin is a String passed unchanged; nothing here checks that it is numeric.
     */
    @Override public Observable<BaseResponse<String>> aliyun_reservation_server(String f_uid, String id, String coin) { return call("aliyun_reservation_server", new TypeToken<BaseResponse<String>>() {}, "f_uid", f_uid, "id", id, "coin", coin); }
    /**
     * getAgreement and serverAgreement both read AgreementEntity and send type; only the route
     * differs.
     */
    @Override public Observable<BaseResponse<AgreementEntity>> getAgreement(String type) { return call("getAgreement", new TypeToken<BaseResponse<AgreementEntity>>() {}, "type", type); }
    /**
     * Four string fields; page and size are strings, so a null value omits them.
     */
    @Override public Observable<BaseResponse<List<BigManEntity>>> getAmanList(String uid, String type, String page, String size) { return call("getAmanList", new TypeToken<BaseResponse<List<BigManEntity>>>() {}, "uid", uid, "type", type, "page", page, "size", size); }
    @Override public Observable<BaseResponse<List<ServiceInfo>>> getAmanRecommend(String pageIndex, String pageSize) { return call("getAmanRecommend", new TypeToken<BaseResponse<List<ServiceInfo>>>() {}, "pageIndex", pageIndex, "pageSize", pageSize); }
    @Override public Observable<BaseResponse<List<ServerTypeBean>>> getHomeServerType() { return call("getHomeServerType", new TypeToken<BaseResponse<List<ServerTypeBean>>>() {}); }
    /**
     * Same fields as getAmanRecommend, pageIndex and pageSize, on its own route.
     */
    @Override public Observable<BaseResponse<List<ServiceInfo>>> getHotAmanAnchor(String pageIndex, String pageSize) { return call("getHotAmanAnchor", new TypeToken<BaseResponse<List<ServiceInfo>>>() {}, "pageIndex", pageIndex, "pageSize", pageSize); }
    @Override public Observable<BaseResponse<ReservationInfo>> getReservationInfo(String uid, String type) { return call("getReservationInfo", new TypeToken<BaseResponse<ReservationInfo>>() {}, "uid", uid, "type", type); }
    @Override public Observable<BaseResponse<List<ServerTypeBean>>> getSecondary(String f_id) { return call("getSecondary", new TypeToken<BaseResponse<List<ServerTypeBean>>>() {}, "f_id", f_id); }
    @Override public Observable<BaseResponse<List<ServiceTypeItem>>> getServeEvaluateLabel(String billcategory) { return call("getServeEvaluateLabel", new TypeToken<BaseResponse<List<ServiceTypeItem>>>() {}, "billcategory", billcategory); }
    @Override public Observable<BaseResponse<ServerDetailInfo>> getServerInfo(String stid) { return call("getServerInfo", new TypeToken<BaseResponse<ServerDetailInfo>>() {}, "stid", stid); }
    @Override public Observable<BaseResponse<List<ServerInfo>>> getServerInfoList(String type, String size, String uid) { return call("getServerInfoList", new TypeToken<BaseResponse<List<ServerInfo>>>() {}, "type", type, "size", size, "uid", uid); }
    /**
     * Reads ServiceType entries, while getServerTypeBean below reads ServerTypeBean; both post no
     * fields.
     */
    @Override public Observable<BaseResponse<List<ServiceType>>> getServerType() { return call("getServerType", new TypeToken<BaseResponse<List<ServiceType>>>() {}); }
    @Override public Observable<BaseResponse<List<ServerTypeBean>>> getServerTypeBean() { return call("getServerTypeBean", new TypeToken<BaseResponse<List<ServerTypeBean>>>() {}); }
    /**
     * page_num is an int and always sent; the three string filters drop out when null.
     */
    @Override public Observable<BaseResponse<List<ServiceInfo>>> getServiceManagement(String code, String sjtype, String server_type, int page_num) { return call("getServiceManagement", new TypeToken<BaseResponse<List<ServiceInfo>>>() {}, "code", code, "sjtype", sjtype, "server_type", server_type, "page_num", page_num); }
    @Override public Observable<BaseResponse<ServiceInfo>> getServiceManagementInfo(String server_id, String server_type) { return call("getServiceManagementInfo", new TypeToken<BaseResponse<ServiceInfo>>() {}, "server_id", server_id, "server_type", server_type); }
    /**
     * Six string fields; a null order or sex drops just that filter.
     */
    @Override public Observable<BaseResponse<List<TypeListEntity>>> getTypeList(String type, String typeId, String order, String sex, String page, String size) { return call("getTypeList", new TypeToken<BaseResponse<List<TypeListEntity>>>() {}, "type", type, "typeId", typeId, "order", order, "sex", sex, "page", page, "size", size); }
    @Override public Observable<BaseResponse<List<ServiceOrderIncome>>> getUserOrderProfitInfo(String userId) { return call("getUserOrderProfitInfo", new TypeToken<BaseResponse<List<ServiceOrderIncome>>>() {}, "userId", userId); }
    /**
     * allCount and allPrice are Strings, so the caller formats them.
     */
    @Override public Observable<BaseResponse<String>> immediate_reservation(String uid, String serverId, String allCount, String allPrice, String phoneNumber) { return call("immediate_reservation", new TypeToken<BaseResponse<String>>() {}, "uid", uid, "serverId", serverId, "allCount", allCount, "allPrice", allPrice, "phoneNumber", phoneNumber); }
    @Override public Observable<BaseResponse<VoiceStatus>> invitationVoiceCall(String uid, String fid) { return call("invitationVoiceCall", new TypeToken<BaseResponse<VoiceStatus>>() {}, "uid", uid, "fid", fid); }
    @Override public Observable<BaseResponse<Object>> IsreceiptService(String order_sn, String subserver) { return call("IsreceiptService", new TypeToken<BaseResponse<Object>>() {}, "order_sn", order_sn, "subserver", subserver); }
    /**
     * pageIndex is an int here, unlike the String pageIndex of getAmanRecommend.
     */
    @Override public Observable<BaseResponse<List<ServiceInfo>>> myPartake(String type, int pageIndex) { return call("myPartake", new TypeToken<BaseResponse<List<ServiceInfo>>>() {}, "type", type, "pageIndex", pageIndex); }
    /**
     * Same type and pageIndex fields as myPartake, on api/myService.
     */
    @Override public Observable<BaseResponse<List<ServiceInfo>>> myService(String type, int pageIndex) { return call("myService", new TypeToken<BaseResponse<List<ServiceInfo>>>() {}, "type", type, "pageIndex", pageIndex); }
    /**
     * token goes in the body, apart from any token header.
     */
    @Override public Observable<BaseResponse<OrderBean>> orderDetails(String uid, String oid, String token) { return call("orderDetails", new TypeToken<BaseResponse<OrderBean>>() {}, "uid", uid, "oid", oid, "token", token); }
    /**
     * Five fields, from order_sn to token, in parameter order.
     */
    @Override public Observable<BaseResponse<OrderOperationStatus>> orderOperation(String order_sn, String userid, String operationtype, String ordertype, String token) { return call("orderOperation", new TypeToken<BaseResponse<OrderOperationStatus>>() {}, "order_sn", order_sn, "userid", userid, "operationtype", operationtype, "ordertype", ordertype, "token", token); }
    @Override public Observable<BaseResponse<List<TypeListEntity>>> pronounRecommend(String uid, String type, String fid) { return call("pronounRecommend", new TypeToken<BaseResponse<List<TypeListEntity>>>() {}, "uid", uid, "type", type, "fid", fid); }
    @Override public Observable<BaseResponse<Object>> refuseVoiceCall(String masterId) { return call("refuseVoiceCall", new TypeToken<BaseResponse<Object>>() {}, "masterId", masterId); }
    @Override public Observable<BaseResponse<AgreementEntity>> serverAgreement(String type) { return call("serverAgreement", new TypeToken<BaseResponse<AgreementEntity>>() {}, "type", type); }
    /**
     * No arguments; each array element becomes one String.
     */
    @Override public Observable<BaseResponse<List<String>>> serverArea() { return call("serverArea", new TypeToken<BaseResponse<List<String>>>() {}); }
    @Override public Observable<BaseResponse<ServerIncome>> serverIncome(String type) { return call("serverIncome", new TypeToken<BaseResponse<ServerIncome>>() {}, "type", type); }
    @Override public Observable<BaseResponse<VoiceStatus>> sureUserVoiceCall(String uid, String f_id) { return call("sureUserVoiceCall", new TypeToken<BaseResponse<VoiceStatus>>() {}, "uid", uid, "f_id", f_id); }
    @Override public Observable<BaseResponse<ServerCreateBean>> tapeServerPrice() { return call("tapeServerPrice", new TypeToken<BaseResponse<ServerCreateBean>>() {}); }
    /**
     * filePath becomes a file part when it names an existing absolute file, and filetype goes with
     * it as a text part; otherwise both are form fields.
     */
    @Override public Observable<BaseResponse<String>> uploadImageInfo(String filePath, String filetype) { return call("uploadImageInfo", new TypeToken<BaseResponse<String>>() {}, "filePath", filePath, "filetype", filetype); }
    /**
     * Same two fields and path test as uploadImageInfo, on its own route.
     */
    @Override public Observable<BaseResponse<String>> uploadImageReportingInfo(String filePath, String filetype) { return call("uploadImageReportingInfo", new TypeToken<BaseResponse<String>>() {}, "filePath", filePath, "filetype", filetype); }
    /**
     * Seven fields; label1 to label3 are separate fields, so null labels simply drop out.
     */
    @Override public Observable<BaseResponse<Object>> uploadOrderEvaluate(String order_sn, String name, String score, String label1, String label2, String label3, String type) { return call("uploadOrderEvaluate", new TypeToken<BaseResponse<Object>>() {}, "order_sn", order_sn, "name", name, "score", score, "label1", label1, "label2", label2, "label3", label3, "type", type); }
    /**
     * Eight fields; path, uploaddata or any other value naming an existing absolute file is
     * uploaded, and token stays a body field.
     */
    @Override public Observable<BaseResponse<Object>> uploadReportingInfo(String channelId, String reason, String message, String deviceinfo, String vodid, String uploaddata, String path, String token) { return call("uploadReportingInfo", new TypeToken<BaseResponse<Object>>() {}, "channelId", channelId, "reason", reason, "message", message, "deviceinfo", deviceinfo, "vodid", vodid, "uploaddata", uploaddata, "path", path, "token", token); }
    /**
     * voice is uploaded when it names an existing absolute file, with type and tapeDuration as
     * text parts.
     */
    @Override public Observable<BaseResponse<AudioUrlEntity>> uploadTape(String type, String voice, String tapeDuration) { return call("uploadTape", new TypeToken<BaseResponse<AudioUrlEntity>>() {}, "type", type, "voice", voice, "tapeDuration", tapeDuration); }
    /**
     * Ten fields in order; server_cover or any other value that is an existing absolute path turns
     * the call multipart.
     */
    @Override public Observable<BaseResponse<String>> userCreateServer(String server_name, String server_type, String server_money, String server_usdw, String server_intro, String server_cover, String server_phone, String server_address, String server_streamnum, String extra) { return call("userCreateServer", new TypeToken<BaseResponse<String>>() {}, "server_name", server_name, "server_type", server_type, "server_money", server_money, "server_usdw", server_usdw, "server_intro", server_intro, "server_cover", server_cover, "server_phone", server_phone, "server_address", server_address, "server_streamnum", server_streamnum, "extra", extra); }
    /**
     * Fourteen fields in parameter order; each null one is left out on its own, so a partial edit
     * sends only the non-null values.
     */
    @Override public Observable<BaseResponse<String>> userEditServer(String order_id, String server_type, String server_name, String server_cover, String server_phone, String bonus, String server_usdw, String server_intro, String server_bulletin, String server_provid, String server_cityid, String extra, String to_id, String revise_ver) { return call("userEditServer", new TypeToken<BaseResponse<String>>() {}, "order_id", order_id, "server_type", server_type, "server_name", server_name, "server_cover", server_cover, "server_phone", server_phone, "bonus", bonus, "server_usdw", server_usdw, "server_intro", server_intro, "server_bulletin", server_bulletin, "server_provid", server_provid, "server_cityid", server_cityid, "extra", extra, "to_id", to_id, "revise_ver", revise_ver); }
    /**
     * sevicePoster and serviceVoice, spelled as written, become file parts when they name existing
     * absolute files.
     */
    @Override public Observable<BaseResponse<String>> userVoiceCreateServer(String sevicePoster, String serviceType, String rydzTypeId, String serviceName, String serviceIntro, String orderType, String servicePrice, String serviceVoice, String tapeDuration, String localtionStr, String persistentId) { return call("userVoiceCreateServer", new TypeToken<BaseResponse<String>>() {}, "sevicePoster", sevicePoster, "serviceType", serviceType, "rydzTypeId", rydzTypeId, "serviceName", serviceName, "serviceIntro", serviceIntro, "orderType", orderType, "servicePrice", servicePrice, "serviceVoice", serviceVoice, "tapeDuration", tapeDuration, "localtionStr", localtionStr, "persistentId", persistentId); }
    /**
     * type is an int, so it is always sent, e.g. type=0.
     */
    @Override public Observable<BaseResponse<List<VoiceOrderBean>>> voiceManagement(String uid, int type) { return call("voiceManagement", new TypeToken<BaseResponse<List<VoiceOrderBean>>>() {}, "uid", uid, "type", type); }
    @Override public Observable<BaseResponse<VoiceOrderDetailBean>> voiceOrderDetails(String oid, String uid) { return call("voiceOrderDetails", new TypeToken<BaseResponse<VoiceOrderDetailBean>>() {}, "oid", oid, "uid", uid); }
    @Override public Observable<BaseResponse<WxpayInfo>> weixin_reservation_server(String f_uid, String id, String serverCoin) { return call("weixin_reservation_server", new TypeToken<BaseResponse<WxpayInfo>>() {}, "f_uid", f_uid, "id", id, "serverCoin", serverCoin); }
    /**
     * The raw BaseResponse token gives no type for data, so Gson fills it with generic forms such
     * as maps, lists, Strings and Doubles.
     */
    @Override public Observable<BaseResponse> getCoinPayPrivilegeVip(String vipId, String payType, String userId) { return call("getCoinPayPrivilegeVip", new TypeToken<BaseResponse>() {}, "vipId", vipId, "payType", payType, "userId", userId); }
    /**
     * Same three fields as the call above, vipId, payType and userId, but data is read as a
     * String.
     */
    @Override public Observable<BaseResponse<String>> getPrivilegeAliPayPrivilegeVip(String vipId, String payType, String userId) { return call("getPrivilegeAliPayPrivilegeVip", new TypeToken<BaseResponse<String>>() {}, "vipId", vipId, "payType", payType, "userId", userId); }
    @Override public Observable<BaseResponse<VipBean>> getPrivilegeSelUserVipStatus() { return call("getPrivilegeSelUserVipStatus", new TypeToken<BaseResponse<VipBean>>() {}); }
    @Override public Observable<BaseResponse<List<VipPriceBean>>> getPrivilegeVipPrice() { return call("getPrivilegeVipPrice", new TypeToken<BaseResponse<List<VipPriceBean>>>() {}); }
    @Override public Observable<BaseResponse<MyPackerBean>> getPrivilegeVipUserMountsList(String userId, String objectId) { return call("getPrivilegeVipUserMountsList", new TypeToken<BaseResponse<MyPackerBean>>() {}, "userId", userId, "objectId", objectId); }
    @Override public Observable<BaseResponse<WxpayInfo>> getPrivilegeWxPayPrivilegeVip(String vipId, String payType, String userId) { return call("getPrivilegeWxPayPrivilegeVip", new TypeToken<BaseResponse<WxpayInfo>>() {}, "vipId", vipId, "payType", payType, "userId", userId); }
    @Override public Observable<BaseResponse<VipBean>> getVip(String status) { return call("getVip", new TypeToken<BaseResponse<VipBean>>() {}, "status", status); }
    /**
     * show is a String flag chosen by the caller, sent after userId and mountsId.
     */
    @Override public Observable<BaseResponse<Object>> setUserMountsShow(String userId, String mountsId, String show) { return call("setUserMountsShow", new TypeToken<BaseResponse<Object>>() {}, "userId", userId, "mountsId", mountsId, "show", show); }
    /**
     * Three fields; vip_week is sent as text.
     */
    @Override public Observable<BaseResponse<String>> vipPayAlipay(String token, String info, String vip_week) { return call("vipPayAlipay", new TypeToken<BaseResponse<String>>() {}, "token", token, "info", info, "vip_week", vip_week); }
    @Override public Observable<BaseResponse<Object>> vipPayBean(String token, String vipUrl, String vip_week) { return call("vipPayBean", new TypeToken<BaseResponse<Object>>() {}, "token", token, "vipUrl", vipUrl, "vip_week", vip_week); }
    @Override public Observable<BaseResponse<WxpayInfo>> vipPayWechat(String token, String vipUrl, String status) { return call("vipPayWechat", new TypeToken<BaseResponse<WxpayInfo>>() {}, "token", token, "vipUrl", vipUrl, "status", status); }
    /**
     * The six ranking calls from here differ only in route; each sends one int field, page, and
     * reads RankingListbean<RankingInfo>.
     */
    @Override public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_day1RaningList(int page) { return call("getAll_day1RaningList", new TypeToken<BaseResponse<RankingListbean<RankingInfo>>>() {}, "page", page); }
    @Override public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_dayRaningList(int page) { return call("getAll_dayRaningList", new TypeToken<BaseResponse<RankingListbean<RankingInfo>>>() {}, "page", page); }
    @Override public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_month1RaningList(int page) { return call("getAll_month1RaningList", new TypeToken<BaseResponse<RankingListbean<RankingInfo>>>() {}, "page", page); }
    @Override public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_monthRaningList(int page) { return call("getAll_monthRaningList", new TypeToken<BaseResponse<RankingListbean<RankingInfo>>>() {}, "page", page); }
    @Override public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_week1RaningList(int page) { return call("getAll_week1RaningList", new TypeToken<BaseResponse<RankingListbean<RankingInfo>>>() {}, "page", page); }
    @Override public Observable<BaseResponse<RankingListbean<RankingInfo>>> getAll_weekRaningList(int page) { return call("getAll_weekRaningList", new TypeToken<BaseResponse<RankingListbean<RankingInfo>>>() {}, "page", page); }
    @Override public Observable<BaseResponse<RankingBean>> getBigmanRanking() { return call("getBigmanRanking", new TypeToken<BaseResponse<RankingBean>>() {}); }
    /**
     * The TypeToken keeps PageBean's element type, so entries become CurrencyRankItem objects.
     */
    @Override public Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(String userId, int page) { return call("getCurrencyRankList", new TypeToken<BaseResponse<PageBean<CurrencyRankItem>>>() {}, "userId", userId, "page", page); }
    /**
     * Shares api/getRankingBean with the three-argument overload, which sends title instead of
     * startTime and endTime.
     */
    @Override public Observable<BaseResponse<List<RankingInfo>>> getRankingBean(String type, String startTime, String endTime, String page) { return call("getRankingBean", new TypeToken<BaseResponse<List<RankingInfo>>>() {}, "type", type, "startTime", startTime, "endTime", endTime, "page", page); }
    /**
     * Fields go type, page, title, in a different order from the four-argument form's type,
     * startTime, endTime, page.
     */
    @Override public Observable<BaseResponse<List<RankingInfo>>> getRankingBean(String type, String page, String title) { return call("getRankingBean", new TypeToken<BaseResponse<List<RankingInfo>>>() {}, "type", type, "page", page, "title", title); }
    @Override public Observable<BaseResponse<List<RankingInfo>>> getServerOrderRanking(String userId, String time, String page) { return call("getServerOrderRanking", new TypeToken<BaseResponse<List<RankingInfo>>>() {}, "userId", userId, "time", time, "page", page); }
    @Override public Observable<BaseResponse<RankingBean>> getThreeRanking() { return call("getThreeRanking", new TypeToken<BaseResponse<RankingBean>>() {}); }
    /**
     * page_size keeps its underscore, unlike the pageSize used elsewhere.
     */
    @Override public Observable<BaseResponse<List<GuildRankingBean>>> guildRanking(String page, String page_size) { return call("guildRanking", new TypeToken<BaseResponse<List<GuildRankingBean>>>() {}, "page", page, "page_size", page_size); }
    @Override public Observable<BaseResponse<ActivityMoreBean>> loadwonderfulAnchors(String content, int page) { return call("loadwonderfulAnchors", new TypeToken<BaseResponse<ActivityMoreBean>>() {}, "content", content, "page", page); }
    /**
     * content and page; page is an int and always sent.
     */
    @Override public Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String content, int page) { return call("queryAnchors", new TypeToken<BaseResponse<PageBean<AnchorSummary>>>() {}, "content", content, "page", page); }
    @Override public Observable<BaseResponse<SearchCircleBean>> queryCircleResults(String content, int page) { return call("queryCircleResults", new TypeToken<BaseResponse<SearchCircleBean>>() {}, "content", content, "page", page); }
    /**
     * The route is api/queryInintal, spelled exactly so.
     */
    @Override public Observable<BaseResponse<List<Search>>> queryInintal() { return call("queryInintal", new TypeToken<BaseResponse<List<Search>>>() {}); }
    @Override public Observable<BaseResponse<SearchBean>> queryResults(String content, int page) { return call("queryResults", new TypeToken<BaseResponse<SearchBean>>() {}, "content", content, "page", page); }
    @Override public Observable<BaseResponse<NotificationInfo>> getExistence(String pid, String type, String point) { return call("getExistence", new TypeToken<BaseResponse<NotificationInfo>>() {}, "pid", pid, "type", type, "point", point); }
    /**
     * pagenum (a String) and page (an int) are separate fields.
     */
    @Override public Observable<BaseResponse<List<NotificationInfo>>> getNotification(String pagenum, int page) { return call("getNotification", new TypeToken<BaseResponse<List<NotificationInfo>>>() {}, "pagenum", pagenum, "page", page); }
    @Override public Observable<BaseResponse<ChatBean>> selFans() { return call("selFans", new TypeToken<BaseResponse<ChatBean>>() {}); }
    @Override public Observable<BaseResponse<VisitUserStatus>> selNewVisitUserStatus() { return call("selNewVisitUserStatus", new TypeToken<BaseResponse<VisitUserStatus>>() {}); }
    @Override public Observable<BaseResponse<MatchingMySoundInfo>> addLikeUser(String to_uid, String status) { return call("addLikeUser", new TypeToken<BaseResponse<MatchingMySoundInfo>>() {}, "to_uid", to_uid, "status", status); }
    @Override public Observable<BaseResponse<List<MatchingUserInfo>>> getFindLiveUser() { return call("getFindLiveUser", new TypeToken<BaseResponse<List<MatchingUserInfo>>>() {}); }
    @Override public Observable<BaseResponse<List<MatchingUserInfo>>> getMatchingUser(String channelId) { return call("getMatchingUser", new TypeToken<BaseResponse<List<MatchingUserInfo>>>() {}, "channelId", channelId); }
    @Override public Observable<BaseResponse<List<MatchingUserInfo>>> getNearbyUser(String pageIndex, String pageSize) { return call("getNearbyUser", new TypeToken<BaseResponse<List<MatchingUserInfo>>>() {}, "pageIndex", pageIndex, "pageSize", pageSize); }
    @Override public Observable<BaseResponse<MatchingMySoundInfo>> isSoundUpdate() { return call("isSoundUpdate", new TypeToken<BaseResponse<MatchingMySoundInfo>>() {}); }
    /**
     * The two-argument matchingInfo reads a single MatchingMySoundInfo, while the three-argument
     * overload on the same route reads a list, so each binding expects a different JSON shape.
     */
    @Override public Observable<BaseResponse<MatchingMySoundInfo>> matchingInfo(String userid, String status) { return call("matchingInfo", new TypeToken<BaseResponse<MatchingMySoundInfo>>() {}, "userid", userid, "status", status); }
    /**
     * Posts pagenum, checkType and token; if the answer's data is shaped for the other overload,
     * Gson cannot bind it and the error reaches onError.
     */
    @Override public Observable<BaseResponse<List<MatchingUserInfo>>> matchingInfo(String pagenum, String checkType, String token) { return call("matchingInfo", new TypeToken<BaseResponse<List<MatchingUserInfo>>>() {}, "pagenum", pagenum, "checkType", checkType, "token", token); }
    @Override public Observable<BaseResponse<MatchingMySoundInfo>> screenVipUser(String userId, String action) { return call("screenVipUser", new TypeToken<BaseResponse<MatchingMySoundInfo>>() {}, "userId", userId, "action", action); }
    /**
     * temp_file becomes a file part when it names an existing absolute file, with userid and vtime
     * as text parts.
     */
    @Override public Observable<BaseResponse<MatchingMySoundInfo>> uploadTapeSM(String userid, String temp_file, String vtime) { return call("uploadTapeSM", new TypeToken<BaseResponse<MatchingMySoundInfo>>() {}, "userid", userid, "temp_file", temp_file, "vtime", vtime); }
    @Override public Observable<BaseResponse<String>> addAdvert(String id) { return call("addAdvert", new TypeToken<BaseResponse<String>>() {}, "id", id); }
    /**
     * token and platform are body fields; the token field is independent of the header.
     */
    @Override public Observable<BaseResponse<Splashbean>> getPopupStatus(String token, String platform) { return call("getPopupStatus", new TypeToken<BaseResponse<Splashbean>>() {}, "token", token, "platform", platform); }
    @Override public Observable<BaseResponse<Splashbean>> getSplash() { return call("getSplash", new TypeToken<BaseResponse<Splashbean>>() {}); }
    /**
     * Three fields, version, platform and channel, all sent as given.
     */
    @Override public Observable<BaseResponse<VersionInfo>> isVersion(String version, String platform, String channel) { return call("isVersion", new TypeToken<BaseResponse<VersionInfo>>() {}, "version", version, "platform", platform, "channel", channel); }
    /**
     * No arguments; like every method here, it returns an Observable that sends nothing until
     * subscribed.
     */
    @Override public Observable<BaseResponse<String>> knowQsn() { return call("knowQsn", new TypeToken<BaseResponse<String>>() {}); }
}
