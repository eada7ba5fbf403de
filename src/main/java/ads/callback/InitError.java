/*
 * Immutable error value for initialization failures, pairing an integer code with a message.
 */
package ads.callback;

import android.text.TextUtils;

public final class InitError {

    public final int errorCode;
    public final String errorMessage;

    public InitError(int errorCode, String errorMessage) {
        // TextUtils.isEmpty is true for null or zero length, so errorMessage is never null or
        // empty after construction.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "unknown error";
        }

        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static InitError ofMessage(String message) {
        // Uses -1 as the code when only a message is given.
        return new InitError(-1, message);
    }

    @Override
    public String toString() {
        return "InitError{"
                + "errorCode=" + errorCode
                + ", errorMessage='" + errorMessage + '\''
                + '}';
    }
}
