/*
 * Offers a user who is not in a guild two buttons. Each opens the create or the join screen
 * through ActivityJumper and then closes this one. The listeners are set in findViews, so init has
 * nothing left to do.
 */
package com.pridatra.show.ui.presentation.ui.main.me.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.ActivityJumper;

/**
 * 我的公会 for a user in no guild: create one, or join one by its code.
 */
public class MyGuildCreateActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MyGuildCreateActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_guild_create;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        $(R.id.my_guild_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.JumpToCreateGuild(MyGuildCreateActivity.this);
                // Finishing here means Back from the next screen does not return to this chooser.
                finish();
            }
        });
        $(R.id.my_guild_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.JumpToJoinGuild(MyGuildCreateActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void init() {
    }
}
