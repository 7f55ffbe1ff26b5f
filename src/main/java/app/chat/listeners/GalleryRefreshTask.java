/*
 * Rebuilds the image gallery list after FolderScanTask has refilled activity.imagePaths and posted
 * this task to the activity's handler. It replaces the adapter with a new one over the same list,
 * may load an interstitial, and then sets the adapter's click listener, which differs by mode.
 * FolderScanTask posts mode 1 from its own mode 0 and mode 0 from its other mode.
 */
package app.chat.listeners;

import android.util.Log;

import app.chat.GalleryAdapter;
import app.media.MediaFile;
import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;
import app.util.AdHolder;
import app.handler.VideoClickHandler;
import app.gallery.GalleryClickHandler;

import java.util.ArrayList;

/**
 * A lightweight task that rebuilds the gallery UI: re-creates the
 * {@link GalleryAdapter} from {@code activity.imagePaths}, sets it on the list,
 * loads an interstitial ad when there are images and none is loaded yet,
 * and attaches a click handler.
 */
public final class GalleryRefreshTask implements Runnable {

    public final ImagesGalleryActivity activity;
    public final int mode;

    public GalleryRefreshTask(ImagesGalleryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Log.d("TAG", "getStatus: ");
                ArrayList<MediaFile> imagePaths = activity.imagePaths;
                // A fresh adapter is made on each run, so the listener set below belongs only to
                // this new adapter.
                GalleryAdapter adapter = activity.adapter = new GalleryAdapter(0, imagePaths);
                activity.imageList.setAdapter(adapter);
                activity.adapter.notifyDataSetChanged();
                // Loads only when there is something to tap and no ad is held; AdCallback sets the
                // field back to null after the ad closes or fails to show.
                if (!imagePaths.isEmpty() && AdHolder.interstitialAd == null) {
                    Log.d("lolo", "getStatusIntr: ");
                    AdHolder.interstitialAd = AdHolder.loadInterstitial(activity);
                }
                // Mode 0 wires a VideoClickHandler built with 3; every other mode wires a
                // GalleryClickHandler built with 2.
                activity.adapter.listener = new VideoClickHandler(3, activity);
                break;
            }
            default: {
                Log.d("TAG", "getStatus: ");
                ArrayList<MediaFile> imagePaths = activity.imagePaths;
                GalleryAdapter adapter = activity.adapter = new GalleryAdapter(0, imagePaths);
                activity.imageList.setAdapter(adapter);
                activity.adapter.notifyDataSetChanged();
                if (!imagePaths.isEmpty() && AdHolder.interstitialAd == null) {
                    AdHolder.interstitialAd = AdHolder.loadInterstitial(activity);
                }
                activity.adapter.listener = new GalleryClickHandler(2, activity);
                break;
            }
        }
    }
}
