/*
 * Defers opening a full-screen media viewer until an interstitial ad has closed or failed to show,
 * so the user reaches the tapped item either way. Both paths first clear the shared
 * AdHolder.interstitialAd, which lets GalleryRefreshTask load a fresh ad on its next run. They
 * then pick the viewer by kind: kinds 0 and 1 start FullScreenImageActivity with the item's index,
 * and any other kind starts FullScreenVideoActivity with the absolute path of the video at that
 * index. target is cast per kind to the click handler whose activity field supplies the context
 * and the video list.
 */
package app.chat.listeners;

import android.content.Intent;

import app.media.MediaFile;
import com.jalritor.Unseen.NolastSeen.Activities.FullScreenImageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.FullScreenVideoActivity;
import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.util.AdHolder;
import app.handler.VideoClickHandler;
import app.handler.VideoClickHandlerAlt;
import app.gallery.GalleryClickHandler;

/**
 * A {@link FullScreenContentCallback} that listens for the dismissal of an ad
 * and launches the full-screen image/video viewer only after the ad has closed.
 * <p>
 * The {@code position} field stores the index of the media item that should be
 * displayed, while {@code target} holds the click handler whose activity
 * (either the image gallery or the video gallery) opens the viewer.
 */
public final class AdCallback extends FullScreenContentCallback {

    /**
     * 0 or 1 selects the image viewer, 2 the video path through VideoClickHandler, and anything
     * else the video path through VideoClickHandlerAlt.
     */
    public final int kind;
    public final Object target;
    /**
     * Index of the tapped item; for video kinds it must be a valid index into the activity's
     * videoFiles list, or get throws IndexOutOfBoundsException.
     */
    public final int position;

    /**
     * Parameter order is position, kind, target, unlike the field order, so callers pass the index
     * first.
     */
    public AdCallback(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Clicks, impressions and showing take no action; only dismissal and failure to show open the
     * viewer.
     */
    @Override
    public void onAdClicked() {
        switch (kind) {
            default:
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
            case 1: {
                // Cleared before the viewer starts, so the used ad is not shown again and the next
                // gallery refresh may load a new one.
                AdHolder.interstitialAd = null;
                Intent intent;
                if (kind == 0) {
                    GalleryClickHandler handler = (GalleryClickHandler) target;
                    intent = new Intent(((ImagesGalleryActivity) handler.activity).getApplicationContext(), FullScreenImageActivity.class);
                    // The image viewer receives only the int index under Full_Image, with no file
                    // path.
                    intent.putExtra("Full_Image", position);
                    ((ImagesGalleryActivity) handler.activity).startActivity(intent);
                } else {
                    VideoClickHandler handler = (VideoClickHandler) target;
                    intent = new Intent(((ImagesGalleryActivity) handler.activity).getApplicationContext(), FullScreenImageActivity.class);
                    intent.putExtra("Full_Image", position);
                    ((ImagesGalleryActivity) handler.activity).startActivity(intent);
                }
                break;
            }
            default: {
                AdHolder.interstitialAd = null;
                Intent intent;
                if (kind == 2) {
                    VideoClickHandler handler = (VideoClickHandler) target;
                    // The path is read when the ad closes, so it reflects videoFiles as it is at
                    // that moment, not when the item was tapped.
                    MediaFile file = (MediaFile) ((VideoGalleryActivity) handler.activity).videoFiles.get(position);
                    intent = new Intent(((VideoGalleryActivity) handler.activity).getApplicationContext(), FullScreenVideoActivity.class);
                    intent.putExtra("Full_Video", file.file.getAbsolutePath());
                    ((VideoGalleryActivity) handler.activity).startActivity(intent);
                } else {
                    VideoClickHandlerAlt handler = (VideoClickHandlerAlt) target;
                    MediaFile file = (MediaFile) ((VideoGalleryActivity) handler.activity).videoFiles.get(position);
                    intent = new Intent(((VideoGalleryActivity) handler.activity).getApplicationContext(), FullScreenVideoActivity.class);
                    intent.putExtra("Full_Video", file.file.getAbsolutePath());
                    ((VideoGalleryActivity) handler.activity).startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Mirrors the dismissal handler, so a failed ad still leads to the viewer instead of leaving
     * the tap without effect.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        switch (kind) {
            case 0:
            case 1: {
                AdHolder.interstitialAd = null;
                if (kind == 0) {
                    GalleryClickHandler handler = (GalleryClickHandler) target;
                    Intent intent = new Intent(((ImagesGalleryActivity) handler.activity).getApplicationContext(), FullScreenImageActivity.class);
                    intent.putExtra("Full_Image", position);
                    ((ImagesGalleryActivity) handler.activity).startActivity(intent);
                    // break leaves the switch from inside the if, so kinds 0 and 1 never reach the
                    // default branch.
                    break;
                } else {
                    VideoClickHandler handler = (VideoClickHandler) target;
                    Intent intent = new Intent(((ImagesGalleryActivity) handler.activity).getApplicationContext(), FullScreenImageActivity.class);
                    intent.putExtra("Full_Image", position);
                    ((ImagesGalleryActivity) handler.activity).startActivity(intent);
                    break;
                }
            }
            default: {
                AdHolder.interstitialAd = null;
                Intent intent;
                if (kind == 2) {
                    VideoClickHandler handler = (VideoClickHandler) target;
                    MediaFile file = (MediaFile) ((VideoGalleryActivity) handler.activity).videoFiles.get(position);
                    intent = new Intent(((VideoGalleryActivity) handler.activity).getApplicationContext(), FullScreenVideoActivity.class);
                    intent.putExtra("Full_Video", file.file.getAbsolutePath());
                    ((VideoGalleryActivity) handler.activity).startActivity(intent);
                } else {
                    VideoClickHandlerAlt handler = (VideoClickHandlerAlt) target;
                    MediaFile file = (MediaFile) ((VideoGalleryActivity) handler.activity).videoFiles.get(position);
                    intent = new Intent(((VideoGalleryActivity) handler.activity).getApplicationContext(), FullScreenVideoActivity.class);
                    intent.putExtra("Full_Video", file.file.getAbsolutePath());
                    ((VideoGalleryActivity) handler.activity).startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    public void onAdImpression() {
        switch (kind) {
            default:
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (kind) {
            default:
        }
    }
}
