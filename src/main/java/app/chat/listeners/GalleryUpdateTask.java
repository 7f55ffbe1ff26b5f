/*
 * Posted through activity.handler by VideoScanTask once videoFiles has been rebuilt. It makes a
 * fresh GalleryAdapter over that list, attaches it to videoList and refreshes it. It loads a
 * shared interstitial when videos exist and none is held. Last, it installs a click listener:
 * VideoClickHandler for mode 0 and VideoClickHandlerAlt for any other mode, both created with
 * argument 4.
 */
package app.chat.listeners;

import android.annotation.SuppressLint;
import android.util.Log;

import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;

import app.chat.GalleryAdapter;
import app.handler.VideoClickHandler;
import app.handler.VideoClickHandlerAlt;
import app.util.AdHolder;

public final class GalleryUpdateTask implements Runnable {
    public final VideoGalleryActivity activity;
    public final int mode;

    public GalleryUpdateTask(VideoGalleryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        @SuppressLint("NotifyDataSetChanged")
        VideoGalleryActivity galleryActivity = activity;
        switch (mode) {
            case 0:
                Log.d("TAG", "getStatus: ");
                // A new adapter is built on every run instead of the old one being updated, so the
                // click listener must be set again on it further down.
                galleryActivity.videoAdapter = new GalleryAdapter(1, galleryActivity.videoFiles);
                galleryActivity.videoList.setAdapter(galleryActivity.videoAdapter);
                galleryActivity.videoAdapter.notifyDataSetChanged();
                // The ad is loaded only when at least one video is listed and AdHolder holds none.
                // An ad that is already held is kept, and an empty gallery never starts a load.
                if (!galleryActivity.videoFiles.isEmpty() && AdHolder.interstitialAd == null) {
                    AdHolder.interstitialAd = AdHolder.loadInterstitial(galleryActivity);
                }
                galleryActivity.videoAdapter.listener = new VideoClickHandler(4, galleryActivity);
                return;
            default:
                Log.d("TAG", "getStatus: ");
                galleryActivity.videoAdapter = new GalleryAdapter(1, galleryActivity.videoFiles);
                galleryActivity.videoList.setAdapter(galleryActivity.videoAdapter);
                galleryActivity.videoAdapter.notifyDataSetChanged();
                if (!galleryActivity.videoFiles.isEmpty() && AdHolder.interstitialAd == null) {
                    AdHolder.interstitialAd = AdHolder.loadInterstitial(galleryActivity);
                }
                galleryActivity.videoAdapter.listener = new VideoClickHandlerAlt(4, galleryActivity);
        }
    }
}
