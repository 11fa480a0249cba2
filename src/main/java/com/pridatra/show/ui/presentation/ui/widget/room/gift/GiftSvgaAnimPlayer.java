package com.pridatra.show.ui.presentation.ui.widget.room.gift;

/**
 * 礼物控件
 */

public interface GiftSvgaAnimPlayer {

    /**
     * 启动播放
     *
     * @param src
     */
    void startAnim(String src, int type);

    /**
     * 取消动画
     */
    void cancelAnim();

    /**
     * 绑定动画控制器
     *
     * @param animController
     */
    void bindAnimController(VipAnimController animController);

    /**
     * 是否正在播放
     *
     * @return true 为正在播放, false 为空闲
     */
    boolean available();
}
