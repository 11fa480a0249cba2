/*
 * Screen contract for the currency ranking view: one method shows a loaded page of rank items, the
 * other shows refreshed page data.
 */
package com.pridatra.show.ui.presentation.ui.main.currency;

import com.pridatra.show.ui.data.bean.CurrencyRankItem;
import com.pridatra.show.ui.data.bean.PageBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface ICurrency extends BaseUiInterface {

    void showData(PageBean<CurrencyRankItem> pageBeans);

    void showRefreshData(PageBean<CurrencyRankItem> pageBean);
}
