/*
 * Holds a read-only id, a settable name, and a choose flag that starts false and can be set;
 * ServiceType extends it with a nested list.
 */
package com.pridatra.show.ui.data.bean.service;

import java.io.Serializable;

public class ServiceTypeItem implements Serializable {

    private String id;
    private String name;
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
