/*
 * Shows one broadcast message as an animated banner, then hides itself and tells its controller it
 * is free again. startAnim fills in the avatar, VIP badge, level icon, names and scrolling text,
 * and starts the in-animation. When the in-animation ends, the out-animation starts, and the end
 * of the out-animation clears the busy flag and calls the controller back. The controller set by
 * bindAnimController also gets taps on the banner body and the avatar, passed on as ids from the
 * message being shown. The animations are loaded during construction, so they exist before the
 * first startAnim.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.SystemLabaMsg;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.MarqueeView;
import com.pridatra.show.ui.util.PicUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class LabaNoticePlayerView extends RelativeLayout implements LabaNoticeAnimPlayer {
    private Animation animWholeIn;

    private Animation animWholeOut;

    /**
     * Set true by startAnim and cleared only when the out-animation ends, so available() returns
     * true while a message is playing.
     */
    private boolean available;
    /**
     * Last animation passed to startAnimWrapper, which is the one cancelAnim stops.
     */
    private Animation currentAnim;
    private ImageView image_notice_fly;
    private MarqueeView tvContent;
    private LabaAnimController mAnimController;
    private View ll_anim_content;
    private ImageView image_user_photo;
    private ImageView image_user_vip;
    private Context mContext;
    private ImageView vip_image_level;
    private ImageView image_notice_laba;
    private TextView tv_live_name;
    private TextView tv_user_name;
    /**
     * Message being shown; both click listeners read it, and it is kept after playback ends.
     */
    private SystemLabaMsg systemLabaMsg;

    public LabaNoticePlayerView(Context context) {
        super(context);
        init(context);
    }

    public LabaNoticePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LabaNoticePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with this view as its parent, caches the child views, then wires clicks
     * and loads the animations that startAnim relies on.
     */
    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_laba_notice_anim, this);
        image_notice_fly = (ImageView) view.findViewById(R.id.image_notice_fly);
        tvContent = (MarqueeView) view.findViewById(R.id.tv_anim_content);
        ll_anim_content = view.findViewById(R.id.ll_anim_content);
        image_user_photo = (ImageView) view.findViewById(R.id.image_user_photo);
        image_user_vip = (ImageView) view.findViewById(R.id.image_user_vip);
        image_user_photo = (ImageView) view.findViewById(R.id.image_user_photo);
        vip_image_level = (ImageView) view.findViewById(R.id.vip_image_level);
        image_notice_laba = (ImageView) view.findViewById(R.id.image_notice_laba);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_live_name = (TextView) view.findViewById(R.id.tv_live_name);
        initAnimAsync(context);
    }

    private void initAnimAsync(final Context context) {
        ll_anim_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first message arrives do nothing; after that, the shown
                // message's anchor uid and room number go to the controller.
                if (systemLabaMsg != null)
                    mAnimController.setOnClickItem(systemLabaMsg.getAnchorUid(), systemLabaMsg.getCurroomnum());
            }
        });

        image_user_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar passes the sender's uid, not the anchor's.
                if (systemLabaMsg != null)
                    mAnimController.setOnClickPhoto(systemLabaMsg.getUid());
            }
        });
        // The animations are built on the calling thread, so animWholeIn and animWholeOut are
        // ready before startAnim can be called. Any error is swallowed by
        // the empty error action.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onStart();
                // Timing: the in-animation takes 3000 ms; the out-animation starts 8000 ms after
                // it is launched and lasts 3000 ms, so each message takes about 3 + 8 + 3 = 14 s.
                animWholeIn = AnimationUtils.loadAnimation(context, R.anim.local_vip_whole_in);
                animWholeIn.setDuration(3000);
                animWholeOut = AnimationUtils.loadAnimation(context, R.anim.local_vip_whole_out);
                animWholeOut.setDuration(3000);
                animWholeOut.setStartOffset(8000);
                animWholeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The marquee is paused while the banner slides in, so the text starts
                        // rolling only once it is in place.
                        setVisibility(View.VISIBLE);
                        tvContent.stopRoll();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvContent.continueRoll();
                        // Chains the out-animation onto the end of the in-animation; its 8000 ms
                        // start offset is the time the banner stays still.
                        startAnimWrapper(animWholeOut);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                animWholeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The flag is cleared before the controller is called, so the controller
                        // sees this player as free during onPlayerAvailable.
                        available = false;
                        if (null != mAnimController) {
                            mAnimController.onPlayerAvailable();
                        }
                        tvContent.stopRoll();
                        setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // Emits once only to finish the stream; the subscriber ignores the value and any
                // error.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void startAnimWrapper(Animation animation) {
        this.startAnimWrapper(this, animation);
    }

    /**
     * Records the animation after starting it, so cancelAnim always targets the latest one.
     */
    private void startAnimWrapper(View view, Animation animation) {
        view.startAnimation(animation);
        currentAnim = animation;
    }

    @Override
    public void bindAnimController(LabaAnimController animController) {
        this.mAnimController = animController;
    }

    @Override
    public boolean available() {
        return available;
    }

    @Override
    public void startAnim(SystemLabaMsg systemLabaMsg) {
        // Marked busy before any view is filled, so available() turns true as soon as playback is
        // requested.
        available = true;
        this.systemLabaMsg = systemLabaMsg;
        Glide.with(mContext).load(R.drawable.room_laba_notice_anim_fly).asGif().into(image_notice_fly);
        Glide.with(mContext).load(R.drawable.room_laba_notice_anim_small).asGif().into(image_notice_laba);
        // The avatar path goes through SourceFactory and is cropped to a circle; the default head
        // is shown while loading and on failure.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(systemLabaMsg.getAli_avatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(image_user_photo);
        // Only the exact string "1" shows the VIP badge; any other value hides it, and a null
        // field throws.
        if(systemLabaMsg.getIs_privilege_vip().equals("1")){
            image_user_vip.setVisibility(VISIBLE);
        }else {
            image_user_vip.setVisibility(GONE);
        }

        tvContent.setContent(systemLabaMsg.getContent());
        tv_user_name.setText(systemLabaMsg.getNickName());
        // Builds the label saying the message was spoken in the named anchor's live room.
        tv_live_name.setText("在"+systemLabaMsg.getAnchorName()+"的直播间说：");
        // The level string must parse as an int, or NumberFormatException is thrown before the
        // animation starts.
        vip_image_level.setBackgroundResource(PicUtil.getLevelImageId(getContext(),Integer.parseInt(systemLabaMsg.getLevel())));
        startAnimWrapper(animWholeIn);
    }

    @Override
    public void cancelAnim() {
        // Does nothing if no animation has played yet or the current one is not initialized.
        if (null != currentAnim && currentAnim.isInitialized()) {
            currentAnim.cancel();
        }
    }
}
