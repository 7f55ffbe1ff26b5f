package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.RemoveAdActivity;
import com.jalritor.Unseen.NolastSeen.Activities.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.chat.listeners.BillingResponseListener;
import app.chat.listeners.ColoredLinkSpan;
import app.gallery.GalleryClickHandler;
import app.media.TimeUtil;
import app.util.AdHolder;

/** The remove-ads screen after the splash, its purchase and what a purchase changes. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdTest {

    /**
     * Mode 0 is MODE_PRIVATE. The tests read the app's flags, such as remove_ads, from this file.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("unseen_shared_pref", 0);
    }

    @Before
    public void setUp() {
        // Clears the launched products and recorded purchases that earlier tests left in the
        // billing client.
        BillingClient.testReset();
        // Static fields outlive a test, so each test starts with no ad held and with both media
        // kinds shown.
        AdHolder.interstitialAd = null;
        TimeUtil.showImages = true;
        TimeUtil.showVideos = true;
        // Gives each test an empty database of its own.
        Screens.resetDatabase();
        // With firstOpen false, the splash leads an unpaid user to the remove-ads screen instead
        // of the first-run path.
        prefs().edit().putBoolean("firstOpen", false).commit();
    }

    /** A second start: splash, start button, and the screen it leads to. */
    private static Activity secondStart() {
        Activity splash = Screens.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        // Lets the splash's delayed tasks run before the start button is pressed.
        Screens.idle(5000);
        splash.findViewById(R.id.startSplashbtn).performClick();
        return Screens.follow(splash);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void unpaidUserSeesScreenAfterSplashAndContinuesToMain() {
        Activity shown = secondStart();
        assertTrue(shown instanceof RemoveAdActivity);
        RemoveAdActivity screen = (RemoveAdActivity) shown;
        TextView privacy = screen.findViewById(R.id.privacyText);
        Spanned text = (Spanned) privacy.getText();
        ColoredLinkSpan[] spans = text.getSpans(0, text.length(), ColoredLinkSpan.class);
        assertEquals(1, spans.length);
        // Only the words "Privacy Policy" carry the link span, not the whole text.
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        screen.findViewById(R.id.btnContinue).performClick();
        Activity next = Screens.follow(screen);
        assertTrue(next instanceof MainActivity);
        assertTrue(screen.isFinishing());
        // Continuing without paying must not set the flag.
        assertFalse(prefs().getBoolean("remove_ads", false));
    }

    @Test
    public void testPurchaseOfFirstProductRemovesAdsAndNextStartSkipsScreen() {
        RemoveAdActivity screen = (RemoveAdActivity) secondStart();
        // A click made before the billing setup has had time to settle launches nothing. The same
        // click 2 s later starts the flow for remove_ads.
        screen.findViewById(R.id.btnRestore).performClick();
        assertEquals(Collections.emptyList(), BillingClient.testLaunchedProducts());
        Screens.idle(2000);
        screen.findViewById(R.id.btnRestore).performClick();
        assertEquals(Collections.singletonList("remove_ads"), BillingClient.testLaunchedProducts());
        Screens.idle(1000);
        // Starting the purchase flow grants nothing by itself, and the screen stays open.
        assertFalse(prefs().getBoolean("remove_ads", false));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // idle(0) runs the purchase callbacks, which set the flag, show the toast, start the main
        // screen and finish this one.
        BillingClient.testRecordPurchase("remove_ads");
        Screens.idle(0);
        assertTrue(prefs().getBoolean("remove_ads", false));
        assertEquals("Item Purchased", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.follow(screen) instanceof MainActivity);
        assertTrue(screen.isFinishing());

        // The stored flag makes the next start skip the remove-ads screen.
        assertTrue(secondStart() instanceof MainActivity);
    }

    @Test
    public void failedOrUnacknowledgedPurchaseChangesNothing() {
        RemoveAdActivity screen = Screens.launch(RemoveAdActivity.class, new Intent());
        // A cancel with a null list, an OK with an empty list, an acknowledge error and an
        // unbought token must each leave everything unchanged.
        screen.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        screen.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.emptyList());
        new BillingResponseListener(screen).onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.ERROR));
        screen.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken("not-bought").build(), new BillingResponseListener(screen));
        // Gives any delayed reaction 3 s to appear before the checks.
        Screens.idle(3000);
        assertFalse(prefs().getBoolean("remove_ads", false));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertTrue(secondStart() instanceof RemoveAdActivity);
    }

    @Test
    public void lostConnectionReconnectsWithDoublingDelay() {
        RemoveAdActivity screen = Screens.launch(RemoveAdActivity.class, new Intent());
        screen.billingClient.endConnection();
        // After a disconnect the reconnect waits the current delay. The client is not ready at 999
        // ms, is ready at 1000 ms, and the delay then doubles to 2000.
        new GalleryClickHandler(3, screen).onBillingServiceDisconnected();
        Screens.idle(999);
        assertFalse(screen.billingClient.isReady());
        Screens.idle(1);
        assertTrue(screen.billingClient.isReady());
        assertEquals(2000, screen.retryDelay);
        // Once the doubled delay has passed, the restore button launches the flow again.
        Screens.idle(2000);
        screen.findViewById(R.id.btnRestore).performClick();
        assertEquals(Collections.singletonList("remove_ads"), BillingClient.testLaunchedProducts());
    }
}
