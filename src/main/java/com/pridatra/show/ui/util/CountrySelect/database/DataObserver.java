/*
 * Callback base class whose three methods do nothing, so subclasses override only the ones they
 * need.
 */
package com.pridatra.show.ui.util.CountrySelect.database;

public class DataObserver {

    public void onChanged() {

    }
    public void onSetListener( int type) {

    }

    public void onInited() {

    }

}
