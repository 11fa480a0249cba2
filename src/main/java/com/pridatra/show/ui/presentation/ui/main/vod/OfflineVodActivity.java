/*
 * Plays a downloaded video. The VideoBean arrives serialized in the intent. The file path is built
 * from its directory and file name and handed to the player in local mode. The bean's duration
 * field works as the resume point: setVideoPath reads it at start, and onPause overwrites it with
 * the current position and saves the bean to the database. Player life-cycle calls are forwarded.
 * Finishing playback closes the screen, and the online-only callbacks do nothing.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;

import java.io.File;

/**
 * Plays a downloaded video from its file (player type 2), from where it was last left; the place
 * reached is saved back to the download when the screen pauses, and the screen closes at the end.
 */
public class OfflineVodActivity extends BaseActivity implements UVideoMainView.UVideoMainViewOnClickInterface,
        UVideoMainView.UVideoMainViewOfflineOnClickInterface {
    private static final String EXTRA_VIDEO = "data";
    private UVideoMainView mVideoMainView;
    private VideoBean mVideo;

    public static Intent createIntent(Context context, VideoBean video) {
        Intent intent = new Intent(context, OfflineVodActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_vod;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mVideoMainView = $(R.id.video_main_view);
    }

    @Override
    protected void init() {
        // The bean is deserialized from the intent, and changes to it are persisted only through
        // DbUtil.
        mVideo = (VideoBean) getIntent().getSerializableExtra(EXTRA_VIDEO);
        mVideoMainView.init(this);
        mVideoMainView.UVideoMainViewOnClick(this);
        mVideoMainView.UVideoMainViewOfflineOnClick(this);
        // Joins the stored directory and file name into an absolute file path.
        String path = new File(mVideo.getFilePath(), mVideo.getFileName()).getAbsolutePath();
        // Mode 2 selects local playback, and the duration field is passed as the start point.
        mVideoMainView.setVideoPath(2, path, mVideo.getName(), mVideo.getDuration(), mVideo.getType());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoMainView.onPause();
        // Writes the current position into the duration field and saves it each pause, so the next
        // open resumes there.
        mVideo.setDuration(mVideoMainView.getCurrentPosition());
        DbUtil.getInstance(this).saveVideoBean(mVideo);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideoMainView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        mVideoMainView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onOfflinvodCompletionClick() {
        // Reaching the end of the file closes the screen.
        finish();
    }

    // ------------------------------------------------------------------ a downloaded video has no shop, share or gifts

    @Override
    public void UVideoMainViewTopBuyClick(String price) {
    }

    @Override
    public void UVideoMainViewSharedClick() {
    }

    @Override
    public void UVideoMainViewCompletedClick() {
    }

    @Override
    public void UVideoMainViewChargingBuyClick(String price) {
    }

    @Override
    public void UVideoMainViewLargessClick(String view) {
    }

    @Override
    public void UVideoMainViewLargessClick(View view) {
    }

    @Override
    public void UVideoMainViewTvClick(View view) {
    }

    @Override
    public void isVideoMainViewDefinitionSelected(String url) {
    }

    @Override
    public void onVideoMainViewDefinitionFail() {
    }

    @Override
    public void onErrerTryAgainClick(String quality) {
    }

    @Override
    public void UVideoMainonPrepared() {
    }

    @Override
    public void onBottomViewBrightnessButtonClick() {
    }

    @Override
    public void onBottomViewNextButtonClick() {
    }

    @Override
    public void onConfigurationChanged(int orientation) {
    }

    @Override
    public void onConfigurationChange() {
    }

    @Override
    public void onDanmuInputDialogClick() {
    }

    @Override
    public void onDefinitionViewClick(TextView view) {
    }

    @Override
    public void onIsReloadAd() {
    }
}
