package app.image3;

/**
 * image process size mode
 *
 */
public enum ResizeMode {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal() values.
     */
    NONE,
    NONE_SAFE,
    IN_SAMPLE_POWER_OF_2,
    IN_SAMPLE_INT,
    EXACTLY,
    EXACTLY_STRETCHED
}
