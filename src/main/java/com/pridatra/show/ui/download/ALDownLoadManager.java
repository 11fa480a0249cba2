/*
 * Process-wide singleton that queues VideoBean downloads until ALDownloadService is bound, then
 * hands them to it. bindService first configures the shared AliyunDownloadManager with paths under
 * the app's files directory, then binds asynchronously. onServiceConnected posts MSG_BIND_SUC, and
 * the Handler then drains mListTask into the service. After that, task calls go straight to
 * mService. Pause, delete and the bulk pause and remove calls do nothing while mService is null.
 */
package com.pridatra.show.ui.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.util.PhotoUtils.utils.FileUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ALDownLoadManager {
	private Context mContext;
	/**
	 * Holds tasks received before binding completes; entries are deduplicated by VideoBean
	 * equality.
	 */
	private LinkedList<VideoBean> mListTask;
	private Handler mHandler;

	private String tag = "DownloadManager";

	private boolean isBind;
	private static ALDownLoadManager mManager;

	/**
	 * Stays null until onServiceConnected runs; the queue-or-forward choice depends on it.
	 */
	private ALDownloadService mService;
	private static final int MSG_BIND_SUC = 1;
	private ServiceConnection mServiceConn;

	private ALDownLoadManager(Context context) {
		this.mContext = context;
		init();
	}

	/**
	 * The first Context passed is kept for binding, and later calls ignore their argument until
	 * destroy resets mManager.
	 */
	public static synchronized ALDownLoadManager instance(Context context) {
		if (mManager == null) {
			synchronized (DownloadManager.class) {
				if (mManager == null) {
					mManager = new ALDownLoadManager(context);
				}
			}
		}
		return mManager;
	}

	private void init() {
		mListTask = new LinkedList<>();
		// new Handler() uses the Looper of the thread that runs init, so the first instance call
		// must come from a Looper thread, and the drain runs on that thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_BIND_SUC) {
					Log.e("服务绑定成功","======");
					// Removes from the front, so queued tasks reach the service oldest first.
					while (!mListTask.isEmpty()) {
						mService.addFirstListTask(mListTask.removeFirst());
					}

				}
				super.handleMessage(msg);
			}
		};
	}

	public void startDownload(VideoBean bean) {
		// bean must be non-null, and a bean whose videoId is empty is dropped without being
		// queued.
		if (TextUtils.isEmpty(bean.getVideoId())) {
			return;
		}
		if (mService == null) {
			// Unlike addDownLoad, this calls bindService even if a bind is already pending. The
			// bean is then queued at most once; two calls with the same bean before connection
			// leave one entry.
			bindService();

			if (mListTask.contains(bean)) {
				return;
			}
			mListTask.add(bean);

		} else {
			mService.download(bean);
		}
	}

	public void pauseDownload(VideoBean task) {
		if (task == null) {
			return;
		}
		if (mService != null) {
			mService.pause(task);
		}
	}

	public void deleteDownload(List<VideoBean> tasks) {
		if (tasks == null){
			return;
		}
		if (mService != null){
			mService.deleteListTask(tasks);
		}
	}
	public void addDownLoadList(List<VideoBean> list){
		// A null list throws here. The deduplication check covers only beans still waiting in the
		// queue.
		for (VideoBean bean:list){
			if (mListTask.contains(bean)) {
				continue;
			}
			mListTask.add(bean);
		}
		if (mService != null) {
			// Once bound, this drains the whole queue, including beans left by earlier calls.
			while (!mListTask.isEmpty()) {
				mService.addFirstListTask(mListTask.removeFirst());
			}

		}else{
			if (!isBind){
				bindService();
			}
		}
	}
	public void addDownLoad(VideoBean bean) {
		if (bean == null){
			return;
		}
		if (mService != null) {
			mService.addFirstListTask(bean);
		}else {
			if (!isBind){
				bindService();
			}
			//未绑定成功，不能直接添加
			if (mListTask.contains(bean)) {
				return;
			}
			mListTask.add(bean);

		}
	}

	/**
	 * Call only after the service has connected, because mService is used without a null check.
	 */
	public void startLoadAll() {
		mService.onStartAll();
	}

	private void initServiceConn() {
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = ((ALDownloadService.DownloadBinder) service).getService();
				if (mService != null) {
					mHandler.sendEmptyMessage(MSG_BIND_SUC);
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {

			}
		};
	}

	public void bindService(){
		// Makes sure the file that FileUtils checks exists before the downloader is configured.
		if (!FileUtils.isExist(BeautyLiveApplication.getContextInstance())) {
			FileUtils.writeToStorage(BeautyLiveApplication.getContextInstance());
		}
		AliyunDownloadConfig aliyunDownloadConfig = new AliyunDownloadConfig();
		File file = BeautyLiveApplication.getContextInstance().getFilesDir();
		aliyunDownloadConfig.setSecretImagePath(file.getAbsolutePath()+ "/" + "encryptedApp.dat");
		aliyunDownloadConfig.setDownloadDir(file.getAbsolutePath()+"/DownLoad/");
		// Sets MaxNums to 1 on the shared download config.
		aliyunDownloadConfig.setMaxNums(1);
		AliyunDownloadManager.getInstance(BeautyLiveApplication.getContextInstance()).setDownloadConfig(aliyunDownloadConfig);

		// Set before the asynchronous connection finishes, so isBind means a bind was requested,
		// not that mService is ready.
		isBind = true;
		initServiceConn();
		Intent intent = new Intent(mContext, ALDownloadService.class);
		mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	public boolean isBind() {
		return isBind;
	}

	public void destroy() {
		// Runs before the null check so the service can remove its tasks while it is still
		// referenced. If it never bound, the singleton and the queue are kept.
		onRemoveAll();
		if (mService != null) {
			Intent intent = new Intent(mContext, ALDownloadService.class);
			mContext.unbindService(mServiceConn);
			mContext.stopService(intent);
			mListTask.clear();
			mManager = null;
			mService = null;
		}
	}

	public void onPauseAll() {
		if (mService != null) {
			mService.onPauseAll();
		}
	}

	public void onRemoveAll(){
		if (mService != null) {
			mService.onRemoveAll();
		}
	}
}
