package cache;

import android.graphics.Bitmap;

import app.stream.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * An interface for a disk cache for Android images.
 */
public interface DiskCache {

    /**
     * Puts the data read from the given stream into the disk cache with the given key.
     *
     * @param key      the key
     * @param photos   the stream to read the data from
     * @param listener the listener
     * @return the boolean
     * @throws IOException the io exception
     */
    boolean putStream(String key, InputStream photos, StreamUtils.CopyListener listener) throws IOException;

    /**
     * Puts the given bitmap into the disk cache with the given key.
     *
     * @param key    the key for the data in the disk cache.
     * @param bitmap the bitmap to put into the disk cache.
     * @return {@code true} if the bitmap is successfully put into the disk cache.
     * @throws IOException if there is a problem with the input or output.
     */
    boolean putBitmap(String key, Bitmap bitmap) throws IOException;

    /**
     * Gets the file corresponding to the given key from disk cache.
     *
     * @param key the key for the data in the disk cache.
     * @return the file corresponding to the given key from disk cache.
     */
    File getFile(String key);

    /**
     * Removes the file corresponding to the given key from disk cache.
     *
     * @param key the key for the data in the disk cache.
     * @return {@code true} if the file is successfully removed.
     */
    boolean remove(String key);

    /**
     * Clear all the files from disk cache.
     */
    void clear();

    /**
     * Closes the disk cache.
     */
    void close();


    /**get the diskCache directory*/
    File getDirectory();
}
