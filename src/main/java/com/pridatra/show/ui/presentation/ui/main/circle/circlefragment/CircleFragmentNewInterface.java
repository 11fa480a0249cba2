/*
 * Declares two callbacks that each pass a list of HotAnchorSummary to a view, in addition to those
 * of BaseUiInterface.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleFragmentNewInterface extends BaseUiInterface{
    void getLiveData(List<HotAnchorSummary> list);
    void appendLiveData(List<HotAnchorSummary> list);
}
