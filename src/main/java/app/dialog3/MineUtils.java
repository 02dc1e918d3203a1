/*
 * An enum with no constants, so it has no instances and no members.
 */
package app.dialog3;

// MineUtils
public enum MineUtils {
    ;

    MineUtils() {
    }
}
