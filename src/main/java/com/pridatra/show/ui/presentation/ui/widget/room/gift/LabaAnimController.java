/*
 * Controller contract for speaker notices: callers queue SystemLabaMsg messages, the player
 * reports when it is free, and clicks on a notice's item or photo are passed back up through the
 * two click methods.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.websocket.SystemLabaMsg;

/**
 * 动画控制器:涉动画的播放逻辑需要放在UI层, 而数据等非UI的动画相关逻辑, 需要放在动画控制器里
 * 1.保证接入者可以随意增加使用的地方
 * 2.保证动画可以脱离动画演示层的实现,增加演示层的封装
 * 任何动画需要播放时，调用入队方法即可
 */
public interface LabaAnimController {
    /**
     * 将消息放至待播放队列
     *
     * @param labaNoticeAction
     */
    void enqueue(@NonNull SystemLabaMsg labaNoticeAction);

    /**
     * 当动画播放器可以再播放时, 通知可以继续添加
     */
    void onPlayerAvailable();

    void setOnClickItem(String id,String rid);

    void setOnClickPhoto(String photoUrl);


    /**
     * 移除所有动画
     */
    void removeAll();
}
