/*
 * Serialises animation requests for one GiftLottiePlayerView by holding URLs and their types in
 * two parallel FIFO queues. The constructor binds this object to the player as its controller.
 * Each request either starts on the player at once or waits, and onPlayerAvailable takes the
 * oldest waiting pair and starts it.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

import java.util.LinkedList;
import java.util.Queue;

public  class GiftLottieAnimQueue implements VipAnimController {
    private GiftLottiePlayerView vipAnimPlayer;
    /**
     * Elements are added and polled in the same calls as typeQueue, so the two queues stay in step
     * and the head of each belongs to the same request.
     */
    private Queue<String> actionQueue = new LinkedList<>();
    private Queue<Integer> typeQueue = new LinkedList<>();

    public GiftLottieAnimQueue(GiftLottiePlayerView vipAnimPlayer) {
        this.vipAnimPlayer = vipAnimPlayer;
        this.vipAnimPlayer.bindAnimController(this);
    }

    /**
     * Starts the animation immediately when the player's available() returns false, and queues url
     * and type when it returns true.
     */
    @Override
    public void enqueue(@NonNull String url,int type) {
        if (!findAvailablePlayer()) {
            vipAnimPlayer.startAnim(url,type);
        } else {
            actionQueue.add(url);
            typeQueue.add(type);
        }
    }

    @Override
    public void enqueue(@NonNull NoticeSystemMsg msg) {
    }

    @Override
    public void enqueue(@NonNull SystemWelcome msg) {

    }

    @Override
    public void onPlayerAvailable() {
        // An empty queue polls null for both values, so nothing starts; a non-null url always
        // comes with a non-null type because the queues move together.
        synchronized (this) {
            synchronized (this) {
                String url = actionQueue.poll();
                Integer type = typeQueue.poll();
                if (vipAnimPlayer != null && url != null) {
                    vipAnimPlayer.startAnim(url,type);
                }
            }
        }
    }

    @Override
    public void removeAll() {
        // Stops the current animation and drops all waiting requests, so none of them start later.
        vipAnimPlayer.cancelAnim();
        actionQueue.clear();
        typeQueue.clear();
    }

    private boolean findAvailablePlayer() {

        return vipAnimPlayer.available();
    }

}
