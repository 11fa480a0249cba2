/*
 * Runs the requests behind the profile edit screen. Each request goes through applyAsySchedulers,
 * a BaseObserver bound to the UI interface, and addSubscription. Profile, album and hobby data go
 * straight to the ProfileEditActivity held in mScreen, while saves are reported through the
 * interface's showProfileUpdated, tagged FIELD_AVATAR or FIELD_INFO. The album load, add and
 * delete all share the photos() observer, so each answer replaces the whole album on screen.
 */
package com.pridatra.show.ui.presentation.ui.main.me.profile;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.Collections;
import java.util.List;

/**
 * Edits my profile: avatar, nickname, introduction, album and hobbies. Each saved field is reported
 * through showProfileUpdated; the album and the hobbies come back to the screen itself.
 */
public class ProfileEditPresenter extends BasePresenter<ProfileEditInterface> {

    public static final String FIELD_AVATAR = "avatar";
    public static final String FIELD_INFO = "info";

    private final ProfileManager mManager = new ProfileManager();
    /**
     * Typed as the concrete activity because showUserInfo, showPhotos and showHobbies are
     * package-private methods on it, not ProfileEditInterface overrides.
     */
    private final ProfileEditActivity mScreen;

    ProfileEditPresenter(ProfileEditActivity screen) {
        super(screen);
        mScreen = screen;
    }

    public void loadUserInfo(String userId) {
        // Profile data comes from a MeFragmentManager created for this call, not from mManager.
        addSubscription(new MeFragmentManager().getUserInfo(userId)
                .compose(ProfileEditPresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        mScreen.showUserInfo(response.getData());
                    }
                }));
    }

    public void getPhotoList(String userId) {
        addSubscription(mManager.getPhotoList(userId)
                .compose(ProfileEditPresenter.<BaseResponse<List<PhotoListBean>>>applyAsySchedulers())
                .subscribe(photos()));
    }

    public void addPhoto(String path) {
        // Uploads one file as a single-element list. The reply is handled as the full album, not
        // just the new photo.
        addSubscription(mManager.pushMyPhotoList(Collections.singletonList(path))
                .compose(ProfileEditPresenter.<BaseResponse<List<PhotoListBean>>>applyAsySchedulers())
                .subscribe(photos()));
    }

    public void deletePhoto(String photoId) {
        // The second argument is always an empty string here.
        addSubscription(mManager.DeletePhotoList(photoId, "")
                .compose(ProfileEditPresenter.<BaseResponse<List<PhotoListBean>>>applyAsySchedulers())
                .subscribe(photos()));
    }

    /**
     * Each call builds a new observer, so every album request gets its own subscriber.
     */
    private BaseObserver<BaseResponse<List<PhotoListBean>>> photos() {
        return new BaseObserver<BaseResponse<List<PhotoListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<PhotoListBean>> response) {
                mScreen.showPhotos(response.getData());
            }
        };
    }

    public void getHobbyListData(String sex) {
        // The "2" argument is fixed; only sex varies, and it comes from the loaded profile.
        addSubscription(mManager.getHobbyListData("2", sex)
                .compose(ProfileEditPresenter.<BaseResponse<List<HobbyInfo>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HobbyInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HobbyInfo>> response) {
                        mScreen.showHobbies(response.getData());
                    }
                }));
    }

    public void uploadAvatar(String path) {
        addSubscription(mManager.uploadAvatar(path)
                .compose(ProfileEditPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The response data is passed on as the field value. The activity only
                        // uses the field name to choose its message.
                        getUiInterface().showProfileUpdated(FIELD_AVATAR, response.getData());
                    }
                }));
    }

    public void uploadUserInfo(String nickname, String interest, String intro) {
        addSubscription(mManager.uploadUserInfo(nickname, interest, intro)
                .compose(ProfileEditPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // FIELD_INFO is the tag that makes the activity set RESULT_OK and finish.
                        getUiInterface().showProfileUpdated(FIELD_INFO, response.getData());
                    }
                }));
    }
}
