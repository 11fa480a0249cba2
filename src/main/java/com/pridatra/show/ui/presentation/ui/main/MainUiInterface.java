/*
 * Callbacks through which the main presenter hands server results to the main screen. getSplash
 * carries an index naming its source: 1 for the splash request and 2 for the popup-status request,
 * both with Splashbean data.
 */
package com.pridatra.show.ui.presentation.ui.main;

import com.pridatra.show.ui.data.bean.GiftDownloadEntity;
import com.pridatra.show.ui.data.bean.RongTokenBean;
import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.data.bean.VersionInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 描述：MainActivity对应视图接口
 */

public interface MainUiInterface extends BaseUiInterface {

  void isVersion(VersionInfo e);
  void  Rongconnit(RongTokenBean e);
  /**
   * 获取直播间房主信息
   * @param data
   */
  void getLiveUserInfo(LiveRoomInfo data);
  void giftList(List<GiftDownloadEntity> giftDownloadEntityList);
  void getSplash(int index,Splashbean splashbean);
}
