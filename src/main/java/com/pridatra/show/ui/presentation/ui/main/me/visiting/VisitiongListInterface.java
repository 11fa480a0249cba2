/*
 * Callbacks the presenter uses to deliver a first visit-list page, a following page, and a
 * VisitUserBean list to the view.
 */
package com.pridatra.show.ui.presentation.ui.main.me.visiting;

import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface VisitiongListInterface extends BaseUiInterface {
    void showVisitongkList(VisitiongBean p);

    void getMoreVisitList(VisitiongBean visitiongPageBean);

    void showGuildApplyRecord(List<VisitUserBean> t);
}
