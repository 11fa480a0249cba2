/*
 * Runs the network requests for creating and editing a service and hands each result to a
 * ServiceCreateInterface. Every method builds an Rx observable from AnchorManager or from
 * SourceFactory.create(), subscribes on the io scheduler and observes on the Android main thread.
 * Each subscription is registered through addSubscription from BasePresenter. Results arrive in
 * BaseObserver subclasses bound to the UI interface. Only image upload, create and edit add their
 * own failure callbacks; the other requests override onSuccess alone.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.create;

import com.pridatra.show.ui.data.bean.AudioUrlEntity;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.ServerCreateBean;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceCreatePresenter extends BasePresenter<ServiceCreateInterface> {

    /**
     * This is built once in the constructor and used by the first five request methods. The last
     * three call SourceFactory.create() on each request instead.
     */
    private AnchorManager anchorManager;

    public ServiceCreatePresenter(ServiceCreateInterface serviceCreateInterface) {
        super(serviceCreateInterface);
        anchorManager = new AnchorManager();
    }

    /**
     * The position is carried through unchanged, so the UI can put the returned URL into the photo
     * slot that started the upload. Several uploads may be in flight at once and may finish in any
     * order.
     */
    public void uploadImageInfo(String type, String imgStr, final int position) {
        addSubscription(
                anchorManager.uploadImageInfo(type, imgStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                                getUiInterface().getImageUrl(stringBaseResponse.getData(), position);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base error handling runs first. The UI then gets an empty
                                // URL for the same position, so a failed upload still reaches
                                // getImageUrl and the UI must treat an empty string as failure.
                                super.onError(e);
                                getUiInterface().getImageUrl("", position);
                            }
                        })
        );
    }

    /**
     * Create and edit both report the same getCreateSuccess, so the callback alone does not say
     * which one finished. Both send a transport error and a failed response to onError.
     */
    public void userCreateServer(String sevicePoster,  String serviceName, String serviceIntro,  String serviceType,  String servicePrice, String serviceVoice, String rydzTypeId, String orderType, String tapeDuration, String persistentId) {
        addSubscription(
                anchorManager.userCreateServer(sevicePoster, serviceName, serviceIntro, serviceType, servicePrice, serviceVoice, rydzTypeId, orderType, tapeDuration, persistentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                                getUiInterface().getCreateSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getUiInterface().onError();
                            }


                            @Override
                            protected void onDataFailure(BaseResponse<String> stringBaseResponse) {
                                // This overrides BaseObserver's hook for a failed response. The
                                // base handling runs before the UI is told.
                                super.onDataFailure(stringBaseResponse);
                                getUiInterface().onError();
                            }
                        })
        );
    }

    /**
     * Takes the service id first, then the create parameters, then oldimg and two further fields.
     * All are forwarded to AnchorManager.userEditServer in this order. Success and failure map to
     * the same UI callbacks as in userCreateServer.
     */
    public void userEditServer(String id, String sevicePoster,  String serviceName, String serviceIntro,  String serviceType,  String servicePrice, String serviceVoice, String rydzTypeId, String orderType, String tapeDuration, String persistentId,String oldimg, String extraField1, String extraField2) {
        addSubscription(
                anchorManager.userEditServer(id, sevicePoster,  serviceName, serviceIntro,  serviceType,  servicePrice, serviceVoice, rydzTypeId, orderType, tapeDuration, persistentId,oldimg, extraField1, extraField2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                                getUiInterface().getCreateSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getUiInterface().onError();
                            }


                            @Override
                            protected void onDataFailure(BaseResponse<String> stringBaseResponse) {
                                super.onDataFailure(stringBaseResponse);
                                getUiInterface().onError();
                            }
                        })
        );
    }

    /**
     * Only success is handled here. On failure the UI's getServerType is never called, and only
     * BaseObserver's own handling runs.
     */
    public void getServerType() {
        addSubscription(
                anchorManager.getServerType()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<ServiceType>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<ServiceType>> listBaseResponse) {
                                getUiInterface().getServerType(listBaseResponse.getData());
                            }
                        })
        );
    }

    /**
     * Loads the details of the service identified by rydzId and passes the response data to
     * getstate. As with getServerType, a failure does not reach the UI interface beyond what
     * BaseObserver does.
     */
    public void getServerInfo(String rydzId){

        addSubscription(
                anchorManager.getServerInfo(rydzId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<ServerDetailInfo>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<ServerDetailInfo> response) {
                                getUiInterface().getstate(response.getData());
                            }
                        })
        );

    }

    /**
     * Takes no arguments; the ServerCreateBean in the response goes to tapeServerPrice unchanged.
     */
    public void tapeServerPrice() {
        addSubscription(
                SourceFactory.create().tapeServerPrice()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<ServerCreateBean>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<ServerCreateBean> stringBaseResponse) {
                                getUiInterface().tapeServerPrice(stringBaseResponse.getData());
                            }
                        })
        );
    }

    public void uploadTape(String type, String voice, String tapeDuration) {
        addSubscription(
                SourceFactory.create().uploadTape(type,voice,tapeDuration)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<AudioUrlEntity>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<AudioUrlEntity> stringBaseResponse) {
                                // getData() must be non-null here. The tape URL and the persistent
                                // id are passed in that order, so the id lands in the parameter
                                // named voice.
                                getUiInterface().uploadTape(stringBaseResponse.getData().getTape_url(),stringBaseResponse.getData().getPersistentId());
                            }
                        })
        );
    }

    /**
     * The argument order differs from userCreateServer: serviceType and rydzTypeId come before the
     * name, orderType comes before the price, and localtionStr sits before persistentId. All
     * arguments are forwarded to SourceFactory in exactly this order, so callers must match it.
     */
    public void userVoiceCreateServer(String sevicePoster,String serviceType,String rydzTypeId,String serviceName,String serviceIntro,String orderType,String servicePrice,String serviceVoice,String tapeDuration,String localtionStr,String persistentId) {
        addSubscription(
                SourceFactory.create().userVoiceCreateServer(sevicePoster,serviceType,rydzTypeId,serviceName,serviceIntro,orderType,servicePrice,serviceVoice,tapeDuration,localtionStr,persistentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                                // The response data is passed on as the id parameter of the UI
                                // callback.
                                getUiInterface().userVoiceCreateServer(stringBaseResponse.getData());
                            }
                        })
        );
    }
}
