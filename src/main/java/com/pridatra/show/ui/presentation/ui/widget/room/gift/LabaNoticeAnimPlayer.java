package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import com.pridatra.show.ui.data.bean.websocket.SystemLabaMsg;

/**
 * 喇叭信息动画播放器接口
 * 开发者新接入继承本接口,实现view部分
 */
public interface LabaNoticeAnimPlayer {

    /**
     * 启动播放
     *
     * @param systemLabaAction
     */
    void startAnim(SystemLabaMsg systemLabaAction);

    /**
     * 取消动画
     */
    void cancelAnim();

    /**
     * 绑定动画控制器
     *
     * @param labaAnimController
     */
    void bindAnimController(LabaAnimController labaAnimController);

    /**
     * 是否正在播放
     *
     * @return true 为正在播放, false 为空闲
     */
    boolean available();
}
