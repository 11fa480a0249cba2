/*
 * Picks an image from the gallery or the camera and passes it to uCrop through PickPhotoUtil. The
 * host activity starts a source with getImageFromAlbum or getImageFromCamera and must forward its
 * onActivityResult here. That method routes by request code: a picked or captured image goes to
 * the crop screen, and the crop result or error goes to the OnImageCroppedListener. Ratio, output
 * size and options are read only when the crop starts, and the camera target URI is held in a
 * field between launch and result.
 */
package com.pridatra.show.ui.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.photoselect.PickPhotoUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CropHelper {

    /**
     * Request codes shared by the launch calls and onActivityResult; 110 and 114 are both handled
     * as a picked image.
     */
    private static final int RESULT_REQUEST_CODE_GALLERY = 114;
    private static final int RESULT_REQUST_CODE_CAMERA = 120;
    private static final int RESULT_REQUST_CODE_SELECT = 110;
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_ALBUM = 129;
    public static final String TAG = "CropHelper";
    private Activity activity;
    private PickPhotoUtil mPickUtil;

    public static final String CROP_CACHE_FOLDER = "temp";
    public static final String CROP_REAL_FOLDER = "image";
    /**
     * Static, so it holds the path from the latest camera launch across all instances; from
     * Android N on it is the file registered with MediaStore.
     */
    public static File tempFile;
    /**
     * The constructor defaults this to JPEG compression; setOptions replaces the whole object,
     * format included.
     */
    private UCrop.Options options;
    /**
     * Null until setRatio or setOutputSize is called, and passed to the crop call as is.
     */
    private Point ratio;
    private Point size;
    /**
     * Set when the camera is launched and read in onCameraResult, so the capture result must reach
     * the same instance that started it.
     */
    private Uri uri;
    private Uri cropTempUri;

    public CropHelper(BaseActivity activity, Activity mActivity) {
        this(activity, mActivity, null);
    }

    public CropHelper(BaseActivity baseActivity, Activity activity, OnImageCroppedListener listener) {
        this.activity = activity;
        onImageCroppedListener = listener;
        mPickUtil = new PickPhotoUtil(baseActivity);
        options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    }

    public void setRatio(int x, int y) {
        if (ratio == null) {
            ratio = new Point();
        }
        ratio.set(x, y);
    }

    public void setOutputSize(int x, int y) {
        if (size == null) {
            size = new Point();
        }
        size.set(x, y);
    }

    public void setOptions(UCrop.Options options){
        this.options=options;
    }

    public void setOnImageCroppedListener(OnImageCroppedListener listener) {
        onImageCroppedListener = listener;
    }

    /**
     * Creates the "crop" folder in external storage if needed; a failed mkdir is only logged and
     * the URI is still built, naming the file imagecrop-<current millis>.jpg and storing it in
     * uri.
     */
    private Uri buildUri() {
        File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "crop");
        if (!directory.exists()) {
            try {
                boolean result = directory.mkdir();
                Log.d("uri", "generateUri " + directory + " result: " + (result ? "succeeded" : "failed"));
            } catch (Exception e) {
                Log.e("uri", "generateUri failed: " + directory, e);
            }
        }
        String fileName = String.format("imagecrop-%d.jpg", System.currentTimeMillis());
        uri = Uri.fromFile(directory).buildUpon().appendPath(fileName).build();
        return uri;
    }

    private OnImageCroppedListener onImageCroppedListener;

    /**
     * Only RESULT_OK results are routed by request code; UCrop.RESULT_ERROR is handled below for
     * any request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = this.activity;
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == RESULT_REQUST_CODE_SELECT || requestCode == RESULT_REQUEST_CODE_GALLERY){
                if (data.getData() != null) {
                    mPickUtil.startCropActivity(data.getData(), options, ratio, size);
                } else {
                    Toast.makeText(this.activity, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (onImageCroppedListener != null) {
                    onImageCroppedListener.onImageCropped(data);
                }
            }else if (requestCode == RESULT_REQUST_CODE_CAMERA){
                onCameraResult();
            }
        }
        // The listener is told of the error before PickPhotoUtil handles it.
        if (resultCode == UCrop.RESULT_ERROR) {
            if (onImageCroppedListener != null) {
                onImageCroppedListener.onCropError(UCrop.getError(data));
            }
            mPickUtil.handleCropError(data);
        }
    }

    /**
     * Any Exception or OutOfMemoryError here is only printed, so the listener gets no callback.
     */
    private void onCameraResult() {
        try {
            mPickUtil.startCropActivity(uri, options, ratio, size);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void getImageFromAlbum(){
        getPictureFromGallery();
    }

    //打开系统相册
    private void getPictureFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");

        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        activity.startActivityForResult(Intent.createChooser(intent,activity.getString(R.string.photo_select)), RESULT_REQUEST_CODE_GALLERY);
    }

    public void getImageFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String fileName = String.format("image-%d.png", System.currentTimeMillis());
        tempFile = new File(Environment.getExternalStorageDirectory(), fileName);
        // Before Android N the camera writes to a file URI from buildUri; from N on, a MediaStore
        // row for tempFile is inserted and its content URI is used, so uri holds whichever target
        // the camera got.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, buildUri());
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        activity.startActivityForResult(intent, RESULT_REQUST_CODE_CAMERA);
    }

    public interface OnImageCroppedListener {
        void onCropError(Throwable error);
        void onImageCropped(Intent data);
    }
}
