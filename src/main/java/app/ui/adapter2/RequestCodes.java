/*
 * Shared request code constant for launching activities for a result.
 */
package app.ui.adapter2;

public final class RequestCodes {
    public static final int REQUEST_CODE = 38183;
}
