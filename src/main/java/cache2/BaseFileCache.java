package cache2;

import android.graphics.Bitmap;

import app.hash.Hasher;
import app.image2.HasherProvider;
import app.stream.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files cached by URL in a folder, each named by the hasher's digest of its URL. When the folder
 * can't be made, the backup folder (if any) is used. Writes go to a temporary file first, so a
 * failed write leaves no partial entry.
 */
public class BaseFileCache {

    private static final int BUFFER_SIZE = 32 * 1024;
    private static final String TEMP_SUFFIX = ".tmp";

    protected final File cacheDir;
    protected final File backupDir;
    protected final Hasher hasher;

    public BaseFileCache(File cacheDir) {
        this(cacheDir, null);
    }

    public BaseFileCache(File cacheDir, File backupDir) {
        this(cacheDir, backupDir, HasherProvider.createDefault());
    }

    public BaseFileCache(File cacheDir, File backupDir, Hasher hasher) {
        if (cacheDir == null || hasher == null) {
            throw new IllegalArgumentException("cacheDir and hasher must not be null");
        }
        this.cacheDir = cacheDir;
        this.backupDir = backupDir;
        this.hasher = hasher;
    }

    /** The file an URL is (or would be) cached in. */
    protected File getFile(String url) {
        File dir = cacheDir;
        if (!cacheDir.exists() && !cacheDir.mkdirs() && backupDir != null && (backupDir.exists() || backupDir.mkdirs())) {
            dir = backupDir;
        }
        return new File(dir, hasher.digest(url));
    }

    public File get(String url) {
        return getFile(url);
    }

    /** Copies the stream into the cache; the listener hears the progress and may stop the copy (false). */
    public boolean put(String url, InputStream inputStream, StreamUtils.CopyListener listener) throws IOException {
        File file = getFile(url);
        File temp = new File(file.getPath() + TEMP_SUFFIX);
        boolean saved = false;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(temp), BUFFER_SIZE)) {
            int total = inputStream.available();
            int copied = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                copied += count;
                if (listener != null && !listener.onBytesCopied(copied, total)) {
                    return false;
                }
            }
            out.flush();
            saved = true;
        } finally {
            inputStream.close();
            if (saved && !temp.renameTo(file)) {
                saved = false;
            }
            if (!saved) {
                temp.delete();
            }
        }
        return saved;
    }

    /** Saves the bitmap as PNG in the cache. */
    public boolean put(String url, Bitmap bitmap) throws IOException {
        File file = getFile(url);
        File temp = new File(file.getPath() + TEMP_SUFFIX);
        boolean saved = false;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(temp), BUFFER_SIZE)) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            if (saved && !temp.renameTo(file)) {
                saved = false;
            }
            if (!saved) {
                temp.delete();
            }
        }
        return saved;
    }

    public boolean remove(String url) {
        return getFile(url).delete();
    }

    /** Deletes every cached file. */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
