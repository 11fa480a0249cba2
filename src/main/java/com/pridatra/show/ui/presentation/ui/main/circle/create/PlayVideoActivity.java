/*
 * Plays one video full screen from the path string in the launching intent, or closes at once with
 * a toast when that path is missing or empty. The back icon finishes the screen, and playback is
 * stopped when the screen is destroyed.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.create;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * Plays a post's video (extra "vedio_path"; "cover_url" is its cover) full screen.
 */
public class PlayVideoActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        videoView = $(R.id.vv_play_video);
        $(R.id.iv_play_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        String path = getIntent().getStringExtra("vedio_path");
        // A null or empty path never reaches the VideoView; the screen returns straight after
        // finish() and nothing is parsed or started.
        if (path == null || path.isEmpty()) {
            toastShort("视频地址无效");
            finish();
            return;
        }
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the screen is destroyed, so the player does not keep running after
        // the screen is gone.
        videoView.stopPlayback();
    }
}
