package app.chat.listeners;

import android.annotation.SuppressLint;
import android.util.Log;

import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;

import app.chat.GalleryAdapter;
import app.handler.VideoClickHandler;
import app.handler.VideoClickHandlerAlt;
import app.util.AdHolder;

/**
 * Installs a fresh adapter over videoFiles and sets its click handler. Mode 0 uses
 * VideoClickHandler; other modes use VideoClickHandlerAlt.
 */
public final class GalleryUpdateTask implements Runnable {
    public final VideoGalleryActivity activity;
    public final int mode;

    public GalleryUpdateTask(VideoGalleryActivity mContext, int i) {
        this.mode = i;
        this.activity = mContext;
    }

    @Override
    public final void run() {
        @SuppressLint("NotifyDataSetChanged")
        VideoGalleryActivity activity0 = activity;
        switch (mode) {
            case 0:
                Log.d("TAG", "getStatus: ");
                activity0.videoAdapter = new GalleryAdapter(1, activity0.videoFiles);
                activity0.videoList.setAdapter(activity0.videoAdapter);
                activity0.videoAdapter.notifyDataSetChanged();
                // An interstitial is requested only when there are videos to show and none is
                // already held, so repeated scans keep one ad.
                if (!activity0.videoFiles.isEmpty() && AdHolder.interstitialAd == null) {
                    AdHolder.interstitialAd = AdHolder.loadInterstitial(activity0);
                }
                activity0.videoAdapter.listener = new VideoClickHandler(4, activity0);
                return;
            default:
                Log.d("TAG", "getStatus: ");
                activity0.videoAdapter = new GalleryAdapter(1, activity0.videoFiles);
                activity0.videoList.setAdapter(activity0.videoAdapter);
                activity0.videoAdapter.notifyDataSetChanged();
                if (!activity0.videoFiles.isEmpty() && AdHolder.interstitialAd == null) {
                    AdHolder.interstitialAd = AdHolder.loadInterstitial(activity0);
                }
                activity0.videoAdapter.listener = new VideoClickHandlerAlt(4, activity0);
        }
    }
}
