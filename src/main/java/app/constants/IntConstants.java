/*
 * Two compile-time int constants: VALUE_ONE is 1 and VALUE_TWO is 2.
 */
package app.constants;

public final class IntConstants {
    public static final int VALUE_ONE = 1;

    public static final int VALUE_TWO = 2;
}
