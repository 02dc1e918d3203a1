/*
 * Adds an age limit to BaseFileCache: each put stamps the cached file with the current time, and
 * get deletes a file whose stamp is older than maxAgeMillis. Stamps are remembered in
 * lastModifiedTimes so later reads skip the filesystem, and remove and clear drop them along with
 * the files.
 */
package cache2;

import android.graphics.Bitmap;

import app.hash.Hasher;
import app.image2.HasherProvider;
import app.stream.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringFileCache extends BaseFileCache {

    /**
     * Each single map call is synchronized; the keys are the File objects getFile returns for a
     * url.
     */
    public final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<>());
    public final long maxAgeMillis;

    public ExpiringFileCache(File cacheDir, long maxAgeSeconds) {
        this(cacheDir, null, HasherProvider.createDefault(), maxAgeSeconds);
    }

    public ExpiringFileCache(File cacheDir, File backupDir, long maxAgeSeconds) {
        this(cacheDir, backupDir, HasherProvider.createDefault(), maxAgeSeconds);
    }

    public ExpiringFileCache(File cacheDir, File backupDir, Hasher hasher, long maxAgeSeconds) {
        super(cacheDir, backupDir, hasher);
        // Seconds become milliseconds, so 3600 gives 3,600,000.
        this.maxAgeMillis = maxAgeSeconds * 1000L;
    }

    private void touch(String url) {
        final File file = getFile(url);
        final long lastModified = System.currentTimeMillis();
        // The stamp goes into the map even if setLastModified fails, so for this process the map
        // entry, not the file's own time, governs expiry.
        file.setLastModified(lastModified);
        lastModifiedTimes.put(file, lastModified);
    }

    @Override
    public boolean put(String url, InputStream inputStream, StreamUtils.CopyListener entry)
            throws IOException {
        // The stamp is written whatever super.put returned.
        boolean result = super.put(url, inputStream, entry);
        touch(url);
        return result;
    }

    @Override
    public boolean put(String url, Bitmap bitmap)
            throws IOException {
        boolean result = super.put(url, bitmap);
        touch(url);
        return result;
    }

    @Override
    public File get(String url) {
        File file = super.get(url);
        if (file != null && file.exists()) {
            Long lastModified = lastModifiedTimes.get(file);
            final boolean fromCache = lastModified != null;
            // Without a remembered stamp, the file's own modification time is used and then cached
            // if the file is still fresh.
            if (lastModified == null) {
                lastModified = file.lastModified();
            }
            // With maxAgeMillis 60000 and a stamp 90000 ms old, 90000 > 60000 deletes the file;
            // the same File is still returned, now pointing at a missing path.
            if (System.currentTimeMillis() - lastModified > maxAgeMillis) {
                file.delete();
                lastModifiedTimes.remove(file);
            } else if (!fromCache) {
                lastModifiedTimes.put(file, lastModified);
            }
        }
        return file;
    }

    @Override
    public void clear() {
        super.clear();
        lastModifiedTimes.clear();
    }

    @Override
    public boolean remove(String url) {
        lastModifiedTimes.remove(getFile(url));
        return super.remove(url);
    }
}
