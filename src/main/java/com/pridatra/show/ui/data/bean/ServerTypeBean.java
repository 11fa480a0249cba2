/*
 * Holds id, name and type_logo as strings. id and name have setters, while type_logo can only be
 * read back here.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class ServerTypeBean implements Serializable {

    private String name;
    private String type_logo;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_logo() {
        return type_logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
