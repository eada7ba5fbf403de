/*
 * Adds a readiness notification on top of the full ad event callbacks.
 */
package ads.callback;

public interface ExtendedAdListener extends AdEventListener {
    void onReady();
}
