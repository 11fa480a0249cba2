/*
 * Callback the watch-history page implements so that MovieHistoryPresenter can hand it a list of
 * WatchTakeBean.WatchInfo entries to show.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import com.pridatra.show.ui.data.bean.WatchTakeBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 短视频历史页面Interface，用于页面与MovieHistoryPresenter数据传递交互
 */
public interface MovieHistoryInterface extends BaseUiInterface {

    void showWatchInfo(List<WatchTakeBean.WatchInfo> mList);

}
