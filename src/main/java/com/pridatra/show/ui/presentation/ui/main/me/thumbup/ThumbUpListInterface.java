/*
 * Callbacks a thumb-up list view implements: ThumbUpPresenter calls the first with a refreshed
 * first page and the second with each further page.
 */
package com.pridatra.show.ui.presentation.ui.main.me.thumbup;

import com.pridatra.show.ui.data.bean.ThumbUpListBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ThumbUpListInterface extends BaseUiInterface{

    void getThumbUpList(List<ThumbUpListBean> thumbUpListBeen);

    /**
     * Receives a page to append, not to replace the shown list.
     */
    void getMoreThumbUpList(List<ThumbUpListBean> thumbUpListBeen);
}
