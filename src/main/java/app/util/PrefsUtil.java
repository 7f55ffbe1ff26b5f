package app.util;

import android.content.SharedPreferences;

/**
 * Small SharedPreferences helper.
 */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    /** Stores one boolean under key and applies the change at once. */
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        // No result is reported, and the disk write finishes in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}
