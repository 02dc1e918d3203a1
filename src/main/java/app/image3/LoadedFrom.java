package app.image3;

/**
 * The source of a bitmap.
 */
public enum  LoadedFrom {
    // Network
    NETWORK,
    // Disk Cache
    DISC_CACHE,
    // Memory Cache
    MEMORY_CACHE
}
