/*
 * Runs a download in a bound service. A client calls DownloadBinder.startDownload with a URL,
 * which starts a DownloadTask that reports back through the listener field while the service stays
 * in the foreground with a progress notification. Every notification uses id 1, so the progress,
 * success and failure messages replace one another. On success the file at a fixed
 * external-storage path is handed to ApkUtils.install.
 */
package com.pridatra.show.ui.presentation.ui.main.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

import java.io.File;

/**
 *  下载Service
 */
@NBSInstrumented
public class DownloadAPKService extends Service {
    /**
     * 下载的路径
     */
    private String DOWNLOADPATH = "/熊悦/apk/";
    /**
     * 下载的文件名字
     */
    private String FILENAME = "熊悦.apk";
    /**
     * At most one download runs at a time: startDownload acts only while this is null, and every
     * end callback clears it.
     */
    private DownloadTask downloadTask;
    private String downloadUrl;
    /**
     * Highest progress seen so far. The notification is updated only when progress rises above
     * this and is even, so 3 after 2 records 3 silently and 4 then posts an update.
     */
    private int toProgress;

    private DownloadListener listener=new DownloadListener() {
        @Override
        public void onProgress(int progress , int fileSize, int isComplete) {
            if(toProgress<progress){
                if (progress%2==0){
                    getNotificationManager().notify(1,getNotification("正在下载",progress));
                }
                toProgress=progress;
            }
            }

        @Override
        public void onSuccess() {
            downloadTask=null;
            //下载成功时将前台服务通知关闭，并创建一个下载成功的通知
            stopForeground(true);
            Toast.makeText(DownloadAPKService.this,"下载完成",Toast.LENGTH_SHORT).show();
            //下载完成之后根据下载路径安装
            String sdCardPath = Environment.getExternalStorageDirectory().getPath();
            // The installed file is always this fixed path under the external storage root,
            // whatever URL was downloaded.
            File file = new File(sdCardPath + DOWNLOADPATH + FILENAME);
            ApkUtils.install(DownloadAPKService.this, file);
            // Progress -1 makes getNotification leave out the percentage and bar, leaving only the
            // title.
            getNotificationManager().notify(1,getNotification("下载完成",-1));
        }

        @Override
        public void onFailed() {
            downloadTask=null;
            //下载失败时将前台服务通知关闭，并创建一个下载失败的通知
            stopForeground(true);
            getNotificationManager().notify(1,getNotification("下载失败",-1));
            Toast.makeText(DownloadAPKService.this,"下载失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPaused() {
            // Unlike the failure and cancel paths, this one leaves the foreground notification in
            // place.
            downloadTask=null;
            Toast.makeText(DownloadAPKService.this,"暂停下载",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCanceled() {
            downloadTask=null;
            stopForeground(true);
            Toast.makeText(DownloadAPKService.this,"取消下载",Toast.LENGTH_SHORT).show();
        }
    };

    private DownloadBinder mBinder=new DownloadBinder();
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @NBSInstrumented
    public class DownloadBinder extends Binder{
        public void startDownload(String url){
            if(downloadTask==null){
                downloadUrl = url;
                downloadTask=new DownloadTask(listener);
                String[] params = {downloadUrl};
                // An AsyncTask is started through the tracing helper; anything else runs through
                // its own execute.
                if (!(downloadTask instanceof AsyncTask)) {
                    downloadTask.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) downloadTask, params);
                }
                // Starts at 0, so the first notification has a title but no bar.
                startForeground(1,getNotification("正在下载",0));
                Toast.makeText(DownloadAPKService.this,"正在下载",Toast.LENGTH_SHORT).show();
            }
        }
    }
    private NotificationManager getNotificationManager(){
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
    private Notification getNotification(String title, int progress){
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        // Only positive progress adds the percentage text and a bar out of 100; 0 and -1 give a
        // title-only notification.
        if (progress>0){
            builder.setContentText(progress+"%");
            builder.setProgress(100,progress,false);
        }
        return builder.build();
    }
}
