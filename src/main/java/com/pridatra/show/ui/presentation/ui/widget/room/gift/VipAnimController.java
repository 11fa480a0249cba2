/*
 * Contract between an animation queue and its single player view: the queue accepts items through
 * one of the enqueue overloads, and the player calls onPlayerAvailable when it has finished one.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

/**
 * 动画队列控制器: a queue that plays its items one at a time on one player; each queue takes the
 * kind of item its player shows and ignores the others.
 */
public interface VipAnimController {

    /** An animation file: type 1 a local path, type 2 a url. */
    void enqueue(@NonNull String src, int type);

    void enqueue(@NonNull NoticeSystemMsg noticeSystemMsg);

    /**
     * NoticeAnimQueue leaves this overload empty.
     */
    void enqueue(@NonNull SystemWelcome systemWelcome);

    /** The player finished its item and can take the next. */
    void onPlayerAvailable();

    /** Cancels the playing item and drops the waiting ones. */
    void removeAll();
}
