/*
 * An id and name, read-only, and a colour with a setter, so one entry's colour can change after it
 * is built.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class HobbyInfoContents implements Serializable {

    private String id;
    private String name;
    private String colour;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }
}
