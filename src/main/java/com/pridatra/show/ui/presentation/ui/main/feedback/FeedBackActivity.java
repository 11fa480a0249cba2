/*
 * Collects feedback text and a contact field, and refuses to send when the trimmed text is empty.
 * It sends through FeedBackPresenter with the settings category, then thanks the user and closes
 * when the presenter answers.
 */
package com.pridatra.show.ui.presentation.ui.main.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * 意见反馈: the user's text and a way to reach them.
 */
public class FeedBackActivity extends BaseActivity implements FeedBackUiInterface {

    /** The category sent with feedback from the settings screen. */
    private static final String TYPE_SETTING = "1";

    private FeedBackPresenter mPresenter;
    private EditText mContent, mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mContent = $(R.id.feedback_content);
        mPhone = $(R.id.feedback_phone);
    }

    @Override
    protected void init() {
        mPresenter = new FeedBackPresenter(this);
        $(R.id.feedback_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so text made only of spaces counts as empty and is refused.
                String content = mContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toastShort("请输入反馈内容");
                    return;
                }
                // The contact field may be empty; it is only trimmed.
                mPresenter.feedback(content, mPhone.getText().toString().trim(), "", TYPE_SETTING);
            }
        });
    }

    @Override
    public void feedback(String data) {
        toastShort("感谢您的反馈");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending submission before the activity is torn down.
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
