package util;

import java.util.Calendar;

/**
 * Compares times by calendar day in the device's time zone.
 */
public final class DayChecker {
    private DayChecker() {
    }

    /** True when both times (ms) fall on the same local day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
