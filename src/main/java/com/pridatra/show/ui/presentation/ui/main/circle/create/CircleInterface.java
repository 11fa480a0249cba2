/*
 * UI callbacks that CirclePresenter drives on the main thread: the circle list, the core list
 * bean, and an uploaded file's URL plus persistent id; showProfileUpdated is also declared.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.create;

import com.pridatra.show.ui.data.bean.PullCoreListBean;
import com.pridatra.show.ui.data.bean.me.PullCircleListBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleInterface extends BaseUiInterface {
    void showCircleList(List<PullCircleListBean> mList);
    void showCoreList(PullCoreListBean bean);
    void uploadCircle(String tapeUrl, String persistentId);//上传成功
    void showProfileUpdated();
}
