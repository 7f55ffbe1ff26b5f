// Stand-in for Glide's DiskLruCache internals (private in the served library): only the members this
// app's library copies use. A directory of cache files kept under maxSize bytes.
package cache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class DiskCache {
    public final File directory;
    public final long maxSize;
    /** Non-null while the cache is open. */
    public Object writer;
    /** Operations since the last rebuild. */
    public int opCount;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.writer = directory;
    }

    /** Deletes the least recently modified files until the cache fits in maxSize. */
    public void trim() throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        // Evicts the oldest-modified files first; the library instead evicts entries in its
        // journal's access order.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                size -= len;
                opCount++;
            }
        }
    }

    /** A rebuild is due after 2000 operations, as in the library. */
    public boolean needsRebuild() {
        return opCount >= 2000;
    }

    /** Drops files left empty by interrupted writes. */
    public void rebuild() throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.length() == 0) {
                f.delete();
            }
        }
    }
}
