/*
 * Two outcome values, success and failure, for reporting a result.
 */
package app.ads.info;

public enum StatusCode {
    STATUS_SUCCESS,
    STATUS_FAILED
}
