/*
 * Lets a user report a problem with a service order: a required description plus up to three
 * images, each uploaded as soon as it is picked. pickPhoto records the target slot and opens the
 * gallery; onActivityResult turns the chosen Uri into a file path and hands it to
 * uploadImageReportingInfo; getImageUrl then places the returned URL in the recorded slot. Submit
 * pads the image list to three entries and calls uploadReportingInfo, and getCreateSuccess posts
 * an EvenToServie event and closes.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.photoselect.PickPhotoUtil;
import com.pridatra.show.ui.util.Event.EvenToServie;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 报告问题 (createIntent(context, service id, the other side's id, order id)): what went wrong, with up
 * to three evidence images (a tap on one replaces it).
 */
public class ServiceReportingActivity extends BaseActivity implements ServiceOtherInterface {

    private static final int PICK_PHOTO = 1;

    private ServiceOtherPresenter presenter;
    private ServiceReportingAdapter adapter;
    /**
     * Slot for the next uploaded image: an existing index to replace, or the current item count to
     * append. It is set in pickPhoto and read when the URL comes back in getImageUrl.
     */
    private int photoPosition;

    public static Intent createIntent(Context context, String serviceId, String userId, String orderId) {
        return new Intent(context, ServiceReportingActivity.class).putExtra("f_id", serviceId).putExtra("f_uid", userId).putExtra("orderId", orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_reporting;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView images = $(R.id.reporting_images);
        images.setLayoutManager(new GridLayoutManager(this, 3));
        images.setAdapter(adapter = new ServiceReportingAdapter(this));
    }

    @Override
    protected void init() {
        presenter = new ServiceOtherPresenter(this);
        adapter.setOnItemClickLitener(new ServiceReportingAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String path) {
                // Tapping an existing image reuses its position, so the upload replaces that image
                // instead of adding one.
                pickPhoto(position);
            }
        });
        $(R.id.reporting_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item count as the slot, so the result is appended; once three images
                // are shown the button does nothing.
                if (adapter.getItemCount() < 3) pickPhoto(adapter.getItemCount());
            }
        });
        $(R.id.reporting_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = ((EditText) $(R.id.reporting_content)).getText().toString().trim();
                if (content.isEmpty()) {
                    toastShort("请描述遇到的问题");
                    return;
                }
                // Copied so that the padding never touches the adapter's list; with one image the
                // call gets url, "", "".
                List<String> images = new ArrayList<>(adapter.getList());
                while (images.size() < 3) images.add("");
                presenter.uploadReportingInfo(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("f_uid"), "1", content,
                        images.get(0), images.get(1), images.get(2), "");
            }
        });
    }

    private void pickPhoto(int position) {
        photoPosition = position;
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored; a Uri that cannot be resolved
        // to a path is reported with a toast.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = PickPhotoUtil.pathOf(this, data.getData());
            if (TextUtils.isEmpty(path)) {
                toastShort("无法读取图片");
                return;
            }
            presenter.uploadImageReportingInfo(path, "report");
        }
    }


    @Override
    public void getImageUrl(String url) {
        // An empty URL leaves the images unchanged.
        if (TextUtils.isEmpty(url)) return;
        // Example: with two images shown, photoPosition 1 replaces the second image, while
        // photoPosition 2 appends a third.
        if (photoPosition < adapter.getItemCount()) {
            adapter.updateItem(url, photoPosition);
        } else {
            List<String> one = new ArrayList<>();
            one.add(url);
            adapter.addItems(one);
        }
    }

    @Override
    public void getCreateSuccess() {
        toastShort("已提交，我们会尽快处理");
        EventBus.getDefault().post(new EvenToServie("order"));
        finish();
    }

    @Override
    public void getServerType(List<ServiceTypeItem> serviceTypeItems) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
