/*
 * Shows one gift notice at a time as a banner. It picks background drawables from the message's
 * animation type and builds the congratulation text. It then runs a 3000 ms in-animation followed
 * by a 2000 ms out-animation on the whole view. available is set true when a notice starts and
 * false when the out-animation ends; at that point the bound VipAnimController is told to supply
 * the next message. The two animations are loaded and chained once, during construction, and
 * startAnimWrapper records whichever one is running so cancelAnim can stop it.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.presentation.ui.room.pubmsg.MsgUtils;
import com.pridatra.show.ui.util.MarqueeText;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 礼物通告控件
 */

public class GiftNoticePlayerView extends RelativeLayout implements NoticeAnimPlayer {

    /**
     * currentAnim is the in- or out-animation last started through startAnimWrapper; the other two
     * fields are loaded once and reused for every notice.
     */
    private Animation currentAnim, animWholeIn, animWholeOut;
    /**
     * True from startAnim until the out-animation ends; GiftNoticeAnimQueue reads it to decide
     * whether to queue a message.
     */
    private boolean available;
    private VipAnimController mAnimController;

    private RelativeLayout rlContent;
    private LinearLayout llContent;
    private MarqueeText tvContent;

    public GiftNoticePlayerView(Context context) {
        super(context);
        init(context);
    }

    public GiftNoticePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftNoticePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_gift_notice_anim, this);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_anim_content);
        llContent = (LinearLayout) view.findViewById(R.id.ll_anim_content);
        tvContent = (MarqueeText) view.findViewById(R.id.tv_anim_content);

        initAnimAsync(context);
    }

    /**
     * Loads the in and out animations and wires their listeners on the calling thread, so both
     * are set before init returns and before startAnim can be called.
     */
    private void initAnimAsync(final Context context) {
        // Any exception thrown while loading reaches the empty error action below and is dropped,
        // so the animation fields keep whatever was assigned before it.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onStart();
                animWholeIn = AnimationUtils.loadAnimation(context, R.anim.local_vip_whole_in);
                animWholeIn.setDuration(3000);
                animWholeOut = AnimationUtils.loadAnimation(context, R.anim.local_vip_whole_out);
                animWholeOut.setDuration(2000);
                // Chains the two animations. The in-animation shows the view when it starts; when
                // it ends, it restarts the marquee from its head and launches the out-animation,
                // so each notice lasts about 5000 ms.
                animWholeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {
                        GiftNoticePlayerView.this.setVisibility(View.VISIBLE);
                    }

                    @Override public void onAnimationEnd(Animation animation) {
                        tvContent.startFromHead();
                        startAnimWrapper(animWholeOut);
                    }

                    @Override public void onAnimationRepeat(Animation animation) {}
                });
                animWholeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {}

                    @Override public void onAnimationEnd(Animation animation) {
                        // available is cleared before the controller is called. If the queue is
                        // empty, the view stays idle and the next enqueue plays directly;
                        // otherwise the controller's startAnim sets it true again.
                        available = false;
                        if (mAnimController != null) {
                            mAnimController.onPlayerAvailable();
                        }
                        // Runs after the controller call, so it follows any startAnim the
                        // controller made for the next notice.
                        tvContent.stopScroll();
                        GiftNoticePlayerView.this.setVisibility(View.INVISIBLE);

                    }

                    @Override public void onAnimationRepeat(Animation animation) {}
                });
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.immediate()) //
                .observeOn(Schedulers.immediate()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {}
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {}
        });
    }

    private void startAnimWrapper(Animation animation) {
        startAnimWrapper(this, animation);
    }

    private void startAnimWrapper(View view, Animation anim) {
        view.startAnimation(anim);
        // Recorded so cancelAnim stops whichever of the two animations is running.
        currentAnim = anim;
    }

    @Override
    public void bindAnimController(VipAnimController animController) {
        mAnimController = animController;
    }

    @Override
    public boolean available() {
        return available;
    }

    @Override
    public void startAnim(NoticeSystemMsg systemNoticeAction) {
        available = true;
        // TextUtils.isEmpty treats null and "" alike, so both go to the last branch: no outer
        // background, and room_gift_notice_other on the inner layout.
        if (!TextUtils.isEmpty(systemNoticeAction.getGiftAnimetionType())) {
            // Types beginning with "tq" set the outer rlContent background and clear the inner
            // one. For example, "tqed1941" gives room_tqgift_notice_two, and any other tq value
            // gives room_gift_notice_other.
            if (systemNoticeAction.getGiftAnimetionType().startsWith("tq")) {
                llContent.setBackground(null);
                if (systemNoticeAction.getGiftAnimetionType().equals("tq8552a1")) {
                    rlContent.setBackgroundResource(R.drawable.room_tqgift_notice_one);
                } else if (systemNoticeAction.getGiftAnimetionType().equals("tqed1941")) {
                    rlContent.setBackgroundResource(R.drawable.room_tqgift_notice_two);
                } else if (systemNoticeAction.getGiftAnimetionType().equals("tq426ab3")) {
                    rlContent.setBackgroundResource(R.drawable.room_tqgift_notice_three);
                } else {
                    rlContent.setBackgroundResource(R.drawable.room_gift_notice_other);
                }
            } else {
                // All other types do the reverse: the outer background is cleared and llContent
                // gets one of six drawables by exact match. For example, "FEDC53" gives
                // room_gift_notice_kiss; no match gives room_gift_notice_other.
                rlContent.setBackground(null);
                if (systemNoticeAction.getGiftAnimetionType().equals("FEDC53")) {
                    llContent.setBackgroundResource(R.drawable.room_gift_notice_kiss);
                } else if (systemNoticeAction.getGiftAnimetionType().equals("161469")) {
                    llContent.setBackgroundResource(R.drawable.room_gift_notice_heartshow);
                } else if (systemNoticeAction.getGiftAnimetionType().equals("E23233")) {
                    llContent.setBackgroundResource(R.drawable.room_gift_notice_bluerose);
                } else if (systemNoticeAction.getGiftAnimetionType().equals("5D4CED")) {
                    llContent.setBackgroundResource(R.drawable.room_gift_notice_coin);
                } else if (systemNoticeAction.getGiftAnimetionType().equals("FE86AD")) {
                    llContent.setBackgroundResource(R.drawable.room_gift_notice_kingbrick);
                } else if (systemNoticeAction.getGiftAnimetionType().equals("000000")) {
                    llContent.setBackgroundResource(R.drawable.room_gift_notice_diamond);
                } else {
                    llContent.setBackgroundResource(R.drawable.room_gift_notice_other);
                }
            }
        } else {
            rlContent.setBackground(null);
            llContent.setBackgroundResource(R.drawable.room_gift_notice_other);
        }
        MsgUtils utils = MsgUtils.getInstance();
        // The text always ends in "×1" whatever the message says. Only the recipient nickname goes
        // through buildPublicMsgContent; the fixed parts and the gift name go through
        // buildUserContent.
        CharSequence text = TextUtils.concat(utils.buildUserContent("恭喜 "),
                utils.buildPublicMsgContent(systemNoticeAction.getToNickName()),
                utils.buildUserContent(" 主播收到礼物 "),
                utils.buildUserContent(systemNoticeAction.getGiftName() + " ×1"));
        tvContent.setText(text);
        startAnimWrapper(animWholeIn);
    }

    @Override
    public void cancelAnim() {
        // currentAnim is null before the first notice; a recorded animation is cancelled only once
        // it has been initialized.
        if (currentAnim != null && currentAnim.isInitialized()) {
            currentAnim.cancel();
        }
    }
}
