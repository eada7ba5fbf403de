package stacktrace;

/**
 * This class chains multiple {@link StackTraceTrimmer} implementations. Each one is applied to the
 * original stack trace in turn, and the first result with at most 1024 elements "wins". If none of
 * the provided trimmers gets there, the last result is cut down with the head-tail approach.
 */
public final class CompositeStackTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final HeadTailStackTrimmer fallback = new HeadTailStackTrimmer();

    public CompositeStackTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
    }

    /**
     * Trimmers do not build on each other: each one receives the original frames. With no
     * trimmers, or none reaching 1024, the fallback cuts the last result, or the input itself.
     */
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceElement[] result = elements;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (result.length <= 1024) {
                break;
            }
            result = trimmer.trim(elements);
        }
        if (result.length > 1024) {
            result = fallback.trim(result);
        }
        return result;
    }
}
