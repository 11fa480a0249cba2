/*
 * The title view shows the "title" extra, and a ConversationFragment placed in fl_conversation
 * receives all of the intent's extras as arguments.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * 聊天: one conversation (extras "mTargetId", "conversationType", "title") in the IM kit's
 * conversation view.
 */
public class ChatUiActivity extends BaseActivity {
    private TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_ui;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvTitle = $(R.id.tv_chat_title);
    }

    @Override
    protected void init() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is added only on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_conversation) == null) {
            ConversationFragment fragment = new ConversationFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_conversation, fragment).commit();
        }
    }
}
