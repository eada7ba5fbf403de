package app.net.exec;

import android.os.Handler;
import android.os.Looper;

import com.optimobi.ads.optLib.net.ApiException;

import java.util.concurrent.Callable;

import app.net.ApiCallback;

/**
 * Runs an API request and hands its answer to the callback on the main thread, after the caller
 * has returned.
 */
public final class RequestExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RequestExecutor() {
    }

    public static void execute(Callable<?> request, ApiCallback callback) {
        new Thread(() -> {
            Object result;
            try {
                result = request.call();
            } catch (ApiException e) {
                MAIN.post(() -> callback.onFailure(e));
                return;
            } catch (Exception e) {
                MAIN.post(() -> callback.onFailure(new ApiException(-1, String.valueOf(e.getMessage()))));
                return;
            }
            MAIN.post(() -> callback.onSuccess(result));
        }).start();
    }
}
