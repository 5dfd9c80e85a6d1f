/*
 * Reads and writes int values in the app's default shared preferences. apply updates memory at
 * once and writes to disk in the background.
 */
package utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefSetting {
    public static int getPref(Context c, String key, int def) {
        return PreferenceManager.getDefaultSharedPreferences(c).getInt(key, def);
    }

    public static void setPref(Context c, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(c).edit().putInt(key, value).apply();
    }
}
