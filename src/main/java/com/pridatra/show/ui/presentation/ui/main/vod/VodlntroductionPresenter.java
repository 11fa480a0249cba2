/*
 * Loads an introduction for an id through AnchorManager and hands the response to the view. The
 * request runs on the IO scheduler and is observed on the Android main thread, so showInfo is
 * called on the UI thread. The subscription is passed to addSubscription.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vod.VodlntroductionBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VodlntroductionPresenter extends BasePresenter<VodlntroductionInterface> {

        private int page = 0;

        private AnchorManager anchorManager=new AnchorManager();

        protected VodlntroductionPresenter(VodlntroductionInterface uiInterface) {
            super(uiInterface);
        }

        public void loadlntroduction(String mid) {
            addSubscription(anchorManager.loadlntroduction(mid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VodlntroductionBean>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VodlntroductionBean> vodIntroduction) {
                            // The whole response is passed on unchanged, wrapper included, so the
                            // view reads the bean from it.
                            getUiInterface().showInfo(vodIntroduction);
                        }
                    })
            );
        }

}
