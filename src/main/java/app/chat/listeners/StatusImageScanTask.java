/*
 * Scans a directory for .jpg files, rebuilds the activity's imagePaths list from them and then
 * posts an ImagePagerSetupTask to the activity's handler to show them. The two type branches
 * differ only in the type passed to that follow-up task, which does the same work either way.
 * Because the list is cleared first, an unreadable or empty directory leaves imagePaths empty and
 * posts nothing.
 */
package app.chat.listeners;

import android.util.Log;

import app.media.MediaFile;

import com.jalritor.Unseen.NolastSeen.Activities.FullScreenImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class StatusImageScanTask implements Runnable {
    public final int type;
    public final FullScreenImageActivity activity;
    public final File directory;
    public final int height;
    public final int width;

    public StatusImageScanTask(FullScreenImageActivity fullScreenImageActivity, File directory, int height, int width, int type) {
        this.type = type;
        this.activity = fullScreenImageActivity;
        this.directory = directory;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                FullScreenImageActivity activity = this.activity;
                ArrayList imagePaths = activity.imagePaths;
                imagePaths.clear();
                // listFiles returns null when the path is not a directory or cannot be read.
                File[] files = this.directory.listFiles();
                if (files == null) return;
                if (files.length <= 0) return;
                // File ordering compares path strings, which on Android is lexicographic and
                // case-sensitive.
                Arrays.sort(files);
                // Inserting at the front lists the images in reverse sorted order
                for (File file : files) {
                    String name = file.getName();
                    // A MediaFile is built for every entry, but only names ending in .jpg are
                    // kept; the check is case-sensitive, so .JPG or .jpeg files are skipped.
                    MediaFile mediaFile = new MediaFile(file, name, file.getAbsolutePath());
                    if (!name.endsWith(".jpg")) continue;
                    Log.d("TAG", "getStatusSSS: " + file);
                    // With a.jpg, b.jpg and c.jpg the list ends as c.jpg, b.jpg, a.jpg.
                    imagePaths.add(0, mediaFile);
                }
                // Posted even when no name ended in .jpg, in which case imagePaths is empty when
                // the pager task reads it.
                activity.handler.post(new ImagePagerSetupTask(activity, this.height, this.width, 0));
                return;
            }
            case 0: 
        }
        FullScreenImageActivity activity = this.activity;
        ArrayList imagePaths = activity.imagePaths;
        imagePaths.clear();
        File[] files = this.directory.listFiles();
        if (files == null) return;
        if (files.length <= 0) return;
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            MediaFile mediaFile = new MediaFile(file, name, file.getAbsolutePath());
            if (!name.endsWith(".jpg")) continue;
            Log.d("TAG", "getStatusSSS: " + file);
            imagePaths.add(0, mediaFile);
        }
        // Type 0 hands type 1 to the pager task and the default hands 0; both pager branches do
        // the same work.
        activity.handler.post(new ImagePagerSetupTask(activity, this.height, this.width, 1));
    }
}
