/*
 * Collects identity data for anchor verification and submits it. Each of the three photo views
 * starts an album pick through CropHelper, with mPicking recording which slot is being filled.
 * After cropping, the image is shown and uploaded, and the uploadApproveImage callback stores the
 * returned URL in that slot. commit only calls newApproveCheck once both text fields are filled
 * and all three URLs are present. The reply to that call either opens the status screen and
 * finishes, or shows the server's message.
 */
package com.pridatra.show.ui.presentation.ui.main.me.authentication;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.util.CropHelper;
import com.yalantis.ucrop.UCrop;

/**
 * 主播认证: real name, ID number, the three ID photos and a captcha to the phone, sent for review.
 * The type says where the application was started from (0 the Me tab, 1 and 3 the circle, services
 * and rooms).
 */
public class IdentificationActivity extends BaseActivity implements IdentificationInterface, CropHelper.OnImageCroppedListener {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_TYPE = "type";

    private IdentificationPresenter mPresenter;
    private CropHelper mCropHelper;
    private EditText mName, mIdCard, mPhone, mCaptcha;
    /**
     * Indexed 0 front, 1 side, 2 in hand, the same order as mImageUrls.
     */
    private final ImageView[] mImages = new ImageView[3];
    /** Uploaded URLs of the front, back and in-hand ID photos. */
    private final String[] mImageUrls = new String[3];
    /**
     * Slot of the current album pick, read when the crop result comes back.
     */
    private int mPicking;
    private String mUid;

    public static Intent createIntent(Context context, String uid, int type) {
        return new Intent(context, IdentificationActivity.class).putExtra(EXTRA_UID, uid).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mName = $(R.id.identification_name);
        mIdCard = $(R.id.identification_idcard);
        mPhone = $(R.id.identification_phone);
        mCaptcha = $(R.id.identification_captcha);
        mImages[0] = $(R.id.identification_front);
        mImages[1] = $(R.id.identification_side);
        mImages[2] = $(R.id.identification_hold);
    }

    @Override
    protected void init() {
        mUid = getIntent().getStringExtra(EXTRA_UID);
        mPresenter = new IdentificationPresenter(this);
        // The activity serves both as the host and as the cropped-image listener.
        mCropHelper = new CropHelper(this, this, this);
        for (int i = 0; i < mImages.length; i++) {
            final int index = i;
            mImages[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicking = index;
                    mCropHelper.getImageFromAlbum();
                }
            });
        }
        $(R.id.identification_send_captcha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhone.getText().toString().trim();
                // Empty phone text sends nothing and shows no message.
                if (!TextUtils.isEmpty(phone)) {
                    mPresenter.sendCaptcha(phone, "1");
                }
            }
        });
        $(R.id.identification_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        mPresenter.getAuthentication(mUid);
    }

    private void commit() {
        // Phone and captcha are not checked here; they are sent as typed.
        if (TextUtils.isEmpty(mName.getText()) || TextUtils.isEmpty(mIdCard.getText())) {
            toastShort("请填写真实姓名和身份证号");
            return;
        }
        for (String url : mImageUrls) {
            if (TextUtils.isEmpty(url)) {
                toastShort("请上传身份证照片");
                return;
            }
        }
        mPresenter.newApproveCheck(mName.getText().toString().trim(), mIdCard.getText().toString().trim(),
                mImageUrls[0], mImageUrls[1], mImageUrls[2], mPhone.getText().toString().trim(),
                mCaptcha.getText().toString().trim(), getPackageName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes album and crop results to CropHelper, which in turn calls onImageCropped or
        // onCropError.
        mCropHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageCropped(Intent data) {
        Uri uri = UCrop.getOutput(data);
        if (uri != null) {
            mImages[mPicking].setImageURI(uri);
            // The slot index goes with the upload, so the URL that comes back is stored in the
            // slot that was being picked.
            mPresenter.uploadApproveImage(uri.getPath(), mPicking);
        }
    }

    @Override
    public void onCropError(Throwable error) {
        toastShort("图片裁剪失败");
    }

    @Override
    public void showData() {
        toastShort("验证码已发送");
    }

    @Override
    public void onPushStreamReady(String streamId) {
    }

    @Override
    public void uploadApproveImage(String imagePath, int imageType) {
        // imageType is the slot index given to uploadApproveImage in onImageCropped.
        mImageUrls[imageType] = imagePath;
    }

    @Override
    public void newApproveCheck(String data, String msg) {
        // "0" means the application was accepted. RESULT_OK tells the opener it was submitted
        // before this screen closes.
        if ("0".equals(data)) {
            toastShort("提交成功，等待审核");
            startActivity(IdentificationStatusActivity.createIntent(this, mUid, 0));
            setResult(RESULT_OK);
            finish();
        } else {
            toastShort(msg);
        }
    }

    @Override
    public void getstate(Authenticationlnfo data) {
        // The stored nickname is shown only as a hint, so the name field still has to be typed
        // before commit.
        if (data != null && !TextUtils.isEmpty(data.getNickname())) {
            mName.setHint(data.getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels uploads and requests still running.
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
