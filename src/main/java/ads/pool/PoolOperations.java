/*
 * Control surface for an ad pool: reset, load state, cache check, fetch and manual mode.
 */
package ads.pool;

import app.ad.callback.FullAdListener;

public interface PoolOperations {
    void reset();

    boolean isLoading();

    boolean hasCache();

    void fetch(boolean force, FullAdListener fullAdListener);

    void setManual(boolean manual);
}
