/* Stand-in for InMobi's InMobiAdRequestStatus: why a request failed. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    /** The first codes of InMobi's list, in its order (callers report the ordinal). */
    public enum StatusCode {
        NO_ERROR,
        NETWORK_UNREACHABLE,
        NO_FILL
    }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        switch (statusCode) {
            case NO_FILL:
                return "Ad request successful but no ad served.";
            case NETWORK_UNREACHABLE:
                return "Network unreachable.";
            default:
                return "No error.";
        }
    }
}
