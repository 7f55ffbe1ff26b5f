package app.media;

import java.io.File;

public final class MediaFile {
    public final File file;
    public final boolean isVideo;
    public final String name;

    public MediaFile(File file, String fileName, String name) {
        this.file = file;
        this.name = name;
        // Only a ".mp4" suffix counts as video; the check is case-sensitive and the fileName argument
        // is ignored.
        isVideo = file.getName().endsWith(".mp4");
    }
}
