/*
 * Two static helpers: one appends to a StringBuilder, and one maps small integer codes to
 * booleans.
 */
package app.text;

public final class TextUtil {
    /**
     * Returns the builder's whole content, not just the added part: a builder holding a, with b
     * and ',' added, gives ab,.
     */
    public static String appendCharAndGet(StringBuilder sb2, String str, char c) {
        sb2.append(str);
        sb2.append(c);
        return sb2.toString();
    }

    /**
     * Codes 4 and 5 give true and codes 1 to 3 give false; any other value throws a
     * NullPointerException through throw null.
     */
    public static boolean isSuccessCode(int code) {
        if (code == 1) {
            return false;
        }
        if (code == 2) {
            return false;
        }
        if (code == 3) {
            return false;
        }
        if (code == 4) {
            return true;
        }
        if (code != 5) {
            throw null;
        }
        return true;
    }
}
