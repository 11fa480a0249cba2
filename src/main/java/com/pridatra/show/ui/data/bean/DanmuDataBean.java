/*
 * Holds one danmu entry of colour, content, id, sendtime and uid as strings with getters only;
 * colour and sendtime are kept unparsed, as received.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class DanmuDataBean implements Serializable {

    private String colour;
    private String content;
    private String id;
    private String sendtime;
    private String uid;

    public String getColour() {
        return colour;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getUid() {
        return uid;
    }
}
