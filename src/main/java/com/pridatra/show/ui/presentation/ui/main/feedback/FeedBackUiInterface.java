/*
 * Receives the string returned by a successful feedback submission.
 */
package com.pridatra.show.ui.presentation.ui.main.feedback;

import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface FeedBackUiInterface extends BaseUiInterface {

    void feedback(String data);
}
