package metrics;

/** Heights (px) at which the four groups of marker gradients reach their last colour. */
public final class MarkMetrics {
    public static final float firstGroupGradientEnd = 48f;
    public static final float secondGroupGradientEnd = 64f;
    public static final float thirdGroupGradientEnd = 96f;
    public static final float fourthGroupGradientEnd = 120f;

    private MarkMetrics() {
    }
}
