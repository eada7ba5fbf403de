package app.ad.tracking;

/**
 * Told when ad revenue is added and when today's revenue level rises.
 */
public interface RevenueTracker {
    void onRevenueAdded();

    void onLevelUp();
}
