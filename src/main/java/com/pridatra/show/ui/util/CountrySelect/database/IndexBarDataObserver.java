/*
 * Callback base class with a no-op onChanged for subclasses to override.
 */
package com.pridatra.show.ui.util.CountrySelect.database;

public class IndexBarDataObserver {

    public void onChanged() {

    }

}
