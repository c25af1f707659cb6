// Stand-in for the maker's helper library com.prineria.ggfw, which cannot be had: only the
// members the app calls, on the app's default shared preferences.
package com.prineria.ggfw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GGFWUtil {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored text, or null for a missing key. */
    public static String getStringFromSP(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void setStringToSP(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void removeStringFromSP(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
