/*
 * Adds a read-only updatecount string to the fields MovieInfo already carries.
 */
package com.pridatra.show.ui.data.bean;

/** A search suggestion: a MovieInfo with its episode count. */
public class Search extends MovieInfo {
    private String updatecount;

    public String getUpdatecount() {
        return updatecount;
    }
}
