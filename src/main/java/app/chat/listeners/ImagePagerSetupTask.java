/*
 * Fills the full-screen image pager from the activity's imagePaths list and moves it to the
 * selected image. Both type branches do the same work; StatusImageScanTask posts this task after
 * refilling imagePaths. height and width are handed unchanged to ImagePagerAdapter.
 */
package app.chat.listeners;

import android.util.Log;

import app.chat.ImagePagerAdapter;
import app.media.MediaFile;

import com.jalritor.Unseen.NolastSeen.Activities.FullScreenImageActivity;

import java.util.ArrayList;

public final class ImagePagerSetupTask implements Runnable {
    public final int type;
    public final FullScreenImageActivity activity;
    public final int height;
    public final int width;

    public ImagePagerSetupTask(FullScreenImageActivity fullScreenImageActivity, int height, int width, int type) {
        this.type = type;
        this.activity = fullScreenImageActivity;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        int width = this.width;
        int height = this.height;
        FullScreenImageActivity activity = this.activity;
        switch (this.type) {
            default: {
                Log.d("TAG", "getStatus: ");
                ArrayList imagePaths = activity.imagePaths;
                ImagePagerAdapter adapter = new ImagePagerAdapter(activity, imagePaths, height, width);
                activity.imagePager.setAdapter(adapter);
                // selectedPosition must be a valid index into imagePaths; with an empty list or an
                // out-of-range value the get below throws IndexOutOfBoundsException.
                activity.imagePager.setCurrentItem(activity.selectedPosition);
                // currentImage is what ShareImageClickListener reads, so it must match the page
                // shown.
                activity.currentImage = (MediaFile) imagePaths.get(activity.selectedPosition);
                return;
            }
            // Type 0 falls out of the switch into a copy of the default branch.
            case 0: 
        }
        Log.d("TAG", "getStatus: ");
        ArrayList imagePaths = activity.imagePaths;
        ImagePagerAdapter adapter = new ImagePagerAdapter(activity, imagePaths, height, width);
        activity.imagePager.setAdapter(adapter);
        activity.imagePager.setCurrentItem(activity.selectedPosition);
        activity.currentImage = (MediaFile) imagePaths.get(activity.selectedPosition);
    }
}
