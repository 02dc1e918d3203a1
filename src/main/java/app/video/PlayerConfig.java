/*
 * Holds one shared constant, a buffer size of 4096.
 */
package app.video;

public final class PlayerConfig {
    public static final int BUFFER_SIZE = 4096;
}
