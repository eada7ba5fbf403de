package app.retry;

import java.util.concurrent.TimeUnit;

import timing.Clock;

/**
 * DEFAULT_DELAY (24 hours) is larger than MAX_DELAY (30 minutes). The cap applies only to
 * retryable errors.
 */
public final class BackoffTimer {
    public static final long DEFAULT_DELAY = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY = TimeUnit.MINUTES.toMillis(30);

    public int failureCount;
    public long nextAttemptTime;
    public final Clock clock = Clock.getInstance();

    /**
     * Returns {@code true} if no request has failed since the last success or the backoff
     * delay set by {@link #onResponse(int)} has passed.
     */
    public synchronized boolean canSend() {
        // The comparison is strict, so sending resumes only after nextAttemptTime has passed, not
        // at that instant.
        return failureCount == 0 || clock.currentTimeMillis() > nextAttemptTime;
    }

    /**
     * Records the status code of a response and updates the backoff state.
     */
    public synchronized void onResponse(int statusCode) {
        long delayMillis;
        // 401 and 404 count as success. nextAttemptTime then keeps its old value, but canSend
        // ignores it while failureCount is 0.
        boolean success = (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
        if (success) {
            failureCount = 0;
        } else {
            failureCount++;

            boolean isRetryable = statusCode == 429 || (statusCode >= 500 && statusCode < 600);
            // For example, a third consecutive 503 waits 8 ms plus 0 to 999 ms of jitter. The cap
            // takes over from the 21st failure, since 2^21 = 2,097,152 ms.
            delayMillis = !isRetryable
                    // fixed delay for errors that are not retryable
                    ? DEFAULT_DELAY
                    // 2^failures milliseconds plus up to one second of random jitter, capped at MAX_DELAY
                    : (long) Math.min(Math.pow(2, failureCount) + (long) (Math.random() * 1000), MAX_DELAY);

            nextAttemptTime = clock.currentTimeMillis() + delayMillis;
        }
    }
}
