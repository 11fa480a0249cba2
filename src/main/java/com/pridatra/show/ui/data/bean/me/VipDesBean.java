/*
 * Wraps one read-only name string, null until something fills it.
 */
package com.pridatra.show.ui.data.bean.me;

import java.io.Serializable;

public class VipDesBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
