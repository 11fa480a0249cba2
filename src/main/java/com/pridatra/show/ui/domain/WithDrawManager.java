/*
 * Requests a withdrawal, fetches the withdrawal record and requests a code for a phone number,
 * each as an Observable from SourceFactory.create(), with no state of its own.
 */
package com.pridatra.show.ui.domain;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.me.PresentIcomebean;
import com.pridatra.show.ui.data.repository.SourceFactory;

import rx.Observable;

public class WithDrawManager {
    public WithDrawManager() {
    }

    public Observable<BaseResponse<Object>> withDraw(String money,String bankCode,String phone,String cardNum,String auth,String authCode,String configType,String jfType){
        // The eight strings go to withDraw in the same order, so the argument order at call sites
        // must match exactly.
        return SourceFactory.create().withDraw(money, bankCode,phone,cardNum,auth,authCode,configType,jfType);
    }
    public Observable<BaseResponse<PresentIcomebean>> getPresentRecord(){
        return SourceFactory.create().getPresentRecord();
    }
    public Observable<BaseResponse<String>> sendcode(String phone){
        return SourceFactory.create().sendcode(phone);
    }
}
