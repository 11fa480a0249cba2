/*
 * Feeds notice messages to one NoticePlayerView. A message starts at once when the player's
 * available() is false; otherwise it waits in a first-in-first-out queue. Each onPlayerAvailable
 * call from the player starts the oldest waiting message.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 系统公告动画队列: the site-wide notices (promptsysmsg), first in first out, on one NoticePlayerView.
 */
public class NoticeAnimQueue implements VipAnimController {

    private NoticePlayerView noticePlayer;
    private Queue<NoticeSystemMsg> actionQueue = new LinkedList<>();

    public NoticeAnimQueue(NoticePlayerView noticePlayer) {
        this.noticePlayer = noticePlayer;
        this.noticePlayer.bindAnimController(this);
    }

    @Override
    public void enqueue(@NonNull NoticeSystemMsg noticeSystemMsg) {
        if (!noticePlayer.available()) {
            noticePlayer.startAnim(noticeSystemMsg);
        } else {
            actionQueue.add(noticeSystemMsg);
        }
    }

    @Override
    public void enqueue(@NonNull SystemWelcome systemWelcome) {
    }

    @Override
    public void enqueue(@NonNull String src, int type) {
    }

    @Override
    public void onPlayerAvailable() {
        synchronized (this) {
            // On an empty queue poll gives null, and the player is left idle.
            NoticeSystemMsg next = actionQueue.poll();
            if (next != null) {
                noticePlayer.startAnim(next);
            }
        }
    }

    @Override
    public void removeAll() {
        // Waiting messages are dropped first, then the one that is playing is cancelled on the
        // player.
        actionQueue.clear();
        noticePlayer.cancelAnim();
    }
}
