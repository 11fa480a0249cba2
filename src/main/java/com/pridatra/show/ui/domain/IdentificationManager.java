/*
 * Groups the identity-verification calls (captcha request, certification submit, status fetch)
 * with push-stream address generation. Each call returns the Observable from
 * SourceFactory.create() unchanged and keeps no state between calls.
 */
package com.pridatra.show.ui.domain;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.PushStreamInfo;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.repository.SourceFactory;

import rx.Observable;

public class IdentificationManager {
    //获取验证码
    public Observable<BaseResponse<String>> SMsendCaptcha(String user_id, String type, String captcha) {
        // The type and captcha strings are forwarded untouched; no formatting or validation
        // happens in this class.
        return SourceFactory.create().SMsendCaptcha(user_id,type,captcha);
    }
    //提交认证信息
    public Observable<BaseResponse<Object>> SubmitCertification(String user_id, String captcha, String appramount) {
        return SourceFactory.create().SubmitCertification(user_id,captcha,appramount);
    }
    //生成推流地址
    public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String userId) {
        return SourceFactory.create().generatePushStreaming(userId);
    }
    //拉取状态
    public Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String user_id) {
        return SourceFactory.create().getAuthentication(user_id);
    }
}
