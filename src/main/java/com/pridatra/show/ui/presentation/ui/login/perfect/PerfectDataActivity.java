/*
 * Collects the new user's profile after the first login and then opens the main screen. init wires
 * the avatar picker, the gender dialog and the submit button, and starts two loads: the like-type
 * list from UserInfoWritePresenter and the user's hobby categories from HobbyPresenter. Hobby
 * picks made in HobbyItemActivity return over the EventBus, which is registered in init and
 * unregistered in onDestroy. Submitting uploads gender, age and avatar path. Its callback joins
 * the hobby item ids and like-type ids and sends them through HobbyPresenter, whose reply in
 * getHobbyContents clears the task and starts MainActivity.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.login.ChooseDialog;
import com.pridatra.show.ui.presentation.ui.login.UserInfoWriteInterface;
import com.pridatra.show.ui.presentation.ui.login.UserInfoWritePresenter;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.util.Event.EventToHobby;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The profile after the first login: avatar, gender, age, the like types (at most 5) and the
 * hobbies of each category (picked in HobbyItemActivity, which reports back with EventToHobby).
 */
public class PerfectDataActivity extends BaseActivity implements UserInfoWriteInterface, HobbyUiInterface {

    /**
     * Request code that matches the picker's answer in onActivityResult.
     */
    private static final int REQUEST_AVATAR = 12;

    private SimpleDraweeView mAvatar;
    private TextView mGender;
    private EditText mAge;
    private RecyclerView mLikeTypes;
    private RecyclerView mHobbies;

    private String uid;
    /**
     * Null until a gender is chosen; submit refuses to send while it is null.
     */
    private String gender;
    /**
     * Path of the copied avatar file; it stays empty when no picture was picked, and is sent that
     * way.
     */
    private String pic = "";
    /**
     * The same list instance is handed to LikeTypeAdapter; its ids are added to the id string
     * after the profile upload.
     */
    private final List<HobbyInfoContents> likeTypes = new ArrayList<>();
    /**
     * The content ids of these categories come first in the id string built after the upload.
     */
    private List<HobbyInfo> hobbies = new ArrayList<>();
    private LikeTypeAdapter likeTypeAdapter;
    private HobbyAdapter hobbyAdapter;
    private ChooseDialog chooseDialog;
    private UserInfoWritePresenter userInfoWritePresenter;
    private HobbyPresenter hobbyPresenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, PerfectDataActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_data;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mAvatar = $(R.id.sdv_avatar);
        mGender = $(R.id.tv_gender);
        mAge = $(R.id.et_age);
        mLikeTypes = $(R.id.recycler_like_type);
        mHobbies = $(R.id.recycler_hobby);
    }

    @Override
    protected void init() {
        // The login info must already be stored, because the user id is read from it once here.
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        userInfoWritePresenter = new UserInfoWritePresenter(this);
        hobbyPresenter = new HobbyPresenter(this);
        // Registered before any load starts, so picks posted from HobbyItemActivity reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        likeTypeAdapter = new LikeTypeAdapter(this, likeTypes);
        likeTypeAdapter.OnItemClickLitener(new LikeTypeAdapter.LikeTypeListener() {
            @Override
            public void SelectedClick(List<HobbyInfoContents> infos) {
            }

            @Override
            public void showToast() {
                toastShort("最多选择5个");
            }
        });
        mLikeTypes.setLayoutManager(new LinearLayoutManager(this));
        mLikeTypes.setAdapter(likeTypeAdapter);
        hobbyAdapter = new HobbyAdapter(this, hobbies);
        // The adapter starts with the still-empty list until showInfo brings the user's
        // categories.
        hobbyAdapter.updateItems(hobbies);
        mHobbies.setLayoutManager(new LinearLayoutManager(this));
        mHobbies.setAdapter(hobbyAdapter);

        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR);
            }
        });
        mGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each tap; the field keeps the latest one so its listener
                // can dismiss it.
                chooseDialog = new ChooseDialog(PerfectDataActivity.this);
                chooseDialog.setListener(new ChooseDialog.ChoosListener() {
                    @Override
                    public void onFinish() {
                        chooseDialog.dismiss();
                    }

                    @Override
                    public void onClickok(String title) {
                        // The title "男" maps to "0" and any other title to "1"; the field shows
                        // the title itself.
                        gender = "男".equals(title) ? "0" : "1";
                        mGender.setText(title);
                        chooseDialog.dismiss();
                    }
                });
                chooseDialog.show();
            }
        });
        $(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Age is only checked for being non-empty; its trimmed text is sent as typed.
                if (gender == null || TextUtils.isEmpty(mAge.getText())) {
                    toastShort("请选择性别并填写年龄");
                    return;
                }
                // The last argument is always an empty string here, and pic may be empty too.
                userInfoWritePresenter.upLoadEditProfile(uid, gender, mAge.getText().toString().trim(), pic, "");
            }
        });

        // Results arrive later in getHobbyListDataCallBack and showInfo.
        userInfoWritePresenter.getHobbyListData();
        hobbyPresenter.loadInfo(uid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, leaves pic and the avatar unchanged.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked image is copied to a file, which upLoadEditProfile sends as the avatar.
            File file = new File(getCacheDir(), "avatar.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // Copies in blocks of up to 8192 bytes until read returns -1 at the end of the
                // stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                // On failure pic keeps its earlier value and the avatar view is not touched.
                toastShort("图片读取失败");
                return;
            }
            pic = file.getAbsolutePath();
            // Every pick is copied under the same name: Fresco's cached picture of it is dropped.
            Fresco.getImagePipeline().evictFromCache(Uri.fromFile(file));
            mAvatar.setImageURI(Uri.fromFile(file));
        }
    }

    @Override
    public void getHobbyListDataCallBack(List<HobbyInfo> hobbyInfos) {
        // The loaded like types go to the adapter that shares the likeTypes list.
        likeTypeAdapter.updateItems(hobbyInfos);
    }

    @Override
    public void showInfo(List<HobbyInfo> list) {
        // Hands the user's saved categories to the hobby adapter.
        hobbyAdapter.updateList(list);
    }

    /** A category's picks from HobbyItemActivity. */
    public void onEventMainThread(EventToHobby event) {
        // The event's list is copied before it reaches the adapter, so later changes to the
        // sender's list do not reach it.
        hobbyAdapter.updateList(new ArrayList<>(event.getHobbyInfoContentsesList()));
    }

    /** The profile is saved: the picked hobbies and like types are kept next. */
    @Override
    public void getUpLoadEditProfileCallBack(String url) {
        // A null url means the upload gave nothing back, and the screen stays open.
        if (url == null) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (HobbyInfo info : hobbies) {
            for (HobbyInfoContents contents : info.getContents()) {
                // Ids are joined by commas with no leading comma: hobby contents 3 and 5 plus like
                // type 9 give "3,5,9".
                ids.append(ids.length() == 0 ? "" : ",").append(contents.getId());
            }
        }
        for (HobbyInfoContents contents : likeTypes) {
            ids.append(ids.length() == 0 ? "" : ",").append(contents.getId());
        }
        // The reply to this call, in getHobbyContents, is what moves on to the main screen.
        hobbyPresenter.getHobbyContents(ids.toString());
    }

    @Override
    public void getHobbyContents(List<HobbyInfoContents> list) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the main screen
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in init; both presenters then drop their subscriptions.
        EventBus.getDefault().unregister(this);
        userInfoWritePresenter.unsubscribeTasks();
        hobbyPresenter.unsubscribeTasks();
    }
}
