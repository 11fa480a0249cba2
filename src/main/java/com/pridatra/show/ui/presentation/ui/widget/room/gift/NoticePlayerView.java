/*
 * Plays one notice as a two-step animation on a single TextView. startAnim sets the text, marks
 * the view busy and plays the in animation, and the in listener then starts the out animation. The
 * out listener hides the view, clears the busy flag and calls the bound controller's
 * onPlayerAvailable. The flag named available is true while a notice plays, and NoticeAnimQueue
 * reads it to decide whether to queue. currentAnim holds whichever of the two animations ran last,
 * so cancelAnim can stop it.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;

/**
 * 系统公告控件: slides a site-wide notice's text in, holds it, and slides it out; then the queue
 * gets the player back.
 */
public class NoticePlayerView extends RelativeLayout implements NoticeAnimPlayer {

    private final TextView tvContent;
    private final Animation animIn;
    private final Animation animOut;
    private Animation currentAnim;
    /**
     * True from startAnim until the out animation ends; the queue reads false as idle.
     */
    private boolean available;
    private VipAnimController mAnimController;

    public NoticePlayerView(Context context) {
        this(context, null);
    }

    public NoticePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvContent = new TextView(context);
        tvContent.setTextColor(0xFFFFFFFF);
        tvContent.setBackgroundColor(0xCC3F51B5);
        addView(tvContent);
        setVisibility(View.INVISIBLE);
        animIn = AnimationUtils.loadAnimation(context, R.anim.local_vip_whole_in);
        // These durations override the ones in the animation resources: 3000 ms in plus 2000 ms
        // out, so one notice keeps the view busy for about 5 seconds.
        animIn.setDuration(3000);
        animOut = AnimationUtils.loadAnimation(context, R.anim.local_vip_whole_out);
        animOut.setDuration(2000);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                play(animOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared before the controller is notified, because the controller
                // starts the next notice at once and that call sets it back to true.
                available = false;
                setVisibility(View.INVISIBLE);
                if (mAnimController != null) {
                    mAnimController.onPlayerAvailable();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void play(Animation animation) {
        startAnimation(animation);
        currentAnim = animation;
    }

    @Override
    public void startAnim(NoticeSystemMsg noticeSystemMsg) {
        available = true;
        tvContent.setText(noticeSystemMsg.getPublishContent());
        setVisibility(View.VISIBLE);
        play(animIn);
    }

    @Override
    public void cancelAnim() {
        if (currentAnim != null && currentAnim.isInitialized()) {
            currentAnim.cancel();
        }
    }

    @Override
    public void bindAnimController(VipAnimController animController) {
        mAnimController = animController;
    }

    @Override
    public boolean available() {
        return available;
    }
}
