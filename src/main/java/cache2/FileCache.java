/*
 * Plain BaseFileCache with no expiry: each constructor hands its cache directory, and where given
 * the backup directory and hasher, straight to the matching parent constructor.
 */
package cache2;

import app.hash.Hasher;

import java.io.File;

public class FileCache extends BaseFileCache {

    public FileCache(File cacheDir) {
        super(cacheDir);
    }

    public FileCache(File cacheDir, File backupDir) {
        super(cacheDir, backupDir);
    }

    public FileCache(File cacheDir, File backupDir, Hasher hasher) {
        super(cacheDir, backupDir, hasher);
    }
}
