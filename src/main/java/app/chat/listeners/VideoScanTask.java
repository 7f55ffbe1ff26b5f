package app.chat.listeners;

import android.util.Log;

import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.media.MediaFile;

/**
 * Rebuilds activity.videoFiles from the directory, then posts a GalleryUpdateTask. Mode 0
 * posts mode 1 and any other mode posts mode 0, which decides the click handler.
 */
public final class VideoScanTask implements Runnable {
    public final VideoGalleryActivity activity;
    public final File directory;
    public final int mode;

    public VideoScanTask(VideoGalleryActivity activity, File directory, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.directory = directory;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                List<MediaFile> videoFiles = activity.videoFiles;
                // The list is cleared before listing. A missing, unreadable or empty directory
                // therefore leaves it empty and posts no update.
                videoFiles.clear();
                //Get all files in directory
                File[] files = directory.listFiles();
                if (files != null && files.length > 0) {
                    //Sort
                    Arrays.sort(files);
                    for (File single : files) {
                        //OBJECT WHICH CONTAINS THE NECESSARY INFORMATION OF THE FILE
                        MediaFile mediaFile = new MediaFile(single, single.getName(), single.getAbsolutePath());
                        //KEEP ONLY VIDEO FILES
                        // and skip *.jpg files
                        if (mediaFile.isVideo && !single.getName().endsWith(".jpg")) {
                            Log.d("TAG", "getStatusSSS: " + single);
                            videoFiles.add(0, mediaFile);
                        }
                    }

                    activity.handler.post(new GalleryUpdateTask(activity, 1));
                }
                return;
            default:
                List<MediaFile> statusFiles = activity.videoFiles;
                statusFiles.clear();
                //Get all files in directory
                File[] dirFiles = directory.listFiles();

                if (dirFiles != null && dirFiles.length > 0) {
                    //sort
                    Arrays.sort(dirFiles);
                    for (File singleFile : dirFiles) {
                        //OBJECT WHICH CONTAINS THE NECESSARY INFORMATION OF THE FILE
                        MediaFile statusFile = new MediaFile(singleFile, singleFile.getName(), singleFile.getAbsolutePath());
                        //KEEP ONLY VIDEO FILES
                        // and skip *.jpg files
                        if (statusFile.isVideo && !singleFile.getName().endsWith(".jpg")) {
                            Log.d("TAG", "getStatusSSS: " + singleFile);
                            statusFiles.add(0, statusFile);
                        }
                    }

                    activity.handler.post(new GalleryUpdateTask(activity, 0));
                }
        }
    }
}
