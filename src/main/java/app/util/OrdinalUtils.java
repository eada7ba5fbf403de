package app.util;

/**
 * Compares an unboxed enum value with a case of a switch over it.
 */
public final class OrdinalUtils {
    private OrdinalUtils() {
    }

    public static boolean matches(int value, int ordinal) {
        return value == ordinal;
    }
}
