/*
 * Process-wide store for three values, each under its own preference key. getInstance creates the
 * single instance lazily, each getter parses the stored JSON into its class through read, and each
 * saver serialises through write. A save replaces the whole stored object, so a caller changes a
 * value by reading it, editing it and saving it back. The object itself caches nothing besides the
 * Gson instance.
 */
package com.pridatra.show.ui.domain;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.room.RoomMeiyanInfo;
import com.pridatra.show.ui.util.SharedPreferencesUtils;

/**
 * Keeps the logged-in user's data on the device: the login (token and ids), the last shown profile
 * and the beauty settings. Each is stored as JSON in the app's preference file and read back on
 * every call, so it survives a restart and is gone after SharedPreferencesUtils.clear.
 */
public class LocalDataManager {

    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_MEIYAN_INFO = "meiyan_info";

    private static LocalDataManager sInstance;

    private final Gson mGson = new Gson();

    private LocalDataManager() {
    }

    /**
     * Synchronized so that two first callers cannot each create an instance.
     */
    public static synchronized LocalDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocalDataManager();
        }
        return sInstance;
    }

    public LoginInfo getLoginInfo() {
        return read(KEY_LOGIN_INFO, LoginInfo.class);
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        write(KEY_LOGIN_INFO, loginInfo);
    }

    public UserInfo getUserInfo() {
        return read(KEY_USER_INFO, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        write(KEY_USER_INFO, userInfo);
    }

    public RoomMeiyanInfo getMeiyanInfo() {
        return read(KEY_MEIYAN_INFO, RoomMeiyanInfo.class);
    }

    public void saveMeiyanInfo(RoomMeiyanInfo meiyanInfo) {
        write(KEY_MEIYAN_INFO, meiyanInfo);
    }

    private SharedPreferences preferences() {
        return SharedPreferencesUtils.getPreferences(BeautyLiveApplication.getContextInstance());
    }

    private <T> T read(String key, Class<T> type) {
        // A key that was never written, or was removed by a null save, gives null instead of an
        // object with empty fields.
        String json = preferences().getString(key, null);
        return json == null ? null : mGson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        if (value == null) {
            // Saving null deletes the key. apply updates the preferences in memory at once and
            // writes the file in the background.
            preferences().edit().remove(key).apply();
        } else {
            preferences().edit().putString(key, mGson.toJson(value)).apply();
        }
    }
}
