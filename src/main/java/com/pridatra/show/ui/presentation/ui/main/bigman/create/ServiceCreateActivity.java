/*
 * Lets the user create a new ordinary service or edit an existing one, and sends it through
 * ServiceCreatePresenter. An empty or missing "id" extra means create; any other id means edit,
 * and the stored service is loaded into the form. Each picked photo is uploaded at once, and the
 * returned URL is written into the photo grid at the slot that was tapped. The list of types and
 * the stored service arrive on their own, in either order. Submit needs at least one photo, a
 * title, a price and a type. On success it posts EvenToServie("create") and closes.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.create;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ServerCreateBean;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.photoselect.PickPhotoUtil;
import com.pridatra.show.ui.util.Event.EvenToServie;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 创建 / 编辑服务 (createIntent(context, id): an empty id creates): photos (the first is the poster),
 * title, introduction, price, time length and type of an ordinary (offline) service.
 */
public class ServiceCreateActivity extends BaseActivity implements ServiceCreateInterface {

    /**
     * Request code for the gallery pick. onActivityResult only acts on results that carry it.
     */
    private static final int PICK_PHOTO = 1;

    private ServiceCreatePresenter presenter;
    private ServiceCreatePhotoAdapter photoAdapter;
    private EditText etTitle, etIntro, etPrice, etTime;
    private TextView tvType;
    /**
     * Sub-categories flattened by addTypes, in the same order pickType shows them, so a dialog
     * index can be used directly to read from this list.
     */
    private final List<ServiceTypeItem> types = new ArrayList<>();
    /**
     * id decides between create (empty or null) and edit. typeId starts empty, so submit is
     * refused until a type is picked, defaulted or loaded.
     */
    private String id, typeId = "";
    /**
     * Grid slot for the photo being picked. It goes to the presenter with the upload and comes
     * back in getImageUrl to choose between replacing and appending.
     */
    private int photoPosition;

    public static Intent createIntent(Context context, String id) {
        return new Intent(context, ServiceCreateActivity.class).putExtra("id", id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_create;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        etTitle = $(R.id.service_create_title);
        etIntro = $(R.id.service_create_intro);
        etPrice = $(R.id.service_create_price);
        etTime = $(R.id.service_create_time);
        tvType = $(R.id.service_create_type);
        RecyclerView photos = $(R.id.service_create_photos);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.setAdapter(photoAdapter = new ServiceCreatePhotoAdapter(this));
    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("id");
        presenter = new ServiceCreatePresenter(this);
        // Both requests run at the same time. getServerType and getstate keep the type right
        // whichever answer arrives first.
        presenter.getServerType();
        if (!TextUtils.isEmpty(id)) presenter.getServerInfo(id);
        photoAdapter.setOnItemClickLitener(new ServiceCreatePhotoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int pos) {
                // Tapping an existing photo picks a replacement for that same slot.
                pickPhoto(pos);
            }

            @Override
            public void onItemremove(int remove) {
            }
        });
        $(R.id.service_create_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the item count gives a slot one past the end, so getImageUrl appends.
                // For example, with two photos the new one goes to slot 2 and becomes the third.
                pickPhoto(photoAdapter.getItemCount());
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickType(ServiceCreateActivity.this, types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        typeId = types.get(which).getId();
                        tvType.setText(types.get(which).getName());
                    }
                });
            }
        });
        $(R.id.service_create_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The sub-categories of every category, to pick one from. */
    static void addTypes(List<ServiceTypeItem> into, List<ServiceType> types) {
        into.clear();
        for (ServiceType type : types) if (type.getTwoType() != null) into.addAll(type.getTwoType());
    }

    static void pickType(Context context, List<ServiceTypeItem> types, DialogInterface.OnClickListener listener) {
        // The names are built in list order, so the index `which` that the listener receives
        // points at the matching entry in types.
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) names[i] = types.get(i).getName();
        new AlertDialog.Builder(context).setItems(names, listener).show();
    }

    private void pickPhoto(int position) {
        photoPosition = position;
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored without a message.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = PickPhotoUtil.pathOf(this, uri);
            // When PickPhotoUtil cannot give a path, nothing is uploaded and the failure toast is
            // shown.
            if (path == null) {
                toastShort("图片上传失败");
                return;
            }
            presenter.uploadImageInfo("1", path, photoPosition);
        }
    }


    private void submit() {
        String title = etTitle.getText().toString().trim(), price = etPrice.getText().toString().trim();
        // Title, price, type and at least one photo are required. Introduction and time length may
        // be sent empty.
        if (photoAdapter.getItemCount() == 0 || title.isEmpty() || price.isEmpty() || typeId.isEmpty()) {
            toastShort("请完善服务信息");
            return;
        }
        // The adapter's items are joined in grid order with commas, e.g. three URLs become
        // "u1,u2,u3", so the first photo stays first.
        String images = TextUtils.join(",", photoAdapter.getList());
        String intro = etIntro.getText().toString().trim(), time = etTime.getText().toString().trim();
        // The loading dialog stays up until getCreateSuccess or onError closes it.
        showLoadingDialog();
        if (TextUtils.isEmpty(id)) {
            presenter.userCreateServer(images, title, intro, "2", price, "", typeId, time, "", "");
        } else {
            presenter.userEditServer(id, images, title, intro, "2", price, "", typeId, time, "", "", "", "", "");
        }
    }

    @Override
    public void getImageUrl(String imgUrl, int position) {
        // An empty URL means the upload failed, and the grid is left unchanged.
        if (TextUtils.isEmpty(imgUrl)) {
            toastShort("图片上传失败");
        } else if (position < photoAdapter.getItemCount()) {
            photoAdapter.updateItem(imgUrl, position);
        } else {
            List<String> one = new ArrayList<>();
            one.add(imgUrl);
            photoAdapter.addItems(one);
        }
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
    }

    @Override
    public void getCreateSuccess() {
        dismissLoadingDialog();
        toastShort(TextUtils.isEmpty(id) ? "服务已创建" : "服务已修改");
        // Posted before finish, so screens listening for "create" can reload their lists.
        EventBus.getDefault().post(new EvenToServie("create"));
        finish();
    }

    @Override
    public void getServerType(List<ServiceType> mListServiceType) {
        addTypes(types, mListServiceType);
        // Defaults to the first type only while none is set. If getstate ran first, its stored
        // type is kept. If this runs first, getstate later overwrites it.
        if (typeId.isEmpty() && !types.isEmpty()) {
            typeId = types.get(0).getId();
            tvType.setText(types.get(0).getName());
        }
    }

    @Override
    public void getstate(ServerDetailInfo data) {
        etTitle.setText(data.getF_title());
        etIntro.setText(data.getF_introduce());
        etPrice.setText(data.getF_price());
        etTime.setText(data.getF_timelong());
        typeId = data.getF_type();
        tvType.setText(data.getTypeName());
        // Hands the adapter a fresh list built from the service's images.
        photoAdapter.updateItems(new ArrayList<>(data.getServerImages()));
    }

    @Override
    public void tapeServerPrice(ServerCreateBean data) {
    }

    @Override
    public void uploadTape(String url, String voice) {
    }

    @Override
    public void userVoiceCreateServer(String id) {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter's tasks before the activity is torn down, so no callback
        // reaches the destroyed views.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
