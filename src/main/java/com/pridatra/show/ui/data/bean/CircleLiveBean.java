/*
 * Wraps a list of HotAnchorSummary rows behind one getter; the list is null when never set.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;
import java.io.Serializable;

public class CircleLiveBean implements Serializable {

    private List<HotAnchorSummary> list;

    public List<HotAnchorSummary> getList() {
        return list;
    }
}
