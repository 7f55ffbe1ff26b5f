package app.chat.listeners;

import android.util.Log;

import app.media.MediaFile;
import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Scans a given {@code folder} for JPEG files and stores them in reverse name
 * order in the activity's image list. The {@code mode} field selects which mode
 * is passed to the {@link GalleryRefreshTask} posted afterwards.
 */
public final class FolderScanTask implements Runnable {

    public final ImagesGalleryActivity activity;
    public final File folder;
    public final int mode;

    public FolderScanTask(ImagesGalleryActivity activity, File folder, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void run() {
        // Mode only picks the mode handed to the refresh task: mode 0 posts GalleryRefreshTask
        // mode 1, and any other value posts mode 0.
        switch (mode) {
            case 0: {
                ArrayList<MediaFile> imagePaths = activity.imagePaths;
                // The list is cleared before listing, so an unreadable or empty folder leaves the
                // gallery list empty, and the refresh shows that.
                imagePaths.clear();
                File[] files = folder.listFiles();
                if (files != null && files.length > 0) {
                    // Files are sorted by path ascending and each match is inserted at index 0, so
                    // the final list is in descending order; a, b, c ends up as c, b, a.
                    Arrays.sort(files);
                    for (File file : files) {
                        String name = file.getName();
                        MediaFile file1;
                        // The suffix test is case-sensitive, so ".JPG" or ".jpeg" files are
                        // skipped.
                        if (name.endsWith(".jpg")) {
                            file1 = new MediaFile(
                                    file,
                                    name,
                                    file.getAbsolutePath()
                            );
                            Log.d("TAG", "getStatusSSS: " + file);
                            imagePaths.add(0, file1);
                        }
                    }
                }
                // Posting through the activity handler lets the adapter rebuild run on the
                // handler's thread, not this one.
                activity.handler.post(new GalleryRefreshTask(activity, 1));
                break;
            }
            default: {
                ArrayList<MediaFile> imagePaths = activity.imagePaths;
                imagePaths.clear();
                File[] files = folder.listFiles();
                // listFiles returns null when the folder is missing or not a directory.
                if (files == null) {
                    break;
                }
                if (files.length > 0) {
                    Arrays.sort(files);
                    for (File file : files) {
                        String name = file.getName();
                        MediaFile file1;
                        if (name.endsWith(".jpg")) {
                            file1 = new MediaFile(file, name, file.getAbsolutePath());
                            Log.d("TAG", "getStatusSSS: " + file);
                            imagePaths.add(0, file1);
                        }
                    }
                }
                activity.handler.post(new GalleryRefreshTask(activity, 0));
                break;
            }
        }
    }
}
