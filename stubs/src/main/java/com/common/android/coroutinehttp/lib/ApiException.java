/* Stand-in for the coroutine HTTP library's ApiException: a reply whose code says failure. */
package com.common.android.coroutinehttp.lib;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
