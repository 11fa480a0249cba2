/*
 * Hands BaseActivity the visitor-page layout id and does no view lookup or setup of its own in
 * either hook.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circleV2;

import android.os.Bundle;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 圈子列表页
 */
public class CircleListActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_otheruser_visit;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
    }

}
