/* Stand-in for the optimobi ad mediation SDK's ApiException: a failed ad-config request. */
package com.optimobi.ads.optLib.net;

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
