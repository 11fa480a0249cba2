/*
 * Requests Aliyun video data for a vid through SourceFactory on the io scheduler, observes it on
 * the Android main thread, and passes the play auth and the caller's VideoBean to the callback
 * supplied per call. The subscription is registered with addSubscription. BaseObserver gets the
 * presenter's own UI interface, so error handling and the result callback may go to different
 * objects.
 */
package com.pridatra.show.ui.download;

import android.content.Context;
import android.util.Log;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ALDownLoadPresenter extends BasePresenter<ALDownLoadInterface> {
	public ALDownLoadPresenter(Context context, ALDownLoadInterface downlProvider) {
		super(downlProvider);
	}

	public void getVideoPlayAuth(final String vid, final VideoBean info,final ALDownLoadInterface alDownLoadInterface) {
		addSubscription(SourceFactory.create().getAliyunVideo(vid).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<VodAnchorSummary>>(getUiInterface()) {

					@Override
					public void onSuccess(BaseResponse<VodAnchorSummary> response) {
						Log.e("onSuccess","====="+response.getData().getPlayAuth());
						// Assumes getData() is non-null; it is read twice, once for the log and
						// once for the callback.
						alDownLoadInterface.getVideoPlayAuth(response.getData().getPlayAuth(),info);
					}
				}));
	}
}
