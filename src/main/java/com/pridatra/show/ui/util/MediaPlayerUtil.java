package com.pridatra.show.ui.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Plays one voice clip at a time and counts its seconds down on a TextView ("12s", "11s", ...).
 */
public class MediaPlayerUtil {

    public MediaPlayer mPlayer;
    private CountDownTimer countDownTimer;

    public MediaPlayerUtil() {
        mPlayer = new MediaPlayer();
    }

    /**
     * Starts preparing the clip at url (a local path or an http address); onPrepared is expected
     * to start it.
     */
    public MediaPlayer getPlayer(String url, MediaPlayer.OnCompletionListener onCompletion,
                                 MediaPlayer.OnPreparedListener onPrepared) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        try {
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(url);
            mPlayer.setOnCompletionListener(onCompletion);
            mPlayer.setOnPreparedListener(onPrepared);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPlayer;
    }

    /** Shows seconds + "s" on textView, one less each second, down to 0s. */
    public void startCountDownTimer(final int seconds, final TextView textView) {
        cancleCountDownTimer();
        textView.setText(seconds + "s");
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                textView.setText("0s");
            }
        };
        countDownTimer.start();
    }

    public void cancleCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /** Stops the clip and the countdown; the player stays for the next clip. */
    public void stopPlayer() {
        cancleCountDownTimer();
        if (mPlayer != null) {
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void releasePlayer() {
        cancleCountDownTimer();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
