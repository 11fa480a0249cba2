/*
 * Routes sent-gift actions onto a fixed list of gift animation players, and the constructor binds
 * each one back to this queue so it can report when it frees up. enqueue first offers an action to
 * a player already running a combo it can join, then to the first free player, and otherwise parks
 * it in a FIFO queue. onPlayerAvailable drains that queue one action at a time.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.gift.SendGiftAction;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 连击礼物动画队列: the gift bars of the room (room_ll_gift_bar). A gift joins the bar already
 * showing the same sender's same gift (combo), else takes a free bar, else waits its turn.
 */
public class LocalAnimQueue implements IAnimController {

    /**
     * Scanned in list order, so earlier players win both combo joins and free slots.
     */
    private final List<IGiftAnimPlayer> players;
    private final Queue<SendGiftAction> actionQueue = new LinkedList<>();

    public LocalAnimQueue(List<IGiftAnimPlayer> players) {
        this.players = players;
        for (IGiftAnimPlayer player : players) {
            player.bindAnimController(this);
        }
    }

    @Override
    public void enqueue(@NonNull SendGiftAction giftAction) {
        for (IGiftAnimPlayer player : players) {
            if (player.available() && player.canJoin(giftAction)) {
                player.joinAnim(giftAction);
                return;
            }
        }
        sendgift(giftAction);
    }

    @Override
    public void sendgift(@NonNull SendGiftAction giftAction) {
        IGiftAnimPlayer free = freePlayer();
        if (free != null) {
            free.startAnim(giftAction);
        } else {
            actionQueue.add(giftAction);
        }
    }

    @Override
    public void AudienceSendgift(@NonNull SendGiftAction giftAction, int action) {
        IGiftAnimPlayer free = freePlayer();
        if (free != null) {
            free.AudienceStartAnim(giftAction);
        } else {
            actionQueue.add(giftAction);
        }
    }

    /**
     * A player counts as free when available() is false, so joining a combo needs one whose
     * available() is true; with none free this returns null.
     */
    private IGiftAnimPlayer freePlayer() {
        for (IGiftAnimPlayer player : players) {
            if (!player.available()) {
                return player;
            }
        }
        return null;
    }

    @Override
    public void onPlayerAvailable() {
        synchronized (this) {
            // The polled action goes back through enqueue, so it may join a combo; if no player
            // takes it, sendgift puts it at the tail again.
            SendGiftAction next = actionQueue.poll();
            if (next != null) {
                enqueue(next);
            }
        }
    }

    @Override
    public void removeAll() {
        for (IGiftAnimPlayer player : players) {
            player.cancelAnim();
        }
        actionQueue.clear();
    }
}
