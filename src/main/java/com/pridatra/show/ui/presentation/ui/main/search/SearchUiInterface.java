/*
 * Declares the callbacks a search screen implements to receive data. These are paged anchor
 * summaries through PagedUiInterface, the initial history, a Dianzan string, and search or circle
 * results in show variants that carry a driver string and append variants that do not.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.bean.SearchCircleBean;
import com.pridatra.show.ui.presentation.ui.base.page.PagedUiInterface;

import java.util.List;

public interface SearchUiInterface extends PagedUiInterface<AnchorSummary> {
    void showDianzan(String filmsDianZan);

    void showInital(List<Search> history);

    void showResults(SearchBean searchBean, String driver);

    void showCircleResults(SearchCircleBean searchBean, String driver);

    void appendCircleResults(SearchCircleBean searchBean);

    void appendResults(SearchBean searchBean);
}
