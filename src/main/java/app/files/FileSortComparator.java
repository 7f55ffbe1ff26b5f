package app.files;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files for the voice-notes list. Mode 2 puts the most recently modified file first; other
 * modes order by name.
 */
public final class FileSortComparator implements Comparator<File> {
    public final int mode;

    public FileSortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(File a, File b) {
        if (this.mode == 2) {
            // Swapped arguments give newest first. Long.compare avoids the overflow that
            // subtracting timestamps could cause.
            return Long.compare(b.lastModified(), a.lastModified());
        }
        // Case-sensitive String order, so "B.opus" sorts before "a.opus".
        return a.getName().compareTo(b.getName());
    }
}
