/*
 * Shows the left PK challenger's round avatar and nickname with an entrance animation. Each
 * constructor inflates the layout and loads the entrance animation once. startAnim fills in the
 * avatar and name, then plays that animation. When it starts, the view becomes visible and the
 * Lottie effect plays. When it ends, a 3-second countdown runs, then the view hides and the
 * listener's showAnimationEnd fires.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.pk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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

/*PK挑战，头像以及名字 左
* */
public class PkLeftPlayerView extends RelativeLayout{
    private Context mContext;
    private Animation animWholeIn;
    private LottieAnimationView lottie_pk_left;
    private ImageView image_anchor_phone;
    private TextView tv_nickName;

    public void setiCallBack(PkLeftPlayerView.setOnCliceListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface setOnCliceListener{
        void showAnimationEnd();
    }

    /**
     * This must be set through setiCallBack before a countdown finishes, because onFinish calls it
     * without a null check.
     */
    private  setOnCliceListener onSelectListener;

    /**
     * Created lazily on the first animation end and reused for every later one.
     */
    private CountDownTimer AnchorFinishCountDown; //倒计时启动


    public PkLeftPlayerView( Context context) {
        super(context);
        init(context);
    }

    public PkLeftPlayerView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkLeftPlayerView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_pk_left_anim,this);
        lottie_pk_left = (LottieAnimationView)view.findViewById(R.id.lottie_pk_left);
        image_anchor_phone = (ImageView)view.findViewById(R.id.image_anchor_phone);
        tv_nickName = (TextView)view.findViewById(R.id.tv_nickName);
        initAnimAsync(context);
    }


    private void initAnimAsync(final Context context) {
        animWholeIn = AnimationUtils.loadAnimation(context, R.anim.local_pk_left);
        animWholeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched on here because the countdown's onFinish leaves the view
                // INVISIBLE after each run.
                PkLeftPlayerView.this.setVisibility(VISIBLE);
                lottie_pk_left.playAnimation();


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cancelling and then starting the existing timer restarts the full 3-second
                // window. A second entrance therefore pushes the hide time back instead of keeping
                // the first deadline.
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
        // mContext is cast to Activity, so this view must be inflated with an Activity context or
        // the cast throws ClassCastException. Only the avatar load is skipped for a dying
        // Activity; the name and animation still run.
        if (!isDestroy((Activity) mContext)) {
            // The avatar is cropped to a circle. The default head drawable shows while loading and
            // if the load fails.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(headUrl)).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_anchor_phone);
        }
        tv_nickName.setText(nickName);
        startAnimation(animWholeIn);
    }
    public boolean isDestroy(Activity mActivity) {
        // Activity.isDestroyed exists only from API 17, so older devices are checked with
        // isFinishing alone.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
    private CountDownTimer AnchorFinishCountDownTimer(){
        // 3000 ms total with 1000 ms ticks. onTick is empty, so the only effect is onFinish, 3
        // seconds after the entrance animation ends.
        return new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                PkLeftPlayerView.this.setVisibility(INVISIBLE);
                onSelectListener.showAnimationEnd();
            }
        };
    }
}
