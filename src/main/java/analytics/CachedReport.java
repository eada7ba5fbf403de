/*
 * Base for reports that share one process-wide set of keys marking reports already picked for
 * sending. Subclasses add a key when they decide to send and remove it in success or failed. They
 * post to the tracker's URL when one is set and back off exponentially between retries.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArraySet;

import analytics.AnalyticsTracker;
import core.ReportBase;

public abstract class CachedReport extends ReportBase {

    /**
     * One static set shared by every subclass instance; the copy-on-write type allows reads and
     * updates from several threads.
     */
    public final static CopyOnWriteArraySet<String> reportedKeys = new CopyOnWriteArraySet<>();

    public static void markReported(String key) {
        // Null or empty keys are ignored.
        if (!TextUtils.isEmpty(key))
            reportedKeys.add(key);
    }

    public static void unmarkReported(String key) {
        if (!TextUtils.isEmpty(key))
            reportedKeys.remove(key);
    }

    @Override
    public final String getUrl(Context context) {
        String url = AnalyticsTracker.instance.url;
        return TextUtils.isEmpty(url) ? super.getUrl(context) : url;
    }

    /**
     * The first two tries wait 100 ms, then 500·2^(retries−2) ms: retries 2 → 500, 5 → 4000. The
     * exponent is capped at 12, so retries of 14 or more wait 2,048,000 ms.
     */
    @Override public final int retryDelay(final int retries) {
        if (retries < 2) return 100;
        int newPow = retries - 2;
        if (newPow > 12) newPow = 12;
        return (int) (Math.pow(2, newPow) * 500);
    }
}
