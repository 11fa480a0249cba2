/*
 * Fetches one user's profile. loadUserInfo asks the source from SourceFactory.create() for the id,
 * switches threads through applyAsySchedulers, and registers the subscription with addSubscription
 * so BasePresenter owns it. On success the response's data object goes to the listener's
 * OnSuccess, and every other outcome is left to BaseObserver.
 */
package com.pridatra.show.ui.db;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

/**
 * Loads one user's profile for the IM user cache (UserInfoManger).
 */
public class UserInfoPresenter extends BasePresenter<UserInfoListener> {

    public UserInfoPresenter(UserInfoListener uiInterface) {
        super(uiInterface);
    }

    public void loadUserInfo(String userId) {
        addSubscription(SourceFactory.create().getUserInfo(userId)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().OnSuccess(response.getData());
                    }
                }));
    }
}
