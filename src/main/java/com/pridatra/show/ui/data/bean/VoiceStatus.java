/*
 * Wraps a single status string with a getter and no setter.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class VoiceStatus implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }
}
