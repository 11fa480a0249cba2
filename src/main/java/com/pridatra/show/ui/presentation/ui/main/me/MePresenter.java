/*
 * Fetches data for the Me tab and its list screens, then hands each result to one IMe callback.
 * Each method follows the same path: it takes a request from MeFragmentManager, runs it through
 * applyAsySchedulers, and subscribes a BaseObserver whose onSuccess passes response.getData() on.
 * Each subscription is registered with addSubscription, so the view's call to unsubscribeTasks in
 * onDestroy cancels every request still pending. The data may be null, and each view decides what
 * to do with it.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * The Me tab and the lists it opens: my profile and counts, my guild state, my playbacks and the
 * anchors I follow.
 */
public class MePresenter extends BasePresenter<IMe> {

    /**
     * One manager serves all requests of this presenter.
     */
    private final MeFragmentManager mManager = new MeFragmentManager();

    public MePresenter(IMe uiInterface) {
        super(uiInterface);
    }

    /**
     * Loads a user's profile and passes it to showInfo.
     */
    public void loadUserInfo(String userId) {
        addSubscription(mManager.getUserInfo(userId)
                .compose(MePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().showInfo(response.getData());
                    }
                }));
    }

    /**
     * Loads the user info that the view receives through getTopUserInfoCallBack.
     */
    public void getTopUserInfo(String userId) {
        addSubscription(mManager.getTopUserInfo(userId)
                .compose(MePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().getTopUserInfoCallBack(response.getData());
                    }
                }));
    }

    /**
     * Loads the guild-creation approval state and passes it to showGuildApproveStatus.
     */
    public void getUserCreateGuildApprove(String userId) {
        addSubscription(mManager.getUserCreateGuildApprove(userId)
                .compose(MePresenter.<BaseResponse<QuitGuildEntity>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<QuitGuildEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<QuitGuildEntity> response) {
                        getUiInterface().showGuildApproveStatus(response.getData());
                    }
                }));
    }

    /**
     * Loads a user's playbacks and passes them to showplayback; deletePlayBack also calls this to
     * refresh the list.
     */
    public void showPlayBackInfo(String userId) {
        addSubscription(mManager.showPlayBackInfo(userId)
                .compose(MePresenter.<BaseResponse<PlayBackBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PlayBackBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PlayBackBean> response) {
                        getUiInterface().showplayback(response.getData());
                    }
                }));
    }

    /** Deletes one playback, then reloads the list of its owner. */
    public void deletePlayBack(String id, final String userId) {
        // The delete response body is ignored; only its success triggers the reload. userId is
        // final so that the observer can use it.
        addSubscription(mManager.deletePlayBack(id)
                .compose(MePresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        showPlayBackInfo(userId);
                    }
                }));
    }

    /**
     * Passes the page number through unchanged; the view decides whether the result replaces or
     * extends its list.
     */
    public void getAttentionLiveList(int page, String userId) {
        addSubscription(mManager.getAttentionLiveList(page, userId)
                .compose(MePresenter.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        getUiInterface().showAttentionAnchorList(response.getData());
                    }
                }));
    }
}
