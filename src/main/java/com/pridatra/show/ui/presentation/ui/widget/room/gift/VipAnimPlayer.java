/*
 * Shows a welcome line for one entering user with the same chained in/out scheme as the notice
 * view. startAnim marks the view busy and plays the in animation, and the in listener starts the
 * out animation. The out listener hides the view, clears the flag and calls onPlayerAvailable on
 * the bound controller. Unlike NoticePlayerView, it does not implement NoticeAnimPlayer and keeps
 * the durations given in the animation resources.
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
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

/**
 * 贵宾进场动画: the welcome banner of a VIP (or high level) user entering the room, played one at a
 * time by VipAnimQueue. available() is true while a welcome plays.
 */
public class VipAnimPlayer extends RelativeLayout {

    private final TextView tvWelcome;
    private final Animation animIn;
    private final Animation animOut;
    private Animation currentAnim;
    /**
     * True from startAnim until the out animation ends, so a caller reads false as idle.
     */
    private boolean available;
    private VipAnimController mAnimController;

    public VipAnimPlayer(Context context) {
        this(context, null);
    }

    public VipAnimPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvWelcome = new TextView(context);
        tvWelcome.setTextColor(0xFF3E2723);
        tvWelcome.setBackgroundColor(0xFFFFC107);
        addView(tvWelcome);
        setVisibility(View.INVISIBLE);
        animIn = AnimationUtils.loadAnimation(context, R.anim.local_vip_whole_in);
        animOut = AnimationUtils.loadAnimation(context, R.anim.local_vip_whole_out);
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
                // Cleared before the callback, so a controller that starts the next welcome at
                // once finds the player idle and can set the flag again.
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
        // Kept so cancelAnim stops whichever of the two animations ran last.
        currentAnim = animation;
    }

    public void startAnim(SystemWelcome systemWelcome) {
        available = true;
        // The nickname is inserted as it comes, so a null one shows as the text null.
        tvWelcome.setText("欢迎 " + systemWelcome.getNickname() + " 进入直播间");
        setVisibility(View.VISIBLE);
        play(animIn);
    }

    public void cancelAnim() {
        if (currentAnim != null && currentAnim.isInitialized()) {
            currentAnim.cancel();
        }
    }

    public void bindAnimController(VipAnimController animController) {
        mAnimController = animController;
    }

    public boolean available() {
        return available;
    }
}
