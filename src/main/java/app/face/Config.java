/*
 * Holds one global debug flag, assigned false when the class initializes.
 */
package app.face;

public final class Config {
    public static final boolean DEBUG;

    static {
        DEBUG = false;
    }
}
