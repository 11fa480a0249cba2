/*
 * Horizontal control bar built in code, left to right: play, current time, a stretching seek bar,
 * duration, next, definition and brightness. The host feeds it positions through
 * onPositionChanaged and buffering through updateBufferingProgress. When a drag on the bar ends,
 * it seeks the UPlayer set with setPlayerController, and every tap goes to the registered
 * Callback. release resets the progress and seek state for the next video.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.VodUtils;

/**
 * Bottom control bar of the player: play/pause, position and duration, a seek bar, next episode,
 * definition and the full-screen (brightness) button. A video that needs payment (watchtime 0)
 * asks for the charging panel as soon as it reports a position.
 */
public class UBottomView extends LinearLayout {
    /** One fast-seek step, in ms. */
    private static final int FAST_SEEK_STEP = 5000;

    /**
     * Set when a drag ends and cleared only by release in this class. While it is true,
     * onPositionChanaged still stores watchtime but leaves the bar and the time labels untouched.
     */
    public boolean inSeek;
    public boolean isCompleted;
    public int watchtime;

    ImageButton mPlayButton;
    TextView mCurrentTime;
    SeekBar mSeekBar;
    TextView mDurationTime;
    public ImageButton mPlayNextButton;
    public TextView mDefinition;
    public ImageButton mBrightnessImgBtn;

    private Callback mCallback;
    private UPlayer mPlayer;
    /**
     * -1 means no fast seek is pending, so fastSeek starts from the player's current position.
     */
    private int lastFastSeekPosition = -1;
    private int lastSeekPosition = -1;
    /**
     * Makes the charging request fire only once per video; release clears it.
     */
    private boolean chargingAsked;

    public interface Callback {
        boolean onPlayButtonClick(View v);

        boolean onBrightnessButtonClick(View v);

        void onNextButtonClick();

        void onChargingViewClick();

        void onDefinitionViewClick(TextView view);

        boolean onProgressBarClick(int skip);
    }

    public UBottomView(Context context) {
        this(context, null);
    }

    public UBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mPlayButton = button(R.drawable.player_icon_bottomview_pause_button_normal);
        mCurrentTime = text("00:00");
        mSeekBar = new SeekBar(context);
        // Zero width with weight 1 lets the seek bar take all the space the fixed-size items
        // leave.
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDurationTime = text("00:00");
        mPlayNextButton = button(R.drawable.player_progress_forward);
        mDefinition = text("");
        mBrightnessImgBtn = button(R.drawable.player_icon_bottomview_brightness_button_normal);

        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onPlayButtonClick(v);
            }
        });
        mPlayNextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onNextButtonClick();
            }
        });
        mDefinition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onDefinitionViewClick(mDefinition);
            }
        });
        mBrightnessImgBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onBrightnessButtonClick(v);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; programmatic setProgress calls update it
                // in notifyUpdateVideoProgressBar. Positions are in ms and the formatter takes
                // seconds, so progress 83500 is shown as 83 seconds.
                if (fromUser) mCurrentTime.setText(VodUtils.getTimeFormatString(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Without a player, the drag is neither applied nor reported, and inSeek keeps its
                // value.
                if (mPlayer != null) {
                    inSeek = true;
                    // The bar's max was set to the duration in onPositionChanaged, so its progress
                    // is a position in the same ms units the player reports.
                    mPlayer.seekTo(seekBar.getProgress());
                    if (mCallback != null) mCallback.onProgressBarClick(seekBar.getProgress());
                }
            }
        });
    }

    private ImageButton button(int icon) {
        ImageButton b = new ImageButton(getContext());
        b.setImageResource(icon);
        b.setBackgroundColor(Color.TRANSPARENT);
        addView(b);
        return b;
    }

    private TextView text(String s) {
        TextView t = new TextView(getContext());
        t.setTextColor(Color.WHITE);
        t.setText(s);
        t.setPadding(8, 0, 8, 0);
        addView(t);
        return t;
    }

    public void registerCallback(Callback callback) {
        mCallback = callback;
    }

    public void setPlayerController(UPlayer player) {
        mPlayer = player;
    }

    public void togglePlayButtonIcon(int resId) {
        mPlayButton.setImageResource(resId);
    }

    /** Definition codes "1".."4" or the player's labels HD, SD, LD, FD. */
    public void setDefinition(String definition) {
        String name;
        // Example: "2" and "SD" give the same label. An unrecognised code returns early and leaves
        // the previous label on screen.
        if ("1".equals(definition) || "HD".equals(definition)) {
            name = "蓝光";
        } else if ("2".equals(definition) || "SD".equals(definition)) {
            name = "超清";
        } else if ("3".equals(definition) || "LD".equals(definition)) {
            name = "高清";
        } else if ("4".equals(definition) || "FD".equals(definition)) {
            name = "标清";
        } else {
            return;
        }
        mDefinition.setText(name);
    }

    public void onPositionChanaged(int position, int duration, int watchtime) {
        this.watchtime = watchtime;
        // The first report with watchtime 0 sends the charging request and skips the update, so
        // the bar stays where it was on that report. Later reports with watchtime 0 update the bar
        // normally.
        if (watchtime == 0 && !chargingAsked && mCallback != null) {
            chargingAsked = true;
            mCallback.onChargingViewClick();
            return;
        }
        if (inSeek) {
            return;
        }
        // The max is set before the progress so that a position beyond the old max is not clamped
        // by the seek bar.
        mSeekBar.setMax(duration);
        mDurationTime.setText(VodUtils.getTimeFormatString(duration / 1000));
        notifyUpdateVideoProgressBar(position);
    }

    public void notifyUpdateVideoProgressBar(int position) {
        mSeekBar.setProgress(position);
        mCurrentTime.setText(VodUtils.getTimeFormatString(position / 1000));
    }

    public void updateBufferingProgress(int percent) {
        // Converts the buffer percent into bar units: a max of 120000 at 25 percent gives 30000.
        // Multiplying before dividing keeps the integer result exact to the unit.
        mSeekBar.setSecondaryProgress(mSeekBar.getMax() * percent / 100);
    }

    /** One step forward or back from the last fast-seek position (or the playing one). */
    public void fastSeek(boolean forward) {
        if (mPlayer == null) {
            return;
        }
        // Chained steps start from the last target rather than the player, so repeated steps add
        // up even before the player reports a new position.
        int from = lastFastSeekPosition != -1 ? lastFastSeekPosition : mPlayer.getCurrentPosition();
        // The result is clamped to 0..duration: stepping back from 2000 gives 0, and stepping
        // forward from 58000 with a duration of 60000 gives 60000.
        int to = Math.max(0, Math.min(mPlayer.getDuration(), from + (forward ? FAST_SEEK_STEP : -FAST_SEEK_STEP)));
        lastFastSeekPosition = to;
        notifyUpdateVideoProgressBar(to);
        // Only the bar and the callback are updated; the player itself is not sought here.
        if (mCallback != null) mCallback.onProgressBarClick(to);
    }

    public int getLastFastSeekPosition() {
        return lastFastSeekPosition;
    }

    public void setLastFastSeekPosition(int position) {
        lastFastSeekPosition = position;
    }

    public void setLastSeekPosition(int position) {
        lastSeekPosition = position;
    }

    /** Back to the start: progress, buffer and seek state cleared. */
    public void release() {
        // The max and the duration label are kept until the next onPositionChanaged sets them.
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mCurrentTime.setText(VodUtils.getTimeFormatString(0));
        lastFastSeekPosition = -1;
        lastSeekPosition = -1;
        chargingAsked = false;
        inSeek = false;
    }
}
