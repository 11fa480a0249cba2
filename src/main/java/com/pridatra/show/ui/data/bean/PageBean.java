/*
 * Wraps one List of T; getList returns the stored list itself, or null if it was never filled.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;
import java.util.List;

public class PageBean<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
