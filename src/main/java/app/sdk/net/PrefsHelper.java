/*
 * Singleton that opens the default SharedPreferences from the static context, which must be set
 * before init, and keeps it with one editor. init works only while prefs is null; an exception
 * while opening is printed, not thrown, and leaves prefs null so a later call retries.
 */
package app.sdk.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {
    public static final PrefsHelper instance = new PrefsHelper();
    public static Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public final void init() {
        try {
            if (this.prefs == null) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                this.prefs = defaultSharedPreferences;
                this.editor = defaultSharedPreferences.edit();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
