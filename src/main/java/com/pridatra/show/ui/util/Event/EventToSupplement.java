/*
 * Wraps one PerfectDateInfo so it can travel as a supplementary-information event; the reference
 * is stored as given and can be swapped with the setter.
 */
package com.pridatra.show.ui.util.Event;

import com.pridatra.show.ui.data.bean.me.PerfectDateInfo;

/**
 * 补充信息事件
 */

public class EventToSupplement {
    private PerfectDateInfo perfectDateInfo;

    public EventToSupplement(PerfectDateInfo model) {
        this.perfectDateInfo = model;
    }

    public PerfectDateInfo getPerfectDateInfo() {
        return perfectDateInfo;
    }

    public void setPerfectDateInfo(PerfectDateInfo perfectDateInfo) {
        this.perfectDateInfo = perfectDateInfo;
    }
}
