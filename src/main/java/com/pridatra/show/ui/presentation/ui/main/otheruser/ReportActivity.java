/*
 * Sends a report about a user, or about one of their items, and closes the screen on success.
 * createIntent reports the user themself: it passes their id as both the reported id and the
 * owner, with type "1". createCircleIntent lets callers name the reported item, its kind and its
 * owner. init fills the reason group from the user_report_reasons array. submit then sends the
 * checked reason, the trimmed description and the reporter's login id, one request at a time.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;

/**
 * Reports a user (createIntent) or an item of theirs (createCircleIntent: a post is type "2"): the
 * reporter picks a reason, may describe it, and sends it.
 */
public class ReportActivity extends BaseActivity {
    private static final String EXTRA_ID = "c_id";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_UID = "user_id";
    /** A report of the user themself. */
    private static final String TYPE_USER = "1";

    private RadioGroup rgReason;
    private EditText etDescribe;
    /**
     * The pending report request; it is kept so a second tap can be ignored while the request runs
     * and so onDestroy can cancel it.
     */
    private Subscription mSubscription;

    public static Intent createIntent(Context context, String userId) {
        return createCircleIntent(context, userId, TYPE_USER, userId);
    }

    /** c_id is what is reported, type its kind, userId whose it is. */
    public static Intent createCircleIntent(Context context, String c_id, String type, String userId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_ID, c_id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_UID, userId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        rgReason = $(R.id.rg_report_reason);
        etDescribe = $(R.id.et_report_describe);
        $(R.id.iv_report_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        String[] reasons = getResources().getStringArray(R.array.user_report_reasons);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so the checked id doubles as a 1-based reason code and stays distinct
            // from the -1 the group returns when nothing is checked. Picking the third reason
            // sends "3".
            button.setId(i + 1);
            button.setText(reasons[i]);
            rgReason.addView(button);
        }
        $(R.id.tv_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        int reason = rgReason.getCheckedRadioButtonId();
        if (reason <= 0) {
            toastShort(R.string.user_report_pick_reason);
            return;
        }
        // While the previous request is still subscribed, the tap is ignored. RxJava marks the
        // subscription unsubscribed once the request completes or fails, so a later tap can send
        // again.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        Intent in = getIntent();
        // Argument order: reported id, owner id, reason code, description, reporter id, kind.
        mSubscription = SourceFactory.create().AlbumReport(in.getStringExtra(EXTRA_ID), in.getStringExtra(EXTRA_UID),
                String.valueOf(reason), etDescribe.getText().toString().trim(),
                LocalDataManager.getInstance().getLoginInfo().getUserId(), in.getStringExtra(EXTRA_TYPE))
                .compose(BasePresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        toastShort(R.string.user_report_sent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the success callback from showing a toast or calling finish after
        // the screen is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
