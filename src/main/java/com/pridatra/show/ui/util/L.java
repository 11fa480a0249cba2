package com.pridatra.show.ui.util;

import android.support.annotation.NonNull;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 日志工具类
 */
public final class L implements HttpLoggingInterceptor.Logger {
    /**
     * One shared instance, used as the OkHttp logger.
     */
    public static final L INSTANCE = new L();

    @Override
    public void log(String msg) {
        // OkHttp lines go through d, so they reach BuglyLog.
        d("OkHttp",msg);
    }


    /**
     * verbose日志
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void v(@NonNull String tag, @NonNull String msg) {
        // The 2-argument form reports to Bugly by default.
        v(true, tag, msg);
    }

    /**
     * verbose日志
     * @param report 提交bunly
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void v(boolean report, @NonNull String tag, @NonNull String msg) {
        if (report) {
            BuglyLog.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    /**
     * debug日志
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void d(@NonNull String tag, @NonNull String msg) {
        BuglyLog.d(tag, msg);
    }

    /**
     * info日志
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void i(@NonNull String tag, @NonNull String msg) {
        BuglyLog.i(tag, msg);
    }


    /**
     * warn日志
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void w(@NonNull String tag, @NonNull String msg) {
        BuglyLog.w(tag, msg);
    }


    /**
     * error日志
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void e(@NonNull String tag, @NonNull String msg) {
        BuglyLog.e(tag, msg);
    }
    /**
     * wtf日志
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void wtf(@NonNull String tag, @NonNull String msg) {
        // Goes only to android Log, never to Bugly.
        Log.wtf(tag, msg);
    }

    /**
     * error日志
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void e(@NonNull String tag, @NonNull String msg, Throwable throwable) {
        // The 3-argument error form logs to Bugly but does not post the exception as a crash
        // report.
        e(false,tag, msg, throwable);
    }

    /**
     * error日志
     * @param report 是否提交bunly
     * @param tag 标志
     * @param msg 打印的log
     */
    public static void e(boolean report, @NonNull String tag, @NonNull String msg, Throwable throwable) {
        // Always logged; with report set, the throwable is also posted as a caught exception.
        BuglyLog.e(tag, msg, throwable);
        if (report) {
            CrashReport.postCatchedException(throwable);
        }
    }

    public static void v(@NonNull String tag, @NonNull String format, Object... args) {
        v(tag, String.format(format, args));
    }

    public static void v(boolean report, @NonNull String tag, @NonNull String format, Object... args) {
        v(report, tag, String.format(format, args));
    }

    public static void d(@NonNull String tag, @NonNull String format, Object... args) {
        d(tag, String.format(format, args));
    }


    public static void i(@NonNull String tag, @NonNull String format, Object... args) {
        i(tag, String.format(format, args));
    }


    public static void w(@NonNull String tag, @NonNull String format, Object... args) {
        w(tag, String.format(format, args));
    }

    /**
     * This varargs form overlaps e(tag, msg, Throwable); a lone Throwable argument resolves to
     * that overload, not to this one.
     */
    public static void e(@NonNull String tag, @NonNull String format, Object... args) {
        e(tag, String.format(format, args));
    }


}
