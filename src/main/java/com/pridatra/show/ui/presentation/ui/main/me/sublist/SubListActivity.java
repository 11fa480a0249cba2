/*
 * Hosts one UserFocusFragment that lists either the followings or the fans of the user whose uid
 * comes in the intent, and titles the screen to match. createIntent packs the uid and the list key
 * that init reads back.
 */
package com.pridatra.show.ui.presentation.ui.main.me.sublist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.UserFocusFragment;

/**
 * A user's followings (KEY_STAR) or fans (KEY_FANS).
 */
public class SubListActivity extends BaseActivity {

    public static final int KEY_STAR = UserFocusFragment.KEY_STAR;
    public static final int KEY_FANS = UserFocusFragment.KEY_FANS;

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_KEY = "key";

    public static Intent createIntent(Context context, String uid, int key) {
        return new Intent(context, SubListActivity.class).putExtra(EXTRA_UID, uid).putExtra(EXTRA_KEY, key);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_list;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        // A missing key defaults to KEY_STAR. The title is 粉丝 only for KEY_FANS and 关注 for any
        // other value.
        int key = getIntent().getIntExtra(EXTRA_KEY, KEY_STAR);
        ((TextView) $(R.id.sub_list_title)).setText(key == KEY_FANS ? "粉丝" : "关注");
        // After re-creation the fragment manager restores the fragment already in the container.
        // Adding only when it is empty keeps a second copy from stacking on top.
        if (getSupportFragmentManager().findFragmentById(R.id.sub_list_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sub_list_content, UserFocusFragment.newInstance(getIntent().getStringExtra(EXTRA_UID), key, true))
                    .commit();
        }
    }
}
