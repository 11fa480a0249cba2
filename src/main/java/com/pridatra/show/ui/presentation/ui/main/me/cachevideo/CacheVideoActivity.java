/*
 * Hosts two download lists in one container, switches between them with the tabs, and sends the
 * edit button to whichever list is showing. show swaps the fragment synchronously and hides the
 * edit button on every real switch. The shown fragment can bring the button back through
 * showEditView or hide it through hiddenEditView. mShown is the only record of which tab is
 * visible, and the edit handler reads it to pick a target.
 */
package com.pridatra.show.ui.presentation.ui.main.me.cachevideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * My downloads: the tab of those still downloading (CacheFrament) and the tab of finished ones
 * (CompleteFragment). The edit button, shown while the tab has videos, turns the tab's edit mode
 * on and off.
 */
public class CacheVideoActivity extends BaseActivity {
    /**
     * Both fragments are built once with the activity, so every tab switch puts the same instance
     * back into the container.
     */
    private final CacheFrament mCacheFragment = new CacheFrament();
    private final CompleteFragment mCompleteFragment = new CompleteFragment();
    private TextView mEdit;
    private Fragment mShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_video;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mEdit = $(R.id.cache_edit);
    }

    @Override
    protected void init() {
        $(R.id.cache_tab_loading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(mCacheFragment);
            }
        });
        $(R.id.cache_tab_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(mCompleteFragment);
            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShown == mCacheFragment) {
                    mCacheFragment.showEdit();
                } else {
                    mCompleteFragment.showEdit();
                }
            }
        });
        show(mCacheFragment);
    }

    private void show(Fragment fragment) {
        // Tapping the tab that is already shown does nothing, so its fragment is not replaced and
        // the edit button keeps its state.
        if (mShown == fragment) return;
        hiddenEditView();
        mShown = fragment;
        // commitNow finishes the replace before show returns, so the chosen fragment is attached
        // straight away.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
    }

    public void showEditView() {
        mEdit.setVisibility(View.VISIBLE);
    }

    public void hiddenEditView() {
        mEdit.setVisibility(View.GONE);
    }
}
