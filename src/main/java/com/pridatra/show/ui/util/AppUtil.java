/*
 * Static helpers around the video cache: byte counts to short size strings, millisecond positions
 * to clock text, file deletion, free space of internal and external storage, and a delete
 * confirmation dialog.
 */
package com.pridatra.show.ui.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.pridatra.show.ui.presentation.ui.widget.MessageDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Storage and size helpers for the video cache, and the delete confirmation.
 */
public class AppUtil {

    /** 512 gives "512B", 1536 gives "1.5K", 3 * 1024 * 1024 gives "3.0M". */
    public static String fileSize(long size) {
        // Formats with one decimal using the default locale's symbols; the thresholds are powers
        // of 1024, and anything at 1024 G or more still ends in G, so 2048 G prints as 2048.0G.
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    /** A position in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String getTime(long millis) {
        // Truncates to whole seconds: 3725000 gives 3725 s, so h 1, m 2, s 5 and "1:02:05", while
        // 65000 gives "01:05".
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static boolean delFile(String fileName) {
        File file = new File(fileName);
        // Returns false for a missing path or a directory without touching it, and true only when
        // a regular file was deleted.
        return file.isFile() && file.delete();
    }

    /** Free space of the internal data partition, formatted by fileSize. */
    public static String getSystemAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return fileSize(stat.getAvailableBytes());
    }

    /** Free bytes of the external storage, 0 when none is mounted. */
    public static long getSDAvailableSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /** Asks "你确定要删除吗？"; the listener's buttons close the dialog. */
    public static void showFinishConfirmDialog(Context context, MessageDialog.MessageDialogListener listener) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setContent("你确定要删除吗？");
        dialog.setCommit("确定");
        dialog.setCancel("取消");
        dialog.setMessageDialogListener(listener);
        dialog.show();
    }
}
