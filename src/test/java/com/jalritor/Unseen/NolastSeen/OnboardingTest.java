package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.Locale;

/** Language choice and the six onboarding slides. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * VOICE_TREE is this same folder as a document-tree URI: "primary:" plus the path,
     * percent-encoded (%3A ':', %2F '/', %20 space).
     */
    static final String VOICE_NOTES = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes";
    static final Uri VOICE_TREE = Uri.parse("content://com.android.externalstorage.documents/tree/"
            + "primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes");

    private Application application;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE.
        prefs = application.getSharedPreferences("unseen_shared_pref", 0);
        Screens.resetDatabase();
        // A static field; cleared so no ad from an earlier test is still set.
        app.util.AdHolder.interstitialAd = null;
        // Fixed so the English toast text can be matched; the language test switches the locale to
        // "de".
        Locale.setDefault(Locale.ENGLISH);
    }

    /** The environment of a user who has the messenger and its voice-notes folder. */
    static void installMessenger() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Without this package the authorization slide refuses to advance.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        new File(Environment.getExternalStorageDirectory(), VOICE_NOTES).mkdirs();
        // A primary volume rooted at external storage lets the "primary" in VOICE_TREE resolve to
        // the folder made above.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    }

    @Test
    public void choosingALanguageStoresItAndFirstRunContinuesToTheSlides() {
        SelectLanguageActivity language = Screens.launch(SelectLanguageActivity.class, new Intent());
        RecyclerView list = language.findViewById(R.id.languageRecycler);
        // Ten languages; position 2 is "de".
        assertEquals(10, list.getAdapter().getItemCount());
        list.getChildAt(2).performClick();
        Screens.idle(0);
        assertEquals(2, prefs.getInt("unseen_adapter_pos", 0));
        assertEquals("de", prefs.getString("localization_unseen", null));
        // Only the chosen row's box is checked.
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(2131362029)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(2131362029)).isChecked());

        language.findViewById(R.id.continue_button).performClick();
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(SlideScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromSplash", false));
        assertEquals("de", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void laterRunContinuesToMainAndBackFollowsSmsMode() {
        SelectLanguageActivity language = Screens.launch(SelectLanguageActivity.class, new Intent());
        // The first back starts the slides and stores sms_mode false; the second back finishes.
        language.onBackPressed();
        assertEquals(SlideScreenActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getBoolean("sms_mode", true));
        language.onBackPressed();
        assertTrue(language.isFinishing());

        // On this second launch, continue goes to MainActivity and finishes, unlike the first run,
        // which goes to the slides.
        language = Screens.launch(SelectLanguageActivity.class, new Intent());
        language.findViewById(R.id.continue_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertTrue(language.isFinishing());
    }

    @Test
    public void sixSlidesLeadToMainWithTheFolderGranted() {
        installMessenger();
        SlideScreenActivity slides = Screens.launch(SlideScreenActivity.class, new Intent().putExtra("fromSplash", true));
        ViewPager pager = slides.findViewById(R.id.pager);
        assertEquals(6, pager.getAdapter().getCount());
        // Five taps move pages 0 to 5; on page 3 the first tap opens a dialog instead of
        // advancing.
        for (int page = 0; page < 5; page++) {
            tap(pager);
            if (page == 3 && pager.getCurrentItem() == 3) {
                ShadowDialog.getLatestDialog().findViewById(R.id.rate_button).performClick();
                // The folder picker is opened for a result; returning the voice-notes tree sets
                // folder_access.
                Intent picker = shadowOf(slides).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
                shadowOf(slides).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(VOICE_TREE));
                assertTrue(prefs.getBoolean("folder_access", false));
                tap(pager);
            }
            // The link on page 4 opens a document, and the pager still advances.
            if (pager.getCurrentItem() == 4) {
                currentPage(pager).findViewById(2131362000).performClick();
                assertEquals("https://docs.google.com/document/d/DOCUMENT_ID/edit", shadowOf(slides).getNextStartedActivity().getDataString());
            }
            assertEquals(page + 1, pager.getCurrentItem());
        }
        // Reaching the last slide clears firstOpen.
        assertFalse(prefs.getBoolean("firstOpen", true));
        StartApp.currentPageButton(pager).performClick();
        Intent main = shadowOf(slides).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main starts in a cleared task, so back does not return to the slides.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void pageTwoStoresTheCaptureChoices() {
        SlideScreenActivity slides = Screens.launch(SlideScreenActivity.class, new Intent());
        ViewPager pager = slides.findViewById(R.id.pager);
        tap(pager);
        tap(pager);
        View options = currentPage(pager);
        ((CheckBox) options.findViewById(2131362038)).setChecked(false);
        ((CheckBox) options.findViewById(2131362031)).setChecked(false);
        // Each box writes at once: a fresh AppPreferences reads the change with no save step.
        app.prefs.AppPreferences stored = new app.prefs.AppPreferences(application);
        assertFalse(stored.isWhatsAppEnabled());
        assertTrue(stored.isMessengerEnabled());
        assertFalse(stored.isInstagramEnabled());
        assertTrue(stored.isImoEnabled());
        ((CheckBox) options.findViewById(2131362032)).setChecked(false);
        assertFalse(stored.isImoEnabled());
        ((CheckBox) options.findViewById(2131362031)).setChecked(true);
        assertTrue(stored.isInstagramEnabled());
        assertFalse(stored.isImoEnabled());
        ((CheckBox) options.findViewById(2131362034)).setChecked(false);
        assertFalse(stored.isMessengerEnabled());
    }

    @Test
    public void withoutTheMessengerTheAuthorizationPageHolds() {
        SlideScreenActivity slides = Screens.launch(SlideScreenActivity.class, new Intent());
        ViewPager pager = slides.findViewById(R.id.pager);
        // The fourth tap stays on page 3 because the package is missing: a toast, and no dialog.
        for (int page = 0; page < 4; page++) {
            tap(pager);
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Please Install Whatsapp First", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Even setting the page directly is pushed back to page 3.
        pager.setCurrentItem(4);
        settle(pager);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void anotherFolderIsNotKept() {
        SlideScreenActivity slides = Screens.launch(SlideScreenActivity.class, new Intent());
        // With request code 6, any tree other than the voice-notes folder leaves both flags
        // unchanged.
        slides.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.parse(
                "content://com.android.externalstorage.documents/tree/primary%3ADownload")));
        assertFalse(prefs.getBoolean("folder_access", false));
        assertTrue(prefs.getBoolean("firstOpen", true));
    }

    /** Taps the shown page's button and lets the pager's scroll finish (computeScroll runs on draw). */
    static void tap(ViewPager pager) {
        StartApp.currentPageButton(pager).performClick();
        settle(pager);
    }

    static void settle(ViewPager pager) {
        // Nothing draws in these tests, so once the scroll time has passed, computeScroll is
        // called by hand.
        Screens.idle(1000);
        pager.computeScroll();
        pager.computeScroll();
        Screens.idle(0);
    }

    static View currentPage(ViewPager pager) {
        View view = StartApp.currentPageButton(pager);
        // The button must sit inside a page of this pager; otherwise the climb reaches a null
        // parent.
        while (view.getParent() != pager) {
            view = (View) view.getParent();
        }
        return view;
    }
}
