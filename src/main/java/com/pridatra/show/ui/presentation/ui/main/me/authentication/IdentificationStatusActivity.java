/*
 * Shows how far an anchor application has got as one line of text. The text is chosen once in init
 * from the "status" int extra, which createIntent stores next to a "uid" extra that this class
 * never reads.
 */
package com.pridatra.show.ui.presentation.ui.main.me.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * Where an anchor application stands: 0 under review, 1 passed.
 */
public class IdentificationStatusActivity extends BaseActivity {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_STATUS = "status";

    private TextView mStatus;

    public static Intent createIntent(Context context, String uid, int status) {
        return new Intent(context, IdentificationStatusActivity.class).putExtra(EXTRA_UID, uid).putExtra(EXTRA_STATUS, status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification_status;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mStatus = $(R.id.identification_status_text);
    }

    @Override
    protected void init() {
        // Any status other than 1 shows the under-review text. That includes a missing extra,
        // which defaults to 0, and any other number: a status of 2 also reads as under review.
        mStatus.setText(getIntent().getIntExtra(EXTRA_STATUS, 0) == 1 ? "认证已通过" : "资料审核中，请耐心等待");
    }
}
