package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.gift.SendGiftAction;

/**
 * 动画播放器接口定义
 * <p>
 * 开发者接入: 如要增加一套新的播放模块,可以实现本接口,来定义一些方法.
 */
public interface IGiftAnimPlayer {

    /**
     * 加入动画队列
     *
     * @param sendGiftAction
     */
    void joinAnim(@NonNull SendGiftAction sendGiftAction);

    /**
     * 启动播放
     *
     * @param giftAction
     */
    void startAnim(@NonNull SendGiftAction giftAction);

    /**
     * 启动播放台下
     *
     * @param giftAction
     */
    void AudienceStartAnim(@NonNull SendGiftAction giftAction);

    /**
     * An overload that takes only a count, with no gift action.
     */
    void AudienceStartAnim(int count);

    /**
     * 取消动画
     */
    void cancelAnim();

    /**
     * 绑定动画控制器
     *
     * @param animController
     */
    void bindAnimController(IAnimController animController);

    /**
     * 是否正在播放
     *
     * @return true 为正在播放, false 为空闲
     */
    boolean available();

    /**
     * 合并动画是否可以添加当前接收动画
     *
     * @param sendGiftAction
     * @return
     */
    boolean canJoin(@NonNull SendGiftAction sendGiftAction);

}
