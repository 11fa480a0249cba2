package com.pridatra.show.ui.util.CountrySelect.database;

/**
 * Observer base class for watching header and footer changes.
 */
public class HeaderFooterDataObserver <T> {

    /**
     * Called whenever the content changes.
     */
    public void onChanged() {
        // Do nothing
    }

    /**
     * Called whenever a header or footer is added.
     *
     * @param isHeader true for a header, false for a footer
     */
    public void onAdd(boolean isHeader, T type, T view) {
        // Do nothing
    }

    /**
     * Called whenever a header or footer is removed.
     *
     * @param isHeader true for a header, false for a footer
     */
    public void onRemove(boolean isHeader, T type) {
        // Do nothing
    }
}
