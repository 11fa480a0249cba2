/*
 * Keeps a single instance of itself, set in onCreate, and counts activities through its own
 * lifecycle callbacks, so the static checks can tell whether any screen is visible and whether a
 * live room is open. onCreate does its setup in order: the instance and the callback registration
 * first, then the IM context and the database helper, and last Fresco, whose SoLoader mode is
 * chosen before Fresco.initialize runs.
 */
package com.pridatra.show.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.pridatra.show.ui.db.DbUtil;

/**
 * The app's Application: sets up the IM client, the database and Fresco, and keeps track of the
 * activities for the foreground check and the open live room.
 */
public class BeautyLiveApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs, so the static checks below return false rather than failing, and
     * getContextInstance returns null.
     */
    private static BeautyLiveApplication sInstance;
    /** Activities between onStart and onStop. */
    private int mStartedCount;
    /** Live rooms between onCreate and onDestroy. */
    private int mRoomCount;

    public static Context getContextInstance() {
        return sInstance;
    }

    public static boolean isApplicationInForeground() {
        // Start and stop come in pairs, so the count is above zero while any activity is between
        // onStart and onStop; in a switch from A to B, B.onStart raises it to 2 before A.onStop
        // lowers it to 1, so it never touches zero in between.
        return sInstance != null && sInstance.mStartedCount > 0;
    }

    /** Whether a live room (normal or mixed) is open. */
    public static boolean getExistRoomAcitvity() {
        return sInstance != null && sInstance.mRoomCount > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Registered before any activity can start, so every start and stop is counted.
        registerActivityLifecycleCallbacks(this);
        SealAppContext.init(this, "beauty_live.db");
        DbUtil.getInstance(this);
        DbUtil.init(this);
        if (getApplicationInfo().nativeLibraryDir == null) {
            // No installed APK (the app runs on the JVM): SoLoader has no native library folder to look in.
            SoLoader.setInTestMode();
        }
        // Java decoding and memory only, so images load on hosts without Fresco's native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }

    /**
     * The live room screens, named rather than imported, so that the Application does not depend
     * on the room code.
     */
    private static boolean isRoom(Activity activity) {
        String name = activity.getClass().getName();
        return name.equals("com.pridatra.show.ui.presentation.ui.room.RoomActivity")
                || name.equals("com.pridatra.show.ui.presentation.ui.room.mixroom.MixRoomActivity");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Both room screens share one counter, so two rooms open at once give 2, and the check
        // stays true until both are destroyed.
        if (isRoom(activity)) {
            mRoomCount++;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isRoom(activity)) {
            mRoomCount--;
        }
    }
}
