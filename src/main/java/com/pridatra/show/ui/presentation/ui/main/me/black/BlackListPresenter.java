/*
 * Loads and edits the blacklist for the blacklist screen. Both requests go through one
 * ProfileManager created with the presenter, run on the IO scheduler, and report back on the main
 * thread through BlackListInterface.
 */
package com.pridatra.show.ui.presentation.ui.main.me.black;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.BlackBean;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlackListPresenter extends BasePresenter<BlackListInterface> {

	private ProfileManager pm;

	public BlackListPresenter(BlackListInterface uiInterface) {
		super(uiInterface);
		pm = new ProfileManager();
	}

	/**
	 * targetId is forwarded as is, and the whole BlackBean from the response goes to
	 * showBlackList.
	 */
	public void queryBlacklist(@NonNull String targetId) {
		addSubscription(pm.queryBlacklist(targetId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<BlackBean>>(getUiInterface()) {
					@Override
					public void onSuccess(BaseResponse<BlackBean> result) {
						getUiInterface().showBlackList(result.getData());
					}
				})
		);
	}

	/**
	 * 移除黑名单
	 */
	public void removeBlacklist(String targetId, String id) {
		// The success callback carries neither id nor position, so the screen must itself remember
		// which entry it asked to remove.
		addSubscription(pm.removeBlacklist(targetId, id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
					@Override
					public void onSuccess(BaseResponse<Object> result) {
						getUiInterface().removeBlacklist();
					}
				})
		);
	}
}
