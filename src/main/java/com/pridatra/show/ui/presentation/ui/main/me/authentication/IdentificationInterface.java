package com.pridatra.show.ui.presentation.ui.main.me.authentication;

import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

/**
 * 用户认证
 */

public interface IdentificationInterface extends BaseUiInterface {

	/** 短信验证码发送成功 */
	public void showData();
	/**推流就绪*/
	void onPushStreamReady(String streamId);
	/** 上传认证图片*/
	void uploadApproveImage(String ImagePath, int ImageType);
	/** 新版实名认证提交*/
	public void newApproveCheck(String data, String msg);
	/** 获取个人认证信息*/
	public void getstate(Authenticationlnfo data);
}
