package app.chat.listeners;

import android.util.Log;

import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.media.MediaFile;

/**
 * Rebuilds activity.videoFiles from the directory in file, then posts a GalleryUpdateTask. Mode 0
 * posts mode 1 and any other mode posts mode 0, which decides the click handler.
 */
public final class VideoScanTask implements Runnable {
    public final VideoGalleryActivity activity;
    public final File file;
    public final int mode;

    public VideoScanTask(VideoGalleryActivity act, File s, int m) {
        this.mode = m;
        this.activity = act;
        file = s;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                VideoGalleryActivity activity0 = activity;
                List<MediaFile> list1 = activity0.videoFiles;
                // The list is cleared before listing. A missing, unreadable or empty directory
                // therefore leaves it empty and posts no update.
                list1.clear();
                //Get all files in directory
                File[] files = file.listFiles();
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
                            list1.add(0, mediaFile);
                        }
                    }

                    activity0.handler.post(new GalleryUpdateTask(activity0, 1));
                }
                return;
            default:
                VideoGalleryActivity act = activity;
                List<MediaFile> statusFiles = act.videoFiles;
                statusFiles.clear();
                //Get all files in directory
                File[] dirFiles = file.listFiles();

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

                    act.handler.post(new GalleryUpdateTask(act, 0));
                }
        }
    }
}
