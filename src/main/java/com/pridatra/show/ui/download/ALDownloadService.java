/*
 * A bound service that clients reach through DownloadBinder.getService. Three structures share the
 * work: mTasks orders the unfinished beans, mMedias finds a bean's downloader entry by vid/sid,
 * and mBeans maps the downloader's callbacks back to a bean. A download runs in two steps:
 * download requests the play address, then getVideoPlayAuth calls startDownloadMedia. Every later
 * downloader report goes through update. onCreate registers the service as the downloader's
 * listener, and onDestroy removes it and cancels pending requests.
 */
package com.pridatra.show.ui.download;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.VideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Downloads the queued videos through the Aliyun downloader: each one's play address is asked for
 * (ALDownLoadPresenter), then copied. Every change of a video (status 4 waiting, 1 downloading,
 * 2 paused, 3 done; progress; the saved file) is stored in the database and posted on EventBus.
 */
public class ALDownloadService extends Service implements ALDownLoadInterface, AliyunDownloadInfoListener {
    private final DownloadBinder mBinder = new DownloadBinder();
    /**
     * Unfinished videos in order. addFirstListTask puts a new one at the front, download puts one
     * at the back, and onCompletion removes it.
     */
    private final LinkedList<VideoBean> mTasks = new LinkedList<>();
    private final Map<String, AliyunDownloadMediaInfo> mMedias = new HashMap<>();
    /**
     * Each downloader callback looks up its bean here; a report for media that is not in this map
     * changes nothing.
     */
    private final Map<AliyunDownloadMediaInfo, VideoBean> mBeans = new HashMap<>();
    private ALDownLoadPresenter mPresenter;
    private AliyunDownloadManager mDownloader;

    public class DownloadBinder extends Binder {
        public ALDownloadService getService() {
            return ALDownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPresenter = new ALDownLoadPresenter(this, this);
        mDownloader = AliyunDownloadManager.getInstance(this);
        mDownloader.addDownloadInfoListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mDownloader.removeDownloadInfoListener(this);
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }

    /** The definition a video is downloaded in is the end of its urlunique (videoId_definition). */
    private static String quality(VideoBean bean) {
        String key = bean.getUrlunique();
        // e.g. urlunique "v1_HD" gives "HD" and "a_b_SD" gives "SD"; null, or a value with no '_',
        // gives an empty string.
        return key == null || key.indexOf('_') < 0 ? "" : key.substring(key.lastIndexOf('_') + 1);
    }

    private static String key(VideoBean bean) {
        // Two beans with the same vid and sid are the same task, e.g. vid 12 and sid 3 give
        // "12/3". A null part becomes "null".
        return bean.getVid() + "/" + bean.getSid();
    }

    private VideoBean task(VideoBean bean) {
        for (VideoBean t : mTasks) {
            if (key(t).equals(key(bean))) return t;
        }
        return null;
    }

    /**
     * Every status change goes through here: the bean is saved first and posted after.
     */
    private void update(VideoBean bean, int status) {
        bean.setStatus(status);
        DbUtil.getInstance(this).saveVideoBean(bean);
        EventBus.getDefault().post(bean);
    }

    public void addFirstListTask(VideoBean bean) {
        if (task(bean) == null) {
            mTasks.addFirst(bean);
        }
        download(bean);
    }

    public void download(VideoBean bean) {
        // A queued bean with the same key is reused, so repeated calls never add a second task.
        // The bean is marked waiting before its play address is requested.
        VideoBean t = task(bean);
        if (t == null) {
            mTasks.add(bean);
            t = bean;
        }
        update(t, 4);
        mPresenter.getVideoPlayAuth(t.getVideoId(), t, this);
    }

    @Override
    public void getVideoPlayAuth(String auth, VideoBean info) {
        // The media entry is reused only while the play address is unchanged. A new address gives
        // a new entry built from videoId, the definition taken from urlunique, and the address.
        AliyunDownloadMediaInfo media = mMedias.get(key(info));
        if (media == null || !auth.equals(media.getSource())) {
            media = new AliyunDownloadMediaInfo(info.getVideoId(), quality(info), auth);
            mMedias.put(key(info), media);
        }
        // The bean is mapped to the media on every call, so the downloader's reports update the
        // queued bean.
        mBeans.put(media, info);
        mDownloader.startDownloadMedia(media);
    }

    public void pause(VideoBean bean) {
        AliyunDownloadMediaInfo media = mMedias.get(key(bean));
        if (media != null) {
            mDownloader.stopDownloadMedia(media);
        }
        VideoBean t = task(bean);
        // Marked paused even when no media exists yet, e.g. while the play address is still being
        // requested.
        update(t != null ? t : bean, 2);
    }

    public void deleteListTask(List<VideoBean> beans) {
        for (VideoBean bean : beans) {
            // Removes the bean from all three structures and from the downloader; its stored row
            // is not touched here.
            AliyunDownloadMediaInfo media = mMedias.remove(key(bean));
            if (media != null) {
                mBeans.remove(media);
                mDownloader.removeDownloadMedia(media);
            }
            VideoBean t = task(bean);
            if (t != null) mTasks.remove(t);
        }
    }

    public void onStartAll() {
        // Iterates a copy so the loop is unaffected if mTasks changes meanwhile. Finished videos
        // (status 3) are skipped.
        for (VideoBean t : new ArrayList<>(mTasks)) {
            if (t.getStatus() != 3) download(t);
        }
    }

    public void onPauseAll() {
        for (VideoBean t : new ArrayList<>(mTasks)) {
            if (t.getStatus() != 3) pause(t);
        }
    }

    public void onRemoveAll() {
        for (AliyunDownloadMediaInfo media : mMedias.values()) {
            mDownloader.removeDownloadMedia(media);
        }
        mMedias.clear();
        mBeans.clear();
        mTasks.clear();
    }

    // ------------------------------------------------------------------ the downloader's reports

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
        VideoBean bean = mBeans.get(info);
        if (bean != null) update(bean, 4);
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
        VideoBean bean = mBeans.get(info);
        if (bean != null) update(bean, 1);
    }

    /** Until the size is known the progress is kept in percent (of 100). */
    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        VideoBean bean = mBeans.get(info);
        // A report that arrives after a pause is ignored, so it cannot set the status back to 1.
        // For example, 37 percent stores allLength 100 and currentLength 37.
        if (bean != null && bean.getStatus() != 2) {
            bean.setAllLength(100);
            bean.setCurrentLength(percent);
            update(bean, 1);
        }
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        VideoBean bean = mBeans.get(info);
        if (bean != null) update(bean, 2);
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        VideoBean bean = mBeans.get(info);
        if (bean == null) return;
        // e.g. a save path /data/v/a.mp4 gives filePath /data/v and fileName a.mp4, and both
        // lengths become the real size.
        File file = new File(info.getSavePath());
        bean.setFilePath(file.getParent());
        bean.setFileName(file.getName());
        bean.setAllLength(info.getSize());
        bean.setCurrentLength(info.getSize());
        update(bean, 3);
        // The bean leaves the queue, but its media stays mapped, so later reports for it still
        // reach it.
        mTasks.remove(bean);
    }

    @Override
    public void onError(AliyunDownloadMediaInfo info, int code, String msg) {
        VideoBean bean = mBeans.get(info);
        // An error is stored as paused, so onStartAll starts the video again.
        if (bean != null) update(bean, 2);
    }

    // ------------------------------------------------------------------ BaseUiInterface: a service shows no dialogs

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public Dialog showMianLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void showDataException(String msg) {
    }

    @Override
    public void showNetworkException() {
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void showLoadingComplete() {
    }
}
