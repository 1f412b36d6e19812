/*
 * Static wrappers over one private SharedPreferences file, LoginPreference. Each call reopens it
 * by name, and saves use commit, which writes before returning, so a read straight after a save
 * sees the new value.
 */
package com.norvetia.puzzlegame.redflower;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keyed store for the game's progress: ints such as one_time, Rate_5, maintain_level_open and
 * the JSON maps Level and Level_Moves. An unset int reads 0, an unset string null.
 */
public class LoginPreferenceManager {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE);
    }

    public static void SaveIntgerData(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static int GetIntData(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    /**
     * Same read as GetIntData under another name; both give 0 for an unset key.
     */
    public static int GetIntgweData(Context context, String key) {
        return GetIntData(context, key);
    }

    public static void SaveStringData(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static String GetStringData(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }
}
