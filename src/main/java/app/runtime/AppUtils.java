/*
 * Static helpers for the news UI: relative publish-time labels, shortened counts, and a once-a-day
 * gate for the update check that reads its state from MMKV. It also acts as a Facebook share
 * callback whose three methods do nothing.
 */
package app.runtime;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.en.R;
import com.tencent.mmkv.MMKV;

import androidx.core.app.NotificationManagerCompat;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.ActivityLifecycleTracker;

import app.utils.DateUtils;


public final class AppUtils implements FacebookCallback {

    public static String updateStatus = "";
    public static String timeFormat = "";
    public static String countFormat = "";
    public static String appVersion = "";

    public static final AppUtils INSTANCE = new AppUtils();

    public static final String formatTimeAgo(Context context, long j) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Elapsed time is truncated to whole hours, and a timestamp in the future gives a negative
        // value and so the right-now label.
        long currentTimeMillis = (System.currentTimeMillis() - j) / 3600000;
        if (currentTimeMillis < 1) {
            String string = context.getString(R.string.App_News_RightNow);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            context.ge…_News_RightNow)\n        }");
            return string;
        } else if (currentTimeMillis < 24) {
            String string2 = context.getString(R.string.App_News_Hours, String.valueOf(currentTimeMillis));
            Intrinsics.checkNotNullExpressionValue(string2, "{\n            context.ge…Hours, \"$hour\")\n        }");
            return string2;
        } else {
            // Calendar field 1 is YEAR, so the year is dropped only for timestamps in the current
            // year: MM/dd for this year, yyyy/MM/dd otherwise.
            Calendar instance = Calendar.getInstance();
            int i = instance.get(1);
            String format = new SimpleDateFormat("yyyy").format(new Date(j));
            if (Intrinsics.areEqual(String.valueOf(i), format)) {
                format = new SimpleDateFormat("MM/dd").format(new Date(j));
            } else {
                format = new SimpleDateFormat("yyyy/MM/dd").format(new Date(j));
            }
            Intrinsics.checkNotNullExpressionValue(format, "{\n            val calend…)\n            }\n        }");
            return format;
        }
    }

    /**
     * Values below 1000 are shown as they are. Values up to 999999 are divided by 1000 with suffix
     * k, and larger ones by 1000000 with suffix M, keeping one decimal. For example, 1999 gives
     * 1.9k and 2500000 gives 2.5M.
     */
    public static final String formatCount(int i) {
        String str;
        if (i < 1000) {
            str = String.valueOf(i);
        } else {
            boolean z = false;
            String str2 = "M";
            double d = 1000000.0d;
            if (1000 <= i && i < 1000000) {
                z = true;
            }
            if (z) {
                str2 = "k";
                d = 1000.0d;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // Rounding down truncates, so a count is never shown larger than it is: 999999 gives
            // 999.9k, not 1000.0k.
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            str = decimalFormat.format(((double) i) / d) + str2;
        }
        return str;
    }

    public static boolean shouldCheckUpdate() {
        long currentTimeMillis = System.currentTimeMillis();
        long h;
        try {
            h = MMKV.defaultMMKV().decodeLong("last_check_update_time_show");
        } catch (Exception e) {
            e.printStackTrace();
            h = 0L;
        }
        // A failed read counts as time 0, which makes the gap huge, so the gap alone does not
        // block the check.
        long abs = Math.abs(currentTimeMillis - h);
        DateUtils dateUtils = DateUtils.INSTANCE;
        String formatDate = dateUtils.formatDate(currentTimeMillis);
        String j;
        try {
            j = MMKV.defaultMMKV().decodeString("last_check_update_time");
            if (j == null) {
                j = "";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            j = "";
        }
        long j2 = abs / 3600000;
        // The check goes ahead only when 24 hours or more have passed since the stored time,
        // today's formatted date differs from the stored date string, and the app is not in the
        // foreground.
        if (Intrinsics.areEqual(formatDate, j) || abs < 86400000) {
            return false;
        }
        ActivityLifecycleTracker.Companion companion = ActivityLifecycleTracker.Companion;
        return !ActivityLifecycleTracker.isForeground;
    }

    public static void showUpdateDialog() {
        try {
            Application application = NewsApplication.helper.getApplication();
            // Cancels the notification with id 10000; any failure, including a missing
            // application, is printed and ignored.
            NotificationManagerCompat.from(application).cancel(10000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object o) {
        Sharer.Result result = (Sharer.Result) o;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }

}
