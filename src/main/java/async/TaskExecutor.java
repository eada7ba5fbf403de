package async;

/**
 * Runs work and tells a callback how it ended.
 */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public interface Callback {
    }

    /** Told once the work has run: onSuccess with its result, or onFailure with what it threw. */
    public abstract static class DefaultCallback implements Callback {
        public abstract void onSuccess(Object result);

        public abstract void onFailure(Exception e);
    }
}
