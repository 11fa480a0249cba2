/*
 * A single-method listener: implementers get the tapped avatar view together with the IM library's
 * UIConversation of that row.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.view.View;

import io.rong.imkit.model.UIConversation;

/**
 * A tap on the avatar of a conversation list row (ChatListAdapter).
 */
public interface OnPortraitItemClick {
    void onPortraitItemClick(View view, UIConversation conversation);
}
