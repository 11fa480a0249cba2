/*
 * Paged list view of AnchorSummary users, with an extra callback for a result that has no users.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.presentation.ui.base.page.PagedUiInterface;

/**
 * 用户列表
 *
 */
public interface IUserList extends PagedUiInterface<AnchorSummary> {
    void showEmptyResult();
}
