/*
 * Extends BaseUiInterface with one callback that delivers the list of gifts to show.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface LiveGiftInterface  extends BaseUiInterface{

    void showGiftList(List<Gift> gift);
}
