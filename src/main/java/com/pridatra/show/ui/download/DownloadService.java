/*
 * Keeps the requested videos in a LinkedHashMap keyed by urlunique and forwards each call to the
 * ALDownLoadManager instance for the application context; the service downloads nothing itself.
 * Clients reach it through DownloadBinder.getService.
 */
package com.pridatra.show.ui.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.pridatra.show.ui.db.VideoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The service behind DownloadManager: it keeps its videos by urlunique and hands the downloading
 * itself to ALDownLoadManager.
 */
public class DownloadService extends Service {
    private final DownloadBinder mBinder = new DownloadBinder();
    /**
     * Insertion-ordered. Putting a bean whose urlunique is already present replaces it but keeps
     * its place, so onStartAll restarts videos in the order they were first added.
     */
    private final Map<String, VideoBean> mTasks = new LinkedHashMap<>();

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private ALDownLoadManager manager() {
        return ALDownLoadManager.instance(getApplicationContext());
    }

    public void addFirstListTask(VideoBean bean) {
        mTasks.put(bean.getUrlunique(), bean);
        manager().addDownLoad(bean);
    }

    public void download(VideoBean bean) {
        mTasks.put(bean.getUrlunique(), bean);
        manager().startDownload(bean);
    }

    public void pause(String urlunique) {
        // Looks the bean up by urlunique among those added through addFirstListTask or download.
        manager().pauseDownload(mTasks.get(urlunique));
    }

    public void deleteListTask(List<VideoBean> beans) {
        for (VideoBean bean : beans) mTasks.remove(bean.getUrlunique());
        manager().deleteDownload(beans);
    }

    public void onStartAll() {
        // Iterates a copy of the values so the loop is unaffected by changes to mTasks during it.
        for (VideoBean bean : new ArrayList<>(mTasks.values())) manager().startDownload(bean);
    }

    public void onPauseAll() {
        manager().onPauseAll();
    }
}
