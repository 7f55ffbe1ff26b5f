package com.jalritor.Unseen.NolastSeen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.support.PackRecord;

import com.google.android.material.navigation.NavigationView;
import com.jalritor.Unseen.NolastSeen.Activities.AllSettingsActivity;
import com.jalritor.Unseen.NolastSeen.Activities.DirectChatAcitivity;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;
import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.Activities.Splash;
import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;
import com.jalritor.Unseen.NolastSeen.Services.NotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/**
 * The README's start command: the app in its host, Robolectric, used as a new user would use it.
 * Run it alone with -Dtest=StartApp; it prints every screen's activity and texts and saves its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        // The host creates androidx.startup's provider as the process starts: the process lifecycle begins.
        StartTest.startProcessLifecycle();
        // Keeps every launched controller so that all screens can later be paused and stopped.
        Screens.launched = new ArrayList<>();
        Activity splash = Screens.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        // One picture before the splash delay and one after it.
        Screens.show(splash);
        Screens.idle(5000);
        Screens.show(splash);
        splash.findViewById(R.id.startSplashbtn).performClick();

        Activity language = Screens.follow(splash);
        Screens.show(language);
        RecyclerView list = language.findViewById(R.id.languageRecycler);
        list.getChildAt(0).performClick();
        // Runs the work the row click posted before Continue is pressed.
        Screens.idle(0);
        language.findViewById(R.id.continue_button).performClick();

        // The user has the messenger installed and its voice-notes folder on the primary storage.
        Activity slides = Screens.follow(language);
        ViewPager pager = slides.findViewById(R.id.pager);
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.whatsapp";
        // Makes the package manager report the messenger as installed.
        shadowOf(slides.getPackageManager()).installPackage(messenger);
        new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes").mkdirs();
        // A primary, mounted volume at the external storage root lets the storage manager resolve
        // the folder made above.
        shadowOf(slides.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", android.os.Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        MainActivity main = null;
        // Taps through at most 8 intro pages. The loop stops once following the slides yields the
        // main screen, and follow gives null while the slides stay.
        for (int step = 0; step < 8 && main == null; step++) {
            Screens.show(slides);
            currentPageButton(pager).performClick();
            Screens.idle(1000);
            Dialog prompt = ShadowDialog.getLatestDialog();
            // The latest dialog may be an older, dismissed one, so it must also be showing.
            if (prompt != null && prompt.isShowing()) {
                // The folder prompt: the system picker answers with the voice-notes folder.
                prompt.findViewById(R.id.rate_button).performClick();
                Intent picker = shadowOf(slides).getNextStartedActivityForResult().intent;
                // %3A and %2F encode ':' and '/', so this tree names the voice-notes folder made
                // above on the primary volume.
                shadowOf(slides).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(
                        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes")));
            }
            main = (MainActivity) Screens.follow(slides);
        }
        Screens.idle(2000);
        Screens.show(main);

        // Notification access given: the system hands the listener two chat notifications.
        postChats();
        // At most 500 rounds of 100 ms on the looper plus 20 ms real time, about 10 s in real
        // time. The listener stores messages on other threads, so both clocks must move.
        for (int i = 0; i < 500 && !Screens.texts(main.getWindow().getDecorView()).contains("Bob"); i++) {
            Screens.idle(100);
            // 20,000,000 ns is 20 ms of real time for the worker threads.
            LockSupport.parkNanos(20_000_000L);
        }
        Screens.show(main);
        System.out.println("   shade: " + shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications());

        // A captured chat opens from the list, and from its mirrored notification.
        main.chatsFragment.recyclerView.getChildAt(0).performClick();
        MyChatViewActivity opened = (MyChatViewActivity) Screens.follow(main);
        ChatTest.until(() -> opened.recyclerView.getChildCount() > 0);
        Screens.show(opened);
        opened.onBackPressed();
        Notification mirror = shadowOf(main.getSystemService(NotificationManager.class)).getNotification(101);
        // A PendingIntent over several intents starts the last one on top, so that is the screen
        // launched here.
        Intent[] tap = shadowOf(mirror.contentIntent).getSavedIntents();
        MyChatViewActivity fromNotification = Screens.launch(MyChatViewActivity.class, tap[tap.length - 1]);
        ChatTest.until(() -> fromNotification.recyclerView.getChildCount() > 0);
        Screens.show(fromNotification);
        // Deleting that chat from its screen asks first; the main list then no longer has it.
        fromNotification.findViewById(R.id.deleteChatButton).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        System.out.println("   dialog: " + Screens.texts(ask.getWindow().getDecorView()));
        ((android.app.AlertDialog) ask).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The delete runs off the main thread, so there must be real time before the rows are
        // read.
        waitReal();
        System.out.println("   stored after delete:" + rows(main) + ", chat screen closed: " + fromNotification.isFinishing());
        Screens.show(main);

        // Settings: an old message is cleaned up by "delete older than 5 days".
        main.settingsButton.performClick();
        AllSettingsActivity settings = (AllSettingsActivity) Screens.follow(main);
        Screens.show(settings);
        // 30 days old, well past the 5 days entered below.
        settings.mediaViewModel.insert(new PackRecord("com.whatsapp", null, "Ann", "An old message", "Ann",
                new SimpleDateFormat("yyyy MM dd, HH:mm:ss").format(new Date(System.currentTimeMillis() - 30 * 86400000L)), 1));
        waitReal();
        System.out.println("   stored before:" + rows(settings));
        settings.daysInput.setText("5");
        settings.findViewById(R.id.settingsDeleteOlder).performClick();
        // Read right after the click, before the delete has finished.
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        waitReal();
        System.out.println("   stored after:" + rows(settings));
        Screens.show(settings);
        settings.findViewById(R.id.settingsBack).performClick();
        Screens.idle(0);

        NavigationView drawer = main.findViewById(R.id.nav_menu);
        // Runs the drawer item as if it were tapped.
        drawer.getMenu().performIdentifierAction(R.id.nav_faqs, 0);
        Activity faqs = Screens.follow(main);
        Screens.show(faqs);
        faqs.finish();
        drawer.getMenu().performIdentifierAction(R.id.nav_direct_chat, 0);
        DirectChatAcitivity chat = (DirectChatAcitivity) Screens.follow(main);
        Screens.show(chat);
        chat.countryCodePicker.setCountryForNameCode("IN");
        chat.phoneNumberInput.setText("9876543210");
        chat.messageInput.setText("Hello there");
        chat.sendButton.performClick();
        // Sending only starts another activity, and this prints its intent.
        System.out.println("   sent: " + shadowOf(chat).getNextStartedActivity());
        chat.finish();

        // The messenger's media folders hold a few pictures and videos.
        placeMedia();
        drawer.getMenu().performIdentifierAction(R.id.nav_images, 0);
        Activity images = Screens.follow(main);
        waitReal();
        Screens.show(images);
        ((RecyclerView) images.findViewById(R.id.imagesList)).getChildAt(0).performClick();
        Activity viewer = Screens.follow(images);
        waitReal();
        Screens.show(viewer);
        viewer.findViewById(R.id.backLayout).performClick();
        images.finish();
        drawer.getMenu().performIdentifierAction(R.id.nav_videos, 0);
        Activity videos = Screens.follow(main);
        waitReal();
        Screens.show(videos);
        ((RecyclerView) videos.findViewById(R.id.video_list)).getChildAt(0).performClick();
        Activity preview = Screens.follow(videos);
        Screens.show(preview);
        preview.findViewById(R.id.play).performClick();
        Screens.show(Screens.follow(preview));
        preview.finish();
        videos.finish();

        // Two voice notes in the granted folder, served by the device's documents provider.
        VoiceNotesTest.Volume.root = new File(main.getCacheDir(), "volume");
        File voiceNotes = new File(VoiceNotesTest.Volume.root, VoiceNotesTest.NOTES);
        // One note sits in a subfolder and one at the top, and both must be listed.
        String[] placed = {"202512/PTT-20251210-WA0001.opus", "PTT-20251211-WA0002.opus"};
        for (int i = 0; i < placed.length; i++) {
            File note = new File(voiceNotes, placed[i]);
            note.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(note)) {
                // One byte, so neither file is empty.
                out.write(1);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Gives each note its own time, the second one 60,000 ms (one minute) later.
            note.setLastModified(1_765_000_000_000L + i * 60_000L);
        }
        // Registers the provider under the tree URI's authority, so document queries for the
        // granted folder reach it.
        Robolectric.buildContentProvider(VoiceNotesTest.Volume.class).create(VoiceNotesTest.TREE.getAuthority());
        drawer.getMenu().performIdentifierAction(R.id.nav_voice_notes, 0);
        VoiceNotesActivity notes = (VoiceNotesActivity) Screens.follow(main);
        ChatTest.until(() -> notes.voiceNotesList.getChildCount() == 2);
        Screens.show(notes);
        notes.finish();

        // Second start: firstOpen is now false, so an unpaid user meets the remove-ads screen.
        Activity splash2 = Screens.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        Screens.idle(5000);
        splash2.findViewById(R.id.startSplashbtn).performClick();
        Activity removeAd = Screens.follow(splash2);
        Screens.idle(2000);
        Screens.show(removeAd);
        removeAd.findViewById(R.id.btnContinue).performClick();
        Activity main2 = Screens.follow(removeAd);
        Screens.idle(2000);
        Screens.show(main2);

        // The user allows the media access the main screen asks for, leaves the app (home) and comes back, twice.
        shadowOf(main2.getApplication()).grantPermissions(MainActivity.mediaPermissions);
        ActivityController<?> last = Screens.launched.get(Screens.launched.size() - 1);
        // Only the last screen stays started, so stopping it alone sends the whole process to the
        // background.
        for (ActivityController<?> screen : Screens.launched) {
            if (screen != last) {
                screen.pause().stop();
            }
        }
        for (int i = 0; i < 2; i++) {
            last.pause().stop();
            // The process lifecycle reports the background only after a short delay, and 1000 ms
            // covers it.
            Screens.idle(1000);
            System.out.println("   left the app: process " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
            // Clears the log so appOpenLog shows only what this return logged.
            ShadowLog.clear();
            last.restart().resume();
            Screens.idle(0);
            System.out.println("   back in the app: process " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                    + ", app-open ad path: " + appOpenLog());
        }
    }

    /** What the app-open ad path logged, or that the purchase/flags kept it from asking. */
    static String appOpenLog() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only the two tags the app-open ad path logs under.
            if (item.tag.equals("AppOpenAdManager") || item.tag.equals("lolo")) {
                out.add(item.msg);
            }
        }
        return out.isEmpty() ? "no ad asked for (purchase or flags)" : out.toString();
    }

    /** The host's part: the system binds the listener (access given) and hands it two chat notifications. */
    static void postChats() {
        // The listener is created directly and fed the notifications, as the system would after
        // access is given.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        long now = System.currentTimeMillis();
        String[][] chats = {{"com.whatsapp", "Ann", "See you at 8"}, {"com.facebook.orca", "Bob", "On my way"}};
        for (String[] chat : chats) {
            Notification n = new Notification.Builder(listener, "messages")
                    .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(chat[1]).setContentText(chat[2]).setWhen(now)
                    .setLargeIcon(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)).build();
            // Both use id 1, but the packages differ, so each notification gets its own key.
            listener.onNotificationPosted(new StatusBarNotification(chat[0], chat[0], 1, null,
                    android.os.Process.myUid(), 0, n, android.os.Process.myUserHandle(), null, now));
        }
    }

    /** The stored messages, oldest first. */
    static String rows(Context context) {
        StringBuilder out = new StringBuilder();
        try (Cursor c = RoomDB.getInstance(context).query("SELECT titletext, messagetext, datetime FROM user_table ORDER BY id", null)) {
            while (c.moveToNext()) {
                out.append(" [").append(c.getString(0)).append(": ").append(c.getString(1)).append(", ").append(c.getString(2)).append("]");
            }
        }
        return out.toString();
    }

    /** Lets the app's own worker threads (folder scans, image loads) finish while the main looper runs. */
    static void waitReal() {
        // 150 rounds of 20 ms give about 3 s of real time. idle(0) runs only tasks already due and
        // never advances the looper clock.
        for (int i = 0; i < 150; i++) {
            LockSupport.parkNanos(20_000_000L);
            Screens.idle(0);
        }
    }

    /** Three pictures and three videos where the messenger keeps its media. */
    static void placeMedia() {
        File ext = Environment.getExternalStorageDirectory();
        // Three colours so the three pictures differ.
        int[] colours = {0xFF2E7D32, 0xFF1565C0, 0xFFC62828};
        for (int n = 1; n <= 3; n++) {
            // n from 1 to 3 gives three different file names for each kind.
            File file = new File(ext, "WhatsApp/Media/WhatsApp Images/IMG-2024010" + n + "-WA000" + n + ".jpg");
            file.getParentFile().mkdirs();
            Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colours[n - 1]);
            File video = new File(ext, "WhatsApp/Media/WhatsApp Video/VID-2024010" + n + "-WA000" + n + ".mp4");
            video.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file); FileOutputStream videoOut = new FileOutputStream(video)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Sixteen zero bytes, so each video file exists and is not empty.
                videoOut.write(new byte[16]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The button area (id 2131362070) of the page the pager shows now. */
    static View currentPageButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(2131362070);
            }
        }
        // Thrown when no page lines up with the scroll offset, as happens while the pager is still
        // moving.
        throw new IllegalStateException("no page shown");
    }
}
