/*
 * Presenter for the profile-completion screen that loads a hobby list and uploads edited profile
 * fields through one ProfileManager created with it. Each request is subscribed on the IO
 * scheduler, observed on the Android main thread and registered with addSubscription. Results
 * reach the view only through UserInfoWriteInterface callbacks made inside BaseObserver
 * subclasses.
 */
package com.pridatra.show.ui.presentation.ui.login;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoWritePresenter extends BasePresenter<UserInfoWriteInterface> {

    private ProfileManager pm;

    public UserInfoWritePresenter(UserInfoWriteInterface uiwi) {
        super(uiwi);
        pm = new ProfileManager();
    }

    public void getHobbyListData(){
        // The two fixed string arguments go to ProfileManager unchanged, so every call requests
        // the same list.
        addSubscription(pm.getHobbyListData("2", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HobbyInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HobbyInfo>> basebean) {
                        getUiInterface().getHobbyListDataCallBack(basebean.getData());
                    }
                }));
    }

   public void upLoadEditProfile(String userId, String gender, String age,String pic, String constellation){
       addSubscription(pm.upLoadEditProfile(userId,gender,age,pic,constellation)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                   @Override
                   public void onSuccess(BaseResponse<String> basebean) {
                       // Success always reports this fixed non-null message and ignores the
                       // response body.
                       getUiInterface().getUpLoadEditProfileCallBack("修改成功");

                   }

                   @Override
                   public void onError(Throwable e) {
                       // The base handling runs first, then the view gets null, so a null message
                       // is how the view tells failure from success.
                       super.onError(e);
                       getUiInterface().getUpLoadEditProfileCallBack(null);
                   }
               }));
   }


}
