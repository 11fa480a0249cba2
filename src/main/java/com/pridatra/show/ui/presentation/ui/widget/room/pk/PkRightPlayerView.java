/*
 * Shows the right PK challenger's round avatar and nickname with the local_pk_right entrance
 * animation. It mirrors the left view: the view turns visible and plays its Lottie effect when the
 * animation starts, and a 3-second countdown after it ends hides it. Unlike the left side, it has
 * no end listener, and it loads the avatar without checking the hosting Activity.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.pk;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/*PK挑战，头像以及名字 右
* */
public class PkRightPlayerView extends RelativeLayout{
    private Context mContext;
    private Animation animWholeIn;
    /**
     * The field name is left-sided, but it holds the Lottie view with id lottie_pk_left inside the
     * right-hand layout.
     */
    private LottieAnimationView lottie_pk_left;
    private ImageView image_anchor_phone;
    private TextView tv_nickName;

    /**
     * Created on the first animation end and reused afterwards.
     */
    private CountDownTimer AnchorFinishCountDown; //倒计时启动


    public PkRightPlayerView( Context context) {
        super(context);
        init(context);
    }

    public PkRightPlayerView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkRightPlayerView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_pk_right_anim,this);
        lottie_pk_left = (LottieAnimationView)view.findViewById(R.id.lottie_pk_left);
        image_anchor_phone = (ImageView)view.findViewById(R.id.image_anchor_phone);
        tv_nickName = (TextView)view.findViewById(R.id.tv_nickName);
        initAnimAsync(context);
    }


    private void initAnimAsync(final Context context) {
        animWholeIn = AnimationUtils.loadAnimation(context, R.anim.local_pk_right);
        animWholeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // This re-shows the view each time, since every finished countdown sets it
                // INVISIBLE.
                PkRightPlayerView.this.setVisibility(VISIBLE);
                lottie_pk_left.playAnimation();


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the existing timer resets the 3-second hide delay when a new entrance
                // ends before the old countdown finishes.
                if(null != AnchorFinishCountDown){
                    AnchorFinishCountDown.cancel();
                    AnchorFinishCountDown.start();
                } else {
                    AnchorFinishCountDown = AnchorFinishCountDownTimer();
                    AnchorFinishCountDown.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void startAnim(String headUrl,String nickName) {
        // Glide loads the avatar with a circle crop, using the default head drawable as both
        // placeholder and error image.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(headUrl)).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_anchor_phone);
        tv_nickName.setText(nickName);
        startAnimation(animWholeIn);
    }
    private CountDownTimer AnchorFinishCountDownTimer(){
        // 3000 ms total with 1000 ms ticks. onTick does nothing, so the view simply hides 3
        // seconds after the entrance ends.
        return new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                PkRightPlayerView.this.setVisibility(INVISIBLE);
            }
        };
    }
}
