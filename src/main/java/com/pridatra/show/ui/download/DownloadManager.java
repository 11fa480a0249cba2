/*
 * Process-wide singleton that buffers VideoBean tasks in mListTask until DownloadService is bound,
 * then forwards them. Once bound, it calls mService directly. bindService both starts and binds
 * the service. onServiceConnected posts MSG_BIND_SUC so the Handler drains the buffer. A
 * one-permit semaphore guards the contains-then-add steps on the buffer. Downloads with an empty
 * getUrl are skipped, and pausing uses the bean's getUrlunique.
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

import com.pridatra.show.ui.db.VideoBean;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class DownloadManager {
	private Context mContext;
	private LinkedList<VideoBean> mListTask;
	private Handler mHandler;
	/**
	 * A single permit, so only one thread at a time can run the check-and-insert on mListTask.
	 */
	private Semaphore mSemaphList;
	
	private String tag = "DownloadManager";
	
	private boolean isBind;
	private static DownloadManager mManager;
	
	private DownloadService mService;
	private final static int MSG_BIND_SUC = 1;
	private ServiceConnection mServiceConn;

	private DownloadManager(Context context){
		this.mContext = context;
		init();
	}
	
	public static synchronized DownloadManager instance(Context context){
		if(mManager == null){
			synchronized (DownloadManager.class) {
				if(mManager == null){
					mManager = new DownloadManager(context);
				}
			}
		}
		return mManager;
	}
	
	private void init(){
		mListTask = new LinkedList<>();
		mSemaphList = new Semaphore(1);
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == MSG_BIND_SUC){
					Log.e("服务绑定成功","======");
					while(!mListTask.isEmpty()){
						// Takes from the tail. addDownLoad inserts at the head, so for adds A then
						// B the buffer is [B, A] and the service receives A, then B.
						mService.addFirstListTask(mListTask.removeLast());
					}
					try {
						// After the drain, this waits until the permit is free and then returns
						// it, blocking the Handler thread while another caller holds the permit.
						mSemaphList.acquire();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mSemaphList.release();
				}
				super.handleMessage(msg);
			}
		};
	}
	
	public void startDownload(VideoBean bean){
		if (TextUtils.isEmpty(bean.getUrl())) {
			return;
		}
		if(mService == null){
			bindService();
			try {
				mSemaphList.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The permit is released on both the duplicate path and the append path, so the count
			// returns to one.
			if(mListTask.contains(bean)){
				mSemaphList.release();
				return;
			}
			mListTask.add(bean);
			mSemaphList.release();
		}else{
			mService.download(bean);
		}
	}
	public void pauseDownload(VideoBean bean){
		if(bean == null)
			return;
		if(mService != null){
			// The service is told which task to pause by its getUrlunique string, not by the bean.
			mService.pause(bean.getUrlunique());
		}
	}
	
	public void deleteDownload(List<VideoBean> tasks){
		if(tasks == null)
			return;
		if(mService != null)
			mService.deleteListTask(tasks);
	}
	
	public void addDownLoadList(List<VideoBean> list){
		// Each bean goes through addDownLoad and is therefore inserted at the head; a null list
		// throws.
		for(VideoBean bean : list){
			addDownLoad(bean);
		}
	}
	
	public void addDownLoad(VideoBean bean){
		if(bean == null)
			return ;
		
		if(mService != null){
			mService.addFirstListTask(bean);
		}else{
			if(!isBind){
				bindService();
			}
			try {
				mSemaphList.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			 if(mListTask.contains(bean)){
				mSemaphList.release();
				return ;
			}
			mListTask.addFirst(bean);
			mSemaphList.release();
		}
	}
	
	public void startLoadAll(){
		mService.onStartAll();
	}
	
	private void initServiceConn(){
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = ((DownloadService.DownloadBinder)service).getService();
				if(mService !=null){
					mHandler.sendEmptyMessage(MSG_BIND_SUC);
				}
			}
			
			@Override
			public void onServiceDisconnected(ComponentName name) {
				
			}
		};
	}
	
	public void bindService(){
		isBind = true;
		initServiceConn();
		Intent intent = new Intent(mContext,DownloadService.class);
		// Starting before binding keeps the service running apart from this binding until destroy
		// calls stopService.
		mContext.startService(intent); 
		mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}
	
	
	public boolean isBind(){
		return isBind;
	}
	
	public void destroy(){
		// The service is stopped, the buffer cleared and the singleton reset only after mService
		// has been set; otherwise nothing changes.
		if(mService != null){
			Intent intent = new Intent(mContext,DownloadService.class);
			mContext.stopService(intent);
			mListTask.clear();
			mManager = null;
		}
	}
	
	public void onPauseAll(){
		if(mService != null){
			mService.onPauseAll();
		}
	}
	
}
