package app.ads;

/**
 * Why an ad could not be loaded or shown: the SDK's code, the network's own code and a message.
 */
public final class AdError {
    public final int code;
    public final int platformCode;
    public final String message;

    public AdError(int code, int platformCode, String message) {
        this.code = code;
        this.platformCode = platformCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", platformCode=" + platformCode + ", message=" + message + ")";
    }
}
