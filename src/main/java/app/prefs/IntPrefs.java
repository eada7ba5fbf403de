package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values kept in the app's preferences.
 */
public final class IntPrefs {
    private static final String PREFS = "int_prefs";

    private IntPrefs() {
    }

    /** The stored value, or null when none is stored under key. */
    public static Integer getInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.contains(key) ? prefs.getInt(key, 0) : null;
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
