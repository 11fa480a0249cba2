/*
 * Wraps a list of Black entries; the getter returns the held list itself, which is null when never
 * set.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;
import java.util.List;

public class BlackBean implements Serializable {
    private List<Black> list;

    public List<Black> getList() {
        return list;
    }

    /** A blacklisted user: the same user card as VisitUserBean. */
    public static class Black extends VisitUserBean {
    }
}
