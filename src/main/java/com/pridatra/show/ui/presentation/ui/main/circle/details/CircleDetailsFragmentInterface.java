/*
 * Callbacks through which CircleDetailsFragmentPresenter hands server results to the view on the
 * main thread: post details and further pages, uploads, likes and comments.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.details;

import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CircleInfoBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface CircleDetailsFragmentInterface extends BaseUiInterface {
    void showData(CircleInfoBean bean);
    void showMore(CircleInfoBean bean);
    void showProfileUpdated();
    /**
     * pos is passed back unchanged from uploadPostsImage, and url is empty when that upload fails.
     */
    void showUploadPath(String url, int pos);

    void getUploadInfo(String uploadAuth, String uploadAddress, String videoId);

    void showDianzan(String data);

    void commentIsAnonymous(String data);

    void publishComment(Anonymous data);
}
