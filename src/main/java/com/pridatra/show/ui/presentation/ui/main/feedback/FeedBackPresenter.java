/*
 * Sends a feedback submission through AnchorManager and passes the string the server returns to
 * the screen's UI interface. The request runs on an io thread, and the result is delivered on the
 * main thread.
 */
package com.pridatra.show.ui.presentation.ui.main.feedback;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter<FeedBackUiInterface> {

    private AnchorManager anchorManager;
    private FeedBackUiInterface feedback;

    /**
     * The same UI object is also kept in feedback, which onSuccess uses to deliver the result.
     */
    public FeedBackPresenter(FeedBackUiInterface uiInterface) {
        super(uiInterface);
        this.anchorManager = new AnchorManager();
        feedback =uiInterface;
    }

    public void feedback(String content, String phone, String img,String type){
        // The subscription is handed to the base presenter through addSubscription instead of
        // being stored here.
        addSubscription(anchorManager.feedback(content,phone,img,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                @Override
                public void onSuccess(BaseResponse<String> baseResponse) {
                        feedback.feedback(baseResponse.getData());
                }
        }));
    }
}
