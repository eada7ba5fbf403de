package app.dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keys for values kept per local day.
 */
public final class DayKeys {
    private DayKeys() {
    }

    /** Today as yyyyMMdd, e.g. "20240131". */
    public static String todayKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
