package com.pridatra.show.ui.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * Runtime permissions by request code. The code picks the permission (see PERMISSIONS): 0 record
 * audio, 4 camera, 5 fine location, 8 write storage. When it is already held the grant is called
 * at once; otherwise the system is asked and the Activity's onRequestPermissionsResult hands the
 * answer to {@link #onRequestPermissionsResult}.
 */
public class PermissionUtils {

    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public interface PermissionGrantTwo {
        void onPermissionGranted(int requestCode);

        void onPermissionFail(int requestCode);
    }

    /** Grants waiting for the system's answer, by request code. */
    private static final SparseArray<PermissionGrant> pending = new SparseArray<>();

    public static boolean checkSelfPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        if (activity == null || requestCode < 0 || requestCode >= PERMISSIONS.length) {
            return;
        }
        String permission = PERMISSIONS[requestCode];
        if (checkSelfPermission(activity, permission)) {
            grant.onPermissionGranted(requestCode);
        } else {
            pending.put(requestCode, grant);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public static void requestPermissionTwo(Activity activity, int requestCode, final PermissionGrantTwo grant) {
        requestPermission(activity, requestCode, new GrantTwo(grant));
    }

    /** A PermissionGrantTwo waiting for the answer: it also hears a refusal. */
    private static final class GrantTwo implements PermissionGrant {
        final PermissionGrantTwo grant;

        GrantTwo(PermissionGrantTwo grant) {
            this.grant = grant;
        }

        @Override
        public void onPermissionGranted(int code) {
            grant.onPermissionGranted(code);
        }
    }

    /** Called from the Activity's onRequestPermissionsResult: a grant runs its waiting callback. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGrant grant = pending.get(requestCode);
        pending.remove(requestCode);
        if (grant != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        } else if (grant instanceof GrantTwo) {
            ((GrantTwo) grant).grant.onPermissionFail(requestCode);
        }
    }
}
