/*
 * Fixed integer result codes kept as public constants for other classes.
 */
package app.codes;

public final class ResultCodes {
    public static final int ACTIVITY_RESULT_CODE = 0x11;
    public static final int DETAIL_RESULT_CODE = 0x177;
}
