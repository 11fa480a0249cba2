/*
 * Callback that hands a play auth string to the UI together with the VideoBean it was fetched for.
 */
package com.pridatra.show.ui.download;

import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface ALDownLoadInterface extends BaseUiInterface {
	void getVideoPlayAuth(String auth, VideoBean info);
}
