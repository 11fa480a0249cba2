/*
 * UI contract for the variety list, extending BaseUiInterface: showData receives a first page to
 * display, and addData receives a further page to append.
 */
package com.pridatra.show.ui.presentation.ui.main.movie;

import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface VarietyInterface extends BaseUiInterface {
    /**
     * 显示数据
     */
    void showData(List<MovieInfo> movieInfo);

    /**
     * 拼接数据
     */
    void addData(List<MovieInfo> movie);
}
