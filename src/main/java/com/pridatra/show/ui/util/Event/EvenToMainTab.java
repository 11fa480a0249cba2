package com.pridatra.show.ui.util.Event;

/**
 * Asks the home page to switch to the tab of the given category id.
 */
public class EvenToMainTab {
    private final String cid;

    public EvenToMainTab(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }
}
