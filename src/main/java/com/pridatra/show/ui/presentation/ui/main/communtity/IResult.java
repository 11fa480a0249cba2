/*
 * Callbacks that CommunityPresenter invokes on the main thread, one per request type. Most fire
 * only on success, but zanSuccess also fires on failure.
 */
package com.pridatra.show.ui.presentation.ui.main.communtity;

import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CommentEntity;
import com.pridatra.show.ui.data.bean.DetailBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface IResult extends BaseUiInterface {

	void showData(List<AnchorSummary> data);
	void showCommunityDetail(DetailBean data);
	void showCommunityComment(List<CommentEntity> data);
	void publishComment(Anonymous data);
	/**
	 * Receives 0 when the like request succeeded and 1 when it failed.
	 */
	void zanSuccess(int zanResult);
	void commentIsAnonymous(String data);
	void delPost();
	/**
	 * Receives the same CommentEntity that was passed to delComment.
	 */
	void delCommment(CommentEntity commentInfo);
}
