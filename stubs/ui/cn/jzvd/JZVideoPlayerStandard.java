// Stand-in for the app's customised JiaoZiVideoPlayer (cn.jzvd): the served jiaozivideoplayer releases lack the app's
// own members (setJZVideoOnClick, thumbOne/TwoImageView, isDelShortVideoPlaying); see README. It decodes no video:
// play, pause and release change the player's state and its controls, and call back.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The player with its controls: two cover images (thumbTwoImageView fills the view behind, thumbOneImageView
 * fits inside it), the title along the top, a start button in the middle and a full-screen button at the
 * bottom right.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    public ImageView thumbOneImageView;
    public ImageView thumbTwoImageView;
    private TextView mTitle;
    private Button mStart;
    private Button mFullscreen;

    public JZVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The controls are built in code, with text buttons. The library's standard player inflates a
     * layout that also has a seek bar, times, a loading indicator and a back button; none of these
     * exist here.
     */
    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        thumbTwoImageView = new ImageView(context);
        thumbTwoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbTwoImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbOneImageView = new ImageView(context);
        thumbOneImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbOneImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setShadowLayer(2, 1, 1, Color.BLACK);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStart = new Button(context);
        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClick();
            }
        });
        addView(mStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mFullscreen = new Button(context);
        mFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFullscreenClick();
            }
        });
        addView(mFullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        onStateChanged();
    }

    @Override
    protected void onStateChanged() {
        if (mStart == null) {
            return;
        }
        mTitle.setText(objects != null && objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "");
        mTitle.setVisibility(currentScreen == SCREEN_WINDOW_TINY ? GONE : VISIBLE);
        mStart.setText(currentState == CURRENT_STATE_PLAYING ? "暂停"
                : currentState == CURRENT_STATE_PAUSE ? "继续" : "播放");
        mFullscreen.setText(currentScreen == SCREEN_WINDOW_FULLSCREEN ? "退出全屏" : "全屏");
        mFullscreen.setVisibility(currentScreen == SCREEN_WINDOW_TINY ? GONE : VISIBLE);
    }
}
