/*
 * Holds a single public string constant for other classes to share.
 */
package app.search;

public final class PermissionConstants {
    public static final String PERMISSION_DENIED_STATE = "permission_denied_state";
}
