/*
 * Queues speaker notice messages for one LabaNoticePlayerView and plays them one at a time.
 * enqueue plays a message at once when the view is idle and otherwise stores it; onPlayerAvailable
 * polls and starts the oldest stored message. It also relays clicks on a notice's item or photo to
 * the LabaNoticeInterface given at construction.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.websocket.SystemLabaMsg;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 动画队列
 */
public class LabaNoticeAnimQueue implements LabaAnimController {

    private LabaNoticePlayerView animPlayer;
    private Queue<SystemLabaMsg> actionQueue;

    /**
     * Both click methods call this without a null check, so the constructor must receive a
     * non-null listener if clicks can occur.
     */
    private LabaNoticeInterface mListener;

    public interface LabaNoticeInterface{
        void setOnClickItem(String s,String rid);
        void setOnClickPhoto(String photoUrl);
    }

    public LabaNoticeAnimQueue(LabaNoticePlayerView animPlayer, LabaNoticeInterface mListener) {

        this.mListener = mListener;

        actionQueue = new LinkedList<>();
        this.animPlayer = animPlayer;
        this.animPlayer.bindAnimController(this);
    }

    @Override
    public void enqueue(@NonNull SystemLabaMsg labaNoticeAction) {
        // Per the LabaNoticeAnimPlayer contract, available() is true while a notice plays, so
        // false sends the message straight to the view.
        if (!findAvailablePlayer()) {
            animPlayer.startAnim(labaNoticeAction);
            return;
        }

        actionQueue.add(labaNoticeAction);
    }

    @Override
    public void onPlayerAvailable() {
        synchronized (this) {
            synchronized (this) {
                // An empty queue yields null, so nothing starts and the view stays idle until the
                // next enqueue.
                SystemLabaMsg labaNoticeAction = actionQueue.poll();
                if (animPlayer != null && labaNoticeAction != null) {
                    animPlayer.startAnim(labaNoticeAction);
                }
            }
        }
    }

    @Override
    public void setOnClickItem(String s,String rid) {
        mListener.setOnClickItem(s,rid);
    }

    @Override
    public void setOnClickPhoto(String photoUrl) {
        mListener.setOnClickPhoto(photoUrl);
    }

    @Override
    public void removeAll() {
        // The pending messages are dropped before the running animation is cancelled, as the
        // cancel ends it at once and the player then asks for the next message.
        actionQueue.clear();
        animPlayer.cancelAnim();
    }


    /**
     * 播放器是否正在播放
     *
     * @return true: 正在播放，需要压入队列，否则可以直接播放
     */
    private boolean findAvailablePlayer() {
        return animPlayer.available();
    }

}
