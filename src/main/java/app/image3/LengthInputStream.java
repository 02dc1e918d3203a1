/*
 * Wraps another stream and passes each read, skip, mark, reset, markSupported and close call
 * straight to it. Only available() differs: it reports a length fixed at construction instead of
 * asking the wrapped stream.
 */
package app.image3;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wrapper for stream for getting size of it
 */
public class LengthInputStream extends InputStream {

    public final InputStream stream;
    public final int length;

    public LengthInputStream(InputStream in, int length) {
        stream = in;
        this.length = length;
    }

    @Override
    public int available() {
        // Returns the constructor's length on every call, and the value does not shrink as bytes
        // are read. After reading 10 of 100 bytes it still reports 100.
        return length;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long ns) throws IOException {
        return stream.skip(ns);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return stream.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Here length is the requested byte count and hides the field of the same name.
        return stream.read(buffer, offset, length);
    }
}
