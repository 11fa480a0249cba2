/*
 * Collects a star rating, optional labels and free text for a finished service order and sends
 * them through ServiceOtherPresenter. init asks for the label set, getServerType turns each
 * returned item into a CheckBox, and the submit click reads the stars, checked labels and text
 * into uploadOrderEvaluate. When the presenter reports success through getCreateSuccess, the
 * screen posts an EvenToServie event, sets RESULT_EVALUATED and closes.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.Event.EvenToServie;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 评价服务 (createIntent(context, service id, provider id, order id, cover, "1" for a voice call): stars,
 * labels and words; once sent the screen answers result code 200 and the order lists reload.
 */
public class ServiceEvaluateActivity extends BaseActivity implements ServiceOtherInterface {

    /**
     * Set only after a successful upload; leaving the screen any other way keeps the caller's
     * default result.
     */
    public static final int RESULT_EVALUATED = 200;

    private ServiceOtherPresenter presenter;
    private LinearLayout llLabels;
    /**
     * labels and items are parallel: the CheckBox at index i was built from the ServiceTypeItem at
     * index i, which lets submit map checked boxes back to ids.
     */
    private final List<CheckBox> labels = new ArrayList<>();
    private final List<ServiceTypeItem> items = new ArrayList<>();

    public static Intent createIntent(Context context, String serviceId, String serviceUid, String orderId, String cover, String voice) {
        return new Intent(context, ServiceEvaluateActivity.class).putExtra("f_id", serviceId).putExtra("f_uid", serviceUid)
                .putExtra("orderId", orderId).putExtra("f_cover", cover).putExtra("type", voice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_evaluate;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        llLabels = $(R.id.evaluate_labels);
    }

    @Override
    protected void init() {
        presenter = new ServiceOtherPresenter(this);
        // The "type" extra picks the label set: "1" asks for set "2", and anything else, including
        // a missing extra, asks for "1".
        presenter.getServeEvaluateLabel("1".equals(getIntent().getStringExtra("type")) ? "2" : "1");
        $(R.id.evaluate_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fractional ratings are truncated, so 0.5 becomes 0 and is rejected below, while
                // 3.5 is sent as "3".
                int stars = (int) ((RatingBar) $(R.id.evaluate_stars)).getRating();
                if (stars == 0) {
                    toastShort("请为服务打分");
                    return;
                }
                List<String> ids = new ArrayList<>();
                // Example: with boxes 0 and 2 checked and item ids a, b, c, the call gets "a,c";
                // with none checked it gets an empty string.
                for (int i = 0; i < labels.size(); i++) if (labels.get(i).isChecked()) ids.add(items.get(i).getId());
                presenter.uploadOrderEvaluate(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("f_uid"), String.valueOf(stars),
                        ((EditText) $(R.id.evaluate_content)).getText().toString().trim(), TextUtils.join(",", ids), "0", "0");
            }
        });
    }

    @Override
    public void getServerType(List<ServiceTypeItem> serviceTypeItems) {
        // Both lists and the container are rebuilt together, so a second label response replaces
        // the first instead of appending, and the indexes stay aligned.
        items.clear();
        items.addAll(serviceTypeItems);
        llLabels.removeAllViews();
        labels.clear();
        for (ServiceTypeItem item : serviceTypeItems) {
            CheckBox box = new CheckBox(this);
            box.setText(item.getName());
            labels.add(box);
            llLabels.addView(box);
        }
    }

    @Override
    public void getImageUrl(String url) {
    }

    @Override
    public void getCreateSuccess() {
        toastShort("评价成功");
        EventBus.getDefault().post(new EvenToServie("evaluate"));
        setResult(RESULT_EVALUATED);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
