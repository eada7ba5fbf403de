package app.ad.config;

import android.content.Context;

import java.io.Closeable;

/**
 * The app's version name, which the ad config is stamped with, and a quiet close.
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    /** The version name, or "" when it cannot be read. */
    public static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
