/*
 * Contract for a view that shows one notice at a time and reports to its bound VipAnimController
 * when it has finished; NoticePlayerView implements it and NoticeAnimQueue drives it.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;

/**
 * 公告动画播放器接口: a view that plays one site-wide notice at a time.
 */
public interface NoticeAnimPlayer {

    void startAnim(NoticeSystemMsg noticeSystemMsg);

    void cancelAnim();

    void bindAnimController(VipAnimController animController);

    /**
     * @return true 为正在播放, false 为空闲
     */
    boolean available();
}
