/*
 * Fixed integer request codes kept as public constants for other classes.
 */
package app.codes;

public final class RequestCodes {
    public static final int ACTIVITY_REQUEST_CODE = 0x222;
    public static final int LOCATION_REQUEST_CODE = 0x111;
    public static final int SETTINGS_REQUEST_CODE = 0x666;
}
