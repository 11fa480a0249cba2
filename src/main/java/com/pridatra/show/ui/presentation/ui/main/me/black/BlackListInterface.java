/*
 * Callbacks through which the blacklist presenter hands the loaded list and removal confirmations
 * back to the screen.
 */
package com.pridatra.show.ui.presentation.ui.main.me.black;

import com.pridatra.show.ui.data.bean.BlackBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface BlackListInterface extends BaseUiInterface {

	/** 显示黑名单列表 */
	public void showBlackList(BlackBean data);

	// 移除黑名单
	public void removeBlacklist();
}
