package app.ad.sdk;

/**
 * Process-wide ad SDK state: the revenue tracker set by the app, null until one is set.
 */
public final class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    /** A RevenueTracker. */
    public Object tracker;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }
}
