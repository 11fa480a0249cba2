/*
 * Congratulates the user on a mutual like, then either opens a private chat with the other user or
 * closes. The other user's id, nickname and avatar arrive as intent extras from createIntent. My
 * own avatar comes from the stored login info. Both avatars go through the same rounded Glide
 * load.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.chat.ChatUiActivity;
import com.pridatra.show.ui.util.GlideRoundTransform;

import io.rong.imlib.model.Conversation;

/**
 * Shown when a voice-matching like is mutual: both avatars, and a way to start chatting or go on
 * matching.
 */
public class MutualLikeActivity extends BaseActivity {
    /**
     * Keys shared by createIntent and init; a caller must set all three extras for the title,
     * avatar and chat target to be filled.
     */
    private static final String EXTRA_ID = "id", EXTRA_NICKNAME = "nickname", EXTRA_AVATAR = "avatar";

    public static Intent createIntent(Context context, String id, String nickname, String avatar) {
        Intent intent = new Intent(context, MutualLikeActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_AVATAR, avatar);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mutual_like;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        $(R.id.tv_mutual_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        // Final so that the chat click listener can pass it on as the chat title.
        final String nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
        LoginInfo me = LocalDataManager.getInstance().getLoginInfo();
        ((TextView) $(R.id.tv_mutual_title)).setText(getString(R.string.friend_mutual_like, nickname));
        load(me.getAvatar(), (ImageView) $(R.id.iv_mutual_me));
        load(getIntent().getStringExtra(EXTRA_AVATAR), (ImageView) $(R.id.iv_mutual_other));
        $(R.id.tv_mutual_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a private conversation keyed by the other user's id, under the extra names
                // "mTargetId", "conversationType" and "title".
                Intent intent = new Intent(MutualLikeActivity.this, ChatUiActivity.class);
                intent.putExtra("mTargetId", getIntent().getStringExtra(EXTRA_ID));
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                intent.putExtra("title", nickname);
                startActivity(intent);
                // Closing this screen means Back from the chat does not come back to the match
                // notice.
                finish();
            }
        });
    }

    /**
     * A null avatar loads nothing and leaves the view as laid out. Otherwise the path is wrapped
     * into a URI, rounded, and shows the default head until it loads.
     */
    private void load(String avatar, ImageView view) {
        if (avatar != null) {
            Glide.with(this).load(SourceFactory.wrapPathToUri(avatar)).transform(new GlideRoundTransform(this))
                    .placeholder(R.drawable.ic_default_head_otheruser).into(view);
        }
    }
}
