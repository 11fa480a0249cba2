/*
 * UI contract for recommended anchors: showData sets the list, showEmptyResult covers having no
 * results, and appendData adds another batch.
 */
package com.pridatra.show.ui.presentation.ui.main.Live;

import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface RecmommendedInterface extends BaseUiInterface{
    void showData(List<HotAnchorSummary> data);
    void showEmptyResult();
    void appendData(List<HotAnchorSummary> data);
}
