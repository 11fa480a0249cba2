/*
 * Edits the logged-in user's profile through ProfileEditPresenter. The presenter reports back
 * through this activity's package-private show methods and through showProfileUpdated. init wires
 * up the avatar, album grid and hobby list, then requests the profile and the album; once the
 * profile arrives, its sex triggers the hobby request. Every picture action goes through one popup
 * and CropHelper. mPickingAvatar, set when the popup opens, decides whether a cropped file becomes
 * the avatar or a new album photo.
 */
package com.pridatra.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.CropHelper;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑资料: avatar, nickname, introduction, album and hobbies. Saving answers RESULT_OK, so the Me
 * tab reloads.
 */
public class ProfileEditActivity extends BaseActivity implements ProfileEditInterface, CropHelper.OnImageCroppedListener {

    private ProfileEditPresenter mPresenter;
    private CropHelper mCropHelper;
    private SimpleDraweeView mAvatar;
    private EditText mNickname, mIntro;
    private RecyclerView mPhotos, mHobbies;
    private EditPhotoItemadapter mPhotoAdapter;
    private HobbyListAdapter mHobbyAdapter;
    private List<PhotoListBean> mPhotoList = new ArrayList<>();
    private String mUserId;
    /** Whether the photo being picked is the avatar or a new album photo. */
    private boolean mPickingAvatar;

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileEditActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mAvatar = $(R.id.profile_edit_avatar);
        mNickname = $(R.id.profile_edit_nickname);
        mIntro = $(R.id.profile_edit_intro);
        mPhotos = $(R.id.profile_edit_photos);
        mHobbies = $(R.id.profile_edit_hobbies);
    }

    @Override
    protected void init() {
        mUserId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        mPresenter = new ProfileEditPresenter(this);
        mCropHelper = new CropHelper(this, this, this);
        mPhotoAdapter = new EditPhotoItemadapter(this);
        // positionLength is ignored; a tapped photo opens the popup for that album index.
        mPhotoAdapter.setOnItemClickLitener(new EditPhotoItemadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int positionLength) {
                showPopup(false, position);
            }
        });
        mPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        mPhotos.setAdapter(mPhotoAdapter);
        mHobbyAdapter = new HobbyListAdapter();
        mHobbyAdapter.setOnItemClickListener(new HobbyListAdapter.OnItemClickListener() {
            // Hobby taps have no effect here; hobbies are only displayed.
            @Override
            public void onHobbyItemClick(HobbyInfo data, int position) {
            }
        });
        mHobbies.setLayoutManager(new LinearLayoutManager(this));
        mHobbies.setAdapter(mHobbyAdapter);
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(true, 0);
            }
        });
        $(R.id.profile_edit_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks the add button: there is no album entry, so the popup gets no position.
                showPopup(false, -1);
            }
        });
        $(R.id.profile_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null for interest, so a save carries only the trimmed nickname and
                // introduction.
                mPresenter.uploadUserInfo(mNickname.getText().toString().trim(), null, mIntro.getText().toString().trim());
            }
        });
        // Both requests start together. The hobby list waits for the profile because it needs the
        // user's sex.
        mPresenter.loadUserInfo(mUserId);
        mPresenter.getPhotoList(mUserId);
    }

    /**
     * The avatar and "add" offer camera and album; a photo of the album offers enlarging and
     * deleting it.
     */
    private void showPopup(boolean avatar, int photo) {
        // Stored before the popup opens, because the crop result arrives later in onImageCropped
        // with no other hint of which picture it was for.
        mPickingAvatar = avatar;
        EditAvatarImageUploadPopup popup = new EditAvatarImageUploadPopup(this, new EditAvatarImageUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected() {
                mCropHelper.getImageFromCamera();
            }

            @Override
            public void onAlbumSelected() {
                mCropHelper.getImageFromAlbum();
            }

            @Override
            public void onLargerPhoto(int position) {
                // The pager gets every album URL and starts at the tapped index. For example,
                // tapping index 2 of five photos opens at 3/5.
                List<String> urls = new ArrayList<>();
                for (PhotoListBean p : mPhotoList) {
                    urls.add(p.getPhoto());
                }
                startActivity(ProfileViewPagerActivity.createCircleIntent(ProfileEditActivity.this, urls, position));
            }

            @Override
            public void ondeletePhoto(int position) {
                // position indexes mPhotoList as it was last loaded. The presenter answers with
                // the new album, which replaces that list.
                mPresenter.deletePhoto(mPhotoList.get(position).getId());
            }
        });
        // The avatar call passes 0, but the avatar flag keeps it out of this branch, and the add
        // button's -1 fails the index test. So only a tapped album photo gets the position and the
        // extra options.
        if (photo >= 0 && !avatar) {
            popup.setPosition(photo);
            popup.setCmeraInVisibility();
            popup.setbigVisibility();
            popup.setDeleteVisibility();
        } else {
            popup.setbigInVisibility();
            popup.setDeleteInVisibility();
        }
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCropHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageCropped(Intent data) {
        Uri uri = UCrop.getOutput(data);
        // A crop without an output Uri changes nothing and starts no upload.
        if (uri == null) return;
        if (mPickingAvatar) {
            // The avatar previews the local file at once, before the upload answers.
            mAvatar.setImageURI(uri);
            mPresenter.uploadAvatar(uri.getPath());
        } else {
            // A new album photo is not previewed; it appears when the presenter returns the
            // updated album.
            mPresenter.addPhoto(uri.getPath());
        }
    }

    @Override
    public void onCropError(Throwable error) {
        toastShort("图片裁剪失败");
    }

    void showUserInfo(UserInfo info) {
        // A profile response without data leaves the fields as they are and never requests
        // hobbies.
        if (info == null) return;
        mAvatar.setImageURI(SourceFactory.wrapPathToUri(info.getAvatar()));
        mNickname.setText(info.getNickname());
        mIntro.setText(info.getIntro());
        mPresenter.getHobbyListData(info.getSex());
    }

    void showPhotos(List<PhotoListBean> photos) {
        // Null becomes an empty list, so the popup callbacks that look up mPhotoList never meet
        // null.
        mPhotoList = photos == null ? new ArrayList<PhotoListBean>() : photos;
        mPhotoAdapter.setDataList(mPhotoList);
    }

    void showHobbies(List<HobbyInfo> hobbies) {
        mHobbyAdapter.upData(hobbies);
    }

    @Override
    public void showProfileUpdated(String fieldName, String fieldValue) {
        // Only the info save sets RESULT_OK and closes the screen. An avatar update (FIELD_AVATAR)
        // only shows a message and leaves editing open.
        if (ProfileEditPresenter.FIELD_INFO.equals(fieldName)) {
            toastShort("保存成功");
            setResult(RESULT_OK);
            finish();
        } else {
            toastShort("头像已更新");
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
