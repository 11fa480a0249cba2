/*
 * Adds twoType, a list of ServiceTypeItem, so entries nest one level deep; the setter stores the
 * caller's list itself, not a copy.
 */
package com.pridatra.show.ui.data.bean.service;

import java.util.List;

/** A service type: a ServiceTypeItem with its sub-types. */
public class ServiceType extends ServiceTypeItem {
    private List<ServiceTypeItem> twoType;

    public List<ServiceTypeItem> getTwoType() {
        return twoType;
    }

    public void setTwoType(List<ServiceTypeItem> twoType) {
        this.twoType = twoType;
    }
}
