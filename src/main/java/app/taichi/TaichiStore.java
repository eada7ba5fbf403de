package app.taichi;

import android.content.Context;

import app.dates.DayKeys;
import app.prefs.IntPrefs;

/**
 * Today's ad revenue level, read back by RevenueRunnable under today's "_topx_level" key.
 */
public final class TaichiStore {
    public static Context appContext;

    private TaichiStore() {
    }

    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void saveLevel(Context context, int level) {
        IntPrefs.putInt(context, DayKeys.todayKey() + "_topx_level", level);
    }
}
