/*
 * Maps the level onto the music stream's volume through AudioManager, whose maximum varies by
 * device.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.ucloudbase;

import android.content.Context;
import android.media.AudioManager;

/**
 * The music stream's volume.
 */
public class UVolumeHelper extends UBaseHelper {
    private final AudioManager mAudioManager;

    public UVolumeHelper(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int getMax() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getLevel() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setLevel(int level) {
        // Clamping to 0..getMax() makes a step past either end stop there. Flags 0 asks the system
        // for no volume panel and no sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(getMax(), level)), 0);
    }
}
