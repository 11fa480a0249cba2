/*
 * Opens the system package installer on a local APK file through a content URI rather than a file
 * path.
 */
package com.pridatra.show.ui.presentation.ui.main.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class ApkUtils {

    public static void install(Context context, File file) {
        // The authority is the app's package name plus ".fileprovider", so it has to match the
        // authority MyFileProvider is registered under.
        Uri uri = MyFileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
