/*
 * Keeps a few device-level settings in the private SharedPreferences file prefs_helper, reached
 * through the application context on each call. The three search histories are each stored as one
 * Gson JSON string under its own key and read back into a SearchBean. The layout choices and the
 * prompt day are plain int and string entries. Every write uses apply, so the new value is visible
 * in memory at once and reaches disk later.
 */
package com.pridatra.show.ui.data.sharedpreference;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.data.bean.SearchBean;

/**
 * Device-wide choices kept across logins: the search histories, the preferred live room and
 * friend-list layouts, and the day the sound-update prompt was last shown.
 */
public class PrefsHelper {

    /**
     * The file and key strings below are what is already saved on users' devices; renaming one
     * makes the stored value unreachable, and the getter falls back to its default.
     */
    private static final String FILE_NAME = "prefs_helper";

    private static final String KEY_HISTORY = "history";
    private static final String KEY_OTHER_HISTORY = "otheruser";
    private static final String KEY_CIRCLE_HISTORY = "circleinfo";
    private static final String KEY_ROOM_TYPE = "preferred_room_type";
    private static final String KEY_FRIEND_TYPE = "preferred_friend_type";
    private static final String KEY_CLOSE_RECOMMEND_USER = "is_close_recommend_user";
    private static final String KEY_MATCHING_UPDATE_SOUND = "matching_update_sound";

    /**
     * Android caches SharedPreferences per file name, so calling this on every access returns the
     * same object and reads the file only the first time.
     */
    private static SharedPreferences preferences() {
        return BeautyLiveApplication.getContextInstance().getSharedPreferences(FILE_NAME, android.content.Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written or was removed; otherwise parses the whole
     * stored JSON into a new SearchBean.
     */
    private static SearchBean readSearch(String key) {
        String json = preferences().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, SearchBean.class);
    }

    private static void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    public static SearchBean getHistory() {
        return readSearch(KEY_HISTORY);
    }

    /**
     * Replaces the whole stored history; passing null stores the JSON literal null, which
     * readSearch turns back into null.
     */
    public static void setHistory(SearchBean bean) {
        preferences().edit().putString(KEY_HISTORY, new Gson().toJson(bean)).apply();
    }

    public static void removeHistory() {
        remove(KEY_HISTORY);
    }

    public static SearchBean getOhterHistory() {
        return readSearch(KEY_OTHER_HISTORY);
    }

    public static void setOhterHistory(SearchBean bean) {
        preferences().edit().putString(KEY_OTHER_HISTORY, new Gson().toJson(bean)).apply();
    }

    public static void removeOtherHistory() {
        remove(KEY_OTHER_HISTORY);
    }

    public static SearchBean getCircleinfo() {
        return readSearch(KEY_CIRCLE_HISTORY);
    }

    public static void setCircleinfo(SearchBean bean) {
        preferences().edit().putString(KEY_CIRCLE_HISTORY, new Gson().toJson(bean)).apply();
    }

    public static void removeCircleHistory() {
        remove(KEY_CIRCLE_HISTORY);
    }

    /** 1 = video live, 2 = friend (mix) live. */
    public static int getPreferredRoomType() {
        // With nothing saved this gives 1, video live.
        return preferences().getInt(KEY_ROOM_TYPE, 1);
    }

    public static void savePreferredRoomType(int type) {
        preferences().edit().putInt(KEY_ROOM_TYPE, type).apply();
    }

    /** 2 = list layout, anything else the grid. */
    public static int getPreferredFriendType() {
        return preferences().getInt(KEY_FRIEND_TYPE, 1);
    }

    public static void savePreferredFriendType(int type) {
        preferences().edit().putInt(KEY_FRIEND_TYPE, type).apply();
    }

    /** Whether the recommended-user dialog is asked for; on unless switched off. */
    public static boolean getIsCloseRecommendUser() {
        return preferences().getBoolean(KEY_CLOSE_RECOMMEND_USER, true);
    }

    public static String getMatchingUpdateSound() {
        return preferences().getString(KEY_MATCHING_UPDATE_SOUND, "");
    }

    public static void saveMatchingUpdateSound(String date) {
        preferences().edit().putString(KEY_MATCHING_UPDATE_SOUND, date).apply();
    }
}
