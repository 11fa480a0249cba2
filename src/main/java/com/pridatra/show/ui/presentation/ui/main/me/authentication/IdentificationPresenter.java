/*
 * Drives the identity-verification screen: each public method starts one request and hands the
 * successful result to the matching callback on the UI interface. The push-stream, captcha and
 * authentication-info requests go through the identification manager, while image upload and
 * approval submission go through SourceFactory. Each request is registered with addSubscription.
 * Each request runs on the IO scheduler and reports on the main thread, except the captcha, which
 * uses the presenter's applyAsySchedulers. The methods share no state beyond the manager and the
 * UI interface, and none checks whether another has run first.
 */
package com.pridatra.show.ui.presentation.ui.main.me.authentication;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.PushStreamInfo;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.IdentificationManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.util.MD5;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 认证
 */
public class IdentificationPresenter extends BasePresenter<IdentificationInterface> {

    /**
     * Created once with the presenter and reused by the push-stream, captcha and
     * authentication-info requests.
     */
    private IdentificationManager mManager = new IdentificationManager();

    protected IdentificationPresenter(IdentificationInterface uiInterface) {
        super(uiInterface);
    }


    /**
     * 推流
     */
    public void generatePushStreaming() {
        // Reads the room number from the stored login info, so if getLoginInfo returns null this
        // throws before any request starts.
        String roomId = LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
        addSubscription(mManager.generatePushStreaming(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> result) {
                        // Only the push stream id is passed on; the rest of PushStreamInfo is
                        // dropped.
                        getUiInterface().onPushStreamReady(result.getData().getTx_stream_id());
                    }
                })
        );
    }


    /*
    * 	发送验证码
	  */
    public void sendCaptcha(String phone, String cm) {
        // The third argument is a signature built from the same phone string, so the number sent
        // and the number signed always match.
        addSubscription(mManager.SMsendCaptcha(phone, cm, MD5(phone))
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        getUiInterface().showData();
                    }
                })

        );
    }


    /**
     * Appends a constant salt before hashing, so a given phone number always yields the same
     * signature.
     */
    public String MD5(String phone) {
        return MD5.md5(phone + "YOUR_SIGN_SALT");
    }

    /**
     * 根据用户ID, 查询认证信息
     */
    public void getAuthentication(String roomId) {
        // The argument is forwarded unchanged, and the data object from the response goes straight
        // to getstate.
        addSubscription(mManager.getAuthentication(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> result) {
                        getUiInterface().getstate(result.getData());
                    }
                })

        );
    }


    /**
     * 上传图片
     */

    public void uploadApproveImage(String path, final int positon) {
        // positon is final so the anonymous observer can capture it; it is echoed back with the
        // returned string so the UI can tell which image slot the upload belongs to.
        addSubscription(SourceFactory.create().uploadApproveImage(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        getUiInterface().uploadApproveImage(result.getData(), positon);
                    }
                })

        );
    }


    /**
     * Submits all verification fields in one request; the UI learns the outcome through one
     * callback, with status "0" on success and "1" on a data failure, each paired with the server
     * message.
     */
    public void newApproveCheck(String real_name, String idcardno, String idcardfront, String idcardside, String idcardhold, String telephone, String code, String pkg_name) {

        addSubscription(SourceFactory.create().newApproveCheck(real_name, idcardno, idcardfront, idcardside, idcardhold, telephone, code, pkg_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<String> result) {
                                getUiInterface().newApproveCheck("0", result.getMsg());
                            }


                            // Overridden so a rejected submission also reaches newApproveCheck,
                            // carrying status "1" and the server's message.
                            @Override
                            protected void onDataFailure(BaseResponse<String> result) {
                                getUiInterface().newApproveCheck("1", result.getMsg());
                            }


                        }
                )
        );
    }

}
