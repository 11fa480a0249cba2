/*
 * Queues room-entry welcome messages first in first out for one VipAnimPlayer. The constructor
 * registers the queue as the player's controller. Each onPlayerAvailable call takes the oldest
 * queued welcome and starts it. removeAll stops the current animation and drops everything still
 * waiting.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

import java.util.LinkedList;
import java.util.Queue;

/**进入房间动画队列组织类，先进先出，自动排列(队列里面只会出现欢迎消息)*/
public class VipAnimQueue implements VipAnimController {
    /**
     * Backed by a LinkedList. poll returns null when it is empty, and onPlayerAvailable relies on
     * that.
     */
    private Queue<SystemWelcome> actionQueue = new LinkedList<>();
    private VipAnimPlayer vipAnimPlayer;

    public VipAnimQueue(VipAnimPlayer vipAnimPlayer) {
        this.vipAnimPlayer = vipAnimPlayer;
        // Binding happens here, so the player knows its controller from the moment the queue
        // exists.
        this.vipAnimPlayer.bindAnimController(this);
    }

    @Override
    public void enqueue(@NonNull String userNickName, int type) {

    }

    @Override
    public void enqueue(@NonNull NoticeSystemMsg noticeSystemMsg) {

    }

    @Override
    public void enqueue(@NonNull SystemWelcome systemWelcome) {
        if (!findAvailablePlayer()) {
            vipAnimPlayer.startAnim(systemWelcome);
        } else {
            actionQueue.add(systemWelcome);
        }
    }

    @Override
    public void onPlayerAvailable() {
        synchronized (this) {
            synchronized (this) {
                // On an empty queue systemWelcome is null, so the check below makes an idle call
                // do nothing.
                SystemWelcome systemWelcome = actionQueue.poll();
                if(vipAnimPlayer!=null&&systemWelcome!=null){
                    vipAnimPlayer.startAnim(systemWelcome);
                }

            }
        }
    }
    //取消当前动画并清空队列中尚未播放的消息
    @Override
    public void removeAll() {
        // The animation is cancelled before the queue is cleared. Any item polled in between would
        // still be dropped.
        vipAnimPlayer.cancelAnim();
        actionQueue.clear();

    }
    private boolean findAvailablePlayer() {
        return  vipAnimPlayer.available();
    }
}
