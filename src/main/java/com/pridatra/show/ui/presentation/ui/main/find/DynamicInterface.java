/*
 * View callbacks DynamicFragment implements for its presenter: anonymity state, comment result,
 * per-image upload result, video upload credentials and post success.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface DynamicInterface extends BaseUiInterface {

    void commentIsAnonymous(String anonymous);

    void publishComment(Anonymous anonymous);

    void showUploadPath(String netPath, int flag);

    void getUploadInfo(String uploadAuth, String uploadAddress, String vid);

    void showProfileUpdated();
}
