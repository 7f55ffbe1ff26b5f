package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.google.android.material.navigation.NavigationView;
import com.jalritor.Unseen.NolastSeen.Activities.*;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;
import com.jalritor.Unseen.NolastSeen.Services.NotificationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.support.MultiTypeHolder;
import app.support.PackRecord;
import app.support.SqlQueryCallable;
import app.support.UserRowInsert;

/** The main screen: the captured chats in their tabs, and the way on to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** An hour ago: rows older than the "delete_days" limit are cleared when the list opens. */
    private static final String WHEN = new java.text.SimpleDateFormat("yyyy MM dd, HH:mm:ss")
            .format(new java.util.Date(System.currentTimeMillis() - 3600_000L));

    @Before
    public void setUp() {
        Screens.resetDatabase();
        grantNotificationAccess();
        // Granted up front, so no permission prompt comes before the lists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.mediaPermissions);
    }

    static void grantNotificationAccess() {
        // Access is read from this secure setting. Listing the listener's flattened component
        // grants it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationListener.class).flattenToString());
    }

    private static SharedPreferences prefs() {
        // Mode 0 is private. The name must match the one the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("unseen_shared_pref", 0);
    }

    private static MultiTypeHolder dao() {
        return RoomDB.getInstance(RuntimeEnvironment.getApplication()).dao();
    }

    /** Stores one captured message as the listener does (insert or replace into user_table). */
    private static void store(String title, String text, int type) {
        // The sender equals the title here. type decides which per-app tab lists the chat.
        PackRecord record = new PackRecord("com.whatsapp", null, title, text, title, WHEN, type);
        DBUtil.performBlocking((RoomDB_Impl) dao().payload, false, true, new UserRowInsert(dao(), record));
    }

    private static int unread(String title) {
        // Used as the unread count of one chat title.
        return (Integer) DBUtil.performBlocking((RoomDB_Impl) dao().payload, true, false, new SqlQueryCallable(title, 1));
    }

    private static MainActivity launchMain() {
        return Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Idles the main looper until the paged lists (loaded on background executors) satisfy done. */
    private static void waitFor(BooleanSupplier done) {
        // At most 1000 × (50 ms idle + 10 ms sleep), about 60 s, then the assert fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Screens.idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The shown row of a list whose texts include the given one. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Screens.texts(list));
    }

    private static void assertOpens(MainActivity main, Class<?> screen) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null start gives a readable assertion failure instead of a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** Draws the screen on each check, as frames do: the drawer slides in its computeScroll. */
    private static BooleanSupplier frames(MainActivity main, BooleanSupplier done) {
        // A 480×800 off-screen bitmap. Each draw runs computeScroll, which moves the drawer on.
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        return () -> {
            main.getWindow().getDecorView().draw(new Canvas(frame));
            return done.getAsBoolean();
        };
    }

    private static boolean rows(RecyclerView list, int n) {
        // The list or its adapter may not exist yet while fragments load.
        return list != null && list.getAdapter() != null && list.getChildCount() == n;
    }

    @Test
    public void chatsAppearInTheirTabsWithUnreadCounts() {
        // Two type-1 rows for one chat and one type-3 row for another. The chats tab gets two rows
        // with counts 2 and 1.
        store("Ann (whatsapp)", "hi", 1);
        store("Ann (whatsapp)", "there", 1);
        store("Bob (instagram)", "yo", 3);
        MainActivity main = launchMain();
        waitFor(() -> rows(main.chatsFragment.recyclerView, 2) && rows(main.businessFragment.recyclerView, 1)
                && rows(main.callFragment.recyclerView, 1) && main.statusFragment.adapter != null);
        List<String> all = Screens.texts(main.chatsFragment.recyclerView);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("Ann", "2", "there", "Bob", "1", "yo")));
        List<String> business = Screens.texts(main.businessFragment.recyclerView);
        assertTrue(business.toString(), business.containsAll(Arrays.asList("Ann", "2", "there")) && !business.contains("Bob"));
        List<String> call = Screens.texts(main.callFragment.recyclerView);
        assertTrue(call.toString(), call.containsAll(Arrays.asList("Bob", "1", "yo")) && !call.contains("Ann"));
        assertEquals(View.GONE, main.chatsFragment.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, main.statusFragment.emptyLayout.getVisibility());
        // Five tabs when no app is turned off in the preferences.
        assertEquals(5, main.tabLayout.getTabCount());
    }

    @Test
    public void aRowBoundAgainToAChatWithoutImageDropsTheImageOfTheChatBefore() {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Flag 0 is Base64 DEFAULT. The image goes in the slot that store() leaves null.
        PackRecord pictured = new PackRecord("com.whatsapp", android.util.Base64.encodeToString(png.toByteArray(), 0), "Ann (whatsapp)", "hi", "Ann", WHEN, 1);
        DBUtil.performBlocking((RoomDB_Impl) dao().payload, false, true, new UserRowInsert(dao(), pictured));
        store("Bob (instagram)", "yo", 3);
        MainActivity main = launchMain();
        RecyclerView list = main.chatsFragment.recyclerView;
        waitFor(() -> rows(list, 2));
        RecyclerView.ViewHolder ann = list.getChildViewHolder(row(list, "Ann"));
        android.widget.ImageView icon = ann.itemView.findViewById(2131362444);
        assertTrue(icon.getDrawable() != null);
        // Rebinding the pictured row's holder with the imageless row must clear the image.
        // Otherwise the recycled ImageView keeps the old picture.
        list.getAdapter().onBindViewHolder(ann, list.getChildAdapterPosition(row(list, "Bob")));
        assertNull(icon.getDrawable());
    }

    @Test
    public void rowTapOpensThatChat() {
        store("Ann (whatsapp)", "hi", 1);
        store("Bob (instagram)", "yo", 3);
        MainActivity main = launchMain();
        waitFor(() -> rows(main.chatsFragment.recyclerView, 2) && rows(main.callFragment.recyclerView, 1));
        row(main.chatsFragment.recyclerView, "Bob").performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MyChatViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Bob (instagram)", chat.getStringExtra("my_title"));
        assertEquals("yo", chat.getStringExtra("my_message"));
        assertEquals("com.whatsapp", chat.getStringExtra("my_pack"));
        assertEquals(WHEN, chat.getStringExtra("my_datetime"));
        // The type extra carries the stored type, 3 here.
        assertEquals(3, chat.getIntExtra("type", 0));
        assertFalse(chat.getBooleanExtra("from_notification", true));
        // the per-app tabs open their chats through their own handler
        row(main.callFragment.recyclerView, "Bob").performClick();
        assertEquals("Bob (instagram)", shadowOf(main).getNextStartedActivity().getStringExtra("my_title"));
    }

    @Test
    public void deletingAChatAsksFirstThenRemovesItEverywhere() {
        store("Ann (whatsapp)", "hi", 1);
        store("Bob (instagram)", "yo", 3);
        store("Bob (instagram)", "again", 3);
        MainActivity main = launchMain();
        waitFor(() -> rows(main.chatsFragment.recyclerView, 2) && rows(main.callFragment.recyclerView, 1));
        row(main.chatsFragment.recyclerView, "Bob").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle(500);
        // Cancel keeps both of that chat's rows.
        assertEquals(2, unread("Bob (instagram)"));
        assertEquals(2, main.chatsFragment.recyclerView.getChildCount());

        row(main.chatsFragment.recyclerView, "Bob").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The removal must show both in the all-chats list and as an empty per-app tab.
        waitFor(() -> rows(main.chatsFragment.recyclerView, 1) && main.callFragment.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, unread("Bob (instagram)"));
        assertEquals(1, unread("Ann (whatsapp)"));

        // from a per-app tab
        row(main.businessFragment.recyclerView, "Ann").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.chatsFragment.emptyLayout.getVisibility() == View.VISIBLE);
        // A delete from a per-app tab removes the rows too.
        assertEquals(0, unread("Ann (whatsapp)"));
    }

    @Test
    public void nightModeItemTogglesTheSavedThemeChoice() {
        // Starting in night mode, the item offers the switch to light.
        prefs().edit().putBoolean("isNight", true).commit();
        MainActivity main = launchMain();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_menu)).getMenu();
        assertEquals("Light Mode", menu.findItem(R.id.night_mode).getTitle().toString());
        menu.performIdentifierAction(R.id.night_mode, 0);
        assertFalse(prefs().getBoolean("isNight", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        menu.performIdentifierAction(R.id.night_mode, 0);
        // (not idled: the theme change recreates every open activity, which Robolectric cannot do here)
        assertTrue(prefs().getBoolean("isNight", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static List<String> tabTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(main.tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    @Test
    public void tabsTurnedOffAreNotShownAndTheSavedTabComesBack() {
        // One app turned off and a saved position of 3.
        prefs().edit().putBoolean("Wapp_ChatKey", false).putInt("pos_mode", 3).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        Screens.idle(0);
        // Four tabs remain, and the saved position 3 is restored.
        assertEquals(Arrays.asList("Whatsapp", "Status saver", "Call volume", "Voice notes"), tabTitles(main));
        assertEquals(3, main.viewPager.getCurrentItem());
        // back from a chat: the tab chosen before is shown again
        main.tabLayout.getTabAt(2).select();
        // Pause and resume stand in for returning from another screen.
        controller.pause().resume();
        Screens.idle(0);
        assertEquals(2, main.viewPager.getCurrentItem());
        // back from the settings with one more app turned off: the saved last tab is gone
        main.tabLayout.getTabAt(3).select();
        prefs().edit().putBoolean("Imo_ChatKey", false).commit();
        controller.pause().resume();
        Screens.idle(0);
        assertEquals(Arrays.asList("Whatsapp", "Status saver", "Call volume"), tabTitles(main));
        // Position 3 no longer exists among three tabs, so the pager falls back to 0.
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void buttonsAndDrawerItemsOpenTheirScreens() {
        MainActivity main = launchMain();
        main.settingsButton.performClick();
        assertOpens(main, AllSettingsActivity.class);
        main.closeButton.performClick();
        assertOpens(main, RemoveAdActivity.class);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_menu)).getMenu();
        int[] items = {R.id.nav_images, R.id.nav_videos, R.id.nav_voice_notes, R.id.nav_direct_chat, R.id.nav_faqs};
        Class<?>[] screens = {ImagesGalleryActivity.class, VideoGalleryActivity.class, VoiceNotesActivity.class,
                DirectChatAcitivity.class, AppFaqsActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            assertOpens(main, screens[i]);
        }
    }

    @Test
    public void backClosesTheOpenDrawerBeforeLeaving() {
        MainActivity main = launchMain();
        View drawer = main.findViewById(R.id.nav_menu);
        main.menuButton.performClick();
        waitFor(frames(main, () -> main.drawerLayout.isDrawerOpen(drawer)));
        // Set to 2 so the reset to 0 by back can be seen.
        prefs().edit().putInt("pos_mode", 2).commit();
        main.onBackPressed();
        waitFor(frames(main, () -> !main.drawerLayout.isDrawerVisible(drawer)));
        // With the drawer open, back only closes it and does not leave.
        assertFalse(main.isFinishing());
        assertEquals(0, prefs().getInt("pos_mode", -1));
    }

    @Test
    public void backWithALoadedNativeAdShowsItInTheSheet() {
        MainActivity main = launchMain();
        com.google.android.gms.ads.nativead.NativeAdView ad = new com.google.android.gms.ads.nativead.NativeAdView(main);
        // Given a parent first, so the sheet has to move the ad. A view with a parent cannot be
        // added elsewhere.
        new android.widget.FrameLayout(main).addView(ad);
        main.nativeAdView = ad;
        main.onBackPressed();
        assertTrue(main.bottomSheetDialog.isShowing());
        // Back moves the loaded ad into the sheet's bottom frame and shows the sheet.
        assertEquals(R.id.main_ad_frame_bottom, ((View) ad.getParent()).getId());
    }

    @Test
    public void notificationAccessIsAskedForWhileItIsOff() {
        // An empty list means access is off.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
        MainActivity main = launchMain();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, asked.intent.getAction());
        // The screen asks for access with request code 444.
        assertEquals(444, asked.requestCode);
        grantNotificationAccess();
        // Drains everything the first launch started, so the check below sees only the second
        // launch.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        // With access granted, a fresh launch asks for nothing.
        assertNull(shadowOf(launchMain()).getNextStartedActivity());
    }
}
