package stacktrace;

/**
 * A {@link StackTraceTrimmer} that truncates the stack trace into a 1024-frame long one,
 * simply resulting in a head and tail (dropping the middle)
 */
public final class HeadTailStackTrimmer implements StackTraceTrimmer {

    public final int maxSize = 1024;

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= maxSize) {
            return elements;
        }
        // Both halves are 512 here. For example, 3000 frames keep indices 0-511 and 2488-2999.
        // Inputs of 1024 frames or fewer come back as the same array.
        int head = maxSize / 2;
        int tail = maxSize - head;
        StackTraceElement[] newArray = new StackTraceElement[maxSize];
        System.arraycopy(elements, 0, newArray, 0, tail);
        System.arraycopy(elements, elements.length - head, newArray, tail, head);
        return newArray;
    }
}
