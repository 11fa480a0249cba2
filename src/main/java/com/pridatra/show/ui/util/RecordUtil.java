/*
 * Drives a MediaRecorder that captures the microphone into a temp file, and a MediaPlayer for
 * playback, reporting through one OnRecordListener. startRecord begins capture and posts a
 * one-second tick on the main looper; each tick counts and reports a second, and the sixtieth tick
 * calls stopRecord itself. stopRecord cancels the tick, stops and releases the recorder, then
 * sends one outcome: fail, too short, or success followed by the file path. Playback is
 * independent: initPlayer releases any earlier player and starts the new one once asynchronous
 * preparation finishes.
 */
package com.pridatra.show.ui.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice clip (AAC in an .m4a file) and plays it back. While recording it reports the
 * whole seconds recorded; stopping gives the file, or "too short" under MIN_SECONDS.
 */
public class RecordUtil {

    /**
     * Compared with the tick count, so a clip stopped after two ticks (about 2.9 s) is too short,
     * and one stopped after three ticks passes.
     */
    public static final int MIN_SECONDS = 3;
    /** Recording stops by itself after this many seconds. */
    public static final int MAX_SECONDS = 60;

    public interface OnRecordListener {
        void onRecordSuccess();

        void onRecordProgress(int seconds);

        void onRecordFail();

        void onRecordTooShort();

        void onAudioFormatSuccess(String audioFilePath);
    }

    /**
     * Bound to the main looper, so ticks, and any stopRecord they trigger, run on the main thread
     * whichever thread called startRecord.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRecordListener listener;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private File file;
    /**
     * Whole seconds recorded so far; only tick increments it and startRecord resets it.
     */
    private int seconds;

    /**
     * Reposts itself every second until MAX_SECONDS; progress is reported before the limit check,
     * so the listener sees 60 before the automatic stop reports the outcome.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (listener != null) {
                listener.onRecordProgress(seconds);
            }
            if (seconds >= MAX_SECONDS) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // Reset first so a previous clip's count cannot affect the too-short check.
        seconds = 0;
        try {
            file = File.createTempFile("voice", ".m4a");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The first tick is due one second after capture starts, so progress reports begin at
            // 1.
            handler.postDelayed(tick, 1000);
        } catch (IOException | RuntimeException e) {
            // Releasing the half-built recorder sets it to null, so a later stopRecord returns
            // early and sends no second outcome.
            releaseRecorder();
            if (listener != null) {
                listener.onRecordFail();
            }
        }
    }

    public void stopRecord() {
        // Cancelled before the null check, so no pending tick can fire after a stop, even when no
        // recording is active.
        handler.removeCallbacks(tick);
        // Already stopped or never started: nothing is reported, which also keeps a second
        // stopRecord from sending a second outcome.
        if (recorder == null) {
            return;
        }
        boolean stopped = true;
        // A failed stop is only noted here; the recorder is released before the listener hears
        // about it.
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        releaseRecorder();
        if (listener == null) {
            return;
        }
        if (!stopped) {
            listener.onRecordFail();
        } else if (seconds < MIN_SECONDS) {
            // The short clip's file is removed before the listener is told.
            file.delete();
            listener.onRecordTooShort();
        } else {
            // onRecordSuccess always comes first, then onAudioFormatSuccess with the absolute
            // path.
            listener.onRecordSuccess();
            listener.onAudioFormatSuccess(file.getAbsolutePath());
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // Set to null so stopRecord can tell that no recording is active.
            recorder = null;
        }
    }

    /** Plays the clip at path (a file or an http address). */
    public void initPlayer(String path, MediaPlayer.OnCompletionListener onCompletion) {
        // Releases any earlier player first, so only one clip plays at a time.
        stopPlayer();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(onCompletion);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only when preparation finishes, so loading a network path
                    // does not block the caller.
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void stopPlayer() {
        if (player != null) {
            try {
                // isPlaying can throw in an error state; the player is released in either case.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
