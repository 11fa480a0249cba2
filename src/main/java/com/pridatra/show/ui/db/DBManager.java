/*
 * Lazily creates one shared DBManager that opens beauty_live.db through DaoMaster.DevOpenHelper
 * and holds a DaoSession on it. uninit clears that session, closes the helper and drops the
 * singleton, so the next init builds a new manager.
 */
package com.pridatra.show.ui.db;

import android.content.Context;

/**
 * Opens the app's database and keeps one session on it until logout.
 */
public class DBManager {
    private static final String DB_NAME = "beauty_live.db";

    private static DBManager sInstance;

    private final DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;

    private DBManager(Context context) {
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // Opening the writable database here creates or upgrades the file on whichever thread
        // first calls init.
        mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    /**
     * Later calls return the existing manager and ignore their context.
     */
    public static synchronized DBManager init(Context context) {
        if (sInstance == null) {
            sInstance = new DBManager(context);
        }
        return sInstance;
    }

    /** Null once {@link #uninit()} has run. */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /** Drops the session and closes the database; the next init opens it again. */
    public synchronized void uninit() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
        mHelper.close();
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
