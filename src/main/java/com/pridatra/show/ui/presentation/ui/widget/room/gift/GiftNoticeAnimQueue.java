/*
 * Queues gift notice messages for one GiftNoticePlayerView and plays them one at a time. The
 * constructor binds this queue to the view as its controller. enqueue plays a message at once when
 * the view is idle and otherwise stores it. When a notice finishes, the view calls
 * onPlayerAvailable, which plays the oldest stored message. The other two enqueue overloads do
 * nothing.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 礼物公告动画队列
 */
public class GiftNoticeAnimQueue implements VipAnimController {

    private GiftNoticePlayerView vipAnimPlayer;
    private Queue<NoticeSystemMsg> actionQueue;

    public GiftNoticeAnimQueue( GiftNoticePlayerView vipAnimPlayer) {
        actionQueue = new LinkedList<>();
        this.vipAnimPlayer = vipAnimPlayer;
        this.vipAnimPlayer.bindAnimController(this);
    }

    @Override
    public void enqueue(@NonNull NoticeSystemMsg systemNoticeAction) {
        // The view's available flag is true while a notice plays, so false means the view is idle
        // and the message skips the queue.
        if (!findAvailablePlayer()) {
            vipAnimPlayer.startAnim(systemNoticeAction);
            return;
        }
        actionQueue.add(systemNoticeAction);
    }

    @Override
    public void enqueue(@NonNull SystemWelcome welcome) {

    }

    @Override
    public void enqueue(@NonNull String src, int type) {

    }

    @Override
    public void onPlayerAvailable() {
        synchronized (this) {
            synchronized (this) {
                // poll returns null on an empty queue; then nothing starts and the view stays idle
                // until the next enqueue.
                NoticeSystemMsg systemNoticeAction = actionQueue.poll();
                if (vipAnimPlayer != null && systemNoticeAction != null) {
                    vipAnimPlayer.startAnim(systemNoticeAction);
                }
            }
        }
    }


    @Override
    public void removeAll() {
        // The pending messages are dropped before the player is cancelled, so its end starts none.
        actionQueue.clear();
        vipAnimPlayer.cancelAnim();
    }


    /**
     * 播放器是否正在播放
     *
     * @return true: 正在播放，需要压入队列，否则可以直接播放
     */
    private boolean findAvailablePlayer() {
        return vipAnimPlayer.available();
    }

}
