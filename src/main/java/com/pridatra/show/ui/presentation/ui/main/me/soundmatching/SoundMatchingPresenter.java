/*
 * Runs the sound-matching network requests through AnchorManager on the io scheduler and delivers
 * each result on the Android main thread to the attached SoundMatchingInterface. Each subscription
 * is passed to addSubscription from the base presenter. The two paged list requests share the page
 * field: the first load resets it to 1, and each load-more asks for the page after it.
 */
package com.pridatra.show.ui.presentation.ui.main.me.soundmatching;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SoundMatchingPresenter extends BasePresenter<SoundMatchingInterface> {
    /**
     * Number of the last list page loaded; only the two paged list methods read or change it.
     */
    private int page = 1;
    private AnchorManager anchorManager;

    public SoundMatchingPresenter(SoundMatchingInterface soundMatchingInterface) {
        super(soundMatchingInterface);
        anchorManager = new AnchorManager();
    }

    public void getSoundMatchingInfoFirst(String userId, String type) {
        // Always requests page "1", and page is reset only on success, so a failed first load
        // leaves the previous count in place.
        addSubscription(anchorManager.getSoundMatchingInfo(userId, type, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> data) {
                        getUiInterface().showData(data.getData());
                        page = 1;
                    }
                }));
    }

    public void getSoundMatchingInfoMore(String userId, String type) {
        // Requests page+1. For example, after the first load page is 1, so "2" is requested, and
        // page becomes 2 when the reply's data is non-null. showMore receives the data either way,
        // even when it is null.
        addSubscription(anchorManager.getSoundMatchingInfo(userId, type, "" + (page + 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> data) {
                        if (null != data.getData() && data.getData() != null) {
                            page = ++page;
                        }
                        getUiInterface().showMore(data.getData());
                    }
                }));
    }

    public void uploadTapeSM(String userId, String type, String filePath) {
        addSubscription(anchorManager.uploadTapeSM(userId, type, filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> data) {
                        // Only the tape URL from the reply is passed on; the view then stores it
                        // in the login info.
                        getUiInterface().uploadTape(data.getData().getTape_url());
                    }
                }));
    }


    /**
     * The two-argument query returns the user's own sound info rather than a list. MySoundFragment
     * calls it from initViews and receives the result in getMySoundInfo.
     */
    public void getSoundMatchingInfo(String userId, String type) {
        addSubscription(anchorManager.getSoundMatchingInfo(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> data) {
                        getUiInterface().getMySoundInfo(data.getData());
                    }
                }));
    }
}
