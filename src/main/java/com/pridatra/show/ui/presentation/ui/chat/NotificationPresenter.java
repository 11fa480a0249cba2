/*
 * Runs the notification screen's network requests on the io scheduler and delivers each result on
 * the Android main thread to the NotificationInterface, registering every subscription through
 * addSubscription. The one piece of state is the page counter. FirstNotification requests page 1
 * and resets the counter on success. NextNotification requests the page after the counter and
 * advances it only when that page arrives. The remaining calls forward their results to the
 * matching UI method, together with arguments captured when the request was made.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.chat.NotificationInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationPresenter extends BasePresenter<NotificationInterface> {
    /**
     * Number of the last notification page loaded successfully; starts at 1.
     */
    private int page = 1 ;
    private AnchorManager anchorManager;

    protected NotificationPresenter(NotificationInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    public void FirstNotification(String data){
        addSubscription(anchorManager.getNotification(data,1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NotificationInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<NotificationInfo>> data) {
                        getUiInterface().showNotification(data.getData());
                        // Reset after a successful first load, so a refresh after paging restarts
                        // the sequence at page 2.
                        page = 1;
                    }
                }));
    }
    public void NextNotification(String data){
        // Example: after the first load page is 1, so this requests page 2 and on success page
        // becomes 2; the next call requests page 3. A failed request leaves page unchanged, so
        // calling again asks for the same page.
        addSubscription(anchorManager.getNotification(data , page+1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NotificationInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<NotificationInfo>> data) {
                        getUiInterface().addNotification(data.getData());
                        page++;
                    }
                }));
    }

    //评论
    public void publishComment(String dynamics_id,String content,String is_reply,String reply_id,String anchor_id,String video_id,String is_anonymous){
        // All seven strings are passed to the data source unchanged. The Anonymous body of the
        // response is not read; the UI is only told the comment was sent.
        addSubscription(SourceFactory.create().publishComment(dynamics_id,content,is_reply,reply_id,anchor_id,video_id,is_anonymous)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Anonymous> data) {
                        getUiInterface().sendComment();
                    }
                }));
    }

    public void getExistence(final int clickType,final String type,final  String dynamicID, final String commentID, final String checkType, final  Reply reply){
        // Only dynamicID, commentID and checkType go to the server. clickType, type and reply are
        // held by the closure and returned to the UI with the server's NotificationInfo.
        addSubscription(anchorManager.getExistence(dynamicID,commentID,checkType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NotificationInfo>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<NotificationInfo> data) {
                        getUiInterface().getExistence(clickType,type,dynamicID,commentID,reply,data.getData());
                    }
                }));
    }

    public void delDynamic() {
        // The request takes no arguments here and the response body is ignored; success alone
        // triggers the UI callback.
        addSubscription(anchorManager.delDynamic().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        getUiInterface().delDynamic();
                    }
                }));
    }
    public void commentIsAnonymous(String anchorId , String userId,final  Reply reply ){
        // The server's string result is passed as the anonymous value, paired with the Reply given
        // to this call.
        addSubscription(SourceFactory.create().commentIsAnonymous(anchorId,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        getUiInterface().commentIsAnonymous(data.getData(),reply);
                    }
                }));
    }
}
