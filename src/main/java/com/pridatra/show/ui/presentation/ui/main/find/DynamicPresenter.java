/*
 * Wraps the comment, image-upload, circle-post and upload-credential requests in RxJava pipelines
 * that do their work on the io scheduler and deliver results on the Android main thread, then pass
 * each result to the DynamicInterface view. The comment calls take a new source from
 * SourceFactory.create() each time, and the other calls share the ProfileManager field. Each
 * subscription goes to addSubscription from BasePresenter. Outcomes other than success are left to
 * BaseObserver, except in uploadPostsImage, which also reports failure to the view.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.UploadInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicPresenter extends BasePresenter<DynamicInterface> {

	public DynamicPresenter(DynamicInterface dynamicInterface) {
		super(dynamicInterface);
	}
	
	/**
	 * Field initializers run as soon as super(...) returns, so pm is ready before any method can
	 * use it, even though it is declared after the constructor.
	 */
	private ProfileManager pm=new ProfileManager();


	/**
	 * Hands both arguments to the source unchanged and passes the response's data string straight
	 * to the view; the is_anonymous values are not read or checked here.
	 */
	public void commentIsAnonymous(String uId, String is_anonymous) {
		addSubscription(SourceFactory.create().commentIsAnonymous(uId, is_anonymous)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
					@Override
					public void onSuccess(BaseResponse<String> base) {
						getUiInterface().commentIsAnonymous(base.getData());
					}
				})
		);
	}

	/**
	 * All seven arguments are forwarded in the same order to the source, and the view gets the
	 * Anonymous payload from a successful response.
	 */
	public void publishComment(String uId, String circle_id, String content, String id, String reply_user_id, String is_anonymous, String extra) {
		addSubscription(SourceFactory.create().publishComment(uId, circle_id, content, id, reply_user_id, is_anonymous, extra)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
					@Override
					public void onSuccess(BaseResponse<Anonymous> base) {

						getUiInterface().publishComment(base.getData());
					}
				})
		);
	}

	
	
	/**
	 * The position is captured into both callbacks, so the view can match each result to the slot
	 * that asked for it when several uploads are running and finish in any order.
	 */
	public void uploadPostsImage(String imageUrl, final int postion) {
        addSubscription(pm.uploadPostsImage(imageUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                                       @Override
                                       public void onSuccess(BaseResponse<String> base) {
                                           getUiInterface().showUploadPath(base.getData(),postion);
                                       }
    
                                       @Override
                                       public void onError(Throwable t) {
                                           super.onError(t);
                                           // An empty path reports failure for the same slot, so
                                           // the caller is not left waiting. For example, if the
                                           // upload for position 2 fails, the view gets
                                           // showUploadPath("", 2) after the shared error handling
                                           // runs.
                                           getUiInterface().showUploadPath("",postion);
                                       }
                                   }
                        )
        );
    }
	
	/**
	 * Forwards all ten fields in order; success ignores the response body and only signals
	 * showProfileUpdated.
	 */
	public void PushCircleList(String user_id, String sign, String mtype,String content, String images_url,String video_url,
			String address, String lat,String lon, String class_id) {
        addSubscription(pm.PushCircleList(user_id,sign,mtype,content,images_url,video_url,address,lat,lon,class_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                                       @Override
                                       public void onSuccess(BaseResponse<Object> base) {
                                           getUiInterface().showProfileUpdated();
                                       }
                                   }
                        )
        );
    }


	public void GetUploadInfo(String user_id) {
		addSubscription(pm.GetUploadInfo(user_id)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<BaseResponse<UploadInfo>>(getUiInterface()) {
									   @Override
									   public void onSuccess(BaseResponse<UploadInfo> base) {
										   // Splits the UploadInfo into its auth, address and
										   // video id, so the view receives three plain values
										   // instead of the bean.
										   getUiInterface().getUploadInfo(base.getData().getUploadAuth(),base.getData().getUploadAddress(),base.getData().getVideoId());
									   }
								   }
						)
		);
	}

}
