/*
 * A cid and typename pair, both strings read through getters only.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class HomeTabItem implements Serializable {

    private String cid;
    private String typename;

    public String getCid() {
        return cid;
    }

    public String getTypename() {
        return typename;
    }
}
