/*
 * Callback pair for a plain success or failure, with no result data.
 */
package paysdk;

public interface PayListener {
    void onSuccess();

    void onFailure();
}
