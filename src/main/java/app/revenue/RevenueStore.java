package app.revenue;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigDecimal;

import app.dates.DayKeys;

/**
 * Ad revenue summed per local day, kept as decimal text in the app's preferences.
 */
public final class RevenueStore {
    private static final String PREFS = "ad_revenue";

    private RevenueStore() {
    }

    public static synchronized void addRevenue(Context context, BigDecimal revenue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        BigDecimal total = getDailyRevenue(context).add(revenue);
        prefs.edit().putString(DayKeys.todayKey(), total.toPlainString()).apply();
    }

    /** Today's total, 0 before any revenue today. */
    public static synchronized BigDecimal getDailyRevenue(Context context) {
        String value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(DayKeys.todayKey(), null);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
