/*
 * Stream error codes. CANCEL is the only constant.
 */
package unnamed;

public enum StreamErrorCode {
    CANCEL
}
