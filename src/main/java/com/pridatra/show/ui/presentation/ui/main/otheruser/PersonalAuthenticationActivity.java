/*
 * Shows one text row per certification of a user, taken from the parcelable list in the
 * "approveInfoList" extra. init maps each entry's authtype to a label from the user_auth_types
 * string array and appends the entry's name. It shows the empty text when no row was added.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.user_otheruser.UserInforBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's certifications: anchor (authtype 1), guild (2), personal (3), each with its name.
 */
public class PersonalAuthenticationActivity extends BaseActivity {
    private static final String EXTRA_LIST = "approveInfoList";

    public static Intent createIntent(Context context, ArrayList<UserInforBean.ApproveInfoBean> list) {
        Intent intent = new Intent(context, PersonalAuthenticationActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_LIST, list);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_authentication;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        $(R.id.iv_auth_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        LinearLayout container = $(R.id.ll_auth_list);
        List<UserInforBean.ApproveInfoBean> list = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
        String[] kinds = getResources().getStringArray(R.array.user_auth_types);
        if (list != null) {
            for (UserInforBean.ApproveInfoBean item : list) {
                // "1" maps to index 0, "2" to 1, and every other value, null included, to 2. So
                // authtype "7" gets the third label, and the array needs at least three entries.
                int kind = "1".equals(item.getAuthtype()) ? 0 : "2".equals(item.getAuthtype()) ? 1 : 2;
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_personal_authentication, container, false);
                // A null authname leaves the label followed by the full-width colon and an empty
                // name.
                row.setText(kinds[kind] + "：" + (item.getAuthname() == null ? "" : item.getAuthname()));
                container.addView(row);
            }
        }
        // Counting the container's children covers both a missing list and an empty one.
        $(R.id.tv_auth_empty).setVisibility(container.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
