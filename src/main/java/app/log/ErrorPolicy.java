package app.log;

/**
 * Strategy to apply when an error occurs.
 */
public enum ErrorPolicy {
    /**
     * Discard on error.
     */
    OnErrorDiscard,

    /**
     * Recover from an error.
     */
    OnErrorRecover
}
