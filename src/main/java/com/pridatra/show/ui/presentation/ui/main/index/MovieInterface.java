/*
 * Callbacks the short-video page implements so that MoviePresenter can deliver a Moviebean and its
 * next page, short MovieInfo lists and their next page, a deletion result by index with a message,
 * and VIP data.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.bean.Moviebean;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 短视频页面Interface，用于短视频页面与MoviePresenter数据传递交互
 */
public interface MovieInterface extends BaseUiInterface {

    void setMovieInfo(Moviebean movieInfo);
    void NextMoviePage(Moviebean movieInfo);
    void ShortMovieInfo(List<MovieInfo> mList);
    void ShortNextMoviePage(List<MovieInfo> mList);
    void delShortVideo(int index,String msg);
    void showInfo(VipBean vipBean);
}
