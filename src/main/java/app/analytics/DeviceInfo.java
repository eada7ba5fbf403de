/*
 * Collects a snapshot of device and app attributes into public fields when it is constructed.
 * SignedRequest copies these fields into the request's property object and signs the text from
 * toString. Model and brand are cached in DeviceNames static fields. App language and channel are
 * read once from KvStore and kept on the AnalyticsTracker singleton. Memory and storage byte
 * counts are saved in AnalyticsParams, so later instances skip measuring them.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import device.DeviceNames;
import prefs.AnalyticsParams;
import app.share.ShareHelper;
import store.KvStore;
import analytics.AnalyticsTracker;
import device.DeviceIds;
import app.utils.DisplayUtils;
import util.LocaleHelper;

import java.io.File;
import java.util.Locale;

public final class DeviceInfo {
    public String deviceId;
    public String guid;
    public String userId;
    public String deviceModel = "";
    public String brand;
    public String carrier = "";
    public String sysLang;
    public String networkType;
    public String appLang;
    public String sysVersion;
    public String appVersion;
    public int screenWidth;
    public int screenHeight;
    public String memory;
    public String storage;
    public String channel;

    public DeviceInfo(Context context, int appVersion) {
        deviceId = DeviceIds.deviceId(context);
        guid = DeviceIds.guid(context);
        userId = AnalyticsTracker.getUserId(context);
        this.appVersion = String.valueOf(appVersion);
        // Prefixes the brand unless the model already contains it. For example, model "Pixel 7"
        // with brand "google" gives "google pixel 7", while "Samsung SM-G991" with brand "samsung"
        // stays "samsung sm-g991".
        if (TextUtils.isEmpty(DeviceNames.model)) {
            String str = Build.MODEL;
            if (!TextUtils.isEmpty(str)) {
                String lowerCase = Build.BRAND.toLowerCase();
                if (str.toLowerCase().contains(lowerCase)) {
                    str = str.toLowerCase();
                } else {
                    str = lowerCase + " " + str;
                }
            } else {
                str = "";
            }
            DeviceNames.model = str.toLowerCase();
        }
        deviceModel = DeviceNames.model;
        if (TextUtils.isEmpty(DeviceNames.brand)) {
            String str2 = Build.BRAND;
            if (str2 != null) {
                DeviceNames.brand = str2.toLowerCase();
            }
        }
        brand = DeviceNames.brand;
        carrier = null;
        Locale current = LocaleHelper.current();
        String str3 = "";
        if (current != null) {
            String language = current.getLanguage();
            String country = LocaleHelper.current().getCountry();
            // Chinese locales are mapped by script rather than country: Traditional (#Hant) gives
            // "zh_TW" and Simplified (#Hans) gives "zh_CN". Other locales go through
            // ShareHelper.localeCode.
            if ("zh".equals(language)) {
                if (current.toString().endsWith("_#Hant")) {
                    str3 = language + "_TW";
                } else if (current.toString().endsWith("_#Hans")) {
                    str3 = language + "_CN";
                } else {
                    str3 = ShareHelper.localeCode(language, country);
                }
            } else {
                str3 = ShareHelper.localeCode(language, country);
            }
            // A null code becomes "", and sysLang is also "" when no current locale exists.
            if (str3 == null) {
                str3 = "";
            }
        }
        sysLang = str3;
        networkType = null;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    int i = 0;
                    // Scans every network. The last CONNECTED entry in the array wins, so with
                    // both WIFI and MOBILE connected, the type reported depends on array order.
                    while (i < allNetworkInfo.length) {
                        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            networkType = allNetworkInfo[i].getTypeName();
                        }
                        i++;
                    }
                }
            }
        }
        AnalyticsTracker languageTracker = AnalyticsTracker.instance;
        // Loads the language once per process. A failed read caches "" so that later instances do
        // not retry it.
        if (languageTracker.appLanguage == null) {
            String storedLanguage = "";
            try {
                storedLanguage = KvStore.getString("ana.language");
            } catch (Throwable ignored) {
            }
            languageTracker.appLanguage = storedLanguage;
        }
        appLang = languageTracker.appLanguage;
        sysVersion = String.valueOf(Build.VERSION.SDK_INT);
        screenWidth = DisplayUtils.getWidth();
        screenHeight = DisplayUtils.getHeight();
        // 0 means not cached yet. Only a non-zero measurement is saved, so a failed measurement is
        // retried by the next instance.
        long memoryBytes = AnalyticsParams.getLong("ana.memory", 0L);
        if (memoryBytes == 0) {
            try {
                memoryBytes = DeviceNames.memoryBytes();
                if (memoryBytes != 0) {
                    AnalyticsParams.putLong("ana.memory", memoryBytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long storageBytes = AnalyticsParams.getLong("ana.storage", 0L);
        if (storageBytes == 0) {
            // -1 marks an unknown size, kept when external storage is not mounted or stat throws.
            // Because -1 is non-zero, it is saved like a real size.
            storageBytes = -1;
            try {
                if (Environment.getExternalStorageState().equals("mounted")) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                    // Total capacity (block size × block count), not free space.
                    storageBytes = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
                }
            } catch (Exception ignored) {
            }
            if (storageBytes != 0) {
                try {
                    AnalyticsParams.putLong("ana.storage", storageBytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        memory = formatGigabytes(memoryBytes);
        storage = formatGigabytes(storageBytes);
        AnalyticsTracker channelTracker = AnalyticsTracker.instance;
        if (channelTracker.channel == null) {
            String storedChannel = "";
            try {
                storedChannel = KvStore.getString("ana.channel");
            } catch (Throwable ignored) {
            }
            channelTracker.channel = storedChannel;
        }
        channel = channelTracker.channel;
    }

    /**
     * Divides by 2^30 and formats with two decimals in the English locale, so the decimal
     * separator is always '.'. For example, 4294967296 gives "4.00". Any throwable yields "".
     */
    public static String formatGigabytes(long bytes) {
        try {
            return String.format(Locale.ENGLISH, "%.2f", Double.valueOf(bytes / 1.073741824E9));
        } catch (Throwable ignored) {
            return "";
        }
    }

    @Override
    public final String toString() {
        // Joins keys and values with no separators ("ip=" is followed directly by
        // "device_model="). SignedRequest signs this exact text, so any change here changes every
        // signature.
        return "os=" + 1 + "device_id=" + deviceId + "guid=" + guid + "user_id=" + userId + "ip=" + "device_model=" + deviceModel + "brand=" + brand + "carrier=" + carrier + "sys_lang=" + sysLang + "network_type=" + networkType + "app_lang=" + appLang + "sys_version=" + sysVersion + "app_version=" + appVersion + "screen_width=" + screenWidth + "screen_height=" + screenHeight + "memory=" + memory + "storage=" + storage + "channel=" + channel;
    }
}
