/*
 * Carries a single status string that can be read but not set here.
 */
package com.pridatra.show.ui.data.bean.room;

import java.io.Serializable;

public class Playroom_on implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }
}
