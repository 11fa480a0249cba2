/*
 * Presenter for a privacy and account-binding settings screen. Each public method starts one
 * request, registers it with addSubscription, and reports the outcome to the
 * PrivacySettingInterface view on the main thread. Every request except whether_first goes through
 * a MeFragmentManager instance and runs on the io scheduler. Bind and unbind results share one
 * callback, bandingReady(type, i): type 1 is unbinding and 2 is binding, and i is 1 on success, 2
 * when a failed response carries status "1", and 3 for other bind failures. Failures not handled
 * here fall to BaseObserver's default handling.
 */
package com.pridatra.show.ui.presentation.ui.main.setting;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.Loginisperfectbean;
import com.pridatra.show.ui.data.bean.ThirdLoginPlatform;
import com.pridatra.show.ui.data.bean.me.NumberBindingInfo;
import com.pridatra.show.ui.data.bean.room.Playroom_on;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacySettingPresenter extends BasePresenter<PrivacySettingInterface> {
    /**
     * Each presenter owns its own manager, and every request except whether_first goes through it.
     */
    private MeFragmentManager mManager = new MeFragmentManager();

    protected PrivacySettingPresenter(PrivacySettingInterface uiInterface) {
        super(uiInterface);
    }


    @SuppressWarnings("deprecation")
    public void whether_first(String user_id) {
        // Fetches from SourceFactory with applyAsySchedulers rather than from the manager, and
        // passes the response data to whetherFirst without checking it.
        addSubscription(SourceFactory.create().whether_first(user_id)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> response) {
                        getUiInterface().whetherFirst(response.getData());
                    }

                }));
    }

    /**
     * Sends the settings payload string. updataPrivacyCallBack receives the server's data on
     * success, "1" on a thrown error, or the code as text for failure codes 1 and 2.
     */
    public void updataPrivacySetting(String userJsonSql) {
        addSubscription(mManager.updataPrivacySetting(userJsonSql)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().updataPrivacyCallBack(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view still receives "1",
                        // the same value it gets for failure code 1.
                        super.onError(e);
                        getUiInterface().updataPrivacyCallBack("1");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        // Only codes 1 and 2 reach the view: code 2 yields "2", while code 5 goes
                        // to the base failure handling instead.
                        if (response.getCode() == 2 || response.getCode() == 1) {
                            getUiInterface().updataPrivacyCallBack(response.getCode() + "");
                        } else {
                            super.onDataFailure(response);
                        }
                    }
                }));
    }

    public void userBindingInfo() {
        addSubscription(mManager.userBindingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NumberBindingInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<NumberBindingInfo> response) {
                        getUiInterface().userBindingInfo(response.getData());
                    }
                }));
    }

    /**
     * Unbinds a third-party account. Success reports bandingReady(1, 1), a failure whose data
     * status is "1" reports (1, 2), and any other failure shows the server message through
     * showDataException without calling bandingReady.
     */
    public void untyingAccountNumber(String userId, String bindTye, String third_open_id, String third_token) {
        addSubscription(mManager.untyingAccountNumber(userId, bindTye, third_open_id, third_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Playroom_on>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Playroom_on> response) {
                        getUiInterface().bandingReady(1,1);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Playroom_on> response) {
                        // Reads the status from the response data, so a failure response must
                        // carry a data object.
                        if (response.getData().getStatus().equals("1")) {
                            getUiInterface().bandingReady(1, 2);
                        } else {
                            getUiInterface().showDataException(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Binds the third-party account held by plat. The uid comes from the platform's stored data
     * and the type from formatPlatformName, which throws before any request is made for an
     * unsupported platform.
     */
    public void bindingAccountNumber(String userID, Platform plat, HashMap<String, Object> bindParams) {
        String bindUid = plat.getDb().getUserId();
        String bindType = formatPlatformName(plat);

        // For Weibo the caller's map is modified in place to keep only four profile keys. A key
        // that was absent is put back with a null value, and each value must be a String or the
        // cast fails.
        if (bindType.equals("sina")) {
            String name = (String) bindParams.get("name");
            String description = (String) bindParams.get("description");
            String gender = (String) bindParams.get("gender");
            String avatar_hd = (String) bindParams.get("avatar_hd");


            bindParams.clear();
            bindParams.put("name", name);
            bindParams.put("description", description);
            bindParams.put("gender", gender);
            bindParams.put("avatar_hd", avatar_hd);
        }


        addSubscription(mManager.bindingAccountNumber(userID, bindType, bindUid, bindParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Playroom_on>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Playroom_on> response) {
                        getUiInterface().bandingReady(2, 1);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Playroom_on> response) {
                        // Status "1" reports (2, 2); any other failure reports (2, 3) and also
                        // shows the server message.
                        if (response.getData().getStatus().equals("1")) {
                            getUiInterface().bandingReady(2, 2);
                        } else {
                            getUiInterface().bandingReady(2, 3);

                            getUiInterface().showDataException(response.getMsg());
                        }

                    }

                }));
    }

    /**
     * Maps the SDK platform class to the type string sent with bind requests. QZone and QQ both
     * give "qq", and Wechat and WechatMoments both give "wechat"; any other platform throws
     * IllegalArgumentException.
     */
    @ThirdLoginPlatform
    private String formatPlatformName(Platform plat) {
        String type = null;
        if (plat instanceof SinaWeibo) {
            type = "sina";
        } else if (plat instanceof QZone || plat instanceof QQ) {
            type = "qq";
        } else if (plat instanceof Wechat || plat instanceof WechatMoments) {
            type = "wechat";
        } else {
            throw new IllegalArgumentException(String.format("Unsupported platform %s!", plat));
        }
        return type;
    }
}
