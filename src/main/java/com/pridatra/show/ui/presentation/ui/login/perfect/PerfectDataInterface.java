/*
 * Callbacks for a profile data screen: showUploadPath receives an image path, and
 * uploadLoginSuccess signals success.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface PerfectDataInterface extends BaseUiInterface {
    void showUploadPath(String image);
    void uploadLoginSuccess();
}
