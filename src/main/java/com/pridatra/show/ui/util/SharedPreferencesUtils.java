/*
 * Wraps the private preference file share_data: strings are written with apply and read back with
 * an empty-string default. Lists are stored as Gson JSON text under a caller's key, and
 * getBigmanPermissionList turns absent or unreadable data into a new empty list instead of
 * failing. clear removes every key at once, including location and city.
 */
package com.pridatra.show.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preference file: one-time flags, the location and the stored login (see
 * LocalDataManager). clear empties it all, which is how a forced logout forgets the login.
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "share_data";

    private static final String KEY_LOCATION = "location";
    private static final String KEY_CITY = "city";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putExtra(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never null.
        return getPreferences(context).getString(key, "");
    }

    public static String getLocation(Context context) {
        return getString(context, KEY_LOCATION);
    }

    public static String getCity(Context context) {
        return getString(context, KEY_CITY);
    }

    public static List<String> getBigmanPermissionList(Context context, String key) {
        List<String> list = null;
        try {
            // A null result from Gson and a parse exception both end in a new empty list, so
            // callers always get a non-null list.
            list = new Gson().fromJson(getString(context, key), new TypeToken<List<String>>() {
            }.getType());
        } catch (RuntimeException e) {
            // A plain flag stored under the same key is not a list; start a new one.
        }
        return list == null ? new ArrayList<String>() : list;
    }

    public static void setBigmanPermissionList(Context context, String key, List<String> list) {
        // Stores the whole list as one JSON array string, replacing the previous value under key.
        putExtra(context, key, new Gson().toJson(list));
    }

    public static void clear(Context context) {
        // Asynchronous like putExtra; reads made afterwards already see an empty file.
        getPreferences(context).edit().clear().apply();
    }
}
