package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaFile;
import app.util.AdHolder;

import com.jalritor.Unseen.NolastSeen.Activities.FullScreenImageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The images gallery: folder scan, tap to the viewer, paging and sharing. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    static final String IMAGES = "WhatsApp/Media/WhatsApp Images";
    static final String MEDIA = "Android/media/com.whatsapp/";

    @Before
    public void setUp() throws ReflectiveOperationException {
        // An ad left over from another test would stand between the tap and the viewer.
        AdHolder.interstitialAd = null;
        forgetProviderRoots();
    }

    /** FileProvider keeps its roots in a static cache; each test has its own external storage. */
    static void forgetProviderRoots() throws ReflectiveOperationException {
        // A private field of the library. A rename there breaks this reflection.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Writes small files into a folder under the external storage directory. */
    static File place(String folder, String... names) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Three bytes are enough: the gallery goes only by file name and extension.
                out.write(new byte[] {1, 2, 3});
            }
        }
        return dir;
    }

    /** Runs the main looper until the condition holds (the scans run on their own threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // About 20 s of sleeps at most, with idling between. Unlike the chat helpers, this fails
        // by itself on time-out.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            Screens.idle(0);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static List<String> names(List<?> files) {
        List<String> out = new ArrayList<>();
        for (Object file : files) {
            out.add(((MediaFile) file).file.getName());
        }
        return out;
    }

    static ImagesGalleryActivity openImages() throws InterruptedException {
        ImagesGalleryActivity gallery = Screens.launch(ImagesGalleryActivity.class, new Intent());
        await(() -> gallery.adapter != null);
        Screens.idle(0);
        return gallery;
    }

    @Test
    public void galleryListsTheJpgsNewestNameFirstAndTapOpensTheViewerThere() throws Exception {
        // Only lowercase .jpg files are listed, so note.txt and old.JPG stay out. The rest sort by
        // name, descending.
        place(IMAGES, "IMG-1.jpg", "IMG-3.jpg", "IMG-2.jpg", "note.txt", "old.JPG");
        ImagesGalleryActivity gallery = openImages();
        assertEquals(List.of("IMG-3.jpg", "IMG-2.jpg", "IMG-1.jpg"), names(gallery.imagePaths));
        RecyclerView list = gallery.imageList;
        assertEquals(3, list.getChildCount());

        list.getChildAt(1).performClick();
        Screens.idle(0);
        Activity viewer = Screens.follow(gallery);
        // Full_Image carries the tapped position.
        assertEquals(1, viewer.getIntent().getIntExtra("Full_Image", -1));
        FullScreenImageActivity images = (FullScreenImageActivity) viewer;
        await(() -> images.currentImage != null);
        // The viewer pages through the same three files and opens at the tapped one.
        assertEquals(1, images.imagePager.getCurrentItem());
        assertEquals(3, images.imagePager.getAdapter().getCount());
        assertEquals("IMG-2.jpg", images.currentImage.file.getName());
    }

    /** The chooser's inner SEND intent, checked for the type and a content URI of the provider. */
    static Uri shared(Activity from, String type) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(from.getPackageName() + ".provider", uri.getAuthority());
        return uri;
    }

    @Test
    public void viewerSharesTheShownImageAndBackCloses() throws Exception {
        place(IMAGES, "a.jpg", "b.jpg", "c.jpg");
        // Names sort descending (c, b, a), so position 2 is a.jpg.
        FullScreenImageActivity viewer = Screens.launch(FullScreenImageActivity.class,
                new Intent().putExtra("Full_Image", 2));
        await(() -> viewer.currentImage != null);
        assertEquals(2, viewer.imagePager.getCurrentItem());
        viewer.fullImageView.performClick();
        // Tapping the image shares it through the app's ".provider" content URI, not as a file
        // path.
        assertTrue(shared(viewer, "image/*").getPath().endsWith("/a.jpg"));
        viewer.backButtonLayout.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theAndroidMediaFolderIsUsedWhenTheOldOneIsMissing() throws Exception {
        // Only the newer media folder exists here.
        place(MEDIA + IMAGES, "x.jpg", "y.jpg");
        ImagesGalleryActivity gallery = openImages();
        assertEquals(List.of("y.jpg", "x.jpg"), names(gallery.imagePaths));
        gallery.imageList.getChildAt(0).performClick();
        FullScreenImageActivity viewer = (FullScreenImageActivity) Screens.follow(gallery);
        await(() -> viewer.currentImage != null);
        assertEquals("y.jpg", viewer.currentImage.file.getName());
        gallery.backButtonLayout.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void missingOrJpgLessFolderShowsAnEmptyGallery() throws Exception {
        // With no folder, the adapter is never set. The 100 ms sleep gives the scan time to finish
        // first.
        ImagesGalleryActivity missing = Screens.launch(ImagesGalleryActivity.class, new Intent());
        Thread.sleep(100);
        Screens.idle(0);
        assertNull(missing.adapter);
        assertEquals(0, missing.imageList.getChildCount());

        place(IMAGES, "readme.txt");
        ImagesGalleryActivity empty = openImages();
        // A folder with no .jpg still gets an adapter, with zero items.
        assertEquals(0, empty.adapter.getItemCount());
        assertEquals(0, empty.imageList.getChildCount());
    }

    /** An interstitial the test holds in the shared slot: it records where it was shown. */
    static final class HeldAd extends com.google.android.gms.ads.interstitial.InterstitialAd {
        /**
         * Overriding these keeps the ad from loading or showing anything. The test fires the
         * callback itself.
         */
        com.google.android.gms.ads.FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public String getAdUnitId() {
            return "test";
        }

        @Override
        public com.google.android.gms.ads.FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    @Test
    public void aHeldInterstitialShowsAfterASecondAndTheViewerOpensWhenItCloses() throws Exception {
        place(IMAGES, "a.jpg", "b.jpg");
        ImagesGalleryActivity gallery = openImages();
        HeldAd ad = new HeldAd();
        AdHolder.interstitialAd = ad;
        gallery.imageList.getChildAt(1).performClick();
        // While an ad is held, the tap shows the placeholder and starts nothing yet.
        assertEquals(android.view.View.VISIBLE, gallery.adHolder.getVisibility());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // After 1000 ms the placeholder hides and the ad shows on the gallery.
        Screens.idle(1000);
        assertEquals(android.view.View.GONE, gallery.adHolder.getVisibility());
        assertEquals(gallery, ad.shownOn);
        // Dismissing empties the shared slot and only then opens the viewer at the tapped
        // position.
        ad.callback.onAdDismissedFullScreenContent();
        assertNull(AdHolder.interstitialAd);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Full_Image", -1));
    }
}
