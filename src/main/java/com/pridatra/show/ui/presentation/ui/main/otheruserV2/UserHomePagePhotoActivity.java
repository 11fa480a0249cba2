/*
 * Album screen for another user's profile: it uses the activity_otheruser_v2 layout, finds the
 * pull-to-refresh frame and list, and applies the paged refresh style, while init does no work.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 相册 [他人主页]
 */
public class UserHomePagePhotoActivity extends BaseActivity {

    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;

    @Override
    protected void init() {
        
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // $ looks views up by id in the layout from getLayoutId; the casts expect these ids to
        // hold these widget types.
        ptrFrameLayout = (PtrFrameLayout) $(R.id.ptr_layout);
        mRecyclerView = (RecyclerView) $(R.id.recyclerview);

        BasePtr.setPagedPtrStyle(ptrFrameLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otheruser_v2;
    }
}
