package util;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The locale the system is set to.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The first locale of the system's list, or the default locale before API 24. */
    public static Locale current() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = LocaleList.getDefault();
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return Locale.getDefault();
    }
}
