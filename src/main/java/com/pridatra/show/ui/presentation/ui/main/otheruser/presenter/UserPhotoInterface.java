/*
 * Callbacks through which UserPhotoPresenter hands a photo list to its screen: one after a fetch,
 * one after a deletion and one after an upload.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser.presenter;

import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface UserPhotoInterface extends BaseUiInterface {
    void showPhotoListInfo(List<PhotoListBean> photoListBea);

    void deletePhotoListInfo(List<PhotoListBean> photoListBeans);

    void pushPhotoListCallBack(List<PhotoListBean> photoListBean);
}
