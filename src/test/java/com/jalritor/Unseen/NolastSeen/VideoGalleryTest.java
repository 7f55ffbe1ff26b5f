package com.jalritor.Unseen.NolastSeen;

import static com.jalritor.Unseen.NolastSeen.GalleryTest.await;
import static com.jalritor.Unseen.NolastSeen.GalleryTest.names;
import static com.jalritor.Unseen.NolastSeen.GalleryTest.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import app.util.AdHolder;

import com.jalritor.Unseen.NolastSeen.Activities.FullScreenVideoActivity;
import com.jalritor.Unseen.NolastSeen.Activities.PlayVideoActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.List;

/** The video gallery: folder scan, tap to the preview, the player and sharing. */
@RunWith(RobolectricTestRunner.class)
public class VideoGalleryTest {
    static final String VIDEOS = "WhatsApp/Media/WhatsApp Video";

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Static fields outlive a test in a shared Robolectric sandbox, so the held ad and
        // provider roots are cleared first.
        AdHolder.interstitialAd = null;
        GalleryTest.forgetProviderRoots();
    }

    static VideoGalleryActivity openVideos() throws InterruptedException {
        VideoGalleryActivity gallery = Screens.launch(VideoGalleryActivity.class, new Intent());
        // The adapter is set off the main thread; waiting for it and then idling lets the rows lay
        // out.
        await(() -> gallery.videoAdapter != null);
        Screens.idle(0);
        return gallery;
    }

    @Test
    public void galleryListsOnlyMp4sAndTapPlaysThroughPreviewAndPlayer() throws Exception {
        File dir = place(VIDEOS, "VID-1.mp4", "VID-2.mp4", "IMG-1.jpg", "clip.MP4", "notes.txt");
        VideoGalleryActivity gallery = openVideos();
        // clip.MP4 is left out, so the suffix match is case-sensitive. VID-2 comes ahead of VID-1.
        assertEquals(List.of("VID-2.mp4", "VID-1.mp4"), names(gallery.videoFiles));
        assertEquals(2, gallery.videoList.getChildCount());

        // Row 1 is VID-1.mp4, following the order checked above.
        gallery.videoList.getChildAt(1).performClick();
        FullScreenVideoActivity preview = (FullScreenVideoActivity) Screens.follow(gallery);
        String path = new File(dir, "VID-1.mp4").getAbsolutePath();
        assertEquals(path, preview.videoUrl);

        preview.findViewById(R.id.play).performClick();
        PlayVideoActivity player = (PlayVideoActivity) Screens.follow(preview);
        assertEquals(path, player.getIntent().getStringExtra("videoPlayonFullScreen"));
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(path, video.getVideoURIString());
        // Robolectric's VideoView never prepares by itself, so the prepared callback is fired by
        // hand to start playback.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(player.isFinishing());
        // Completion alone finishes the player screen.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void previewSharesTheVideoAndBackCloses() throws Exception {
        File dir = place(VIDEOS, "VID-9.mp4");
        FullScreenVideoActivity preview = Screens.launch(FullScreenVideoActivity.class,
                new Intent().putExtra("Full_Video", new File(dir, "VID-9.mp4").getAbsolutePath()));
        // On this screen playButtonView starts the share.
        preview.playButtonView.performClick();
        assertTrue(GalleryTest.shared(preview, "video/*").getPath().endsWith("/VID-9.mp4"));
        preview.backButtonLayout.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void mediaFolderGalleryOpensThePreviewWhenTheHeldAdFailsToShow() throws Exception {
        File dir = place(GalleryTest.MEDIA + VIDEOS, "a.mp4", "b.mp4");
        VideoGalleryActivity gallery = openVideos();
        GalleryTest.HeldAd ad = new GalleryTest.HeldAd();
        AdHolder.interstitialAd = ad;
        gallery.videoList.getChildAt(0).performClick();
        // The container is visible while the held ad waits to be shown. After 1000 ms it is hidden
        // and the ad is shown on the gallery.
        assertEquals(View.VISIBLE, gallery.bannerContainer.getVisibility());
        Screens.idle(1000);
        assertEquals(View.GONE, gallery.bannerContainer.getVisibility());
        assertEquals(gallery, ad.shownOn);
        // Nothing opens while the ad is up.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        ad.callback.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(0, "x", "test"));
        // A failed show drops the held ad, so it is never shown again, and then opens the preview.
        assertNull(AdHolder.interstitialAd);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is b.mp4, the later name first.
        assertEquals(new File(dir, "b.mp4").getAbsolutePath(), next.getStringExtra("Full_Video"));
        gallery.findViewById(R.id.back).performClick();
        assertTrue(gallery.isFinishing());
    }
}
