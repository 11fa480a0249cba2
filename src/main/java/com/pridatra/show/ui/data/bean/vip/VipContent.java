/*
 * Holds image, name and title as three read-only strings, null until something fills them.
 */
package com.pridatra.show.ui.data.bean.vip;

import java.io.Serializable;

public class VipContent implements Serializable {

    private String image;
    private String name;
    private String title;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
