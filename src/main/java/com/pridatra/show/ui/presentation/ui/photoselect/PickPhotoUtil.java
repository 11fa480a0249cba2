package com.pridatra.show.ui.presentation.ui.photoselect;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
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

    /**
     * Crops the photo into a new file in the app's cache with the given options: a square unless a
     * ratio is given, no larger than size when one is given.
     */
    public void startCropActivity(Uri source, UCrop.Options options, Point ratio, Point size) {
        File out = new File(mActivity.getCacheDir(), "crop-" + System.currentTimeMillis() + ".jpg");
        UCrop crop = UCrop.of(source, Uri.fromFile(out)).withOptions(options)
                .withAspectRatio(ratio != null ? ratio.x : 1, ratio != null ? ratio.y : 1);
        if (size != null) {
            crop = crop.withMaxResultSize(size.x, size.y);
        }
        crop.start(mActivity);
    }

    /** A readable file path for a picked photo or video: a content URI's is read from its DATA column. */
    public static String pathOf(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void handleCropError(Intent result) {
        Throwable error = UCrop.getError(result);
        mActivity.toastShort(error != null ? error.getMessage() : "图片裁剪失败");
    }
}
