/*
 * Adds the two list callbacks to BaseUiInterface, so a paged screen also gets the common loading
 * and error handling.
 */
package com.pridatra.show.ui.presentation.ui.base.page;

import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * A screen that shows a paged list: the first page replaces it, later pages are appended.
 */
public interface PagedUiInterface<T> extends BaseUiInterface {

    void showData(List<T> data);

    void appendData(List<T> data);
}
