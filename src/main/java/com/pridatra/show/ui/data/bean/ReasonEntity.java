/*
 * Pairs a reason string with a choose flag that reads false by default; neither field has a setter
 * here.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class ReasonEntity implements Serializable {

    private String reason;
    private boolean choose;

    public String getReason() {
        return reason;
    }

    public boolean isChoose() {
        return choose;
    }
}
