/*
 * Queues SVGA gift animations for one GiftSvgaPlayerView, each given as a source string plus a
 * type, and plays them one at a time. enqueue starts the view directly when it is idle and
 * otherwise stores the pair. The view calls onPlayerAvailable after each animation ends or fails,
 * and the next pair is polled. The notice and welcome overloads do nothing.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 礼物动画队列
 */
public class GiftSvgaAnimQueue implements VipAnimController {

    private GiftSvgaPlayerView vipAnimPlayer;
    /**
     * actionQueue and typeQueue are parallel: every add and poll touches both, so the nth source
     * is played with the nth type.
     */
    private Queue<String> actionQueue;
    private Queue<Integer> typeQueue = new LinkedList<>();

    public GiftSvgaAnimQueue( GiftSvgaPlayerView vipAnimPlayer) {
        actionQueue = new LinkedList<>();
        this.vipAnimPlayer = vipAnimPlayer;
        this.vipAnimPlayer.bindAnimController(this);
    }

    @Override
    public void enqueue(@NonNull NoticeSystemMsg systemNoticeAction) {

    }

    @Override
    public void enqueue(@NonNull SystemWelcome welcome) {

    }

    @Override
    public void enqueue(@NonNull String src, int type) {
        if (!findAvailablePlayer()) {
            vipAnimPlayer.startAnim(src, type);
            return;
        }

        actionQueue.add(src);
        typeQueue.add(type);
    }

    @Override
    public void onPlayerAvailable() {
        synchronized (this) {
            synchronized (this) {
                String src = actionQueue.poll();
                Integer type = typeQueue.poll();
                // When both queues are empty, the polls yield nulls, nothing starts and the view
                // stays idle.
                if (vipAnimPlayer != null && src != null && type != null) {
                    vipAnimPlayer.startAnim(src,type);
                }
            }
        }
    }


    @Override
    public void removeAll() {
        vipAnimPlayer.cancelAnim();
        actionQueue.clear();
        typeQueue.clear();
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
