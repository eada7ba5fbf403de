/*
 * Extends the full-ad callbacks with one for closing a reward ad.
 */
package app.ad.callback;

public interface RewardAdListener extends FullAdListener {

    void onRewardClosed();
}
