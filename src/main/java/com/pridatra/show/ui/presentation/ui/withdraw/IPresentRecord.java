/*
 * A view callback extending BaseUiInterface. showList hands the screen a PresentIcomebean result
 * to display.
 */
package com.pridatra.show.ui.presentation.ui.withdraw;

import com.pridatra.show.ui.data.bean.me.PresentIcomebean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface IPresentRecord extends BaseUiInterface {
    void showList(PresentIcomebean benStrr);
}
