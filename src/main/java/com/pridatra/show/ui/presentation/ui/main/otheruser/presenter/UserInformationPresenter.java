/*
 * Loads a profile through ProfileManager and anchor fan data through AnchorManager for a
 * user-information screen. Each method runs its request on an RxJava IO thread, handles the reply
 * on the Android main thread, registers the subscription with addSubscription and forwards the
 * result to the UserInformationInterface kept in uiInterface. Results with no typed payload go
 * through onSuccess with a code: 3 for the explanation text and 4 after adding a fan. The two
 * fan-list loads share getFansList and are told apart by its first argument.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser.presenter;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInformationPresenter extends BasePresenter {

    /**
     * Typed copy of the view. The class extends the raw BasePresenter, so getUiInterface() does
     * not offer the UserInformationInterface callbacks.
     */
    private UserInformationInterface uiInterface;
    private  AnchorManager anchorManager;
    private ProfileManager mManager;

    public UserInformationPresenter(UserInformationInterface iInterface) {
        super(iInterface);
        this.uiInterface = iInterface ;
        anchorManager = new AnchorManager();
        mManager = new ProfileManager();
    }

    /**
     * 获取用户信息
     */
    public void getUserInformationData(String userId){

        // Type "3" is fixed here. The view receives the UserInforBean, or null after an error, so
        // null in getUserInformationCallBack means the load failed.
        addSubscription(mManager.getUserInformationData(userId,"3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInforBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInforBean> response) {
                        uiInterface.getUserInformationCallBack(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uiInterface.getUserInformationCallBack(null);
                    }
                }));
    }


    /** 获取全部粉丝列表
     */
    public void loadFansList(String anchorId) {
        // Fetches page 1 only and tags the resulting list with 1 in getFansList.
        addSubscription(anchorManager.getFansList(anchorId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RoomAnchorInfoFansInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomAnchorInfoFansInfo>> response) {
                        uiInterface.getFansList(1,response.getData());
                    }

                }));
    }

    /** App获取全部粉丝列表
     */
    public void appFansList(String anchorId, int page) {
        // Same request as loadFansList with a caller-chosen page, tagged with 2 so the view can
        // tell the two results apart. Nothing here stores the page, so the caller must track it.
        addSubscription(anchorManager.getFansList(anchorId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RoomAnchorInfoFansInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomAnchorInfoFansInfo>> response) {
                        uiInterface.getFansList(2,response.getData());
                    }

                }));
    }

    /**
     * 获取说明公告
     */
    public void getExplainStr() {
        addSubscription(anchorManager.getExplainStr()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Code 3 marks the data as the explanation text, and the message argument
                        // is empty.
                        uiInterface.onSuccess(3, response.getData(), "");
                    }

                }));
    }

    /** 添加主播信息
     */
    public void userAddFans(String anchorId) {

        addSubscription(anchorManager.userAddFans(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Code 4 comes with empty data and an empty message, so only the fact of
                        // success reaches the view.
                        uiInterface.onSuccess( 4, "", "");
                    }

                }));
    }


    /** 获取主播信息
     */
    public void anchorFansInfo(String anchorId) {

        addSubscription(anchorManager.anchorFansInfo(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RoomAnchorInfoFansInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RoomAnchorInfoFansInfo> response) {
                        // The RoomAnchorInfoFansInfo is passed on as received. Errors get only the
                        // base handling.
                        uiInterface.getAnchorFansInfo(response.getData());
                    }

                }));
    }


}
