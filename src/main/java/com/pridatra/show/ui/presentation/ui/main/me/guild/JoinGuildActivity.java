/*
 * Sends a guild code through GuildCreatePresenter so the logged-in user can join that guild. The
 * code is taken from the text box, which is prefilled from the optional "id" extra that the
 * two-argument createIntent sets. Success arrives in showGuildInformation, which names the guild
 * and closes the screen. The other GuildCreateInterface callbacks do nothing on this screen.
 */
package com.pridatra.show.ui.presentation.ui.main.me.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 加入公会: by the guild's code, typed in or handed over by an invitation.
 */
public class JoinGuildActivity extends BaseActivity implements GuildCreateInterface {

    private static final String EXTRA_ID = "id";

    private GuildCreatePresenter mPresenter;
    private EditText mCode;

    public static Intent createIntent(Context context) {
        return new Intent(context, JoinGuildActivity.class);
    }

    public static Intent createIntent(Context context, String id) {
        return createIntent(context).putExtra(EXTRA_ID, id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_guild;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mCode = $(R.id.join_guild_code);
    }

    @Override
    protected void init() {
        mPresenter = new GuildCreatePresenter(this);
        String id = getIntent().getStringExtra(EXTRA_ID);
        // Without the extra, the box starts empty and the user types the code.
        if (id != null) {
            mCode.setText(id);
        }
        $(R.id.join_guild_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so a code of only spaces counts as empty and no
                // request is sent.
                String code = mCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toastShort("请输入公会邀请码");
                    return;
                }
                mPresenter.joinGuild(LocalDataManager.getInstance().getLoginInfo().getUserId(), code);
            }
        });
    }

    @Override
    public void showGuildInformation(GuildInformation guildInformation) {
        // The name shown comes from the guild record the presenter returns after the join, not
        // from the typed code.
        toastShort("已加入" + guildInformation.getFamilyname());
        finish();
    }

    @Override
    public void showData(String data) {
    }

    @Override
    public void getGuildInformation(GuildInformation guildInformation) {
    }

    @Override
    public void guildInvitation(GuildInfoBean guildInfoBean) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
