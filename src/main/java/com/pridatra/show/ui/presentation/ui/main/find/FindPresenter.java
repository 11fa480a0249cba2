/*
 * Loads and pages the nearby and matching user lists, sends like, reply and star actions, fetches
 * live users and VIP filter results, and stores a sound-update flag. The work runs on the io
 * scheduler and results arrive on the main thread. Most calls use the shared AnchorManager;
 * starUser builds a MeFragmentManager for each call. The nearby and matching lists share one page
 * counter: a get call resets it to 1 on success, and an append call asks for page+1 and increments
 * it only on success, so an append should follow a get of the same list. Results go to
 * FindInterface, and other outcomes go to BaseObserver.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPresenter extends BasePresenter<FindInterface> {
	AnchorManager anchorManager=new AnchorManager();
	/**
	 * Shared by the nearby and matching lists. For example, after getMatchingUser succeeds page is
	 * 1; appendMatchingUser asks for "2" and sets page to 2 on success, and the next append asks
	 * for "3".
	 */
	private int page=1;
	public FindPresenter(FindInterface findInterface) {
        super(findInterface);
    }

    public void getNearbyUser(String location) {
        // Always asks for page "1" and resets the counter only on success, so a failed reload
        // keeps the previous counter.
        addSubscription(anchorManager.getNearbyUser(location,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> base) {
                        getUiInterface().getMatchingUser(base.getData());
                        page=1;
                    }
                })
        );

    }

    public void appendNearbyUser(String location) {
        // The next page number is computed as a string when the call is made, not when it
        // completes.
        addSubscription(anchorManager.getNearbyUser(location,(page+1)+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<MatchingUserInfo>> base) {
                        getUiInterface().appendMatchingUser(base.getData());
                        // Increments only after a successful response, so after a failed append
                        // the next call asks for the same page again.
                        page++;
                    }
                })
        );

    }

    public void getMatchingUser() {
        addSubscription(anchorManager.getMatchingUser("1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<MatchingUserInfo>> base) {
                                getUiInterface().getMatchingUser(base.getData());
                                // Resets the same counter that appendNearbyUser reads, so paging
                                // continues from whichever list was loaded last.
                                page = 1;
                            }
                        })
        );
    }

    public void appendMatchingUser() {
        addSubscription(anchorManager.getMatchingUser((page+1)+"")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<MatchingUserInfo>> base) {
                                getUiInterface().appendMatchingUser(base.getData());
                                page++;
                            }
                        })
        );
    }

    public void addLikeUser(String city_id, String user_id) {
        addSubscription(anchorManager.addLikeUser(city_id,user_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<MatchingMySoundInfo> base) {
                                // The MatchingMySoundInfo from the like request goes straight to
                                // the view.
                                getUiInterface().addLikeUser(base.getData());
                            }
                        })
        );

    }

    public void userSendBack(String sign, String user_id) {
        addSubscription(anchorManager.getSoundMatchingInfo(sign,user_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<MatchingMySoundInfo> base) {
                                // Only signals success; the returned MatchingMySoundInfo is not
                                // passed on.
                                getUiInterface().userSendBack();
                            }
                        })
        );

    }

    public void getFindLiveUser() {
        addSubscription(anchorManager.getFindLiveUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<MatchingUserInfo>>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<List<MatchingUserInfo>> base) {
                            getUiInterface().getFindLiveUser(base.getData());
                        }
                    })
        );
    }

    /**
     * Sends the same request as screenVipUser2 but gives the returned data to the view through
     * addLikeUser.
     */
    public void screenVipUser(String sex, String age) {
        addSubscription(anchorManager.screenVipUser(sex,age)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> base) {
                        getUiInterface().addLikeUser(base.getData());
                    }
                })
        );
    }

    public void screenVipUser2(String sex, String age) {
        addSubscription(anchorManager.screenVipUser(sex,age)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> base) {
                        // Same request as screenVipUser, but the data is discarded and the view
                        // only gets the userSendBack signal.
                        getUiInterface().userSendBack();
                    }
                })
        );
    }

    public void starUser(String star_id) {
        // Integer.parseInt runs on the calling thread before any request is built, so a
        // non-numeric or null star_id throws NumberFormatException and nothing is sent.
        addSubscription(new MeFragmentManager().starUsr(Integer.parseInt(star_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> base) {

                    }
                })
        );
    }

    // Stores the server's sound-update flag in the cached login info
    public void isSoundUpdate() {
        addSubscription(anchorManager.isSoundUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MatchingMySoundInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MatchingMySoundInfo> base) {
                        // Reads the cached LoginInfo, changes only is_update, then saves the whole
                        // object back, so its other fields keep their cached values.
                        LoginInfo myInfo= LocalDataManager.getInstance().getLoginInfo();
                        myInfo.setIs_update(base.getData().getIs_update());
                        LocalDataManager.getInstance().saveLoginInfo(myInfo);
                    }
                })
        );
    }

}
