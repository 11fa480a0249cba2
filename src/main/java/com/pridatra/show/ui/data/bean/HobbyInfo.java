/*
 * A group of colour, image, tid and title plus a list of HobbyInfoContents; the list is returned
 * as held, so it may be null and changes to it reach this object.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;
import java.io.Serializable;

public class HobbyInfo implements Serializable {

    private String colour;
    private List<HobbyInfoContents> contents;
    private String image;
    private String tid;
    private String title;

    public String getColour() {
        return colour;
    }

    public List<HobbyInfoContents> getContents() {
        return contents;
    }

    public String getImage() {
        return image;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
