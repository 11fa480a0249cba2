/*
 * Wraps room gift requests as RxJava Observables: listing gifts, sending ordinary and broadcast
 * gifts, a first-send check and a purchase call. Each method asks SourceFactory.create() for a
 * source per call and passes its arguments straight through. The class keeps no fields and imposes
 * no call order. The send methods hand back the UserInfo that the source returns.
 */
package com.pridatra.show.ui.domain;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;

import java.util.List;

import rx.Observable;

public class GiftManager {
    public Observable<BaseResponse<List<Gift>>> getAvailableGifts() {
        return SourceFactory.create().getAvailableGifts();
    }

    /**
     * This overload carries an explicit amount; the three-argument form below sends no amount at
     * all.
     */
    public Observable<BaseResponse<UserInfo>> sendGift(String roomId, String userId, String giftId,
                                                       String amount) {
        return SourceFactory.create().sendGift(roomId, userId, giftId, amount);
    }

    /**
     * 送礼接口
     */
    public Observable<BaseResponse<UserInfo>> sendGift(String roomId,String userId,String giftId) {
        return SourceFactory.create().sendGift(roomId,userId,giftId);
    }

    /**
     * 全服广播送礼礼物
     *
     * room_id
     * user_id
     * gift_id
     * amount
     */
    public Observable<BaseResponse<UserInfo>> sendTqGift(String room_id,String user_id,String gift_id,String amount) {
        // The amount is a String, not a number, so any parsing or checking of it is left to the
        // source.
        return SourceFactory.create().sendTqGift(room_id, user_id, gift_id, amount);
    }

    /**
     * 全服广播送礼礼物
     *
     * room_id
     * user_id
     * gift_id 礼物id
     */
    public Observable<BaseResponse<UserInfo>> sendTqGift(String room_id,String user_id,String gift_id) {
        return SourceFactory.create().sendTqGift(room_id,user_id,gift_id);
    }
    /**
     * 第一次送礼
     *
     * room_id
     * user_id
     * gift_id
     */
    public Observable<BaseResponse<Gift>> isSendGift(String room_id,String user_id,String gift_id){
        return SourceFactory.create().isSendGift(room_id, user_id, gift_id);
    }
    public Observable<BaseResponse<List<Gift>>> getTqGiftList(){
        return SourceFactory.create().getTqGiftList();
    }
    public Observable<BaseResponse<List<Gift>>> getZqGiftList(){
        return SourceFactory.create().getZqGiftList();
    }

    /**
     * The argument order here puts user_id before room_id, the reverse of the send methods; all
     * five strings are forwarded in the same order.
     */
    public Observable<BaseResponse<Gift>> buyZuoji(String user_id,String room_id,String position,String vice_id,String vod_object_id){
        return SourceFactory.create().buyZuoji(user_id, room_id, position, vice_id, vod_object_id);

    }
}
