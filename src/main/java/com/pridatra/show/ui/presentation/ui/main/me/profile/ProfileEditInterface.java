/*
 * View callback telling the UI that a named profile field now holds the given value.
 */
package com.pridatra.show.ui.presentation.ui.main.me.profile;

import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface ProfileEditInterface extends BaseUiInterface {
    void showProfileUpdated(String fieldName, String fieldValue);
}
