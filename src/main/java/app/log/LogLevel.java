package app.log;

/**
 * Simple Enum defining log levels.
 */
public enum LogLevel {
    /**
     * Debug level.
     */
    LevelDebug,

    /**
     * Info level.
     */
    LevelInfo,

    /**
     * Warning level.
     */
    LevelWarning,

    /**
     * Error level.
     */
    LevelError,

    /**
     * No logging.
     */
    LevelNone
}
