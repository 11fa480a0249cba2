/*
 * Drives the short-video anchor screen by turning requests from the view into AnchorManager calls
 * and handing each result back to a VodInterface callback. Every method builds the same pipeline:
 * the manager's Observable is subscribed on RxJava's IO scheduler, observed on the Android main
 * thread and wrapped in a BaseObserver bound to the UI interface, and the resulting Subscription
 * goes to addSubscription. The only shared mutable state is the comment page counter:
 * initPresenter and loadFirstPage reset it to 1 on success, and NextCommentPage asks for the page
 * after it and advances it only when that request succeeds. Reports, evaluations, shares, download
 * counts, danmu sends, watch history and adverts have empty success handlers, so the view hears
 * nothing back from them.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.DanmuDataBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *   短视频 主播
 */
public class VodAnchorPresenter extends BasePresenter<VodInterface> {

    private Context mContext;
    /**
     * Built once in the constructor; every request method below goes through this single manager
     * instance.
     */
    private AnchorManager anchorManager;
    /**
     * Number of the last comment page appended to the view, starting at 1. Only NextCommentPage
     * reads it, and only success callbacks write it.
     */
    private int page=1;

    /**
     * The manager is created here so it exists before any request method can run.
     */
    public VodAnchorPresenter(Context mContext, VodInterface mUiInterface) {
        super(mUiInterface);
        this.mContext = mContext;
        anchorManager=new AnchorManager();
    }
    //获取新的视频地址
    public void getUrl(String id,String vod_id, String tag) {
        // Same getAbstracts request as initPresenter and loadFirstPage, but it leaves the page
        // counter alone and answers through getUrl, so refreshing the video address does not
        // restart comment paging.
        addSubscription(anchorManager.getAbstracts(id,vod_id,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> bean) {
                        getUiInterface().getUrl(bean);//返回新的视频地址
                    }
                }));
    }
    //初始化数据
    public void initPresenter(int type, String id, String vod_id, String tag) {
        // The type argument is captured by the observer and handed back unchanged with the result,
        // so the view can tell which caller asked.
        addSubscription(anchorManager.getAbstracts(id,vod_id,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> bean) {
                        // The counter is reset only once the data has arrived, so a request that
                        // never reaches onSuccess keeps the earlier paging position.
                        page=1;
                        getUiInterface().showInfo(bean,type);
                    }
                }));
    }

    //首次加载
    public  void loadFirstPage(String id, String vod_id, String tag){
        addSubscription(anchorManager.getAbstracts(id,vod_id,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> bean) {
                        // Same reset as initPresenter; the two differ only in which view callback
                        // receives the bean.
                        page=1;
                        getUiInterface().loadFirst(bean);
                    }
                }));
    }

    //加载推荐
    public void loadRecommend(String id,String tag) {
        // loadRecommend and loadTrailers send the same getRecommend request with the same
        // arguments and differ only in the view callback that gets the result.
        addSubscription(anchorManager.getRecommend(id,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> result) {
                        getUiInterface().showRecommend(result);
                    }
                }));
    }

    //加载最新预告
    public void loadTrailers(String id,String tag) {
        addSubscription(anchorManager.getRecommend(id,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> result) {
                        getUiInterface().showTrailers(result);
                    }
                }));
    }

    //加载当前主播下的短视频推荐
    public void loadPerformer(String id) {
        // Unlike the other loaders, this result is a list of summaries rather than a single
        // VodAnchorBean.
        addSubscription(anchorManager.getPerformer(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<VodAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VodAnchorSummary>> result) {
                        getUiInterface().showPerformer(result);
                    }
                }));
    }

    //获取首页评论
    public void FirstCommentPage(String type,String id, String vod_id, String tag) {
        // Page 1 is requested literally and the page field is not touched here. Only initPresenter
        // and loadFirstPage reset the counter that NextCommentPage builds on.
        addSubscription(anchorManager.getComments(id,vod_id,1,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> result) {
                        getUiInterface().showComments(type,result);
                    }
                }));
    }

    //获取下一页评论
    public void  NextCommentPage(String id, String vod_id, String tag){
        // Asks for page+1 without changing page yet. Example: after a reset page is 1, so this
        // requests 2; on success page becomes 2 and the next call requests 3. Two calls made
        // before the first one succeeds both request the same page.
        addSubscription(anchorManager.getComments(id,vod_id,page+1,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> result) {
                        // The counter is advanced only here, so if a request does not succeed, the
                        // next call asks for the same page number again.
                        page ++;
                        getUiInterface().appComments(result);
                    }
                }));


    }

    //发送评论
    public void SendComment(String id, String uid, String content,String token) {
        addSubscription(anchorManager.sendComment(id, uid, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        // Only the response's data string is passed to the view, not the whole
                        // response.
                        getUiInterface().SendComment(result.getData());
                    }
                }));
    }

    //添加订阅
    public void addSubscribe(String anchor_id,String from_id) {
        // The response data is a VodAnchorSummary whose is_take value carries the subscription
        // state back.
        addSubscription(anchorManager.addSubscribe(anchor_id,from_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorSummary>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorSummary> vodAnchorSummaryBaseResponse) {
                        // When is_take is null the view callback is skipped entirely, so the view
                        // keeps whatever state it showed before.
                        if(vodAnchorSummaryBaseResponse.getData().getIs_take()!=null){
                            getUiInterface().addSubscribe(vodAnchorSummaryBaseResponse.getData().getIs_take());
                        }
                    }
                }));
    }

    //提交举报
    public  void getReport(String vod_id,String uid,String nickname,String type,String reason){
        // All five report fields go through unchanged, and the view gets no callback when the
        // report succeeds.
        addSubscription(anchorManager.getReport(vod_id,uid,nickname,type,reason).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                    }
                }));
    }
    //提交评价（顶）
    public void getEvaluateYes(String id, String uid, String  anchor_id, String status,String score,String tag){
        // getEvaluateYes and getEvaluateNo make the same getEvaluate call, so whether a vote
        // counts as up or down depends on the status and score the caller passes.
        addSubscription(anchorManager.getEvaluate(id,uid,anchor_id,status,score,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {

                    }
                }));
    }
    //提交评价（踩）
    public void getEvaluateNo(String id, String uid, String  anchor_id, String status,String score,String tag){
        addSubscription(anchorManager.getEvaluate(id,uid,anchor_id,status,score,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                    }
                }));
    }
    //给主播赠送金币
    public void sendCoinbalance(String uid,String anchor_id,String coin_change) {
        // This is one of the few requests whose success and data-failure paths both reach the
        // view.
        addSubscription(anchorManager.sendCoinbalance(uid,anchor_id,coin_change).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {
                        // The message is converted with toString before it is passed, and the data
                        // payload is not used.
                        getUiInterface().getCoinbalanceSuccess(result.getMsg().toString());
                    }

                    // The response's own message is forwarded to getCoinbalancefail, so the view
                    // can show the reason it received.
                    @Override
                    protected void onDataFailure(BaseResponse<Object> objectBaseResponse) {
                        getUiInterface().getCoinbalancefail(objectBaseResponse.getMsg());
                    }
                }));

    }

    //增加分享次数
    public void sendShare(String vod_id, String uid,String channel_id, String channelName) {
        // This four-argument overload passes "" as the manager's fifth argument and ignores the
        // result.
        addSubscription(anchorManager.sendShare(vod_id,uid,channel_id,channelName,"").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {

                    }
                }));


    }

    //增加分享次数
    public void sendShare(String vod_id, String uid,String channel_id) {
        // This three-argument overload calls the manager's three-argument sendShare and also
        // ignores the result.
        addSubscription(anchorManager.sendShare(vod_id,uid,channel_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {

                    }
                }));


    }
    //获取下载信息
    public void loadDownloadInfo(String id,String tag){
        // loadDownloadInfo and updateDownloadInfo fetch the same getDownloadInfo data and differ
        // only in whether the view shows it or updates what it already shows.
        addSubscription(anchorManager.getDownloadInfo(id,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> bean) {
                        getUiInterface().showDownloadInfo(bean);
                    }
                }));
    }

    //更新下载信息
    public void updateDownloadInfo(String id,String tag){
        addSubscription(anchorManager.getDownloadInfo(id,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> bean) {
                        getUiInterface().updateDownloadInfo(bean);
                    }
                }));
    }

    //发送下载次数
    public void sendDownloadCount(String id,String uid) {
        // The count is reported with no view callback.
        addSubscription(anchorManager.sendDownloadCount(id,uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Object> result) {

                    }
                }));
    }

    //获取弹幕数据
    public void getDanmuData(String id){
        addSubscription(anchorManager.getDanmuData(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<DanmuDataBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DanmuDataBean>> bean) {
                        // The whole response, including the list of danmu entries, goes to the
                        // view unchanged.
                        getUiInterface().getDanmuDataCallback(bean);
                    }
                }));
    }

    //发送弹幕
    public void sendDanmu(String anchorId, String uid, String  content, String color, String position){
        // No callback, so this presenter does not echo the sent danmu back to the view.
        addSubscription(anchorManager.sendDanmu(anchorId,uid,content,color,position).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> objectBaseResponse) {

                    }
                }));
    }

    //增加播放记录
    public void addWatchHistory(String id, String uid, String vod_id) {
        // The watch record is sent with no view callback.
        addSubscription(anchorManager.addWatchHistory(id,uid,vod_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<Object> result) {

                    }
                }));
    }

    //获取阿里加密播放凭证
    public void getAliyunVideo(String id,final int type) {
        // type is final so the anonymous observer can capture it; it returns to the view next to
        // the play credential.
        addSubscription(anchorManager.getAliyunVideo(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VodAnchorSummary>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<VodAnchorSummary> result) {
                        // Only the playAuth field of the returned summary is passed on.
                        getUiInterface().getAliyunVideo(result.getData().getPlayAuth(),type);
                    }
                }));
    }

    //短视频付费
    public void payCoupon(String uid, String vod_id, String couponType, String amount, String coupon_code ,String tag) {
        addSubscription(anchorManager.couponPay(uid,vod_id,couponType,amount,coupon_code,tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        // The success callback carries no data from the response.
                        getUiInterface().showRechargeSuccess();
                    }

                    // onError is overridden here, so any error in the stream reports
                    // showRechargeError to the view, and BaseObserver's own onError is not called.
                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().showRechargeError();
                    }
                }));
    }
    /**
     * Sends the tag to the manager's addAdvert and ignores the result.
     */
    public void addAdvert(String tag){
        addSubscription(anchorManager.addAdvert(tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {

                    }
                }));
    }

}
