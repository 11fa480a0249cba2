/*
 * Callback contract that a VOD screen implements, on top of BaseUiInterface, to receive results:
 * details, playback URL, comments, recommendations, trailers, download info, performers, Danmu
 * data, subscription and comment-send outcomes, and coin balance and recharge results. Most
 * methods receive the server response wrapped in BaseResponse, leaving its interpretation to the
 * implementer.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.DanmuDataBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface VodInterface extends BaseUiInterface {
    void showInfo(BaseResponse<VodAnchorBean> data,int isrecommend);
    void loadFirst(BaseResponse<VodAnchorBean> data);
    void getUrl(BaseResponse<VodAnchorBean> data);
    void showComments(String commentNum, BaseResponse<VodAnchorBean> data);
    void showRecommend(BaseResponse<VodAnchorBean> data);
    void showTrailers(BaseResponse<VodAnchorBean> data);
    void appComments(BaseResponse<VodAnchorBean> data);
    void updateDownloadInfo(BaseResponse<VodAnchorBean> data);

    void showPerformer(BaseResponse<List<VodAnchorSummary>> data);
    void getAliyunVideo(String url,int mTime);
    void showDownloadInfo(BaseResponse<VodAnchorBean> data);
    void addSubscribe(String content);

    void SendComment(String code);
    void getDanmuDataCallback(BaseResponse<List<DanmuDataBean>> data);

    /**
     * Balance and recharge outcomes come as success/failure pairs, and the balance pair passes a
     * code string to both methods.
     */
    void getCoinbalanceSuccess(String code);
    void getCoinbalancefail(String code);
    void showRechargeSuccess();
    void showRechargeError();
}
