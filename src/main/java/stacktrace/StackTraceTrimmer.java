package stacktrace;

/** Cuts a stack trace down to a bounded number of frames. */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
