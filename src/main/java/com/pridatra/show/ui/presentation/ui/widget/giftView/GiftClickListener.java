/*
 * Declares a single callback method that receives a flag saying whether the keyboard is shown.
 */
package com.pridatra.show.ui.presentation.ui.widget.giftView;

public interface GiftClickListener {

    void onEmotionSelected(boolean isKeyboardShow);

}
