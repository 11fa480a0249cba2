/*
 * Builds a bottom bar from an inflated layout that holds follow, chat, tv_silfollow, voice, like
 * and dislike controls, and forwards each tap to one OnBtnClickListener. The constructor inflates
 * the layout, looks up every child view and subscribes a throttled click stream on each. Every tap
 * then goes through the shared listener field to whatever setListener stored. Callers change the
 * bar's look only through showVoiceChat, showMatching, toggleFollowUI and toggleSilfollowUI, which
 * set the visibility or background of the views bound here.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FloatingBottomBar extends FrameLayout {

    private static final int TRANSLATE_DURATION_MILLIS = 300;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private TextView tv_follow_btn;

    private TextView tv_chat_btn;

    private TextView tv_voice_btn;

    private TextView tv_silfollow;

    private RelativeLayout rl_matching;
    //不喜欢
    private ImageView image_nolike;
    //喜欢
    private ImageView image_like;

    private Activity context;

    private boolean mVisible;

    private OnBtnClickListener onBtnClickListener;

    public FloatingBottomBar(Context context) {
        this(context, null);
    }

    public FloatingBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException here, before any view is inflated.
        this.context = (Activity) context;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so its root's XML layout attributes are not
        // applied; the root is attached afterwards by addView and gets this FrameLayout's default
        // params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_follow_bar, null);
        tv_follow_btn = (TextView) view.findViewById(R.id.tv_follow_btn);
        tv_chat_btn = (TextView) view.findViewById(R.id.tv_chat_btn);
        tv_voice_btn = (TextView) view.findViewById(R.id.tv_voice_btn);
        tv_silfollow = (TextView) view.findViewById(R.id.tv_silfollow);
        rl_matching = (RelativeLayout) view.findViewById(R.id.rl_matching);
        image_nolike = (ImageView)view.findViewById(R.id.image_nolike);
        image_like = (ImageView)view.findViewById(R.id.image_like);
        // throttleFirst passes the first click and drops any further clicks within the next 50 ms,
        // so a quick double tap gives one followClick; every button below uses the same 50 ms
        // window.
        RxView.clicks(tv_follow_btn).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The listener field is read when the click arrives, not when the stream is
                // subscribed, so setListener must have been called before the first tap.
                onBtnClickListener.followClick();
            }
        });

        RxView.clicks(tv_chat_btn).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.chatClick();
            }
        });

        RxView.clicks(tv_silfollow).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.silfollowClick();
            }
        });

        RxView.clicks(tv_voice_btn).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.onVoiceChat();
            }
        });
        RxView.clicks(image_nolike).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.onMatchingNoLike();
            }
        });
        RxView.clicks(image_like).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBtnClickListener.onMatchingLike();
            }
        });
        this.addView(view);
    }

    /**
     * Makes the voice button visible.
     */
    public void showVoiceChat(int status) {
        tv_voice_btn.setVisibility(View.VISIBLE);
    }


    /**
     * Makes rl_matching visible.
     */
    public void showMatching(){
        rl_matching.setVisibility(View.VISIBLE);
    }

    /**
     * Maps follow states 1 to 4 onto four backgrounds for tv_follow_btn; for example, data 3
     * selects icon_otheruser_focus, while 0 or 5 leaves the current background unchanged.
     */
    public void toggleFollowUI(int data) {
        if (data == 1) {
            tv_follow_btn.setBackground(getResources().getDrawable(R.drawable.icon_otheruser_unfocus));
        } else if (data == 2) {
            tv_follow_btn.setBackground(getResources().getDrawable(R.drawable.icon_otheruser_bei_focus));
        } else if (data == 3) {
            tv_follow_btn.setBackground(getResources().getDrawable(R.drawable.icon_otheruser_focus));
        } else if (data == 4) {
            tv_follow_btn.setBackground(getResources().getDrawable(R.drawable.icon_otheruser_both_focus));
        }
    }

    /**
     * Only the exact string "1" picks the qiaoqiao_nul background, and any other value such as "0"
     * or "2" picks qiaoqiao_sel; a null data throws NullPointerException from equals.
     */
    public void toggleSilfollowUI(String data) {
        if (data.equals("1")) {
            tv_silfollow.setBackground(getResources().getDrawable(R.drawable.icon_otheruser_qiaoqiao_nul));
        } else {
            tv_silfollow.setBackground(getResources().getDrawable(R.drawable.icon_otheruser_qiaoqiao_sel));
        }
    }

    /**
     * Returns the bottom margin only when the current layout params carry margins; plain
     * LayoutParams, or no params at all since null fails instanceof, give 0.
     */
    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }


    /**
     * True on API level 11 and above.
     */
    private boolean hasHoneycombApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Replaces any earlier listener; all six click streams read this one field at tap time.
     */
    public void setListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * One callback per clickable view, each fired at most once per 50 ms throttle window.
     */
    public interface OnBtnClickListener {
        //关注
        void followClick();
        //私聊
        void chatClick();
        //悄悄关注
        void silfollowClick();
        //语音聊天
        void onVoiceChat();

        //匹配用户不喜欢
        void onMatchingNoLike();

        //匹配用户喜欢
        void onMatchingLike();

    }
}
