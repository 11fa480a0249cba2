/*
 * Fetches hobby data for a user through LoginManager and hands it to the HobbyUiInterface view.
 * Each request subscribes on the IO scheduler, delivers on the Android main thread, and is
 * registered through addSubscription with the base presenter. Only onSuccess is overridden here,
 * so every other outcome is left to BaseObserver, which is built with the view.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HobbyPresenter extends BasePresenter<HobbyUiInterface> {

    private LoginManager loginManager = new LoginManager();


    public HobbyPresenter(HobbyUiInterface hobbyUiInterface) {
        super(hobbyUiInterface);
    }

    /**
     * 兴趣列表
     */
    public void loadInfo(final String uid) {
        // Unwraps the response with getData and passes the list of categories to showInfo on the
        // main thread.
        addSubscription(loginManager.hobbyList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HobbyInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HobbyInfo>> honerList) {
                        getUiInterface().showInfo(honerList.getData());
                    }
                }));
    }

    /**
     * 兴趣具体内容列表
     */
    public void getHobbyContents(final String uid) {
        // Uses the same thread setup as loadInfo, but sends the list of content entries to
        // getHobbyContents.
        addSubscription(loginManager.getHobbyContents(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HobbyInfoContents>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HobbyInfoContents>> honerList) {
                        getUiInterface().getHobbyContents(honerList.getData());
                    }
                }));
    }


}
