/*
 * Contract for a UI that is given an AnchorInfo through showUserInfo.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import com.pridatra.show.ui.data.bean.AnchorInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface IUserInfoDialog extends BaseUiInterface {
    void showUserInfo(AnchorInfo anchorInfo);
}
