/*
 * Turns each action on the community screen into one network request built by
 * SourceFactory.create(). The request runs on the io scheduler, its result arrives on the Android
 * main thread, and every subscription is registered through addSubscription. On success, most
 * handlers pass the response data to the matching IResult callback. Follow, unfollow and share
 * show a toast instead, and follow and unfollow also post a FollowResult on the EventBus. The
 * presenter keeps no fields of its own, so its methods may be called in any order.
 */
package com.pridatra.show.ui.presentation.ui.main.communtity;

import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CommentEntity;
import com.pridatra.show.ui.data.bean.DetailBean;
import com.pridatra.show.ui.data.bean.FollowResult;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Passes the view to BasePresenter, and each observer below is also built with getUiInterface().
 */
public class CommunityPresenter extends BasePresenter<IResult> {
	public CommunityPresenter(IResult iResult) {
		super(iResult);
	}

	/** 获取点赞列表*/
	public void zanList(String circleId) {
		// observeOn puts onSuccess on the main thread, so showData can touch views directly while
		// the request itself runs on Schedulers.io().
		addSubscription(SourceFactory.create().zanList(circleId).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<AnchorSummary>>>(getUiInterface()) {
					@Override
					public void onSuccess(final BaseResponse<List<AnchorSummary>> response) {
						getUiInterface().showData(response.getData());
					}


				})
		);
	}

	/**关注用户*/
	public void starUser(final String anchorId) {
		// anchorId must be a decimal integer string. For example, "12a" makes Integer.parseInt
		// throw NumberFormatException at once, before any request is built.
		addSubscription(SourceFactory.create().starUser(Integer.parseInt(anchorId)).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
							@Override
							public void onSuccess(final BaseResponse<String> response) {
								// The toast uses the application context, so it does not depend on
								// the view being attached.
								CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "关注成功", 1).show();
								FollowResult followResult = new FollowResult();
								followResult.setUserId(anchorId);
								followResult.setType("1");
								// Posts type "1" with the followed user id, and unStarUser posts
								// "2" for the same id, so EventBus subscribers can tell the two
								// apart.
								EventBus.getDefault().post(followResult);
							}
						}));
	}


	/** 取消关注 anchorId 用户id**/
	public void unStarUser(final String anchorId) {
		addSubscription(SourceFactory.create().unStarUser(Integer.parseInt(anchorId)).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
							@Override
							public void onSuccess(final BaseResponse<String> response) {
								// Same flow as starUser, except for the toast text and
								// FollowResult type "2".
								CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "取消关注成功", 1).show();
								FollowResult followResult = new FollowResult();
								followResult.setUserId(anchorId);
								followResult.setType("2");
								EventBus.getDefault().post(followResult);
							}
						}));
	}




	/** 获取帖子详情*/
	public void communityDetail(String id) {
		addSubscription(SourceFactory.create().communityDetail(id).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<DetailBean>>(getUiInterface()) {
					@Override
					public void onSuccess(final BaseResponse<DetailBean> response) {
						// The DetailBean is handed to the view unchanged.
						getUiInterface().showCommunityDetail(response.getData());
					}


				})
		);
	}


	/**获取评论列表*/
 public void getCommentList(String circleId, String page) {
		// page is passed through as a string. The presenter keeps no paging state, so the caller
		// must track which page it asked for.
		addSubscription(SourceFactory.create().getCommentList(circleId, page).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<CommentEntity>>>(getUiInterface()) {
					@Override
					public void onSuccess(final BaseResponse<List<CommentEntity>> response) {
						getUiInterface().showCommunityComment(response.getData());
					}


				})
		);
	}

	/** 发表评论*/
	public void publishComment(String circleId, String content, String imgList, String pid, String communityType, String isAnonymous, String hideBaoLiao) {
		// All seven arguments go to the repository unchanged and in this order, and the Anonymous
		// result goes back to the view.
		addSubscription(SourceFactory.create().publishComment(circleId, content, imgList, pid, communityType, isAnonymous, hideBaoLiao).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
					@Override
					public void onSuccess(final BaseResponse<Anonymous> response) {
						getUiInterface().publishComment(response.getData());
					}


				})
		);
	}


	/**用户点赞**/
	public void zan(String id, final String wo) {
		// The outcome of the like request reaches the view as an int: 0 on success and 1 on error.
		addSubscription(SourceFactory.create().onlikeButton(id, wo).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
							@Override
							public void onSuccess(final BaseResponse<String> response) {
								getUiInterface().zanSuccess(0);
							}
							@Override
							public void onError(Throwable e) {
								// Base error handling runs first, then the view is told the like
								// failed with 1.
								super.onError(e);
								getUiInterface().zanSuccess(1);
							}
						}));
	}
	/**判断是否是匿名评论**/
	public void commentIsAnonymous(String id,String isAnonymous) {
		addSubscription(SourceFactory.create().commentIsAnonymous(id, isAnonymous).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
							@Override
							public void onSuccess(final BaseResponse<String> response) {
								// The server's string result is forwarded as-is.
								getUiInterface().commentIsAnonymous(response.getData());
							}}));
	}
/** 删除帖子*/
	public void dealPost(String circleId) {
		addSubscription(SourceFactory.create().del_post(circleId).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
					@Override
					public void onSuccess(final BaseResponse<String> response) {
						// The view gets no data back, only the signal that the delete succeeded.
						getUiInterface().delPost();
					}


				})
		);
	}


	/**删除评论**/
	public void delComment(final CommentEntity commentInfo) {
		// Deletes by the comment's id and parent id with a fixed third argument "1". On success
		// the same CommentEntity object goes back to the view, so it can remove that exact item.
		addSubscription(SourceFactory.create().delComment(commentInfo.getId(), commentInfo.getP_id(),"1").subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
							@Override
							public void onSuccess(final BaseResponse<String> response) {
								getUiInterface().delCommment(commentInfo);
							}
						}));
	}



	/** 分享统计*/
	public void share(String circleId, String type) {
		addSubscription(SourceFactory.create().sharedCircle(circleId, type).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
							@Override
							public void onSuccess(final BaseResponse<String> response) {
								// share gives the view no callback; a toast is the only visible
								// result.
								CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "分享成功", 1).show();

							}
						}));
	}
}
