/*
 * Issues the main screen's server requests, some through a LoginManager it owns and some through a
 * source from SourceFactory.create(). Each request is scheduled on io, delivers results on the
 * main thread and is registered through addSubscription. Requests that fetch data pass the payload
 * of the BaseResponse to the matching MainUiInterface callback. The rest (location, watch history,
 * call refusal, device token, agreement consent, knowQsn) have empty success handlers. No failure
 * callback is overridden here, so errors get BaseObserver's default handling.
 */
package com.pridatra.show.ui.presentation.ui.main;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.GiftDownloadEntity;
import com.pridatra.show.ui.data.bean.RongTokenBean;
import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.data.bean.VersionInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MianPresenter extends BasePresenter<MainUiInterface> {
    /**
     * Shared by the token, version, location, history, device-token and splash calls; the other
     * endpoints get a fresh source from SourceFactory.create() on every call.
     */
    private LoginManager loginManager = new LoginManager();
    public MianPresenter(MainUiInterface mainUiInterface) {
        super(mainUiInterface);
    }
    /**
     * Requests a RongTokenBean for the given token and hands its data to the view's Rongconnit
     * callback.
     */
    public void getToken(String token) {
        addSubscription(loginManager.getToken(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<RongTokenBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<RongTokenBean> loginInfoBaseResponse) {
                getUiInterface().Rongconnit(loginInfoBaseResponse.getData());
            }
        }));
    }
    /**
     * Sends device type, masterid and the current version to the server, then forwards the
     * returned VersionInfo to the view unchanged.
     */
    public void isVersion(String device_type,String masterid ,String version) {
        addSubscription(loginManager.isVersion(device_type,masterid,version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VersionInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<VersionInfo> objectBaseResponse) {
                getUiInterface().isVersion(objectBaseResponse.getData());
            }
        }));
    }
    /**
     * Looks up a live room by id and passes the returned LiveRoomInfo straight to the view.
     */
    public void getLiveUserInfo(String liveRoomId) {
        addSubscription(SourceFactory.create().getLiveUserInfo(liveRoomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<LiveRoomInfo> data) {
                getUiInterface().getLiveUserInfo(data.getData());
            }
        }));
    }
    /**
     * The whole list is forwarded in one call, so null or empty data reaches the view as it came.
     */
    public void getGiftList() {
        addSubscription(SourceFactory.create().getGiftList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<GiftDownloadEntity>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<GiftDownloadEntity>> data) {
                getUiInterface().giftList(data.getData());
            }
        }));
    }
    /**
     * The repository call takes longitude before latitude, the reverse of this method's parameter
     * order.
     */
    public void submitLocation(String token, String lat, String lng) {
        addSubscription(loginManager.submitLocation(token,lng,lat).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> loginInfoBaseResponse) {

            }
        }));
    }

    /**
     * 添加观看历史
     */
    public void addWatchHistory(String token,String phone,String live_url) {
        // The success handler is empty, so nothing in the view changes once the history entry is
        // recorded.
        addSubscription(loginManager.addWatchHistory(token,phone,live_url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> loginInfoBaseResponse) {

            }
        }));
    }


    /**
     * 拒绝通话
     *
     * @param masterId
     */
    public void refuseVoiceCall(String masterId) {
        addSubscription(SourceFactory.create().refuseVoiceCall(masterId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {

            }
        }));
    }
    public void putDeviceToken(String deviceToken, String token) {
        addSubscription(loginManager.putDeviceToken(deviceToken,token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> loginInfoBaseResponse) {

            }
        }));
    }
    /**
     * Same request as the splash screen makes, but the data is tagged with index 1 so the view can
     * tell it apart from popup-status data.
     */
    public void getSplash() {
        addSubscription(loginManager.getSplash().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Splashbean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Splashbean> splashbeanBaseResponse) {
                getUiInterface().getSplash(1,splashbeanBaseResponse.getData());
            }
        }));
    }


    /**
     * 查询是否要弹窗
     */
    public void getPopupStatus(String token) {
        // Always sends the platform string "android". The result reuses the Splashbean shape and
        // arrives with index 2 through the same getSplash callback as the splash data.
        addSubscription(SourceFactory.create().getPopupStatus(token,"android").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Splashbean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Splashbean> splashbeanBaseResponse) {
                getUiInterface().getSplash(2,splashbeanBaseResponse.getData());
            }
        }));
    }

    public void consentAgreement(String token) {
        // Records consent for the token with the same "android" platform string and ignores the
        // response.
        addSubscription(SourceFactory.create().consentAgreement(token,"android").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> objectBaseResponse) {
            }
        }));
    }



    /**
     * Takes no token or arguments and ignores the response body.
     */
    public void knowQsn() {
        addSubscription(SourceFactory.create().knowQsn().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> objectBaseResponse) {
            }
        }));
    }
}
