/*
 * Adds one callback, onAdCompleted, to the AdEventListener set.
 */
package app.ad.loader;

public interface ExtendedAdEventListener extends AdEventListener {
    void onAdCompleted();
}
