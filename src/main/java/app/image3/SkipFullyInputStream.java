package app.image3;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream wrapper whose skip keeps going until the requested count is skipped,
 * reading a single byte whenever the wrapped stream skips nothing.
 */
public class SkipFullyInputStream extends FilterInputStream {
    public SkipFullyInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long totalSkipped = 0L;
        while (totalSkipped < n) {
            long skipped = in.skip(n - totalSkipped);
            // A zero skip is not treated as end of stream: one byte is read instead, and only a -1
            // from that read stops the loop.
            if (skipped == 0) {
                skipped = 1;
                if (read() < 0) {
                    break;
                }
            }
            totalSkipped += skipped;
        }
        return totalSkipped;
    }
}
