/*
 * Fetches chat data for a ChatInterface view using RxJava. Each request is built by SourceFactory,
 * runs on the io scheduler and delivers on the Android main thread. The resulting subscription is
 * passed to addSubscription. Responses with non-null data are forwarded to the view, while null
 * data is dropped without calling it; other outcomes are left to BaseObserver, which receives the
 * same view.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.ChatBean;
import com.pridatra.show.ui.data.bean.VisitUserStatus;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatPresenter extends BasePresenter<ChatInterface> {

    /**
     * The constructor is protected, so only subclasses and classes in this package, such as
     * ChatListFragment, can create the presenter.
     */
    protected ChatPresenter(ChatInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * 网络获取我关注的主播
     */
    public void selFans(){
         Subscription subscription = SourceFactory.create().selFans()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(
                         new BaseObserver<BaseResponse<ChatBean>>(getUiInterface()) {
                             @Override
                             public void onSuccess(BaseResponse<ChatBean> response) {
                               // A response whose data is null leaves the view untouched, so
                               // showData is not called with an empty list.
                               if(response.getData() != null){
                                   ChatBean chatBean = response.getData();
                                   getUiInterface().showData(chatBean.getList());
                               }
                             }
                         }
                 );
        addSubscription(subscription);
    }

    /**
     * Asks whether there are new visitors. The answer reaches ChatListFragment through
     * showVisitUserStatus, where it controls the dot on the visits tab.
     */
    public void selNewVisitUserStatus(){
        Subscription subscription = SourceFactory.create().selNewVisitUserStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObserver<BaseResponse<VisitUserStatus>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<VisitUserStatus> response) {
                                if(response.getData() != null){
                                    VisitUserStatus visitUserStatus = response.getData();
                                    getUiInterface().showVisitUserStatus(visitUserStatus);
                                }
                            }
                        }
                );
        // The subscription is registered with the base presenter so that it holds this request
        // along with the others.
        addSubscription(subscription);
    }


}
