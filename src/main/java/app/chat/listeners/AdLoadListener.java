/*
 * Routes ad-load callbacks for several screens through one listener, picking the screen by the
 * integer type given at construction. The stored activity is cast to the class that type selects,
 * so each type must be paired with the matching activity or the cast throws ClassCastException. On
 * failure the screen's native ad view is hidden; on success the screen's ad container is emptied
 * and its banner view added. The two callbacks map types differently: failure sends every unlisted
 * type, including 7, to VoiceNotesActivity, while success leaves unlisted types, including 5, to
 * the library's default.
 */
package app.chat.listeners;

import android.view.View;

import com.jalritor.Unseen.NolastSeen.Activities.AllSettingsActivity;
import com.jalritor.Unseen.NolastSeen.Activities.DirectChatAcitivity;
import com.jalritor.Unseen.NolastSeen.Activities.FullScreenImageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.FullScreenVideoActivity;
import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.base.BaseActivity;

public final class AdLoadListener extends AdListener {
    /**
     * Selects the screen: 0 settings, 1 direct chat, 2 full-screen image, 3 full-screen video, 4
     * image gallery, 5 language selection, 6 video gallery, 7 voice notes.
     */
    public final int type;
    /**
     * Held as BaseActivity and down-cast inside each branch.
     */
    public final BaseActivity activity;

    public AdLoadListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Any type without its own case, such as 7, lands in default and treats the activity as
        // VoiceNotesActivity.
        switch (this.type) {
            default: {
                VoiceNotesActivity voiceNotesActivity = (VoiceNotesActivity) this.activity;
                // An ad slot that is already hidden is left as it is.
                if (voiceNotesActivity.nativeAdView.getVisibility() != View.VISIBLE) return;
                voiceNotesActivity.nativeAdView.setVisibility(View.GONE);
                return;
            }
            case 6: {
                VideoGalleryActivity videoGalleryActivity = (VideoGalleryActivity) this.activity;
                if (videoGalleryActivity.nativeAdLayout.getVisibility() != View.VISIBLE) return;
                videoGalleryActivity.nativeAdLayout.setVisibility(View.GONE);
                return;
            }
            case 5: {
                // Only this branch calls the base callback, and it hides adLayout without first
                // checking its visibility.
                super.onAdFailedToLoad(loadAdError);
                ((SelectLanguageActivity) this.activity).adLayout.setVisibility(View.GONE);
                return;
            }
            case 4: {
                ImagesGalleryActivity imagesGalleryActivity = (ImagesGalleryActivity) this.activity;
                if (imagesGalleryActivity.nativeAdView.getVisibility() != View.VISIBLE) return;
                imagesGalleryActivity.nativeAdView.setVisibility(View.GONE);
                return;
            }
            case 3: {
                FullScreenVideoActivity fullScreenVideoActivity = (FullScreenVideoActivity) this.activity;
                if (fullScreenVideoActivity.nativeAdView.getVisibility() != View.VISIBLE) return;
                fullScreenVideoActivity.nativeAdView.setVisibility(View.GONE);
                return;
            }
            case 2: {
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) this.activity;
                if (fullScreenImageActivity.nativeAdView.getVisibility() != View.VISIBLE) return;
                fullScreenImageActivity.nativeAdView.setVisibility(View.GONE);
                return;
            }
            case 1: {
                DirectChatAcitivity directChatAcitivity = (DirectChatAcitivity) this.activity;
                if (directChatAcitivity.nativeAdView.getVisibility() != View.VISIBLE) return;
                directChatAcitivity.nativeAdView.setVisibility(View.GONE);
                return;
            }
            // Type 0 has an empty case and falls out of the switch to the settings-screen code
            // below.
            case 0: 
        }
        AllSettingsActivity allSettingsActivity = (AllSettingsActivity) this.activity;
        // As in the other branches, a view that is already INVISIBLE or GONE is left unchanged.
        if (allSettingsActivity.nativeAdView.getVisibility() != View.VISIBLE) return;
        allSettingsActivity.nativeAdView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Type 5 has no case here, so a loaded ad on the language screen gets only the base
        // behaviour.
        switch (this.type) {
            default: {
                super.onAdLoaded();
                return;
            }
            // removeAllViews runs first because a View can have only one parent; if the banner is
            // already in the container it is detached, so addView does not throw and repeated
            // loads never stack banners.
            case 7: {
                ((VoiceNotesActivity) this.activity).adContainer.removeAllViews();
                ((VoiceNotesActivity) this.activity).adContainer.addView(((VoiceNotesActivity) this.activity).adView);
                return;
            }
            case 6: {
                ((VideoGalleryActivity) this.activity).adContainer.removeAllViews();
                ((VideoGalleryActivity) this.activity).adContainer.addView(((VideoGalleryActivity) this.activity).bannerAdView);
                return;
            }
            case 4: {
                ((ImagesGalleryActivity) this.activity).adFrame.removeAllViews();
                ((ImagesGalleryActivity) this.activity).adFrame.addView(((ImagesGalleryActivity) this.activity).bannerAdView);
                return;
            }
            case 3: {
                ((FullScreenVideoActivity) this.activity).adFrame.removeAllViews();
                ((FullScreenVideoActivity) this.activity).adFrame.addView(((FullScreenVideoActivity) this.activity).bannerAdView);
                return;
            }
            case 2: {
                ((FullScreenImageActivity) this.activity).adFrame.removeAllViews();
                ((FullScreenImageActivity) this.activity).adFrame.addView(((FullScreenImageActivity) this.activity).bannerAdView);
                return;
            }
            case 1: {
                ((DirectChatAcitivity) this.activity).adFrame.removeAllViews();
                ((DirectChatAcitivity) this.activity).adFrame.addView(((DirectChatAcitivity) this.activity).bannerAdView);
                return;
            }
            // Type 0 falls out of the switch and fills the settings screen's adFrame.
            case 0: 
        }
        ((AllSettingsActivity) this.activity).adFrame.removeAllViews();
        ((AllSettingsActivity) this.activity).adFrame.addView(((AllSettingsActivity) this.activity).bannerAdView);
    }
}
