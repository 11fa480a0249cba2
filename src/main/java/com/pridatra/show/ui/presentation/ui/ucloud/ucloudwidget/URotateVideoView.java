/*
 * Wraps an Aliyun VOD player in a FrameLayout that draws video onto a child surface view and
 * controls the activity's screen orientation. Each constructor creates the player through init, so
 * it already exists when onFinishInflate binds mSurfaceView and registers the surface callback
 * that hands the surface to the player. Callers set a source with setVideoPath or switchNextSet,
 * which build an auth or local source and start asynchronous preparation. Playback control,
 * queries and listener setters delegate straight to the player. Orientation is requested through
 * toggleOrientation or setOrientation, and the host passes the resulting configuration orientation
 * to onConfigurationChanged, which resizes the surface and switches the system UI.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.ucloudwidget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.VodUtils;

import java.util.List;

public class URotateVideoView extends FrameLayout {
    public static final String TAG = "URotateVideoView";
    /**
     * Codes accepted by setOrientation, which turns each one into the ActivityInfo request it
     * passes to the activity.
     */
    public static final int SCREEN_ORIENTATION_UNSPECIFIED = 2;
    public static final int ORIENTATION_LANDSCAPE = 0;  //横屏
    public static final int ORIENTATION_PORTRAIT = 1;   //竖屏
    public static final int ORIENTATION_SENSOR = 4;     //跟随横竖屏
    public static final int ORIENTATION_LOCKED = 14;    //旋转锁定
    /**
     * Latest sources built by setPlaySource and setLocalPlaySource; each build overwrites its own
     * field, and the two are kept apart.
     */
    private AliyunPlayAuth mPlayAuth = null;
    private AliyunLocalSource mLocalSource = null;
    /**
     * Filled by ButterKnife in onFinishInflate and cleared by the binder's unbind; it is null
     * outside that span.
     */
    @Bind(R.id.main_surfaceView)
    SurfaceView mSurfaceView;
    private Context mContext;
    /**
     * Created once per instance in init and shared by every playback, query and listener method
     * below.
     */
    private AliyunVodPlayer mVideoView;
    /**
     * Display size in pixels, refreshed by updateScreenWidthAndHeight on each isLandscape call.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    public URotateVideoView(Context context) {
        super(context);
        init(context);
    }

    public URotateVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public URotateVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding must come first: the next line dereferences mSurfaceView, which is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        SurfaceHolder mSurfaceHolder = mSurfaceView.getHolder();
        // The player gets the holder once the surface exists, and surface size changes, such as
        // the relayout done by onConfigurationChanged, are forwarded to it.
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated");
                mVideoView.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "surfaceChanged");
                mVideoView.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed");
            }
        });
    }

    /**
     * Called from each constructor so the player exists before onFinishInflate registers callbacks
     * that use it.
     */
    private void init(Context c) {
        mContext = c;
        mVideoView = new AliyunVodPlayer(mContext);
    }


    /**
     * 设置播放源
     *
     * @param uplayAuth      播放凭证
     * @param vid            视频ID
     * @param defaultQuality 清晰度
     */
    public void setVideoPath(String uplayAuth, String vid, String defaultQuality) {
        // The auth source is built before preparation starts; prepareAsync returns at once, and
        // readiness is reported to the listener given to setOnPreparedListener.
        setPlaySource(uplayAuth, vid, defaultQuality);
        if (null != mPlayAuth) {
            mVideoView.prepareAsync(mPlayAuth);
        }
    }

    /**
     * 设置播放源
     *
     * @param url 本地视频地址
     */
    public void setVideoPath(String url) {
        setLocalPlaySource(url);
        if (null != mLocalSource) {
            mVideoView.prepareAsync(mLocalSource);
        }
    }


    /**
     * 切换下一集
     *
     * @param uplayAuth      播放凭证
     * @param vid            视频ID
     * @param defaultQuality 清晰度
     */
    public void switchNextSet(String uplayAuth, String vid, String defaultQuality) {
        // Stops the current stream before replacing the source, so the old video does not keep
        // playing while the next one prepares.
        if (mVideoView != null) {
            mVideoView.stop();
            setPlaySource(uplayAuth, vid, defaultQuality);
            if (null != mPlayAuth) {
                mVideoView.prepareAsync(mPlayAuth);
            }
        }
    }

    /**
     * 切换下一集
     *
     * @param url 本地视频地址
     */
    public void switchNextSet(String url) {
        // Same stop, rebuild, then prepare order as the auth overload, using a local path or URL.
        if (mVideoView != null) {
            mVideoView.stop();
            setLocalPlaySource(url);
            if (null != mLocalSource) {
                mVideoView.prepareAsync(mLocalSource);
            }
        }
    }


    /**
     * Example: a defaultQuality of "2" becomes "SD" through initDefinition and goes into the
     * builder; the built auth replaces mPlayAuth.
     */
    private void setPlaySource(String uplayAuth, String vid, String defaultQuality) {

        AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        builder.setPlayAuth(uplayAuth);
        builder.setVid(vid);
        builder.setQuality(initDefinition(defaultQuality));
        mPlayAuth = builder.build();
    }


    /**
     * Wraps the given path or URL as a local source that replaces mLocalSource.
     */
    private void setLocalPlaySource(String url) {
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(url);
        mLocalSource = builder.build();
    }


    public void replay() {
        mVideoView.replay();
    }

    public void start() {
        mVideoView.start();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void onStop() {
        mVideoView.stop();
    }

    public void onResume() {
        mVideoView.reset();
    }

    /**
     * Stops, then releases the player; init runs only from constructors, so this instance gets no
     * new player afterwards.
     */
    public void onDestroy() {
        mVideoView.stop();
        mVideoView.release();
    }

    public long getDuration() {
        return mVideoView.getDuration();
    }

    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public void seekTo(int time) {
        mVideoView.seekTo(time);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public IAliyunVodPlayer.PlayerState getPlaybackState() {
        return mVideoView.getPlayerState();
    }

    /**
     * 设置清晰度
     */
    public void changeQuality(String quality) {
        mVideoView.changeQuality(quality);
    }

    /**
     * 返回当前清晰度
     */
    public String getCurrentQuality() {
        return mVideoView.getCurrentQuality();
    }

    /**
     * 获取媒体信息, 其中包含可支持的清晰度列表
     */
    public AliyunMediaInfo getMediaInfo() {
        return mVideoView.getMediaInfo();
    }

    /**
     * Reads the list from getMediaInfo; if that returns null, this throws NullPointerException.
     */
    public List<String> getQualities() {
        return getMediaInfo().getQualities();
    }

    /**
     * Each listener setter forwards straight to the player; this view keeps no copy of the
     * listener.
     */
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mVideoView.setOnPreparedListener(listener);
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        mVideoView.setOnFirstFrameStartListener(listener);
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        mVideoView.setOnSeekCompleteListener(listener);
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mVideoView.setOnCompletionListener(listener);
    }

    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListener listener) {
        mVideoView.setOnStoppedListner(listener);
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        mVideoView.setOnErrorListener(listener);
    }

    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener listener) {
        mVideoView.setOnRePlayListener(listener);
    }

    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener listener) {
        mVideoView.setOnInfoListener(listener);
    }

    public void setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener listener) {
        mVideoView.setOnLoadingListener(listener);
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        mVideoView.setOnChangeQualityListener(listener);
    }

    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener listener) {
        mVideoView.setOnBufferingUpdateListener(listener);
    }

    //清晰度编号转换为播放器清晰度
    private String initDefinition(String quanlity) {
        // Codes "1" to "4" map to HD, SD, LD and FD. Any other value, null included, falls back to
        // LD, so "3" and an unknown code give the same quality.
        String definition;
        if ("1".equals(quanlity)) {
            definition = "HD";
        } else if ("2".equals(quanlity)) {
            definition = "SD";
        } else if ("3".equals(quanlity)) {
            definition = "LD";
        } else if ("4".equals(quanlity)) {
            definition = "FD";
        } else {
            definition = "LD";
        }
        return definition;
    }

    /**
     * The argument is a Configuration orientation, not one of this class's codes, and mSurfaceView
     * must already be bound. Portrait example: a width of 1080 from VodUtils.getWight gives 9 *
     * 1080 / 16 = 607.5, truncated to a 607-pixel-high 16:9 surface. Landscape fills the parent in
     * both directions. Any other value changes nothing.
     */
    public void onConfigurationChanged(int activityOrientation) {
        switch (activityOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setSystemUIVisible(true);
                ViewGroup.LayoutParams portraitLayoutParams = mSurfaceView.getLayoutParams();
                portraitLayoutParams.height = (int) ((9.0f * VodUtils.getWight(mContext)) / 16.0f);
                portraitLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setSystemUIVisible(false);
                ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
        }
    }

    //横竖屏切换
    public void toggleOrientation() {
        // The cast needs the view's context to be an Activity, or it throws ClassCastException. A
        // square display counts as portrait, so the toggle then requests landscape.
        Activity activity = (Activity) getContext();
        if (isLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Unlike toggleOrientation, this checks that the context is an Activity and does nothing
     * otherwise; an unrecognised code skips the switch but still invalidates.
     */
    public void setOrientation(int orientation) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            switch (orientation) {
                case SCREEN_ORIENTATION_UNSPECIFIED:// 按用户偏好的方向
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    break;
                case ORIENTATION_LANDSCAPE:// 横屏
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case ORIENTATION_PORTRAIT:// 竖屏
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case ORIENTATION_SENSOR: // 跟随系统,水平翻转成反向横屏,垂直翻转成反向竖屏
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
                case ORIENTATION_LOCKED: // 旋转锁定
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    break;
            }
            invalidate();
        }
    }

    /**
     * true clears window fullscreen and keeps a stable layout. false sets window fullscreen and
     * hides the status and navigation bars, and sticky immersive mode lets them show briefly on a
     * swipe. Needs an Activity context for the cast.
     */
    public void setSystemUIVisible(boolean show) {
        Activity activity = (Activity) getContext();
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    //获取屏幕宽高
    public void updateScreenWidthAndHeight() {
        // Reads the default display's current metrics, so width and height swap when the device
        // rotates.
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    /**
     * Example: 1920 by 1080 pixels gives true; 1080 by 1920, or equal sides, gives false.
     */
    public boolean isLandscape() {
        updateScreenWidthAndHeight();
        return (mScreenWidth > mScreenHeight);
    }

}
