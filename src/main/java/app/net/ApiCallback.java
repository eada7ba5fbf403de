package app.net;

import com.optimobi.ads.optLib.net.ApiException;

/**
 * The answer to an API request: its parsed body, or the failure.
 */
public interface ApiCallback {
    void onSuccess(Object obj);

    void onFailure(ApiException apiException);
}
