/*
 * Wraps a single is_visit value as a string with a getter and a setter. When unset it is null.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class VisitUserStatus implements Serializable{

    private String is_visit;

    public String getIs_visit() {
        return is_visit;
    }

    public void setIs_visit(String is_visit) {
        this.is_visit = is_visit;
    }
}
