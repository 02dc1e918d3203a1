package app.stream;

/**
 * Stream helpers of the image cache.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Told of the progress while a stream is copied into the cache; false stops the copy. */
    public interface CopyListener {
        boolean onBytesCopied(int current, int total);
    }
}
