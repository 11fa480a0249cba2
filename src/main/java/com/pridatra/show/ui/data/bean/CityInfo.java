/*
 * A name and code pair of strings, read-only through getters.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
