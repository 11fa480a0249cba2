/*
 * A gift id and a giftUrl string, both read through getters only.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class GiftDownloadEntity implements Serializable {

    private String giftUrl;
    private String id;

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getId() {
        return id;
    }
}
