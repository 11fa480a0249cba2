package com.pridatra.show.ui.presentation.ui.photoselect;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Hands a picked photo to the crop screen (uCrop), whose result comes back to the activity as
 * UCrop.REQUEST_CROP; and reports a failed crop.
 */
public class PickPhotoUtil {

    private final BaseActivity mActivity;

    public PickPhotoUtil(BaseActivity activity) {
        mActivity = activity;
    }

    /** Crops the photo into a new file in the app's cache, a square by default. */
    public void startCropActivity(Uri source) {
        File out = new File(mActivity.getCacheDir(), "crop-" + System.currentTimeMillis() + ".jpg");
        UCrop.of(source, Uri.fromFile(out)).withAspectRatio(1, 1).start(mActivity);
    }

    public void handleCropError(Intent result) {
        Throwable error = UCrop.getError(result);
        mActivity.toastShort(error != null ? error.getMessage() : "图片裁剪失败");
    }
}
