/*
 * Immutable pair of an error category and the throwable from a failed image load. Both fields are
 * public final and are set only in the constructor, which does no null checks.
 */
package app.image3;

public class ImageLoadFailure {
    public final ErrorType2 errorType2;
    public final Throwable throwable;

    public ImageLoadFailure(ErrorType2 errorType2, Throwable throwable) {
        this.errorType2 = errorType2;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public ErrorType2 getErrorType2() {
        return errorType2;
    }
/**
 * Defines error types
 *
 */
    public enum ErrorType2 {
        IO_ERROR,

        DECODING_ERROR,

        NETWORK_DENIED,

        OUT_OF_MEMORY,

        /** Some unknown error */
        UNKNOWN
    }
}
