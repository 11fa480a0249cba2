/*
 * Holds one string, tx_stream_id, with a getter and no setter.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class PushStreamInfo implements Serializable {

    private String tx_stream_id;

    public String getTx_stream_id() {
        return tx_stream_id;
    }
}
